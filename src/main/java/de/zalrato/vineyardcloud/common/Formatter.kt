/*
 * Supplies one helper for nesting a value's text inside another object's multi-line toString
 * output.
 */
package de.zalrato.vineyardcloud.common

/**
 * Shared toString formatting of the models.
 */
object Formatter {
    /**
     * "null" for null; otherwise the value's text with every line after the first indented by four
     * spaces, so nested objects line up.
     */
    fun objectToIndentedString(o: Any?): String {
        return o?.toString()?.replace("\n", "\n    ") ?: "null"
    }
}
