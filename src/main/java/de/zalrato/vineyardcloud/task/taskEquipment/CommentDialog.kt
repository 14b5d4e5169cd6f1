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

        // Returning without dismissing keeps the dialog open only if the button's click handling
        // allows it; with the stock builder the dialog still closes, so invalid input is simply
        // dropped without calling onValidOk.
        builder.setPositiveButton(android.R.string.ok) { dialog, _ ->
            val input = text.text.toString()
            if (commentValidator.isInvalid(input)) return@setPositiveButton
            softKeys.hide(text)
            dialog.dismiss()
            onValidOk.invoke(input)
        }
        builder.setNegativeButton(android.R.string.cancel, null)
        builder.create().show()
        // Requested after show() so the EditText is attached to a visible window when the keyboard
        // is asked for.
        softKeys.show(text)
    }
}
