/*
 * Fetches the fertilization article types and replaces the stored FERT_ARTICLE_TYPE records when
 * the list is non-empty. Every successful response is posted on EventBus and stamped as updated,
 * even an empty one. The job needs network, is persisted, and keeps at most one waiting instance.
 */
package de.zalrato.vineyardcloud.job

import com.birbit.android.jobqueue.Params
import de.zalrato.vineyardcloud.Const.RESPONSE_HOLDER_TYPE
import de.zalrato.vineyardcloud.VCApplication
import de.zalrato.vineyardcloud.event.ResponseReceivedEvent
import de.zalrato.vineyardcloud.restclient.api.FertilizationApi
import java.util.Date
import org.greenrobot.eventbus.EventBus

class GetFertArticleTypesJob(title: String) : BaseJob(Params(1).requireNetwork().singleInstanceBy(RESPONSE_HOLDER_TYPE.FERT_ARTICLE_TYPE.name).persist().addTags(RESPONSE_HOLDER_TYPE.FERT_ARTICLE_TYPE.name), title, RESPONSE_HOLDER_TYPE.FERT_ARTICLE_TYPE) {
    override fun onRun() {
        val client = applicationContext as VCApplication
        val response = client.apiClient.createService(FertilizationApi::class.java).getFertilizationArticleTypesUsingGET().execute()

        if (response.isSuccessful) {
            // The check comes before the delete, so an empty reply does not wipe the existing
            // records.
            if (!response.body().isNullOrEmpty()) {
                deleteExistingRecords(null)
                response.body()!!.forEach { addRecord(null, it, null, it.id) }
            }

            EventBus.getDefault().post(ResponseReceivedEvent(RESPONSE_HOLDER_TYPE.FERT_ARTICLE_TYPE, response))
            client.addLastUpdated(RESPONSE_HOLDER_TYPE.FERT_ARTICLE_TYPE, Date())
        }

        // This is called for every response, including successful ones.
        unsuccessfulHandling(response)
    }

}
