/*
 * Fetches the fertilization data of one site and replaces only that site's stored records when the
 * list is non-empty. It then records the per-site update time and posts the response on EventBus.
 * The single-instance key includes the site id, so each site gets its own waiting job.
 */
package de.zalrato.vineyardcloud.job

import com.birbit.android.jobqueue.Params
import de.zalrato.vineyardcloud.Const.RESPONSE_HOLDER_TYPE
import de.zalrato.vineyardcloud.VCApplication
import de.zalrato.vineyardcloud.event.ResponseReceivedEvent
import de.zalrato.vineyardcloud.restclient.api.VineyardsApi
import de.zalrato.vineyardcloud.restclient.model.Site
import java.util.Date
import org.greenrobot.eventbus.EventBus

/**
 * With site id 7 the key is FERT_VINEYARD_DATA7. Jobs for different sites can wait side by side,
 * but a second waiting job for the same site is not added.
 */
class GetFertVineyardDataJob(title: String, val site: Site) : BaseJob(Params(1).requireNetwork().singleInstanceBy(RESPONSE_HOLDER_TYPE.FERT_VINEYARD_DATA.name + site.id).persist().addTags(RESPONSE_HOLDER_TYPE.FERT_VINEYARD_DATA.name), title, RESPONSE_HOLDER_TYPE.FERT_VINEYARD_DATA) {
    override fun onRun() {
        val client = applicationContext as VCApplication
        val response = client.apiClient.createService(VineyardsApi::class.java).getFertilizationDataUsingGET(site.id, null, null, null, null).execute()

        if (response.isSuccessful) {
            if (!response.body().isNullOrEmpty()) {
                // The delete is scoped to site.id, so records of other sites stay stored.
                deleteExistingRecords(site.id)
                response.body()!!.forEach { addRecord(null, it, site.id, it.id) }
            }

            // Here the per-site timestamp is written before the event is posted, whereas the other
            // jobs post first.
            client.addLastUpdated(RESPONSE_HOLDER_TYPE.FERT_VINEYARD_DATA, Date(), site.id)
            EventBus.getDefault().post(ResponseReceivedEvent(RESPONSE_HOLDER_TYPE.FERT_VINEYARD_DATA, response))
        }

        unsuccessfulHandling(response)
    }

}
