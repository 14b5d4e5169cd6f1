/*
 * Holds three nullable working-distance readings, one vertical and two horizontal, as a
 * Gson-mapped record that VpaLiveData nests under its parameters key. Each property starts null
 * and can be set directly or through a chainable setter returning the same instance. Equality,
 * hashing and the text form all use exactly the three distances, so a property added here must be
 * added in all three places.
 */
package de.zalrato.vineyardcloud.equipmentservice.model.vpa

import com.google.gson.annotations.SerializedName

import de.zalrato.vineyardcloud.common.Formatter

import java.io.Serializable
import java.util.Objects

class VpaParameter : Serializable {
    companion object {
        private const val serialVersionUID: Long = 1
    }

    /**
     * Current mid mount vertical working distance
     */
    @SerializedName("midMountVerticalWorkingDistance")
    var midMountVerticalWorkingDistance: Double? = null

    /**
     * Current mid mount horizontal working distance
     */
    @SerializedName("midMountHorizontalWorkingDistance")
    var midMountHorizontalWorkingDistance: Double? = null

    /**
     * Current rear mount horizontal working distance
     */
    @SerializedName("rearMountHorizontalWorkingDistance")
    var rearMountHorizontalWorkingDistance: Double? = null

    /**
     * Chaining works because each setter returns this, e.g.
     * VpaParameter().midMountVerticalWorkingDistance(1.5).rearMountHorizontalWorkingDistance(2.0)
     * leaves the horizontal mid mount distance null.
     */
    fun midMountVerticalWorkingDistance(midMountVerticalWorkingDistance: Double?): VpaParameter {
        this.midMountVerticalWorkingDistance = midMountVerticalWorkingDistance
        return this
    }

    fun midMountHorizontalWorkingDistance(midMountHorizontalWorkingDistance: Double?): VpaParameter {
        this.midMountHorizontalWorkingDistance = midMountHorizontalWorkingDistance
        return this
    }

    fun rearMountHorizontalWorkingDistance(rearMountHorizontalWorkingDistance: Double?): VpaParameter {
        this.rearMountHorizontalWorkingDistance = rearMountHorizontalWorkingDistance
        return this
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other == null || javaClass != other.javaClass) {
            return false
        }

        // The is check never fails after the class comparison; it serves as a smart cast so the
        // other object's distances can be compared directly, and null equals null for each
        // distance.
        return other is VpaParameter &&
                this.midMountVerticalWorkingDistance == other.midMountVerticalWorkingDistance &&
                this.midMountHorizontalWorkingDistance == other.midMountHorizontalWorkingDistance &&
                this.rearMountHorizontalWorkingDistance == other.rearMountHorizontalWorkingDistance
    }

    /**
     * All three null gives ((31+0)*31+0)*31+0 = 29791, the same value as an all-null
     * EquipmentType.
     */
    override fun hashCode(): Int {
        return Objects.hash(
            this.midMountVerticalWorkingDistance,
            this.midMountHorizontalWorkingDistance,
            this.rearMountHorizontalWorkingDistance
        )
    }

    override fun toString(): String = buildString {
        append("class VpaParameter {\n")
        append("    midMountVerticalWorkingDistance: ")
            .append(Formatter.objectToIndentedString(midMountVerticalWorkingDistance)).append("\n")
        append("    midMountHorizontalWorkingDistance: ")
            .append(Formatter.objectToIndentedString(midMountHorizontalWorkingDistance)).append("\n")
        append("    rearMountHorizontalWorkingDistance: ")
            .append(Formatter.objectToIndentedString(rearMountHorizontalWorkingDistance)).append("\n")
        append("}")
    }
}
