/*
 * Stateless parser that turns one websocket message body into VpaCurrentData. An empty body
 * returns a placeholder without decoding, and any other body goes through kotlinx.serialization
 * with the default Json settings.
 */
package de.zalrato.vineyardcloud.websocket.vpacurrentdata

import android.util.Log
import de.zalrato.vineyardcloud.websocket.MessageType
import java.util.Date
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

object VpaCurrentDataParser {

    private const val TAG = "VpaCurrentDataParser"

    /**
     * An empty body yields a placeholder with speed -1.0, zero parameters, order and site 0, no
     * position and the current time as timestamp; a non-empty body that is not valid JSON makes
     * the decoder throw.
     */
    fun parse(messageType: MessageType, body: String): VpaCurrentData {
        if (body.isEmpty()) {
            Log.d(TAG, "No value found for \"" + messageType.name + "\", so returning \"EMPTY\"")
            return VpaCurrentData(
                Context(
                    order = 0,
                    position = Position(null, null, null),
                    site = 0,
                    timestamp = Date().toString()
                ),
                Data(
                    parameters = Parameters(0.0, 0.0, 0.0),
                    speed = -1.0
                )
            )
        }
        // Logs the whole raw body at debug level before decoding.
        Log.d(TAG, "\"START VPA Current Data\" Current data from VPA Module \"$body\" END")
        // The default Json is strict: unknown keys or missing fields that have no default throw
        // SerializationException.
        val vpaCurrentData: VpaCurrentData = Json.decodeFromString(body)
        Log.d(TAG, vpaCurrentData.toString())
        return vpaCurrentData
    }
}
