/*
 * Fetches plant protection articles with both query arguments left null and stores each under its
 * id once the old records are deleted. Like the other list jobs, it queues at priority 1, needs
 * network and is persisted. Only one pending instance exists per PLANT_ARTICLE name. Subscribers
 * receive the response through EventBus on every success, whether or not anything was stored.
 */
package de.zalrato.vineyardcloud.job

import com.birbit.android.jobqueue.Params
import de.zalrato.vineyardcloud.Const
import de.zalrato.vineyardcloud.VCApplication
import de.zalrato.vineyardcloud.event.ResponseReceivedEvent
import de.zalrato.vineyardcloud.restclient.api.PlantProtectionApi
import org.greenrobot.eventbus.EventBus
import java.util.Date

class GetPlantArticlesJob(title: String) : BaseJob(Params(1)
        .requireNetwork()
        .singleInstanceBy(Const.RESPONSE_HOLDER_TYPE.PLANT_ARTICLE.name)
        .persist()
        .addTags(Const.RESPONSE_HOLDER_TYPE.PLANT_ARTICLE.name), title, Const.RESPONSE_HOLDER_TYPE.PLANT_ARTICLE) {

    @Throws(Throwable::class)
    override fun onRun() {

        val application = applicationContext as VCApplication

        val response = application.apiClient
                .createService(PlantProtectionApi::class.java)
                .getPlantProtectionArticlesUsingGET(null, null).execute()

        if (response.isSuccessful) {

            val articles = response.body()
            // Only replace stored records when the response contains data
            if (articles != null && !articles.isEmpty()) {

                deleteExistingRecords(null)

                response.body()!!.forEach {
                    addRecord(null, it, null, it.id)
                }
            }
            // Receivers get the raw response and must handle a null or empty body themselves.
            EventBus.getDefault().post(ResponseReceivedEvent(Const.RESPONSE_HOLDER_TYPE.PLANT_ARTICLE, response))
            application.addLastUpdated(Const.RESPONSE_HOLDER_TYPE.PLANT_ARTICLE, Date())

        }

        // Runs after the success branch as well as on failure.
        unsuccessfulHandling(response)

    }

}
