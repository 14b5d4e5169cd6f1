/*
 * Holds one choice-type equipment attribute: the selected value and a list of strings, both read
 * and written by Gson under the keys value and data. The chained setters return the same instance.
 * equals, hashCode and toString all cover exactly these two fields.
 */
package de.zalrato.vineyardcloud.equipmentservice.model.equipmentAttributes

import com.google.gson.annotations.SerializedName

import de.zalrato.vineyardcloud.common.Formatter

import java.io.Serializable
import java.util.Objects

/**
 * ChoiceEquipmentAttribute
 */
class ChoiceEquipmentAttribute : Serializable {
    @SerializedName("value")
    var value: String? = null

    @SerializedName("data")
    var data: List<String>? = null

    fun value(value: String?): ChoiceEquipmentAttribute {
        this.value = value
        return this
    }

    fun data(data: List<String>?): ChoiceEquipmentAttribute {
        this.data = data
        return this
    }

    override fun equals(obj: Any?): Boolean {
        if (this === obj) {
            return true
        }
        return if (obj == null || javaClass != obj.javaClass) {
            false
        } else {
            val choiceEquipmentAttribute = obj as ChoiceEquipmentAttribute
            // List equality compares elements in order, so [a, b] and [b, a] differ. Nothing here
            // checks that value appears in data.
            value == choiceEquipmentAttribute.value && data == choiceEquipmentAttribute.data
        }
    }

    override fun hashCode(): Int {
        return Objects.hash(value, data)
    }


    override fun toString(): String {
        val sb = StringBuilder()
        sb.append("class ChoiceEquipmentAttribute {\n")
        sb.append("    value: ").append(Formatter.objectToIndentedString(value)).append("\n")
        sb.append("    data: ").append(Formatter.objectToIndentedString(data)).append("\n")
        sb.append("}")
        return sb.toString()
    }

    companion object {
        /**
         * Java serialization checks this number when it reads an instance back.
         */
        private const val serialVersionUID = 1L
    }
}
