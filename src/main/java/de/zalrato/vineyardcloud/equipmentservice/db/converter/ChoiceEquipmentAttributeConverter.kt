package de.zalrato.vineyardcloud.equipmentservice.db.converter

import de.zalrato.vineyardcloud.equipmentservice.model.equipmentAttributes.ChoiceEquipmentAttribute

import io.objectbox.converter.PropertyConverter

/**
 * Handles the conversion from ChoiceEquipmentAttribute's to Strings and back
 */
class ChoiceEquipmentAttributeConverter : PropertyConverter<ChoiceEquipmentAttribute, String?> {

    /**
     * Stored format is "value;choice1;choice2;...". The first segment is the selected value and
     * the rest are the choices.
     */
    override fun convertToEntityProperty(databaseValue: String?): ChoiceEquipmentAttribute {
        val attribute = ChoiceEquipmentAttribute()
        attribute.data = mutableListOf()
        if (databaseValue == null || databaseValue.isBlank()) {
            attribute.value = ""
        } else {
            // The trailing ";" written on save is removed before splitting, so it yields no extra
            // segment. Example: "a;b;" gives value "a" and data ["b"].
            for ((idx, data) in databaseValue.removeSuffix(";").split(";").withIndex()) {
                if(idx == 0) {
                    attribute.value = data
                } else {
                    (attribute.data as MutableList<String>).add(data)
                }
            }
        }
        return attribute
    }

    /**
     * A value or choice containing ";" splits into extra entries when read back.
     */
    override fun convertToDatabaseValue(entityProperty: ChoiceEquipmentAttribute?): String {
        return if (entityProperty == null) "" else {
            var databaseValue = entityProperty.value + ";"

            entityProperty.data?.forEach {
                databaseValue += (it + ";")
            }
            databaseValue
        }
    }

}
