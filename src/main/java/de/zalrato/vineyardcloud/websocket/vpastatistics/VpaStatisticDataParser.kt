/*
 * Turns VPA statistic message bodies into VpaStatisticData objects with kotlinx JSON, and can turn
 * field values back into a JSON string. parse is the entry point: an empty body yields a
 * placeholder record, and any other body is decoded by encodeVpaStatisticData.
 */
package de.zalrato.vineyardcloud.websocket.vpastatistics

import android.util.Log
import de.zalrato.vineyardcloud.websocket.MessageType
import java.util.Date
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

object VpaStatisticDataParser {

    private val TAG = "VpaStatisticDataParser"

    fun getTAG(): String {
        return TAG
    }

    fun parse(messageType: MessageType, body: String): VpaStatisticData {
        if (body.isEmpty()) {
            Log.d(TAG, "No value found for \"" + messageType.name + "\", so returning \"EMPTY\"")
            // Placeholder for an empty body: empty breakdowns, an average speed total of -1.0, a
            // distance total of 0.0 and the current local time as the date, so callers get an
            // object instead of null.
            return VpaStatisticData(
                AvgSpeed(
                    byOrder = ByOrder(),
                    bySite = BySite(),
                    total = -1.0
                ),
                date = Date().toString(),
                Distance(
                    byOrder = ByOrder(),
                    bySite = BySite(),
                    total = 0.0
                )
            )
        } else {
            Log.d(
                TAG,
                "\"START VPA Statistic Data\" Statistic data from VPA Module \"" + body + "\" END"
            )
            var result = encodeVpaStatisticData(body)
            Log.d("VpaCurrentData", result.toString())
            return result
        }

    }

    /**
     * Builds a VpaStatisticData from the given parts and serializes it to a JSON string, the
     * reverse of encodeVpaStatisticData.
     */
    fun decodeVpaStatisticData(
        avgSpeed: AvgSpeed,
        date: String,
        distance: Distance
    ): String {
        val vpaStatisticData: VpaStatisticData = VpaStatisticData(
            avgSpeed,
            date,
            distance,
        )
        val decodedProgress: String = Json.encodeToString(vpaStatisticData)
        Log.d(TAG, decodedProgress)
        return decodedProgress
    }

    fun encodeVpaStatisticData(body: String): VpaStatisticData {

        // The default Json configuration is used, so malformed JSON or keys the class does not
        // declare throw a SerializationException, which propagates out of parse.
        val vpaStatisticData: VpaStatisticData = Json.decodeFromString(body)
        Log.d(TAG, vpaStatisticData.toString())
        return vpaStatisticData
    }
}
