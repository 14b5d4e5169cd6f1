/*
 * Builds a signature question with one full-width button per username, and tapping a button opens
 * a SigningDialog for that user. The buttons are kept by username so that finishSignature can hide
 * the button of a user whose signature is done.
 */
package de.zalrato.vineyardcloud.bonitur.view.signing

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import de.zalrato.vineyardcloud.R

class SigningQuestion(inflater: LayoutInflater, container: ViewGroup, private val usernames: ArrayList<String>) {
    /**
     * A repeated username overwrites its earlier entry, so only the last button with that name can
     * be hidden.
     */
    val signatureButtons : HashMap<String, Button> = hashMapOf()

    // Root layout of the signature question
    val layout: View = createView(inflater, container)

    private fun createView(inflater: LayoutInflater, container: ViewGroup): View {
        val view = inflater.inflate(R.layout.question_signature, container, false)

        val questionLayout = view.findViewById<LinearLayout>(R.id.ll_question_content)
        usernames.forEach { username ->
            val button = Button(container.context)
            button.text = username
            button.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            // The lambda parameter is the clicked view, and its context hosts the dialog.
            button.setOnClickListener{ context ->
                val signingDialog = SigningDialog()
                signingDialog.create(context.context, username).show()
            }
            questionLayout.addView(button)
            this.signatureButtons[username] = button
        }

        return view
    }

    fun finishSignature(username: String) {
        val button = this.signatureButtons[username]
        // Usernames without a button are ignored.
        if (button != null) {
            button.visibility = View.GONE
        }
    }
}
