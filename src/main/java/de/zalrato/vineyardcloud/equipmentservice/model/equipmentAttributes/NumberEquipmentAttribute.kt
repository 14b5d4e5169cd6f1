/*
 * Wraps a single nullable number that Gson reads from the "value" JSON key, with value-based
 * equality, hashing and an indented debug string.
 */
package de.zalrato.vineyardcloud.equipmentservice.model.equipmentAttributes

import com.google.gson.annotations.SerializedName

import de.zalrato.vineyardcloud.common.Formatter

import java.io.Serializable
import java.util.Objects

/**
 * NumberEquipmentAttribute: a numeric attribute value of an equipment
 */
class NumberEquipmentAttribute : Serializable {
    @SerializedName("value")
    var value: Number? = null

    override fun equals(obj: Any?): Boolean {
        if (this === obj) {
            return true
        }
        // Comparing exact runtime classes means a subclass instance never equals a base instance,
        // even with the same value.
        return if (obj == null || javaClass != obj.javaClass) {
            false
        } else {
            // Number equality follows the runtime type, so an Int 1 and a Double 1.0 are not
            // equal.
            value == (obj as NumberEquipmentAttribute).value
        }
    }

    override fun hashCode(): Int {
        // Matches equals: attributes with equal values, or both null, get the same hash.
        return Objects.hash(value)
    }

    override fun toString(): String {
        val sb = StringBuilder()
        sb.append("class NumberEquipmentAttribute {\n")
        sb.append("    value: ").append(Formatter.objectToIndentedString(value)).append("\n")
        sb.append("}")
        return sb.toString()
    }

    companion object {
        private const val serialVersionUID = 1L
    }
}
