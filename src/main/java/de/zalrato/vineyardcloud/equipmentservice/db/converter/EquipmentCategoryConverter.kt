/*
 * Stores an EquipmentCategory as one string, the label and attributes class joined by a semicolon,
 * and splits it back when ObjectBox reads the column.
 */
package de.zalrato.vineyardcloud.equipmentservice.db.converter

import de.zalrato.vineyardcloud.equipmentservice.model.equipmentType.EquipmentCategory

import io.objectbox.converter.PropertyConverter

/**
 * Handles the conversion from EquipmentCategory's to Strings and back
 */
class EquipmentCategoryConverter : PropertyConverter<EquipmentCategory, String?> {

    override fun convertToEntityProperty(databaseValue: String?): EquipmentCategory {
        val equipmentCategory = EquipmentCategory()
        val entries = databaseValue?.split(";")
        equipmentCategory.label = entries?.get(0)
        // A null class is written as an empty second segment and reads back as null, while a null
        // label reads back as an empty string.
        if (entries?.get(1) == "") {
            equipmentCategory.equipmentAttributesClass = null
        } else {
            if (entries != null) {
                equipmentCategory.equipmentAttributesClass = entries[1]
            }
        }
        return equipmentCategory
    }

    override fun convertToDatabaseValue(entityProperty: EquipmentCategory?): String {
        // Example: label "SPRAYER" with no class gives "SPRAYER;".
        return "" + (entityProperty?.label ?: "") + ";"  + (entityProperty?.equipmentAttributesClass ?: "")
    }
}
