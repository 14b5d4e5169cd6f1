/*
 * Offers to start work, which records a time log on the idle cost center, or to log out through
 * the auth helper after the base negative handling has run.
 */
package de.zalrato.vineyardcloud.dialog

import de.zalrato.vineyardcloud.R
import de.zalrato.vineyardcloud.activity.ActivityHolderActivity
import de.zalrato.vineyardcloud.util.AuthHelper

class WorkStartDialog(val activity: ActivityHolderActivity) : AbstractDialog(activity) {
    override val message: Int get() = R.string.work_start_dialog_message
    override val positiveText: Int get() = R.string.start_work
    override val negativeText: Int? get() = R.string.logout
    override fun negativeClick() {
        super.negativeClick()
        AuthHelper.logout(activity)
    }

    override fun positiveClick() {
        val app = activity.app
        // Records the start on the idle cost center; the other arguments are fixed to null, except
        // the fourth, which is true.
        app.timeLogManager.addTimeLog(null, app.timeLogManager.costCenterIdIdle, null, true, null)
    }
}
