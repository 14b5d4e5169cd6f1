/*
 * Serializable position whose altitude, latitude and longitude may each be null.
 */
package de.zalrato.vineyardcloud.websocket.vpacurrentdata

import kotlinx.serialization.Serializable

@Serializable
data class Position(
    val altitude: Double?,
    val latitude: Double?,
    val longitude: Double?
)
