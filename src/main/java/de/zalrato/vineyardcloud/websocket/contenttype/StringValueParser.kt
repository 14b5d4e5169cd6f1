/*
 * Passes a message body through as a String, logging a debug line when the body is empty.
 */
package de.zalrato.vineyardcloud.websocket.contenttype

import android.util.Log

import de.zalrato.vineyardcloud.websocket.MessageType

object StringValueParser {

    private const val TAG = "DoubleValueParser"

    /**
     * The messageType is used only in the log text.
     */
    fun parse(messageType: MessageType, body: String): String = when {
        body.isEmpty() -> {
            Log.d(TAG, "No value found for \"${messageType.name}\", so returning \"\"")
            ""
        }
        else -> body.toString()
    }
}
