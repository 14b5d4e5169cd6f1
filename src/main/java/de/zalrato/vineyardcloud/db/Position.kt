/*
 * Holds one stored latitude and longitude pair, both 0.0 until set, and converts it to a LatLng
 * for map use.
 */
package de.zalrato.vineyardcloud.db

import com.google.android.gms.maps.model.LatLng
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id

/**
 * One stored coordinate, the target of Point.position.
 */
@Entity
class Position(
    @Id
    var id: Long = 0
) {

    var latitude: Double = 0.0

    var longitude: Double = 0.0

    fun asLatLng(): LatLng {
        return LatLng(latitude, longitude)
    }

}
