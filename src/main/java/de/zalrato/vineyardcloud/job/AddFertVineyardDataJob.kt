/*
 * Creates or updates the fertilization data of one site on the server. The FERT_VINEYARD_DATA
 * records stay keyed by site id and item id. Known items are refreshed locally when the job is
 * queued. onRun sends the request, stores the server's copy and posts a ResponseReceivedEvent.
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

/**
 * Job to add fertilization vineyard data of a site to the cloud
 */
class AddFertVineyardDataJob(title: String, private val site: Site, private val item: FertilizationVineyardData): BaseJob(Params(1).requireNetwork().persist().addTags(Const.RESPONSE_HOLDER_TYPE.POST_FERT_VINEYARD_DATA.name),
        title, Const.RESPONSE_HOLDER_TYPE.POST_FERT_VINEYARD_DATA) {
    /**
     * Only items that already have an id are mirrored before the request, and the event then
     * carries a null response.
     */
    override fun onAdded() {
        if (item.getId() != null) {
            removeRecord(Const.RESPONSE_HOLDER_TYPE.FERT_VINEYARD_DATA, site.getId(), item.getId())
            // The site id goes in the fourth argument here, while removeRecord takes it as the
            // second.
            addRecord(Const.RESPONSE_HOLDER_TYPE.FERT_VINEYARD_DATA, null, item, site.getId(), item.getId())
            EventBus.getDefault().post(ResponseReceivedEvent(Const.RESPONSE_HOLDER_TYPE.POST_FERT_VINEYARD_DATA, null))
        }
    }

    override fun onRun() {
        val apiClient = (applicationContext as VCApplication).apiClient.createService(VineyardsApi::class.java)
        // A null item id picks the add call. Otherwise the modify call targets that id within the
        // site.
        val response = if (item.getId() == null) apiClient.addFertilizationDataUsingPOST(item, site.getId()).execute() else apiClient.modifyFertilizationDataUsingPOST(item, item.getId(), site.getId()).execute()
        if (response.isSuccessful) {
            // Called whatever the item id is, so for a new item it receives a null id.
            removeRecord(Const.RESPONSE_HOLDER_TYPE.FERT_VINEYARD_DATA, site.getId(), item.getId())
            addRecord(Const.RESPONSE_HOLDER_TYPE.FERT_VINEYARD_DATA, null, response.body()!!, site.getId(), response.body()!!.getId())
            EventBus.getDefault().post(ResponseReceivedEvent(Const.RESPONSE_HOLDER_TYPE.POST_FERT_VINEYARD_DATA, response))
        }
        // Receives the response whether or not the request succeeded.
        unsuccessfulHandling(response)
    }
}
