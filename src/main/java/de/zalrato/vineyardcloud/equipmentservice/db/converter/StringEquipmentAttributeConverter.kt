/*
 * Stores a StringEquipmentAttribute's value directly as the string column and wraps it in a new
 * attribute on read.
 */
package de.zalrato.vineyardcloud.equipmentservice.db.converter

import de.zalrato.vineyardcloud.equipmentservice.model.equipmentAttributes.StringEquipmentAttribute

import io.objectbox.converter.PropertyConverter

/**
 * Handles the conversion from StringEquipmentAttribute's to Strings and back
 */
class StringEquipmentAttributeConverter : PropertyConverter<StringEquipmentAttribute, String?> {

    override fun convertToEntityProperty(databaseValue: String?): StringEquipmentAttribute {
        val attribute = StringEquipmentAttribute()
        attribute.value = databaseValue
        return attribute
    }

    override fun convertToDatabaseValue(entityProperty: StringEquipmentAttribute?): String? {
        // A null attribute is written as an empty string, so it reads back as an attribute with an
        // empty value, not null.
        return if (entityProperty == null) "" else {
            entityProperty.value
        }
    }

}
