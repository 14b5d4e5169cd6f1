/*
 * Shows a text input dialog prefilled with a default text and passes the entered comment to a
 * callback only once the validator accepts it. The EditText and AlertDialog.Builder are obtained
 * from Koin, built with the caller's context. The soft keyboard is opened when the dialog appears
 * and hidden before it is dismissed.
 */
package de.zalrato.vineyardcloud.task.taskEquipment

import android.app.AlertDialog
import android.content.Context
import android.text.InputType
import android.widget.EditText

import de.zalrato.vineyardcloud.util.softKeys.SoftKeys

import org.koin.core.KoinComponent
import org.koin.core.parameter.parametersOf

class CommentDialog(
    private val softKeys: SoftKeys,
    private val commentValidator: CommentValidator,
    private val title: String
) : KoinComponent {

    fun show(defaultText: String, context: Context, onValidOk: (String) -> Unit) {
        val text: EditText = getKoin().get { parametersOf(context) }
        text.inputType = InputType.TYPE_CLASS_TEXT
        text.setText(defaultText)

        val builder: AlertDialog.Builder = getKoin().get { parametersOf(context) }
        builder.setTitle(title)
        builder.setView(text)

        // The positive button's click handling is attached after show(), so returning without
        // dismissing keeps the dialog open with the input intact and onValidOk is not called.
        builder.setPositiveButton(android.R.string.ok, null)
        builder.setNegativeButton(android.R.string.cancel, null)
        val dialog = builder.create()
        dialog.show()
        // getButton only returns the button after show(), so the listener is attached here,
        // replacing the default close-on-click behavior.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener {
            val input = text.text.toString()
            if (commentValidator.isInvalid(input)) return@setOnClickListener
            softKeys.hide(text)
            dialog.dismiss()
            onValidOk.invoke(input)
        }
        softKeys.show(text)
    }
}
