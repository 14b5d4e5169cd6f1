/*
 * Fetches the plant protection article types and replaces the held records with them when the
 * server returns any. The job is persisted, waits for network, runs at priority 1 and keeps one
 * pending instance keyed by the PLANT_ARTICLE_TYPE name. A successful reply always posts a
 * ResponseReceivedEvent and sets a new last-updated time, even if the list was empty. Every
 * response ends at unsuccessfulHandling.
 */
package de.zalrato.vineyardcloud.job

import com.birbit.android.jobqueue.Params
import de.zalrato.vineyardcloud.Const
import de.zalrato.vineyardcloud.VCApplication
import de.zalrato.vineyardcloud.event.ResponseReceivedEvent
import de.zalrato.vineyardcloud.restclient.api.PlantProtectionApi
import org.greenrobot.eventbus.EventBus
import java.util.Date

class GetPlantArticleTypesJob(title: String) : BaseJob(Params(1)
        .requireNetwork()
        .singleInstanceBy(Const.RESPONSE_HOLDER_TYPE.PLANT_ARTICLE_TYPE.name)
        .persist()
        .addTags(Const.RESPONSE_HOLDER_TYPE.PLANT_ARTICLE_TYPE.name), title, Const.RESPONSE_HOLDER_TYPE.PLANT_ARTICLE_TYPE) {

    @Throws(Throwable::class)
    override fun onRun() {

        val application = applicationContext as VCApplication

        val response = application.apiClient
                .createService(PlantProtectionApi::class.java)
                .getPlantProtectionArticleTypesUsingGET().execute()

        if (response.isSuccessful) {

            val types = response.body()
            // Only replace stored records when the response contains data
            if (types != null && !types.isEmpty()) {

                // The delete comes before the adds, so it can't remove the records this run adds.
                deleteExistingRecords(null)

                response.body()!!.forEach {
                    addRecord(null, it, null, it.id)
                }
            }
            EventBus.getDefault().post(ResponseReceivedEvent(Const.RESPONSE_HOLDER_TYPE.PLANT_ARTICLE_TYPE, response))
            // Stamped on any successful reply, including an empty one that left the old records
            // untouched.
            application.addLastUpdated(Const.RESPONSE_HOLDER_TYPE.PLANT_ARTICLE_TYPE, Date())
        }

        unsuccessfulHandling(response)

    }

}
