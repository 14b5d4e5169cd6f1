/*
 * Downloads the full winery list from the REST API, replaces the cached winery records with it,
 * then posts the response on the EventBus and stamps the refresh time.
 */
package de.zalrato.vineyardcloud.job

import com.birbit.android.jobqueue.Params

import de.zalrato.vineyardcloud.Const
import de.zalrato.vineyardcloud.VCApplication
import de.zalrato.vineyardcloud.event.ResponseReceivedEvent
import de.zalrato.vineyardcloud.restclient.api.WineriesApi
import de.zalrato.vineyardcloud.restclient.model.Winery

import java.util.Date

import org.greenrobot.eventbus.EventBus

class GetWineriesJob(title: String) : BaseJob(Params(1)
        .requireNetwork()
        .singleInstanceBy(Const.RESPONSE_HOLDER_TYPE.WINERY.name)
        .persist()
        .addTags(Const.RESPONSE_HOLDER_TYPE.WINERY.name), title, Const.RESPONSE_HOLDER_TYPE.WINERY) {

    override fun onRun() {
        // Normal caching procedure
        val app: VCApplication = applicationContext as VCApplication
        val apiClient = app.apiClient

        val response = apiClient
                .createService(WineriesApi::class.java)
                .getWineriesUsingGET(null, null, null).execute()

        if (response.isSuccessful) {
            // An empty or null body keeps the previous cache, since the old records are deleted
            // only when there are new ones to add.
            if (response.body() != null && !response.body()!!.isEmpty()) {
                deleteExistingRecords(null)
                for (winery: Winery in response.body()!!) {
                    addRecord(null, winery, null, winery.id)
                }
            }
            EventBus.getDefault().post(ResponseReceivedEvent(Const.RESPONSE_HOLDER_TYPE.WINERY, response))
            // The last-updated time is set for every successful response, even when the body was
            // empty and nothing was cached.
            app.addLastUpdated(Const.RESPONSE_HOLDER_TYPE.WINERY, Date())
        }
        unsuccessfulHandling(response)
    }
}
