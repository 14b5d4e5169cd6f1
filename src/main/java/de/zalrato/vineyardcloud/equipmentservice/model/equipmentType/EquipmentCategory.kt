/*
 * Holds one equipment category as a mutable Gson-mapped record: a display label plus the name of
 * the class that carries the category's attribute data. Both properties start as null and can be
 * set directly or through chainable setters that assign and return the same instance. Equality,
 * hashing and the text form use exactly these two properties.
 */
package de.zalrato.vineyardcloud.equipmentservice.model.equipmentType

import com.google.gson.annotations.SerializedName

import de.zalrato.vineyardcloud.common.Formatter

import java.io.Serializable
import java.util.Objects

/**
A single equipment category along with its attribute class
 */
class EquipmentCategory : Serializable {
    companion object {
        private const val serialVersionUID: Long = 1
    }

    /**
     * Human readable equipment category label
     */
    @SerializedName("label")
    var label: String? = null

    /**
     * Qualifier class name for the attribute data
     */
    @SerializedName("equipmentAttributesClass")
    var equipmentAttributesClass: String? = null

    fun label(label: String?): EquipmentCategory {
        this.label = label
        return this
    }

    fun equipmentAttributesClass(equipmentAttributesClass: String?): EquipmentCategory {
        this.equipmentAttributesClass = equipmentAttributesClass
        return this
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other == null || javaClass != other.javaClass) {
            return false
        }

        val equipmentCategory = other as EquipmentCategory
        // Kotlin == on the nullable strings is null-safe, so two categories with both properties
        // null are equal.
        return label == equipmentCategory.label &&
                equipmentAttributesClass == equipmentCategory.equipmentAttributesClass
    }

    /**
     * Objects.hash folds values as 31*h + hash starting from 1, so with both properties null the
     * result is 31*(31*1+0)+0 = 961; equal categories hash alike because the same two properties
     * feed equals.
     */
    override fun hashCode(): Int {
        return Objects.hash(label, equipmentAttributesClass)
    }

    override fun toString(): String = buildString {
        append("class EquipmentCategory {\n")
        append("    label: ").append(Formatter.objectToIndentedString(label)).append("\n")
        append("    equipmentAttributesClass: ").append(Formatter.objectToIndentedString(equipmentAttributesClass)).append("\n")
        append("}")
    }


}
