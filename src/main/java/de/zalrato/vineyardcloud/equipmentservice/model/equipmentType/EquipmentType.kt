/*
 * Describes one equipment type as a mutable Gson-mapped record: an identifying UUID, a display
 * label and a nested EquipmentCategory, all nullable and null by default. Values are set directly
 * or via chainable setters that return the same instance. Equality and hashing cover all three
 * properties, so two types with the same UUID but different labels or categories are not equal.
 */
package de.zalrato.vineyardcloud.equipmentservice.model.equipmentType

import com.google.gson.annotations.SerializedName

import de.zalrato.vineyardcloud.common.Formatter

import java.io.Serializable
import java.util.Objects
import java.util.UUID

class EquipmentType : Serializable {
    companion object {
        private const val serialVersionUID: Long = 1
    }

    /**
     * UUID to identify the equipment type
     */
    @SerializedName("uuid")
    var uuid: UUID? = null

    /**
     * The human readable equipment type label
     */
    @SerializedName("label")
    var label: String? = null

    /**
     * The equipment category this type belongs to
     */
    @SerializedName("category")
    var category: EquipmentCategory? = null


    fun uuid(uuid: UUID?): EquipmentType {
        this.uuid = uuid
        return this
    }

    fun label(label: String?): EquipmentType {
        this.label = label
        return this
    }

    fun category(category: EquipmentCategory?): EquipmentType {
        this.category = category
        return this
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other == null || javaClass != other.javaClass) {
            return false
        }

        // The category comparison delegates to EquipmentCategory.equals, so it matches on that
        // category's label and attribute class, not on identity.
        val equipmentType = other as EquipmentType
        return this.uuid == equipmentType.uuid &&
                this.label == equipmentType.label &&
                this.category == equipmentType.category
    }

    /**
     * With every property null this is ((31+0)*31+0)*31+0 = 29791; a non-null category contributes
     * its own value from EquipmentCategory.hashCode.
     */
    override fun hashCode(): Int = Objects.hash(uuid, label, category)

    override fun toString() = buildString {
        append("class EquipmentType {\n")
        append("    uuid: ").append(Formatter.objectToIndentedString(uuid)).append("\n")
        append("    label: ").append(Formatter.objectToIndentedString(label)).append("\n")
        append("    category: ").append(Formatter.objectToIndentedString(category)).append("\n")
        append("}")
    }

}
