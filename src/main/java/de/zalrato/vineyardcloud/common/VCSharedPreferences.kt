/*
 * Holds the app's default SharedPreferences in one object, so any code can read them once startup
 * has called init.
 */
package de.zalrato.vineyardcloud.common

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager

/**
 * Process-wide access to the default shared preferences; init must run before preferences is read.
 */
object VCSharedPreferences {
    lateinit var preferences: SharedPreferences
        private set

    fun init(context: Context) {
        // Uses the application context so that this process-wide object does not keep an Activity
        // alive.
        preferences = PreferenceManager.getDefaultSharedPreferences(context.applicationContext)
    }
}
