/*
 * Fills a given snackbar with a message about how old the data is, then shows it with an OK action
 * that dismisses it.
 */
package de.zalrato.vineyardcloud.util.snackbar

import android.text.format.DateUtils

import com.google.android.material.snackbar.Snackbar

import de.zalrato.vineyardcloud.R

import java.util.Date

class SnackbarProvider {

    fun snackBar(snackbar: Snackbar?, timestamp: Date?) {
        if (snackbar == null) {
            return
        }
        // A null timestamp means no data. Data under ten seconds old counts as current, so 4000 ms
        // gives the up-to-date text. Older data shows a relative span with minute resolution.
        val lastUpdate = when (timestamp == null) {
            true -> snackbar.context.getString(R.string.no_data_found)
            false -> {
                val currentTime = System.currentTimeMillis()
                val formattedTime = DateUtils.getRelativeTimeSpanString(
                    timestamp.time,
                    currentTime,
                    DateUtils.MINUTE_IN_MILLIS,
                    DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_TIME
                )
                if (currentTime - timestamp.time < 10000) {
                    snackbar.context.getString(R.string.data_is_up_to_date)
                } else {
                    snackbar.context.getString(R.string.data_from_x, formattedTime)
                }
            }
        }

        snackbar.apply {
            setText(lastUpdate)
                .setAction(android.R.string.ok) { dismiss() }
                .show()
        }
    }
}
