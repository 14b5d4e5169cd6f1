/*
 * Warning dialog about acting while a task is active, with a single OK button that only dismisses
 * it; back presses and outside taps do not cancel it.
 */
package de.zalrato.vineyardcloud.dialog

import android.content.Context
import de.zalrato.vineyardcloud.R

class ActionWithActiveTaskDialog(
    context: Context
) : AbstractDialog(
    context,
    false
) {
    override val message: Int
        get() = R.string.action_with_active_task_warning
    override val positiveText: Int
        get() = android.R.string.ok
    override val negativeText: Int?
        get() = null

    override fun positiveClick() {
        dialog.dismiss()
    }
}
