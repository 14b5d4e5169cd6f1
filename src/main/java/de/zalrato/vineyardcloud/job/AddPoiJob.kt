/*
 * Creates or updates a point of interest on the server and mirrors it in the POI records. A known
 * point is replaced locally when the job is queued. onRun posts it and stores the server's
 * returned copy under the returned id, followed by a POST_POI event.
 */
package de.zalrato.vineyardcloud.job

import com.birbit.android.jobqueue.Params

import de.zalrato.vineyardcloud.Const
import de.zalrato.vineyardcloud.VCApplication
import de.zalrato.vineyardcloud.event.ResponseReceivedEvent
import de.zalrato.vineyardcloud.restclient.api.PointOfInterestApi
import de.zalrato.vineyardcloud.restclient.model.PointOfInterest

import org.greenrobot.eventbus.EventBus

/**
 * Job to add a poi to the cloud
 */
class AddPoiJob(title: String, private val item: PointOfInterest): BaseJob(Params(1).requireNetwork().persist().addTags(Const.RESPONSE_HOLDER_TYPE.POST_POI.name),
        title, Const.RESPONSE_HOLDER_TYPE.POST_POI) {
    /**
     * Only points with an id are stored before the request, and the event carries no response.
     */
    override fun onAdded() {
        if (item.getId() != null) {
            removeRecord(Const.RESPONSE_HOLDER_TYPE.POI, null, item.getId())
            addRecord(Const.RESPONSE_HOLDER_TYPE.POI, null, item, null, item.getId())
            EventBus.getDefault().post(ResponseReceivedEvent(Const.RESPONSE_HOLDER_TYPE.POST_POI, null))
        }
    }

    override fun onRun() {
        val apiClient = (applicationContext as VCApplication).apiClient.createService(PointOfInterestApi::class.java)
        // A null id calls the add endpoint. Otherwise the modify endpoint gets the point and its
        // id.
        val response = if (item.getId() == null) apiClient.addPoIUsingPOST(item).execute() else apiClient.modifyPoIUsingPOST(item, item.getId()).execute()
        if (response.isSuccessful) {
            if (item.getId() != null) removeRecord(Const.RESPONSE_HOLDER_TYPE.POI, null, item.getId())
            addRecord(Const.RESPONSE_HOLDER_TYPE.POI, null, response.body()!!, null, response.body()!!.getId())
            EventBus.getDefault().post(ResponseReceivedEvent(Const.RESPONSE_HOLDER_TYPE.POST_POI, response))
        }
        // Called with every response, whatever its status.
        unsuccessfulHandling(response)
    }
}
