/*
 * Wraps a single nullable active flag reported by equipment, mapped by Gson to the JSON key
 * "isActive".
 */
package de.zalrato.vineyardcloud.equipmentservice.model

import com.google.gson.annotations.SerializedName

import de.zalrato.vineyardcloud.common.Formatter

import java.io.Serializable
import java.util.Objects

/** Status information provided by equipment. */
class Status : Serializable {
    /**
     * Three states: null means not reported and stays distinct from false in equals and hashCode.
     */
    @SerializedName("isActive")
    var active: Boolean? = null
    /**
     * Sets the property named active; the method keeps the JSON key's name, so the property and
     * its setter are named differently.
     */
    fun isActive(isActive: Boolean?): Status {
        active = isActive
        return this
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other == null || javaClass != other.javaClass) {
            return false
        }
        val status = other as Status
        return active == status.active
    }

    override fun hashCode(): Int {
        return Objects.hash(active)
    }

    override fun toString(): String {
        val builder = StringBuilder()
        builder.append("class Status {\n")
        builder.append("    isActive: ").append(Formatter.objectToIndentedString(active))
            .append("\n")
        builder.append("}")
        return builder.toString()
    }

    companion object {
        private const val serialVersionUID = 1L
    }
}
