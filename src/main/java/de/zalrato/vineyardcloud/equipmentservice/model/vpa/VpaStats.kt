/*
 * Collects statistics for a date, with average speed and distance maps keyed by string, as a
 * Gson-mapped implementation of Stats. Unlike the other models here, the maps and the classType
 * label are non-null and start filled: the maps empty and classType set to the simple name
 * VpaStats. Setters replace the property and return the same instance for chaining; equality,
 * hashing and the text form use all four properties.
 */
package de.zalrato.vineyardcloud.equipmentservice.model.vpa

import com.google.gson.annotations.SerializedName

import de.zalrato.vineyardcloud.common.Formatter
import de.zalrato.vineyardcloud.equipmentservice.model.Stats

import java.io.Serializable
import java.util.HashMap
import java.util.Objects

class VpaStats : Stats, Serializable {
    companion object {
        private const val serialVersionUID: Long = 1
    }

    /**
     * Date of the stat
     */
    @SerializedName("date")
    var date: String? = null

    /**
     * Average speed values keyed by string
     */
    @SerializedName("averageSpeed")
    var averageSpeed: HashMap<String, Double> = hashMapOf()

    /**
     * Distance values keyed by string
     */
    @SerializedName("distance")
    var distance: HashMap<String, Double> = hashMapOf()

    /**
     * The stat's simple class name
     */
    @SerializedName("classType")
    var classType: String = VpaStats::class.java.simpleName

    /**
     * classType takes part in equals and hashCode, so overriding the default VpaStats name makes
     * the object unequal to an otherwise identical default one.
     */
    fun classType(classType: String): VpaStats {
        this.classType = classType
        return this
    }

    fun date(date: String?): VpaStats {
        this.date = date
        return this
    }

    /**
     * The given map is stored, not copied, so later changes made through the caller's reference
     * show up in this object and in its hash.
     */
    fun averageSpeed(averageSpeed: HashMap<String, Double>): VpaStats {
        this.averageSpeed = averageSpeed
        return this
    }

    fun distance(distance: HashMap<String, Double>): VpaStats {
        this.distance = distance
        return this
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other == null || javaClass != other.javaClass) {
            return false
        }

        val vpaStats = other as VpaStats
        return this.classType == vpaStats.classType &&
                this.date == vpaStats.date &&
                this.distance == vpaStats.distance &&
                this.averageSpeed == vpaStats.averageSpeed
    }

    override fun hashCode(): Int {
        return Objects.hash(classType, date, averageSpeed, distance)
    }

    override fun toString(): String = buildString {
        append("class VpaStats {\n")
        append("    classType: ").append(Formatter.objectToIndentedString(classType)).append("\n")
        append("    date: ").append(Formatter.objectToIndentedString(date)).append("\n")
        append("    averageSpeed: ").append(Formatter.objectToIndentedString(averageSpeed)).append("\n")
        append("    distance: ").append(Formatter.objectToIndentedString(distance)).append("\n")
        append("}")
    }
}
