/*
 * Backs two profile switches of an androidx preference screen with a ProfileSettings object loaded
 * from the local response store. The settings are loaded on construction and can be reloaded
 * later. getBoolean reads the cached object, while putBoolean edits it in place and queues an
 * AddProfileSettingsJob to persist it. Each preference key shows the inverse of the matching
 * stored hide flag.
 */
package de.zalrato.vineyardcloud.data

import android.app.Application

import androidx.preference.PreferenceDataStore

import de.zalrato.vineyardcloud.Const
import de.zalrato.vineyardcloud.R
import de.zalrato.vineyardcloud.SettingsManager
import de.zalrato.vineyardcloud.db.RESPONSE_HOLDER
import de.zalrato.vineyardcloud.job.AddProfileSettingsJob
import de.zalrato.vineyardcloud.restclient.model.ProfileSettings
import de.zalrato.vineyardcloud.util.JsonHelper

import com.birbit.android.jobqueue.JobManager

class ProfilePreferenceDataStore(
    private val app: Application,
    private val sm: SettingsManager,
    private val jobManager: JobManager,
    private val localFactory: LocalFactory
) : PreferenceDataStore() {

    /**
     * Set in init before any get or put, so the lateinit access cannot fail on a constructed
     * store.
     */
    private lateinit var profileSettings: ProfileSettings

    init {
        reloadProfileSettings()
    }

    fun reloadProfileSettings() {
        val settingsHolderList: List<RESPONSE_HOLDER> = localFactory.getResponseHolder(
            sm.userId,
            Const.RESPONSE_HOLDER_TYPE.PROFILE_SETTINGS,
            null
        )

        // Only holders whose entity_id is 1 count; if several match, the first in the list from
        // localFactory wins.
        var profileSettingsList = settingsHolderList
            .filter { it.entity_id == 1 }
            .map {
                JsonHelper.gson.fromJson(it.json, ProfileSettings::class.java)
            }

        val firstSettings: ProfileSettings? = profileSettingsList.firstOrNull()
        if (firstSettings == null) {
            // No stored settings means defaults of path shown and position in task hidden, so
            // show_path reads true and show_position_in_task reads false.
            this.profileSettings = ProfileSettings()
                .hidePath(false)
                .hidePositionInTask(true)

        } else {
            this.profileSettings = firstSettings
        }
    }

    override fun getBoolean(key: String?, defValue: Boolean): Boolean {
        // defValue is never used, and keys outside the two known ones throw.
        return when(key) {
            "show_path" -> !profileSettings.isHidePath
            "show_position_in_task" -> {
                !profileSettings.isHidePositionInTask
            }
            else -> throw IllegalArgumentException("Key $key is invalid")
        }
    }

    override fun putBoolean(key: String?, value: Boolean) {
        when(key) {
            "show_path" -> profileSettings.isHidePath = !value
            "show_position_in_task" -> profileSettings.isHidePositionInTask = !value
            else -> throw IllegalArgumentException("Key $key is invalid")
        }

        // The job carries the whole settings object, not just the changed flag, and is added in
        // the background.
        val tag = app.getString(R.string.add_profile_settings)
        val job = AddProfileSettingsJob(tag, profileSettings)
        jobManager.addJobInBackground(job)
    }
}
