/*
 * Models one piece of equipment as a Gson-mapped, Java-serializable bean carrying identity, usage,
 * type, attributes and ownership data. Each chained setter writes one property and returns the
 * same object, equals and hashCode compare the same eight properties, and isVpa derives a flag
 * from the nested type.
 */
package de.zalrato.vineyardcloud.equipmentservice.model

import com.google.gson.annotations.SerializedName

import de.zalrato.vineyardcloud.common.Formatter
import de.zalrato.vineyardcloud.equipmentservice.model.equipmentAttributes.EquipmentAttributes
import de.zalrato.vineyardcloud.equipmentservice.model.equipmentType.EquipmentType

import java.io.Serializable
import java.util.Date
import java.util.Objects
import java.util.UUID

/** Generic implementation of an Equipment. */
class Equipment : Serializable {
    /**
     * All properties are nullable and start as null, so a bean that Gson fills from JSON lacking a
     * key keeps null for that property.
     */
    @SerializedName("uuid")
    var uuid: UUID? = null

    @SerializedName("label")
    var label: String? = null

    /** The fleet number key that differentiates an equipment in your fleet.  */
    @SerializedName("code")
    var code: String? = null

    /** Equipment is currently in usage.  */
    @SerializedName("inUsage")
    var inUsage: Boolean? = null

    @SerializedName("lastModified")
    var lastModified: Date? = null

    @SerializedName("type")
    var type: EquipmentType? = null

    @SerializedName("typeUuid")
    var typeUuid: UUID? = null

    @SerializedName("attributes")
    var attributes: EquipmentAttributes? = null

    @SerializedName("ownership")
    var ownership: Ownership? = null

    /**
     * Chained setter that assigns and returns this, letting a caller write
     * Equipment().uuid(id).label("Tractor 3").
     */
    fun uuid(uuid: UUID?): Equipment {
        this.uuid = uuid
        return this
    }

    fun label(label: String?): Equipment {
        this.label = label
        return this
    }

    fun code(code: String?): Equipment {
        this.code = code
        return this
    }

    fun inUsage(inUsage: Boolean?): Equipment {
        this.inUsage = inUsage
        return this
    }

    fun lastModified(lastModified: Date?): Equipment {
        this.lastModified = lastModified
        return this
    }

    fun type(type: EquipmentType?): Equipment {
        this.type = type
        return this
    }

    fun attributes(attributes: EquipmentAttributes?): Equipment {
        this.attributes = attributes
        return this
    }

    fun ownership(ownership: Ownership?): Equipment {
        this.ownership = ownership
        return this
    }

    /**
     * Two objects are equal only if they have exactly the same runtime class and every compared
     * property is equal, with null matching null, so a subclass instance never equals an
     * Equipment.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other == null || javaClass != other.javaClass) {
            return false
        }
        val equipment = other as Equipment
        return uuid == equipment.uuid && label == equipment.label && code == equipment.code && inUsage == equipment.inUsage && lastModified == equipment.lastModified && type == equipment.type && attributes == equipment.attributes && ownership == equipment.ownership
    }

    /**
     * Hashes the same properties that equals compares, so equal objects always produce the same
     * hash.
     */
    override fun hashCode(): Int {
        return Objects.hash(uuid, label, code, inUsage, lastModified, type, attributes, ownership)
    }

    override fun toString(): String {
        val builder = StringBuilder()
        builder.append("class Equipment {\n")
        builder.append("    uuid: ").append(Formatter.objectToIndentedString(uuid)).append("\n")
        builder.append("    label: ").append(Formatter.objectToIndentedString(label)).append("\n")
        builder.append("    code: ").append(Formatter.objectToIndentedString(code)).append("\n")
        builder.append("    inUsage: ").append(Formatter.objectToIndentedString(inUsage)).append("\n")
        builder.append("    lastModified: ").append(Formatter.objectToIndentedString(lastModified))
            .append("\n")
        builder.append("    type: ").append(Formatter.objectToIndentedString(type)).append("\n")
        builder.append("    attributes: ").append(Formatter.objectToIndentedString(attributes))
            .append("\n")
        builder.append("    ownership: ").append(Formatter.objectToIndentedString(ownership))
            .append("\n")
        builder.append("}")
        return builder.toString()
    }

    /**
     * Resolves to false whenever type or its category is null, because the null label turns into
     * the text "null"; it is true only when the label's text is exactly "VPA", case-sensitive.
     */
    val isVpa: Boolean
        get() = type?.category?.label.toString() == "VPA"

    /**
     * Fixes the Java serialization version identifier, so serialized instances stay readable while
     * this value is unchanged.
     */
    companion object {
        private const val serialVersionUID = 1L
    }
}
