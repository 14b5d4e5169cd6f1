/*
 * Extends LiveData with a speed reading and a nested VpaParameter set, mapped to JSON keys by
 * Gson. Setters assign the property and return the same instance so calls can be chained.
 * Equality, hashing and the text form each combine these two properties with the corresponding
 * LiveData result, so inherited state takes part too.
 */
package de.zalrato.vineyardcloud.equipmentservice.model.vpa

import com.google.gson.annotations.SerializedName

import de.zalrato.vineyardcloud.common.Formatter
import de.zalrato.vineyardcloud.equipmentservice.model.LiveData

import java.io.Serializable
import java.util.Objects

class VpaLiveData : LiveData(), Serializable {
    companion object {
        private const val serialVersionUID: Long = 1
    }

    @SerializedName("speed")
    var speed: Double? = null

    @SerializedName("parameters")
    var parameters: VpaParameter? = null

    fun parameters(parameters: VpaParameter?): VpaLiveData {
        this.parameters = parameters
        return this
    }

    fun speed(speed: Double?): VpaLiveData {
        this.speed = speed
        return this
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other == null || javaClass != other.javaClass) {
            return false
        }

        // After the class check the is test always holds; it smart-casts other so its properties
        // can be read without a cast, and super.equals runs last, only once both local properties
        // match.
        return other is VpaLiveData &&
                this.speed == other.speed &&
                this.parameters == other.parameters &&
                super.equals(other)
    }

    override fun hashCode(): Int {
        return Objects.hash(parameters, speed, super.hashCode())
    }

    override fun toString(): String = buildString {
        append("class VpaLiveData {\n")
        append("    ").append(Formatter.objectToIndentedString(super.toString())).append("\n")
        append("    parameters: ").append(Formatter.objectToIndentedString(parameters)).append("\n")
        append("    speed: ").append(Formatter.objectToIndentedString(speed)).append("\n")
        append("}")
    }
}
