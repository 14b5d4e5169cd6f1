/*
 * Shows and hides the on-screen keyboard for a given text field through the system
 * InputMethodManager.
 */
package de.zalrato.vineyardcloud.util.softKeys

import android.content.Context
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

class SoftKeysImpl (private val context: Context): SoftKeys {
    override fun show(input: EditText) {
        // Focus goes first so that the forced keyboard delivers its input to this field.
        input.requestFocus()
        inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0)
    }

    override fun hide(input: EditText) {
        inputMethodManager.hideSoftInputFromWindow(input.windowToken, 0)
    }

    private val inputMethodManager: InputMethodManager
        get() = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
}
