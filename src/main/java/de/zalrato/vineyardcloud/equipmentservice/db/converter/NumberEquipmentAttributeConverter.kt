/*
 * Stores a NumberEquipmentAttribute's value as text and parses it back as a Double when ObjectBox
 * reads the column.
 */
package de.zalrato.vineyardcloud.equipmentservice.db.converter

import de.zalrato.vineyardcloud.equipmentservice.model.equipmentAttributes.NumberEquipmentAttribute

import io.objectbox.converter.PropertyConverter

/**
 * Handles the conversion from NumberEquipmentAttribute's to Strings and back
 */
class NumberEquipmentAttributeConverter : PropertyConverter<NumberEquipmentAttribute, String?> {

    override fun convertToEntityProperty(databaseValue: String?): NumberEquipmentAttribute {
        val attribute = NumberEquipmentAttribute()
        // A null attribute is written as an empty string, so it reads back here with the value 0.
        if (databaseValue == null || databaseValue.isBlank()) {
            attribute.value = 0
        } else {
            attribute.value = databaseValue.toDouble()
        }
        return attribute
    }

    override fun convertToDatabaseValue(entityProperty: NumberEquipmentAttribute?): String {
        return if (entityProperty == null) "" else {
            entityProperty.value.toString()
        }
    }

}
