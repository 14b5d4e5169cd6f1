/*
 * Represents a geographic point as longitude, latitude and altitude, each a nullable Double that
 * Gson maps by its JSON key. No range or unit is checked, so any value or null is stored as given.
 */
package de.zalrato.vineyardcloud.equipmentservice.model

import com.google.gson.annotations.SerializedName

import de.zalrato.vineyardcloud.common.Formatter

import java.io.Serializable
import java.util.Objects

class Position : Serializable {
    @SerializedName("longitude")
    var longitude: Double? = null

    @SerializedName("latitude")
    var latitude: Double? = null

    @SerializedName("altitude")
    var altitude: Double? = null

    /**
     * Chained setters, e.g. Position().longitude(7.5).latitude(49.9), leave altitude null when it
     * is not set.
     */
    fun longitude(longitude: Double?): Position {
        this.longitude = longitude
        return this
    }

    fun latitude(latitude: Double?): Position {
        this.latitude = latitude
        return this
    }

    fun altitude(altitude: Double?): Position {
        this.altitude = altitude
        return this
    }

    /**
     * Identity short-circuits first; otherwise the exact class must match and all three
     * coordinates must be equal, so a position missing altitude differs from the same point with
     * altitude 0.0.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other == null || javaClass != other.javaClass) {
            return false
        }
        val position = other as Position
        return longitude == position.longitude && latitude == position.latitude && altitude == position.altitude
    }

    override fun hashCode(): Int {
        return Objects.hash(longitude, latitude, altitude)
    }

    override fun toString(): String {
        val builder = StringBuilder()
        builder.append("class Position {\n")
        builder.append("    longitude: ").append(Formatter.objectToIndentedString(longitude))
            .append("\n")
        builder.append("    latitude: ").append(Formatter.objectToIndentedString(latitude))
            .append("\n")
        builder.append("    altitude: ").append(Formatter.objectToIndentedString(altitude))
            .append("\n")
        builder.append("}")
        return builder.toString()
    }

    companion object {
        private const val serialVersionUID = 1L
    }
}
