/*
 * Logs out by posting a sticky LOGGED_OUT event on the default EventBus, and empties the greenDAO
 * tables as a separate call.
 */
package de.zalrato.vineyardcloud.util

import android.app.Activity
import de.zalrato.vineyardcloud.SettingsManager
import de.zalrato.vineyardcloud.VCApplication
import de.zalrato.vineyardcloud.event.AuthStateChangedEvent
import org.greenrobot.eventbus.EventBus
import org.koin.core.KoinComponent
import org.koin.core.inject

/**
 * Logging out and clearing the local database of the logged-out user.
 */
object AuthHelper : KoinComponent {
    /**
     * Resolved by Koin the first time logout reads it, not when the object is created.
     */
    private val settingsManager: SettingsManager by inject()

    /**
     * Posts LOGGED_OUT with the current user, so the activity clears the preferences (keeping the
     * language) and the database and shows the login screen.
     */
    fun logout(activity: Activity) {
        VCMemoryLog.getInstance().d(Helper.getLogTag(activity.javaClass, "logout"), "Logout requested")
        // postSticky keeps the event as the latest of its type, so a subscriber that registers
        // after this call still receives it; the user info attached is the value at posting time.
        EventBus.getDefault().postSticky(AuthStateChangedEvent(AuthStateChangedEvent.AuthStatus.LOGGED_OUT, settingsManager.getUserInfo()))
    }

    /**
     * Deletes the rows of every table of the local (greenDAO) database.
     */
    fun clearDatabase(app: VCApplication) {
        app.daoSession.allDaos.forEach { it.deleteAll() }
        VCMemoryLog.getInstance().d(Helper.getLogTag(AuthHelper::class.java, "clearDatabase"), "Database cleared")
    }
}
