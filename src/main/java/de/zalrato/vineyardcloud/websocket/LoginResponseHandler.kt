/*
 * Gets a session id from an OkHttp response, or null.
 */
package de.zalrato.vineyardcloud.websocket

import okhttp3.Response

interface LoginResponseHandler {
    fun extractSessionId(response: Response): String?
}
