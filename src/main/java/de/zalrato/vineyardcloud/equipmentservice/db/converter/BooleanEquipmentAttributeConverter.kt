/*
 * Maps a BooleanEquipmentAttribute to a nullable Boolean column for ObjectBox and back, keeping
 * only the attribute's value.
 */
package de.zalrato.vineyardcloud.equipmentservice.db.converter

import de.zalrato.vineyardcloud.equipmentservice.model.equipmentAttributes.BooleanEquipmentAttribute

import io.objectbox.converter.PropertyConverter

/**
 * Handles the conversion from BooleanEquipmentAttribute's to Booleans and back
 */
class BooleanEquipmentAttributeConverter: PropertyConverter<BooleanEquipmentAttribute, Boolean?> {

    override fun convertToEntityProperty(databaseValue: Boolean?): BooleanEquipmentAttribute {
        val attribute = BooleanEquipmentAttribute()
        attribute.value = databaseValue
        return attribute
    }

    override fun convertToDatabaseValue(entityProperty: BooleanEquipmentAttribute?): Boolean? {
        return if (entityProperty == null) {
            // A null attribute is stored as false rather than null, so on read it comes back as an
            // attribute whose value is false.
            false
        } else {
            entityProperty.value
        }
    }

}
