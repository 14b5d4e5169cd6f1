/*
 * Builds a dialog from the privacy_dialog layout whose two text buttons open the terms-of-use page
 * and the privacy page. Each click adds a language query taken from the device locale. It first
 * asks the Chrome package to open the page, and if no activity there handles it, retries without a
 * package so any viewer can. The caller gets back the built AlertDialog and must show it.
 */
package de.zalrato.vineyardcloud.privacy

import android.app.Activity
import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.widget.TextView
import de.zalrato.vineyardcloud.R
import org.koin.core.KoinComponent
import java.util.Locale

object PrivacyStateDialog : KoinComponent {
    fun createDialog(activity: Activity): AlertDialog {
        val builder = AlertDialog.Builder(activity)
        val inflater = LayoutInflater.from(activity)
        val dialogView = inflater.inflate(R.layout.privacy_dialog, null)
        val tos_button = dialogView.findViewById<TextView>(R.id.btn_tos)
        val privacy_button = dialogView.findViewById<TextView>(R.id.btn_privacy)
        tos_button.setOnClickListener {
            val lang = getLangCode()
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://www.grapes-app.example/termsofuse$lang"))
            // The new-task flag puts the browser in its own task, apart from the dialog's
            // activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.setPackage("com.android.chrome")
            try {
                activity.startActivity(intent)
            } catch (ex:ActivityNotFoundException) {
                // Chrome browser presumably not installed so allow user to choose instead
                intent.setPackage(null)
                activity.startActivity(intent)
            }
        }
        privacy_button.setOnClickListener {
            val lang = getLangCode()
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://www.grapes-app.example/privacy$lang"))
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.setPackage("com.android.chrome")
            try {
                activity.startActivity(intent)
            } catch (ex:ActivityNotFoundException) {
                // Chrome browser presumably not installed so allow user to choose instead
                intent.setPackage(null)
                activity.startActivity(intent)
            }
        }
        // Because it is not cancelable, the back key and taps outside do not close the dialog.
        builder
            .setView(dialogView)
            .setCancelable(false)
        return builder.create()
    }

    private fun getLangCode(): String {
        // Uses only the first two letters of the language code, so a three-letter code such as
        // "gsw" becomes "gs" and falls to English. German returns an empty suffix, giving the bare
        // page URL.
        val lang = Locale.getDefault().language.substring(0,2)
        return when(lang){
            "de" -> ""
            "fr" -> "?lang=fr"
            "it" -> "?lang=it"
            else -> "?lang=en"
        }

    }
}
