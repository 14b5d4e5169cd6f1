/*
 * Builds alert dialogs around runtime permission requests made with Dexter. A plain builder with
 * title and message is shared by the other two methods, which add buttons to it. One variant
 * resumes or cancels a pending request through its PermissionToken; the other sends the user to
 * the app's details page in system settings.
 */
package de.zalrato.vineyardcloud.permissions

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import com.karumi.dexter.PermissionToken
import de.zalrato.vineyardcloud.R

/**
 * Dialogs that explain a runtime permission to the user.
 */
class PermissionDialog {

    /**
     * Title and message only; the caller adds the buttons.
     */
    fun createRationaleDialog(context: Context, title: String, message: String): AlertDialog.Builder {
        return AlertDialog.Builder(context)
            .setTitle(title)
            .setMessage(message)
    }

    /**
     * Continues the pending Dexter request on OK and cancels it on cancel, back or outside touch.
     */
    fun createRationaleDialog(context: Context, title: String, message: String, token: PermissionToken): AlertDialog {
        return createRationaleDialog(context, title, message)
            .setPositiveButton(R.string.ok) { dialog, _ ->
                dialog.dismiss()
                // OK dismisses without cancelling, while every other way of closing goes through
                // cancel() and so through the cancel listener. Either way the token gets exactly
                // one answer.
                token.continuePermissionRequest()
            }
            .setNegativeButton(R.string.cancel) { dialog, _ -> dialog.cancel() }
            .setOnCancelListener { token.cancelPermissionRequest() }
            .create()
    }

    /**
     * The permission can then only be granted in the app's system settings, which the positive
     * button opens.
     */
    fun createPermanentlyDeniedDialog(context: Context, title: String, message: String): AlertDialog {
        return createRationaleDialog(context, title, message)
            .setPositiveButton(R.string.preferences) { dialog, _ ->
                dialog.dismiss()
                // The package URI opens the settings screen on this app's own entry.
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.packageName, null))
                // Needed because the context may not be an Activity, and starting an activity from
                // any other context requires a new task.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(intent)
            }
            .setNegativeButton(R.string.cancel) { dialog, _ -> dialog.dismiss() }
            .create()
    }
}
