/*
 * Serializable distance statistic, broken down by order and site, plus an overall total.
 */
package de.zalrato.vineyardcloud.websocket.vpastatistics

import kotlinx.serialization.Serializable

@Serializable
data class Distance(
    val byOrder: ByOrder,
    val bySite: BySite,
    val total: Double
)
