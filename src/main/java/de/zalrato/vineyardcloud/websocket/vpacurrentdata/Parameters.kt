/*
 * Holds three required working distances for the mid and rear mounts, so kotlinx.serialization
 * decoding fails if any field is missing.
 */
package de.zalrato.vineyardcloud.websocket.vpacurrentdata

import kotlinx.serialization.Serializable

@Serializable
data class Parameters (
    val mid_mount_horizontal_working_distance: Double,
    val mid_mount_vertical_working_distance: Double,
    val rear_mount_horizontal_working_distance: Double,
)
