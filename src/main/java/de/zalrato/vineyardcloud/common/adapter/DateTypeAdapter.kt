package de.zalrato.vineyardcloud.common.adapter

import com.google.gson.JsonParseException
import com.google.gson.TypeAdapter
import com.google.gson.internal.bind.util.ISO8601Utils
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

import java.io.IOException
import java.text.DateFormat
import java.text.ParseException
import java.text.ParsePosition
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone

/**
 * This Gson TypeAdapter can be used to serialize java.util.Date to JSON in a given format. If no
 * DateFormat is set, ISO8601Utils.format() and ISO8601Utils.parse() are used.
 *
 * The default constructor uses the format "yyyy-MM-dd'T'HH:mm:ss".
 *
 * A client's jobs run on several threads and share one adapter, and a DateFormat is not
 * thread-safe, so reading and writing are synchronized.
 */
class DateTypeAdapter : TypeAdapter<Date> {
    private var dateFormat: DateFormat? = null

    constructor() {
        dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss")
        // With the pattern having no zone, this time zone decides the wall-clock time written and
        // how parsed strings are read, so changing it shifts every serialized timestamp.
        dateFormat!!.timeZone = TimeZone.getTimeZone("GMT+1")
    }

    constructor(dateFormat: DateFormat?) {
        this.dateFormat = dateFormat
    }

    fun setFormat(dateFormat: DateFormat?) {
        this.dateFormat = dateFormat
    }

    @Synchronized
    @Throws(IOException::class)
    override fun write(writer: JsonWriter, date: Date?) {
        if (date == null) {
            writer.nullValue()
        } else {
            // A null format falls back to ISO 8601 with milliseconds, so clearing it with
            // setFormat changes the output shape for every later write.
            val dateFormatAsString: String = if (dateFormat != null) {
                dateFormat!!.format(date)
            } else {
                ISO8601Utils.format(date, true)
            }
            writer.value(dateFormatAsString)
        }
    }

    @Synchronized
    @Throws(IOException::class)
    override fun read(reader: JsonReader): Date? {
        try {
            when (reader.peek()) {
                JsonToken.NULL -> {
                    reader.nextNull()
                    return null
                }
                else -> {
                    val date = reader.nextString()
                    try {
                        // DateFormat.parse only needs a matching prefix, so trailing text after
                        // the pattern is accepted and ignored.
                        return  if (dateFormat != null) {
                            dateFormat!!.parse(date)
                        } else {
                            ISO8601Utils.parse(date, ParsePosition(0))
                        }
                    } catch (e: ParseException) {
                        throw JsonParseException(e)
                    }

                }
            }
        } catch (e: IllegalArgumentException) {
            throw JsonParseException(e)
        }

    }
}
