/*
 * Fetches the fertilization articles with both optional arguments null and replaces the stored
 * FERT_ARTICLE records when the list is non-empty. The successful response is then posted on
 * EventBus and the update time recorded. singleInstanceBy keeps a single waiting copy of this job.
 */
package de.zalrato.vineyardcloud.job

import com.birbit.android.jobqueue.Params
import de.zalrato.vineyardcloud.Const.RESPONSE_HOLDER_TYPE
import de.zalrato.vineyardcloud.VCApplication
import de.zalrato.vineyardcloud.event.ResponseReceivedEvent
import de.zalrato.vineyardcloud.restclient.api.FertilizationApi
import java.util.Date
import org.greenrobot.eventbus.EventBus

class GetFertArticlesJob(title: String) : BaseJob(Params(1).requireNetwork().singleInstanceBy(RESPONSE_HOLDER_TYPE.FERT_ARTICLE.name).persist().addTags(RESPONSE_HOLDER_TYPE.FERT_ARTICLE.name), title, RESPONSE_HOLDER_TYPE.FERT_ARTICLE) {
    override fun onRun() {
        val client = applicationContext as VCApplication
        val response = client.apiClient.createService(FertilizationApi::class.java).getFertilizationArticlesUsingGET(null, null).execute()

        if (response.isSuccessful) {
            // An empty or null body keeps the old records but still leads to the event and
            // timestamp.
            if (!response.body().isNullOrEmpty()) {
                deleteExistingRecords(null)
                response.body()!!.forEach { addRecord(null, it, null, it.id) }
            }

            EventBus.getDefault().post(ResponseReceivedEvent(RESPONSE_HOLDER_TYPE.FERT_ARTICLE, response))
            client.addLastUpdated(RESPONSE_HOLDER_TYPE.FERT_ARTICLE, Date())
        }

        // This is called for every response, success included.
        unsuccessfulHandling(response)
    }

}
