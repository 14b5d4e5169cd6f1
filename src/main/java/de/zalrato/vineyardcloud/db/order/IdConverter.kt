/*
 * Stores a list of Int ids as one comma-separated string, so [1, 2] becomes "1,2", and parses it
 * back.
 */
package de.zalrato.vineyardcloud.db.order

import io.objectbox.converter.PropertyConverter

class IdConverter : PropertyConverter<List<Int>, String> {
    override fun convertToEntityProperty(databaseValue: String?): List<Int> {
        // Null or empty text gives an empty list, and a non-numeric part throws.
        return databaseValue?.split(",")?.filter { it.isNotEmpty() }?.map { it.toInt() }?.toList() ?: emptyList()
    }

    override fun convertToDatabaseValue(entityProperty: List<Int>?): String {
        return entityProperty?.joinToString(separator = ",") ?: ""
    }
}
