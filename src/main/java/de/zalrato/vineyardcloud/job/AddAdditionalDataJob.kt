/*
 * Queues a persisted, network-bound upload of additional data for one order and mirrors it in the
 * local ORDER_DATA records. onAdded stores the item locally and posts an event with no response so
 * views can refresh before the upload. onRun then sends it and, on success, swaps in the server's
 * version.
 */
package de.zalrato.vineyardcloud.job

import com.birbit.android.jobqueue.Params

import de.zalrato.vineyardcloud.Const
import de.zalrato.vineyardcloud.VCApplication
import de.zalrato.vineyardcloud.event.ResponseReceivedEvent
import de.zalrato.vineyardcloud.restclient.api.OrdersApi
import de.zalrato.vineyardcloud.restclient.model.AdditionalOrderData
import de.zalrato.vineyardcloud.restclient.model.Order

import org.greenrobot.eventbus.EventBus

class AddAdditionalDataJob(title: String, private val order: Order, private val item: AdditionalOrderData) : BaseJob(Params(1).requireNetwork().persist().addTags(Const.RESPONSE_HOLDER_TYPE.POST_ORDER_DATA.name + order.id), title, Const.RESPONSE_HOLDER_TYPE.POST_ORDER_DATA) {

    /**
     * Runs when the job is queued rather than when it runs, so the local copy replaces any earlier
     * record for the same keys before any network is available.
     */
    override fun onAdded() {
        removeRecord(Const.RESPONSE_HOLDER_TYPE.ORDER_DATA, order.id, item.orderId)
        addRecord(Const.RESPONSE_HOLDER_TYPE.ORDER_DATA, null, item, order.id, item.orderId)
        EventBus.getDefault().post(ResponseReceivedEvent(Const.RESPONSE_HOLDER_TYPE.POST_ORDER_DATA, null))
    }

    override fun onRun() {
        val client = (applicationContext as VCApplication).apiClient.createService(OrdersApi::class.java)
        val response = client.addAdditionalDataForOrderUsingPOST(item, order.id).execute()
        if (response.isSuccessful) {
            removeRecord(Const.RESPONSE_HOLDER_TYPE.ORDER_DATA, order.id, item.orderId)
            addRecord(Const.RESPONSE_HOLDER_TYPE.ORDER_DATA, null, response.body(), item.orderId, item.orderId)
            EventBus.getDefault().post(ResponseReceivedEvent(Const.RESPONSE_HOLDER_TYPE.POST_ORDER_DATA, response))
        }
        unsuccessfulHandling(response)
    }

}
