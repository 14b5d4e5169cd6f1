/*
 * Parses a velocity message body into a Double, and an empty body yields 0.0 with a debug log.
 */
package de.zalrato.vineyardcloud.websocket.vehiclevelocity

import android.util.Log

import de.zalrato.vineyardcloud.websocket.MessageType

object VehicleVelocityParser {

    private const val TAG = "VehicleVelocityParser"

    fun parse(messageType: MessageType, body: String): Double = when {
        body.isEmpty() -> {
            Log.d(TAG, "No value found for \"${messageType.name}\", so returning \"0.0\"")
            0.0
        }
        else -> body.toDouble()
    }
}
