/*
 * Describes one attribute that an equipment type defines: its data type, a free-form extra string,
 * a numeric id and a label, all mapped by Gson and described for Swagger. The nested enum fixes
 * the allowed data types and carries its own Gson adapter, so the JSON holds lowercase words such
 * as integer instead of enum constant names. Chained setters return this. equals, hashCode and
 * toString cover all four fields, and toString indents nested text through a private helper.
 */
package de.zalrato.vineyardcloud.equipmentservice.model.equipmentAttributes

import com.google.gson.TypeAdapter
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

import io.swagger.annotations.ApiModel
import io.swagger.annotations.ApiModelProperty

import java.io.IOException
import java.io.Serializable
import java.util.Objects

/**
 * EquipmentTypeAttribute
 */

@ApiModel(description = "An attribute associated with an equipment type")
class EquipmentTypeAttribute : Serializable {
    @SerializedName("dataType")
    @get:ApiModelProperty("")
    var dataType: DataTypeEnum? = null

    @SerializedName("additionalDataTypeData")
    @get:ApiModelProperty("")
    var additionalDataTypeData: String? = null

    @SerializedName("id")
    @get:ApiModelProperty("")
    var id: Int? = null

    @SerializedName("label")
    @get:ApiModelProperty("")
    var label: String? = null

    fun dataType(dataType: DataTypeEnum?): EquipmentTypeAttribute {
        this.dataType = dataType
        return this
    }

    fun additionalDataTypeData(additionalDataTypeData: String?): EquipmentTypeAttribute {
        this.additionalDataTypeData = additionalDataTypeData
        return this
    }

    fun id(id: Int?): EquipmentTypeAttribute {
        this.id = id
        return this
    }

    fun label(label: String?): EquipmentTypeAttribute {
        this.label = label
        return this
    }

    override fun equals(obj: Any?): Boolean {
        if (this === obj) {
            return true
        }
        return if (obj == null || javaClass != obj.javaClass) {
            false
        } else {
            val equipmentTypeAttribute = obj as EquipmentTypeAttribute
            // All four fields take part, so two attributes with the same id but different labels
            // are not equal.
            dataType == equipmentTypeAttribute.dataType &&
                    additionalDataTypeData == equipmentTypeAttribute.additionalDataTypeData &&
                    id == equipmentTypeAttribute.id &&
                    label == equipmentTypeAttribute.label
        }
    }

    override fun hashCode(): Int {
        return Objects.hash(dataType, additionalDataTypeData, id, label)
    }


    override fun toString(): String {
        val sb = StringBuilder()
        sb.append("class EquipmentTypeAttribute {\n")
        // DataTypeEnum overrides toString, so this prints the wire word, for example select,
        // rather than SELECT.
        sb.append("    dataType: ").append(toIndentedString(dataType)).append("\n")
        sb.append("    additionalDataTypeData: ").append(toIndentedString(additionalDataTypeData)).append("\n")
        sb.append("    id: ").append(toIndentedString(id)).append("\n")
        sb.append("    label: ").append(toIndentedString(label)).append("\n")
        sb.append("}")
        return sb.toString()
    }

    /**
     * Convert the given object to string with each line indented by 4 spaces
     * (except the first line).
     */
    private fun toIndentedString(o: Any?): String {
        // Example: null gives the text null, and a value spanning two lines gets four spaces after
        // each newline.
        return if (o == null) {
            "null"
        } else {
            o.toString().replace("\n", "\n    ")
        }
    }


    /**
     * The annotation makes Gson use Adapter for this enum wherever it appears, instead of matching
     * constant names.
     */
    @JsonAdapter(DataTypeEnum.Adapter::class)
    enum class DataTypeEnum(val value: String) {
        INTEGER("integer"),

        BOOLEAN("boolean"),

        SELECT("select"),

        STRING("string");

        override fun toString(): String {
            return value
        }

        class Adapter : TypeAdapter<DataTypeEnum>() {
            @Throws(IOException::class)
            override fun write(jsonWriter: JsonWriter, enumeration: DataTypeEnum?) {
                // Writes the lowercase word, so BOOLEAN is written as boolean.
                jsonWriter.value(enumeration!!.value)
            }

            @Throws(IOException::class)
            override fun read(jsonReader: JsonReader): DataTypeEnum? {
                // Reads the next JSON token as a string and maps it through fromValue, so an
                // unrecognized word gives null instead of an error.
                val value = jsonReader.nextString()
                return DataTypeEnum.fromValue(value.toString())
            }
        }

        companion object {
            /**
             * Scans the four constants one by one and compares value exactly. Matching is
             * case-sensitive, so string maps to STRING but String returns null.
             */
            fun fromValue(text: String): DataTypeEnum? {
                for (b in DataTypeEnum.values()) {
                    if (b.value == text) {
                        return b
                    }
                }
                return null
            }
        }
    }

    companion object {
        private const val serialVersionUID = 1L
    }
}
