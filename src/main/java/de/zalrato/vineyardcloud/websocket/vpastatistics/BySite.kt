package de.zalrato.vineyardcloud.websocket.vpastatistics

import kotlinx.serialization.Serializable

/**
 * A statistic value for one site; both default to 0 for the empty placeholder.
 */
@Serializable
data class BySite(
    val site: Long = 0,
    val value: Double = 0.0
)
