/*
 * Turns OkHttp's callback-based call into a coroutine Deferred. getSessionIdAsync builds the form
 * POST, enqueues it on the injected Call.Factory, and completes the Deferred from the OkHttp
 * callback thread. Reading the session id is left to the LoginResponseHandler, which sees the
 * response only after the status check has passed.
 */
package de.zalrato.vineyardcloud.websocket

import de.zalrato.vineyardcloud.Const
import java.io.IOException
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Deferred
import okhttp3.Call
import okhttp3.Callback
import okhttp3.FormBody
import okhttp3.Request
import okhttp3.Response

/**
 * Logs in to the controller's HTTP interface with the m2m password (form field "password", POST
 * to /cgi-bin/m2m/login.pl) and reads the session id from the XML answer.
 */
class RestAuthentication(private val callFactory: Call.Factory,
                         private val loginResponseHandler: LoginResponseHandler) : IRestAuthentication {

    /**
     * Completes exceptionally on a network error, an unsuccessful answer or an answer without a
     * session id.
     */
    override fun getSessionIdAsync(m2mPassword: String): Deferred<String> {
        val request = Request.Builder()
            .url("http://${Const.DEVICE_HOST}/cgi-bin/m2m/login.pl")
            .post(FormBody.Builder().add("password", m2mPassword).build())
            .build()

        // The Deferred is returned before the call finishes, and nothing here cancels the call, so
        // it keeps running if the caller stops waiting.
        val deferred = CompletableDeferred<String>()
        callFactory.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                deferred.completeExceptionally(e)
            }

            override fun onResponse(call: Call, response: Response) {
                try {
                    // use closes the response on every path, including the throws inside.
                    response.use {
                        if (!it.isSuccessful) throw IOException("Login to the controller failed with HTTP ${it.code}")
                        val sessionId = loginResponseHandler.extractSessionId(it)
                            ?: throw IOException("The controller's login answer holds no session id")
                        deferred.complete(sessionId)
                    }
                } catch (e: Exception) {
                    deferred.completeExceptionally(e)
                }
            }
        })
        return deferred
    }
}
