/*
 * Serializable record holding an order, a site, a Position and a timestamp kept as text.
 */
package de.zalrato.vineyardcloud.websocket.vpacurrentdata

import kotlinx.serialization.Serializable

@Serializable
data class Context(
    val order: Long,
    val position: Position,
    val site: Long,
    val timestamp: String
)
