/*
 * Loads the points of interest of one order and stores them as records under that order, then
 * posts the response on the EventBus.
 */
package de.zalrato.vineyardcloud.job

import com.birbit.android.jobqueue.Params

import de.zalrato.vineyardcloud.Const.RESPONSE_HOLDER_TYPE.ORDER_POI
import de.zalrato.vineyardcloud.VCApplication
import de.zalrato.vineyardcloud.event.ResponseReceivedEvent
import de.zalrato.vineyardcloud.restclient.api.PointOfInterestApi

import org.greenrobot.eventbus.EventBus

class GetOrderPoisJob(title: String, val orderId: Int) : BaseJob(
    Params(1).requireNetwork().singleInstanceBy("${ORDER_POI.name}_$orderId").persist().addTags(ORDER_POI.name),
    title,
    ORDER_POI
) {
    override fun onRun() {
        val api = (applicationContext as VCApplication).apiClient.createService(PointOfInterestApi::class.java)
        val response = api.getPoIsUsingGET(false, orderId, null).execute()
        if (response.isSuccessful) {
            // Only a non-empty list replaces the stored points; the clearing call gets null rather
            // than the order id, and then the new points are added with the order as parent.
            if (!response.body().isNullOrEmpty()) {
                deleteExistingRecords(null)
                response.body()!!.forEach { addRecord(id = it.id, item = it, parentId = orderId) }
            }
            EventBus.getDefault().post(ResponseReceivedEvent(ORDER_POI, response))
        }
        unsuccessfulHandling(response)
    }
}
