/*
 * Pads text on the left with zeros to a minimum length, using Kotlin's padStart.
 */
package de.zalrato.vineyardcloud.common

object StringUtil {
    /**
     * Pads the text with leading zeros up to the length, so "12" and 5 give "00012"; longer text
     * is returned unchanged.
     */
    fun padLeftZeros(text: String, length: Int): String {
        return text.padStart(length, '0')
    }
}
