/*
 * Formats nullable dates for display in the default locale's date style, turning null into an
 * empty string.
 */
package de.zalrato.vineyardcloud.util

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

object DateUtil {
  @JvmStatic
  fun toSimpleString(date: Date?): String {
    return date?.let { SimpleDateFormat.getDateInstance().format(it) } ?: ""
  }

  @JvmStatic
  fun toYear(date: Date?): String {
    return date?.let {
      // The year comes from the formatter's default-locale calendar and time zone.
      val cal = SimpleDateFormat.getDateInstance().calendar
      cal.time = it
      cal[Calendar.YEAR].toString()
    } ?: ""
  }
}
