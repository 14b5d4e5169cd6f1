/*
 * Maps a status message body to a VpaState by prefix, and falls back to UNKNOWN.
 */
package de.zalrato.vineyardcloud.websocket.vpastate

import android.util.Log

object VpaStateParser {

    private const val TAG = "VpaStateParser"

    fun parse(body: String): VpaState {
        // This is a case-sensitive startsWith check, so "Active: 3" gives ACTIVE, while "active"
        // or an empty body gives UNKNOWN.
        enumValues<VpaState>().forEach {
            if (body.startsWith(it.value)) return it
        }
        Log.d(TAG, "No match found for \"$body\", so returning \"VpaState.UNKNOWN\"")
        return VpaState.UNKNOWN
    }
}
