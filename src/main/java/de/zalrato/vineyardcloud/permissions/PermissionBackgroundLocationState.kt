/*
 * ObjectBox entity storing, for a permission name, whether background location was denied.
 */
package de.zalrato.vineyardcloud.permissions

import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id

@Entity
data class PermissionBackgroundLocationState(@Id var id: Long = 0) {
    var permissionName: String = ""
    var isDenied: Boolean = false
}
