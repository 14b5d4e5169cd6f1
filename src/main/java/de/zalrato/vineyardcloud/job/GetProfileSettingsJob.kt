/*
 * Fetches the user's profile settings as a single object and, if a body is present, deletes the
 * previous record and stores the new one. The job is persisted, needs network and allows one
 * pending copy per PROFILE_SETTINGS name. Unlike the list jobs it sets no last-updated time.
 */
package de.zalrato.vineyardcloud.job

import com.birbit.android.jobqueue.Params
import de.zalrato.vineyardcloud.Const
import de.zalrato.vineyardcloud.VCApplication
import de.zalrato.vineyardcloud.event.ResponseReceivedEvent
import de.zalrato.vineyardcloud.restclient.api.ProfileSettingsApi
import org.greenrobot.eventbus.EventBus

class GetProfileSettingsJob(title: String)
    : BaseJob(Params(1)
        .requireNetwork()
        .singleInstanceBy(Const.RESPONSE_HOLDER_TYPE.PROFILE_SETTINGS.name)
        .persist()
        .addTags(Const.RESPONSE_HOLDER_TYPE.PROFILE_SETTINGS.name), title, Const.RESPONSE_HOLDER_TYPE.PROFILE_SETTINGS) {

    @Throws(Throwable::class)
    override fun onRun() {

        val application = applicationContext as VCApplication

        val response = application.apiClient
                .createService(ProfileSettingsApi::class.java).getProfileSettingsUsingGET().execute()

        if (response.isSuccessful) {

            response.body()?.let {
                /* clear any existing data from database */
                deleteExistingRecords(null)

                // A single settings object has no id of its own here, so it is stored under the
                // fixed id 1.
                addRecord(null, it, null, 1)

            }

            // Posted on every successful reply, even when the body was null and nothing was
            // stored.
            EventBus.getDefault().post(ResponseReceivedEvent(Const.RESPONSE_HOLDER_TYPE.PROFILE_SETTINGS, response))

        }

        unsuccessfulHandling(response)

    }

}
