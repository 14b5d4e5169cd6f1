package de.zalrato.vineyardcloud.util.softKeys

import android.widget.EditText

/**
 * Abstraction of the soft key (software keyboard) management (showing/hiding)
 */
interface SoftKeys {
    /**
     * Shows the soft key
     * @param input The active input field that receives keyboard input e.g. for the password
     */
    fun show(input: EditText)

    /**
     * Hides the soft key
     * @param input The active input field that receives keyboard input e.g. for the password
     */
    fun hide(input: EditText)
}
