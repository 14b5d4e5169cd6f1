package de.zalrato.vineyardcloud.permissions

/**
 * Id zero marks a new entity, so put assigns a fresh id.
 */
data class PermissionBackgroundLocationState(var id: Long = 0) {
    var permissionName: String = ""
    var isDenied: Boolean = false
}
