/*
 * Saves the user's profile settings on the server. The job joins the PROFILE_SETTINGS_ADD group,
 * so queued jobs of that group run one after another. On success the returned settings replace
 * every stored record, and listeners are notified.
 */
package de.zalrato.vineyardcloud.job

import com.birbit.android.jobqueue.Params

import de.zalrato.vineyardcloud.Const
import de.zalrato.vineyardcloud.VCApplication
import de.zalrato.vineyardcloud.event.ResponseReceivedEvent
import de.zalrato.vineyardcloud.restclient.api.ProfileSettingsApi
import de.zalrato.vineyardcloud.restclient.model.ProfileSettings

import org.greenrobot.eventbus.EventBus

/**
 * The job is tagged PROFILE_SETTINGS_ADD but passes PROFILE_SETTINGS to the base class.
 */
class AddProfileSettingsJob(title: String, private val settings: ProfileSettings): BaseJob(Params(1).requireNetwork().setGroupId(Const.RESPONSE_HOLDER_TYPE.PROFILE_SETTINGS_ADD.name).persist()
        .addTags(Const.RESPONSE_HOLDER_TYPE.PROFILE_SETTINGS_ADD.name), title, Const.RESPONSE_HOLDER_TYPE.PROFILE_SETTINGS){
    override fun onRun() {
        val apiClient = (applicationContext as VCApplication).apiClient.createService(ProfileSettingsApi::class.java)
        val response = apiClient.setProfileSettingsUsingPOST(settings).execute()
        if (response.isSuccessful) {
            // An empty body leaves the stored records untouched, but the event below is still
            // posted.
            response.body()?.let {
                deleteExistingRecords(null)
                // The settings are kept as a single record under the fixed key 1.
                addRecord(null, it, null, 1)
            }
            EventBus.getDefault().post(ResponseReceivedEvent(Const.RESPONSE_HOLDER_TYPE.PROFILE_SETTINGS, response))
        }
        unsuccessfulHandling(response)
    }
}
