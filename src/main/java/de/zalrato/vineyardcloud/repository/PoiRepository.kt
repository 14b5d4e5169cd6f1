/*
 * Creates a PointOfInterest with defaults: the given site ids or an empty list when null, rotation
 * 0.0, the color Color.RED written in hex after "#", and the first entry of
 * CustomerDataHolder.poiTypesList.
 */
package de.zalrato.vineyardcloud.repository

import android.graphics.Color

import de.zalrato.vineyardcloud.model.CustomerDataHolder
import de.zalrato.vineyardcloud.restclient.model.PointOfInterest

class PoiRepository {
    companion object {
        fun getNewPoi(siteIds: List<Int>?): PointOfInterest {
            return PointOfInterest().apply {
                this.siteIds = siteIds ?: mutableListOf()
                this.rotation = 0.0
                this.color = "#" + Integer.toHexString(Color.RED)
                this.type = CustomerDataHolder.poiTypesList.first()
            }
        }
    }
}
