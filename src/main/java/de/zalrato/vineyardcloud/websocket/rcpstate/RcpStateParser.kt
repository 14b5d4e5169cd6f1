package de.zalrato.vineyardcloud.websocket.rcpstate

import android.util.Log

object RcpStateParser {

    private const val TAG = "RcpStateParser"

    /**
     * Matching is by prefix and is case-sensitive, so "Active now" gives ACTIVE, and unmatched or
     * empty input gives UNKNOWN.
     */
    fun parse(body: String): RcpState {

        // The first state whose value prefixes the body wins
        for (state in RcpState.values()) {
            if (body.startsWith(state.value)) return state
        }
        Log.d(TAG, "No match found for \"$body\", so returning \"RcpState.UNKNOWN\"")
        return RcpState.UNKNOWN
    }
}
