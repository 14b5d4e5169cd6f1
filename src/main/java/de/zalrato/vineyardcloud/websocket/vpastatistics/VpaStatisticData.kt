/*
 * Serializable record of one VPA statistic message: average speed, date and distance.
 */
package de.zalrato.vineyardcloud.websocket.vpastatistics

import kotlinx.serialization.Serializable

@Serializable
data class VpaStatisticData(
    val avgSpeed: AvgSpeed,
    val date: String,
    val distance: Distance

)
