/*
 * Pairs an equipment UUID with a string value for one attribute of that equipment, mapped by Gson
 * and described for Swagger. The chained setters return this, so calls can be strung together.
 * equals and hashCode compare both fields, and toString renders them through a private helper that
 * indents nested lines.
 */
package de.zalrato.vineyardcloud.equipmentservice.model.equipmentAttributes

import com.google.gson.annotations.SerializedName

import io.swagger.annotations.ApiModel
import io.swagger.annotations.ApiModelProperty

import java.io.Serializable
import java.util.Objects
import java.util.UUID

/**
 * EquipmentAttributeValue
 */

@ApiModel(description = "The instance of a type attribute for the given equipment")
class EquipmentAttributeValue : Serializable {
    @SerializedName("equipmentUuid")
    var equipmentUuid: UUID? = null

    @SerializedName("value")
    @get:ApiModelProperty("")
    var value: String? = null

    /**
     * Unlike the nullable property, this setter accepts only a non-null UUID, so clearing the UUID
     * means assigning the property directly.
     */
    @SerializedName("attributeId")
    fun equipmentUuid(equipmentUuid: UUID): EquipmentAttributeValue {
        this.equipmentUuid = equipmentUuid
        return this
    }

    fun value(value: String?): EquipmentAttributeValue {
        this.value = value
        return this
    }

    override fun equals(obj: Any?): Boolean {
        if (this === obj) {
            return true
        }
        return if (obj == null || javaClass != obj.javaClass) {
            false
        } else {
            val equipmentAttributeValue = obj as EquipmentAttributeValue
            equipmentUuid == equipmentAttributeValue.equipmentUuid && value == equipmentAttributeValue.value
        }
    }

    override fun hashCode(): Int {
        return Objects.hash(equipmentUuid, value)
    }

    override fun toString(): String {
        val sb = StringBuilder()
        sb.append("class EquipmentAttributeValue {\n")
        sb.append("    equipmentId: ").append(toIndentedString(equipmentUuid)).append("\n")
        sb.append("    value: ").append(toIndentedString(value)).append("\n")
        sb.append("}")
        return sb.toString()
    }

    /**
     * Convert the given object to string with each line indented by 4 spaces
     * (except the first line).
     */
    private fun toIndentedString(o: Any?): String {
        // Example: a value spanning two lines, a and b, becomes a, then a newline and four spaces,
        // then b. A null input yields the text null rather than throwing.
        return o?.toString()?.replace("\n", "\n    ") ?: "null"
    }

    companion object {
        private const val serialVersionUID = 1L
    }
}
