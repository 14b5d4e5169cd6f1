/*
 * Removes a site's fertilization data entry on the server. The cached entry is deleted and
 * listeners are notified as soon as the job is queued, and they are notified again with the server
 * response after the request.
 */
package de.zalrato.vineyardcloud.job

import com.birbit.android.jobqueue.Params
import de.zalrato.vineyardcloud.Const
import de.zalrato.vineyardcloud.VCApplication
import de.zalrato.vineyardcloud.event.ResponseReceivedEvent
import de.zalrato.vineyardcloud.restclient.api.VineyardsApi
import de.zalrato.vineyardcloud.restclient.model.FertilizationVineyardData
import de.zalrato.vineyardcloud.restclient.model.Site
import org.greenrobot.eventbus.EventBus

class DeleteFertVineyardDataJob(
        title: String,
        val site: Site,
        val item: FertilizationVineyardData) :
        BaseJob(Params(1).requireNetwork()
                .singleInstanceBy(Const.RESPONSE_HOLDER_TYPE.FERT_VINEYARD_DATA_DELETE.name + " " + item.id)
                .persist()
                .addTags(Const.RESPONSE_HOLDER_TYPE.FERT_VINEYARD_DATA_DELETE.name + " " + item.id),
                title, Const.RESPONSE_HOLDER_TYPE.FERT_VINEYARD_DATA_DELETE) {

    override fun onAdded() {
        super.onAdded()
        // The site id fills the orderId slot of the cached record, and the entry id is its
        // entityId.
        removeRecord(Const.RESPONSE_HOLDER_TYPE.FERT_VINEYARD_DATA, site.id, item.id)
        // The null response marks a notice that the cache changed, sent before any network work.
        EventBus.getDefault().post(ResponseReceivedEvent(Const.RESPONSE_HOLDER_TYPE.POST_FERT_VINEYARD_DATA, null))
    }

    override fun onRun() {
        val app = applicationContext as VCApplication
        val vineyardsApi = app.apiClient.createService(VineyardsApi::class.java)
        // The entry id, site id and lastModified are sent. A failed answer is still posted, then
        // it throws and cancels the job.
        val response = vineyardsApi.removeFertilizationDataUsingDELETE(item.id, site.id, item.lastModified).execute()
        EventBus.getDefault().post(ResponseReceivedEvent(Const.RESPONSE_HOLDER_TYPE.POST_FERT_VINEYARD_DATA, response))
        unsuccessfulHandling(response)
    }

}
