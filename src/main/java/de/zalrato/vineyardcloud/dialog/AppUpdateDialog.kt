/*
 * Update prompt with one install button and no negative button; pressing it opens a view intent
 * for the store link formatted with this app's package name, then dismisses the dialog.
 */
package de.zalrato.vineyardcloud.dialog

import android.content.Context
import android.content.Intent
import android.net.Uri
import de.zalrato.vineyardcloud.R

class AppUpdateDialog(
    context: Context,
    cancelable: Boolean = false
) : AbstractDialog(context, cancelable) {

    override val message: Int
        get() = R.string.update_warning
    override val positiveText: Int
        get() = R.string.install_update
    override val negativeText: Int? = null

    override fun positiveClick() {

        val gotoPlaystore = Intent(Intent.ACTION_VIEW)
        gotoPlaystore.data = Uri.parse(context.getString(R.string.playstore_app_link, context.packageName))
        context.startActivity(gotoPlaystore)

        dialog.dismiss()

    }
}
