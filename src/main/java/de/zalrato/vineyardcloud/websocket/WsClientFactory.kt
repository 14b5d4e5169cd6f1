/*
 * Connects a websocket client for one session in the background and returns a Deferred for callers
 * to await, so the caller is not blocked while the connection attempts and retries run.
 */
package de.zalrato.vineyardcloud.websocket

import android.util.Log
import de.zalrato.vineyardcloud.Const
import java.net.URI
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class WsClientFactory {
    private val TAG = javaClass.simpleName
    fun createAsync(sessionId: String): Deferred<GcbWebSocketClient> {
        val uri = URI("ws://${Const.DEVICE_HOST}:29998/service?session=$sessionId")
        val wsClient = VCWebSocketClient(GcbMessageParser(), uri)

        val deferred = CompletableDeferred<GcbWebSocketClient>()
        GlobalScope.launch {
            try {
                Log.d(TAG, "try to connect: ${wsClient.uri}")
                var connected = wsClient.connectBlocking(2, TimeUnit.SECONDS)

                // retry up to 9 times, 2 seconds apart
                var counter = 0
                // At most ten attempts run: the first one plus nine retries, with a 2000 ms pause
                // before each retry.
                while (!connected && counter < 9) {
                    counter++
                    Thread.sleep(2000)
                    connected = wsClient.reconnectBlocking()
                }
                // The deferred completes even if every attempt failed, so awaiting callers get the
                // client whatever its connection state.
                deferred.complete(wsClient)
            } catch (e: InterruptedException) {
                deferred.completeExceptionally(e)
            }
        }
        return deferred
    }
}
