/*
 * Holds the most recent position as a LatLng; the latitude and longitude getters read it and stay
 * null until it is set.
 */
package de.zalrato.vineyardcloud.location

import com.google.android.gms.maps.model.LatLng

class LocationStateOwner {
    var lastLocation: LatLng? = null
    val lastLat: Double? get() = lastLocation?.latitude
    val lastLon: Double? get() = lastLocation?.longitude
}
