/*
 * Serializable pair of Parameters and a speed for kotlinx.serialization.
 */
package de.zalrato.vineyardcloud.websocket.vpacurrentdata

import kotlinx.serialization.Serializable

@Serializable
data class Data(
    val parameters: Parameters,
    val speed: Double
)
