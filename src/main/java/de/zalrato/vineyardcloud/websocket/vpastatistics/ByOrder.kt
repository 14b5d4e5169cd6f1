package de.zalrato.vineyardcloud.websocket.vpastatistics

import kotlinx.serialization.Serializable

/**
 * A statistic value for one order; both default to 0 for the empty placeholder.
 */
@Serializable
data class ByOrder(
    val order: Long = 0,
    val value: Double = 0.0
)
