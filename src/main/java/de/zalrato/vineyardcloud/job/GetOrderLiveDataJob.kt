/*
 * Fetches the live data of one order and only forwards the response on the EventBus; it stores no
 * record and writes no timestamp.
 */
package de.zalrato.vineyardcloud.job

import com.birbit.android.jobqueue.Params

import de.zalrato.vineyardcloud.Const.RESPONSE_HOLDER_TYPE.ORDER_LIVE_DATA
import de.zalrato.vineyardcloud.VCApplication
import de.zalrato.vineyardcloud.event.ResponseReceivedEvent
import de.zalrato.vineyardcloud.restclient.api.OrderLiveDataApi

import org.greenrobot.eventbus.EventBus

/**
 * Keyed by type and order, so live data requests for different orders get their own single-instance slot.
 */
class GetOrderLiveDataJob(title: String, val orderId: Int) : BaseJob(
    Params(1).requireNetwork().singleInstanceBy("${ORDER_LIVE_DATA.name}_$orderId").persist()
        .addTags(ORDER_LIVE_DATA.name), title, ORDER_LIVE_DATA) {
    override fun onRun() {
        val response = (applicationContext as VCApplication).apiClient.createService(OrderLiveDataApi::class.java)
            .getOrderLiveDataUsingGET(orderId).execute()
        // Subscribers hear only about successful responses; a failed one reaches only the call
        // below.
        if (response.isSuccessful) {
            EventBus.getDefault().post(ResponseReceivedEvent(ORDER_LIVE_DATA, response))
        }
        unsuccessfulHandling(response)
    }
}
