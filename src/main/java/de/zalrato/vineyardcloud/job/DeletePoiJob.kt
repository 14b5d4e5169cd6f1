/*
 * Deletes a point of interest locally when the job is queued and on the server once a network is
 * up. Listeners get two POST_POI events: first one with a null response right after the local
 * removal, then one with the real response from the DELETE call.
 */
package de.zalrato.vineyardcloud.job

import com.birbit.android.jobqueue.Params
import de.zalrato.vineyardcloud.Const
import de.zalrato.vineyardcloud.VCApplication
import de.zalrato.vineyardcloud.event.ResponseReceivedEvent
import de.zalrato.vineyardcloud.restclient.api.PointOfInterestApi
import de.zalrato.vineyardcloud.restclient.model.PointOfInterest
import org.greenrobot.eventbus.EventBus

class DeletePoiJob (title: String, val item: PointOfInterest) : BaseJob(
    Params(1).requireNetwork().singleInstanceBy(Const.RESPONSE_HOLDER_TYPE.POI_DELETE.name + " " + item.id).persist()
        .addTags(Const.RESPONSE_HOLDER_TYPE.POI_DELETE.name + " " + item.id),
    title, Const.RESPONSE_HOLDER_TYPE.POI_DELETE
) {

    override fun onAdded() {
        super.onAdded()
        removeRecord(Const.RESPONSE_HOLDER_TYPE.POI, null, item.id)
        // This event has no response attached, so it is posted at queue time even while offline.
        EventBus.getDefault().post(ResponseReceivedEvent(Const.RESPONSE_HOLDER_TYPE.POST_POI, null))
    }

    override fun onRun() {
        var response = (applicationContext as VCApplication).apiClient.createService(PointOfInterestApi::class.java).removePoIUsingDELETE(item.id, item.lastModified).execute()
        EventBus.getDefault().post(ResponseReceivedEvent(Const.RESPONSE_HOLDER_TYPE.POST_POI, response))
        unsuccessfulHandling(response)
    }
}
