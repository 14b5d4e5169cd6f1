/*
 * Maps a nullable UUID to its string form for ObjectBox storage and parses it back; null passes
 * through unchanged in both directions.
 */
package de.zalrato.vineyardcloud.db.converter

import io.objectbox.converter.PropertyConverter

import java.util.UUID

/**
 * Handles the conversion from UUID's to Strings and back
 */
class UuidConverter : PropertyConverter<UUID?, String?> {

    override fun convertToEntityProperty(databaseValue: String?): UUID? {
        // UUID.fromString throws on a malformed stored string.
        return if (databaseValue == null) null else UUID.fromString(databaseValue)
    }

    /**
     * Stored as UUID.toString(), so queries compare against that form.
     */
    override fun convertToDatabaseValue(entityProperty: UUID?): String? {
        return entityProperty?.toString()
    }

}
