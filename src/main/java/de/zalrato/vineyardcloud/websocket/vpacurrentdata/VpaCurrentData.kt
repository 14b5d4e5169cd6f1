/*
 * Serializable websocket payload pairing a reading's context with its data.
 */
package de.zalrato.vineyardcloud.websocket.vpacurrentdata

import kotlinx.serialization.Serializable

@Serializable
data class VpaCurrentData(
    val context: Context,
    val data: Data
)
