/*
 * Converts bonitur save events to and from JSON text with a fresh Jackson ObjectMapper per call,
 * so ObjectBox can keep them in a string column. A null column reads back as null.
 */
package de.zalrato.vineyardcloud.bonitur.db

import com.fasterxml.jackson.databind.ObjectMapper

import de.zalrato.vineyardcloud.boniturservice.model.BoniturSaveEvent

import io.objectbox.converter.PropertyConverter

class BoniturSaveEventConverter : PropertyConverter<BoniturSaveEvent?, String?> {
    override fun convertToEntityProperty(databaseValue: String?): BoniturSaveEvent? {
        if (databaseValue == null) {
            return null
        }
        return ObjectMapper().readValue(databaseValue, BoniturSaveEvent::class.java)
    }

    override fun convertToDatabaseValue(boniturSaveEvent: BoniturSaveEvent?): String? {
        // Jackson writes a null event as the text "null", not as a database null.
        return ObjectMapper().writeValueAsString(boniturSaveEvent)
    }
}
