/*
 * Attribute set for equipment of the miscellaneous kind: a classType tag, a choice-type type and a
 * boolean-type dualRows, mapped by Gson. It implements EquipmentAttributes, and its chained
 * setters return this. equals, hashCode and toString take in all three fields, and toString hands
 * formatting to Formatter.
 */
package de.zalrato.vineyardcloud.equipmentservice.model.equipmentAttributes

import com.google.gson.annotations.SerializedName

import de.zalrato.vineyardcloud.common.Formatter

import java.io.Serializable
import java.util.Objects

class MiscellaneousAttributes : EquipmentAttributes, Serializable {

    @SerializedName("classType")
    var classType: String? = javaClass.simpleName

    @SerializedName("type")
    var type: ChoiceEquipmentAttribute? = null

    @SerializedName("dualRows")
    var dualRows: BooleanEquipmentAttribute? = null

    fun classType(classType: String?): MiscellaneousAttributes {
        this.classType = classType
        return this
    }

    fun type(type: ChoiceEquipmentAttribute?): MiscellaneousAttributes {
        this.type = type
        return this
    }

    fun dualRows(dualRows: BooleanEquipmentAttribute?): MiscellaneousAttributes {
        this.dualRows = dualRows
        return this
    }

    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        // The runtime class must match exactly, and classType counts too, so instances whose tag
        // was changed through classType() are not equal.
        if (o == null || javaClass != o.javaClass) return false
        val that = o as MiscellaneousAttributes
        return classType == that.classType &&
                type == that.type &&
                dualRows == that.dualRows
    }

    override fun hashCode(): Int {
        return Objects.hash(classType, type, dualRows)
    }

    override fun toString(): String {

        val sb = StringBuilder()
        sb.append("class MiscellaneousAttributes {\n")
        sb.append("    classType: ").append(Formatter.objectToIndentedString(classType)).append("\n")
        sb.append("    type: ").append(Formatter.objectToIndentedString(type)).append("\n")
        sb.append("    dualRows: ").append(Formatter.objectToIndentedString(dualRows)).append("\n")
        sb.append("}")
        return sb.toString()
    }

    companion object {
        private const val serialVersionUID = 1L
    }
}
