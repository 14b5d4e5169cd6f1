/*
 * Converts java.sql.Date values to and from JSON strings for Gson, using the DateFormat in
 * dateFormat when one is set. A JSON null maps to a Kotlin null in both directions, and a string
 * the format cannot parse surfaces as a JsonParseException.
 */
package de.zalrato.vineyardcloud.common.adapter

import com.google.gson.JsonParseException
import com.google.gson.TypeAdapter
import com.google.gson.internal.bind.util.ISO8601Utils
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

import java.io.IOException
import java.sql.Date
import java.text.DateFormat
import java.text.ParseException
import java.text.ParsePosition

class SqlDateTypeAdapter : TypeAdapter<Date> {
    private var dateFormat: DateFormat? = null

    /**
     * Leaves dateFormat null until setFormat is called.
     */
    constructor() {}

    /**
     * Creates this type adapter using the specified date format.
     *
     * @param datePattern The date format to be used. If it is `null`, Date.toString() is used for
     * serialization and ISO8601Utils.parse() for deserialization.
     */
    constructor(datePattern: DateFormat?) {
        this.dateFormat = datePattern
    }

    /**
     * Replaces the format for all later write and read calls; passing null switches both back to
     * the fallback path.
     */
    fun setFormat(dateFormat: DateFormat?) {
        this.dateFormat = dateFormat
    }

    @Throws(IOException::class)
    override  fun  write(writer: JsonWriter, value: Date?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        val dateFormatAsString: String
        if (dateFormat != null) {
            dateFormatAsString = dateFormat!!.format(value)
        } else {
            // java.sql.Date.toString() gives the yyyy-mm-dd form, which has no time of day.
            dateFormatAsString = value.toString()
        }

        writer.value(dateFormatAsString)
    }

    @Throws(IOException::class)
    override fun read(reader: JsonReader): Date? {
        var d: Date? = null
        when (reader.peek()) {
            JsonToken.NULL -> {
                reader.nextNull()
            }
            else -> {
                val date = reader.nextString()
                try {
                    // Only the millisecond value of the parsed result is kept and wrapped in a new
                    // java.sql.Date; ParsePosition(0) makes ISO parsing start at the first
                    // character.
                    d =  if (dateFormat != null) {
                        Date(dateFormat!!.parse(date).time) // DateFormat.parse() returns java.util.Date, not java.sql.Date
                    } else {
                        Date(ISO8601Utils.parse(date, ParsePosition(0)).time)
                    }
                } catch (e: ParseException) {
                    // Wrapping the ParseException lets Gson callers handle a bad date like any
                    // other malformed JSON.
                    throw JsonParseException(e)
                }

            }
        }
        // d is still null here only when the token was a JSON null.
        return d
    }
}
