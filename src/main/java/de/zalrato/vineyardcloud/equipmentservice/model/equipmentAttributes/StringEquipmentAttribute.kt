/*
 * Wraps a single nullable text that Gson reads from the "value" JSON key, with value-based
 * equality, hashing and an indented debug string.
 */
package de.zalrato.vineyardcloud.equipmentservice.model.equipmentAttributes

import com.google.gson.annotations.SerializedName

import de.zalrato.vineyardcloud.common.Formatter

import java.io.Serializable
import java.util.Objects

/**
 * StringEquipmentAttribute: a text attribute value of an equipment
 */
class StringEquipmentAttribute : Serializable {
    @SerializedName("value")
    var value: String? = null

    override fun equals(obj: Any?): Boolean {
        if (this === obj) {
            return true
        }
        // Comparing exact runtime classes means a subclass instance never equals a base instance,
        // even with the same text.
        return if (obj == null || javaClass != obj.javaClass) {
            false
        } else {
            // The texts are compared case-sensitively, so "Pump" and "pump" are different values.
            value == (obj as StringEquipmentAttribute).value
        }
    }

    override fun hashCode(): Int {
        // Matches equals: attributes with equal texts, or both null, get the same hash.
        return Objects.hash(value)
    }

    override fun toString(): String {
        val sb = StringBuilder()
        sb.append("class StringEquipmentAttribute {\n")
        sb.append("    value: ").append(Formatter.objectToIndentedString(value)).append("\n")
        sb.append("}")
        return sb.toString()
    }

    companion object {
        private const val serialVersionUID = 1L
    }
}
