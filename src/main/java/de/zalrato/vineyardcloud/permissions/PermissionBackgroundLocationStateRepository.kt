/*
 * Saves and reads per-permission denial flags in the ObjectBox store, keyed by permission name.
 * Saving updates the first record found for the name or creates a new one, so repeated saves for a
 * name reuse its record. Reading returns false when no record exists for the name.
 */
package de.zalrato.vineyardcloud.permissions

import de.zalrato.vineyardcloud.repository.ObjectBox

import io.objectbox.kotlin.boxFor

object PermissionBackgroundLocationStateRepository {

    private val boxStore = ObjectBox.get()

    fun savePermissionState(permissionName: String, isDenied: Boolean) {
        val box = boxStore.boxFor<PermissionBackgroundLocationState>()
        val permissionStateDenied = box.query()
            .equal(PermissionBackgroundLocationState_.permissionName, permissionName)
            .build()
            .findFirst()

        val permissionState = permissionStateDenied?.let {
            permissionStateDenied.isDenied = isDenied
            permissionStateDenied
        } ?: run {
            // The new entity keeps id 0, which ObjectBox treats as new and gives a fresh id on
            // put.
            PermissionBackgroundLocationState().apply {
                this.permissionName = permissionName
                this.isDenied = isDenied
            }
        }

        box.put(permissionState)
    }

    fun permissionBackgroundLocationIsDenied(permissionName: String): Boolean {
        val box = boxStore.boxFor<PermissionBackgroundLocationState>()
        val permissionBackgroundLocationState = box.query()
            .equal(PermissionBackgroundLocationState_.permissionName, permissionName)
            .build()
            .findFirst()
            ?: return false

        return permissionBackgroundLocationState.isDenied
    }

}
