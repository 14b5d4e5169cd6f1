/*
 * Fetches all vineyards (sites) from the REST API and, on success, replaces the locally stored
 * site records with the returned list. It then posts a ResponseReceivedEvent and records the
 * update time on the application, while unsuccessfulHandling gets the response whether or not the
 * request succeeded.
 */
package de.zalrato.vineyardcloud.job

import com.birbit.android.jobqueue.Params
import de.zalrato.vineyardcloud.Const.RESPONSE_HOLDER_TYPE
import de.zalrato.vineyardcloud.VCApplication
import de.zalrato.vineyardcloud.event.ResponseReceivedEvent
import de.zalrato.vineyardcloud.restclient.api.VineyardsApi
import de.zalrato.vineyardcloud.restclient.model.Vineyard
import java.util.ArrayList
import java.util.Date
import org.greenrobot.eventbus.EventBus

/**
 * Priority 1, network required, persisted, and single-instance by the SITES name, so a second
 * sites job enqueued while one is queued does not get its own run.
 */
class GetSitesJob(title: String) : BaseJob(Params(1).requireNetwork()
    .singleInstanceBy(RESPONSE_HOLDER_TYPE.SITES.name).persist().addTags(RESPONSE_HOLDER_TYPE.SITES.name), title, RESPONSE_HOLDER_TYPE.SITES) {

    override fun onRun() {
        val app = applicationContext as VCApplication
        // Every argument is null except the sixteenth, which is true.
        val response = app.apiClient.createService(VineyardsApi::class.java).getVineyardsUsingGET(
            null, null, null, null, null, null,
            null, null, null, null, null, null,
            null, null, null, true, null, null, null,
            null, null, null, null, null, null,
            null, null, null, null, null, null,
            null, null, null, null, null, null,
            null, null, null, null, null, null).execute()
        if (response.isSuccessful) {
            // Old records are cleared only when at least one vineyard came back, so an empty or
            // null body keeps the stored sites.
            if (response.body()?.isNotEmpty() == true) {
                deleteExistingRecords(null)
                for (vineyard in response.body() as ArrayList<Vineyard>) {
                    addRecord(null, vineyard, null, vineyard.id)
                }
            }

            // The event and the timestamp happen on any successful response, even one with an
            // empty body.
            EventBus.getDefault().post(ResponseReceivedEvent(RESPONSE_HOLDER_TYPE.SITES, response))
            app.addLastUpdated(RESPONSE_HOLDER_TYPE.SITES, Date())
        }
        unsuccessfulHandling(response)
    }
}
