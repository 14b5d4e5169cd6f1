/*
 * Attribute set for sprayer equipment: a classType tag, a numeric capacity, a choice-type type and
 * a boolean-type dualRows, each mapped by Gson under its own name. Like the other
 * EquipmentAttributes classes, it offers chained setters that return this, and equals, hashCode
 * and toString over all four fields.
 */
package de.zalrato.vineyardcloud.equipmentservice.model.equipmentAttributes

import com.google.gson.annotations.SerializedName

import de.zalrato.vineyardcloud.common.Formatter

import java.io.Serializable
import java.util.Objects

class SprayerAttributes : EquipmentAttributes, Serializable {

    @SerializedName("classType")
    var classType: String? = javaClass.simpleName

    @SerializedName("capacity")
    var capacity: NumberEquipmentAttribute? = null

    @SerializedName("type")
    var type: ChoiceEquipmentAttribute? = null

    @SerializedName("dualRows")
    var dualRows: BooleanEquipmentAttribute? = null

    fun classType(classType: String?): SprayerAttributes {
        this.classType = classType
        return this
    }

    fun capacity(capacity: NumberEquipmentAttribute?): SprayerAttributes {
        this.capacity = capacity
        return this
    }

    fun type(type: ChoiceEquipmentAttribute?): SprayerAttributes {
        this.type = type
        return this
    }

    fun dualRows(dualRows: BooleanEquipmentAttribute?): SprayerAttributes {
        this.dualRows = dualRows
        return this
    }

    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o == null || javaClass != o.javaClass) return false
        val that = o as SprayerAttributes
        // Compares the four fields with ==, which calls each nested attribute's equals. A null
        // field equals only another null.
        return classType == that.classType &&
                capacity == that.capacity &&
                type == that.type &&
                dualRows == that.dualRows
    }

    override fun hashCode(): Int {
        return Objects.hash(classType, capacity, type, dualRows)
    }

    override fun toString(): String {

        val sb = StringBuilder()
        sb.append("class SprayerAttributes {\n")
        sb.append("    classType: ").append(Formatter.objectToIndentedString(classType)).append("\n")
        // capacity and the other nested attributes are passed to Formatter.objectToIndentedString
        // as the objects themselves.
        sb.append("    capacity: ").append(Formatter.objectToIndentedString(capacity)).append("\n")
        sb.append("    type: ").append(Formatter.objectToIndentedString(type)).append("\n")
        sb.append("    dualRows: ").append(Formatter.objectToIndentedString(dualRows)).append("\n")
        sb.append("}")
        return sb.toString()
    }

    companion object {
        private const val serialVersionUID = 1L
    }
}
