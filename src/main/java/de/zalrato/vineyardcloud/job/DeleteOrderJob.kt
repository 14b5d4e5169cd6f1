/*
 * Deletes one order in two steps. onAdded removes the local order record when the job is queued.
 * Once a network is available, onRun calls the orders DELETE with the order's lastModified as an
 * Instant and publishes the response before unsuccessfulHandling checks it.
 */
package de.zalrato.vineyardcloud.job

import com.birbit.android.jobqueue.Params
import de.zalrato.vineyardcloud.Const
import de.zalrato.vineyardcloud.VCApplication
import de.zalrato.vineyardcloud.event.ResponseReceivedEvent
import de.zalrato.vineyardcloud.restclient.api.OrdersApi
import de.zalrato.vineyardcloud.restclient.model.Order
import org.greenrobot.eventbus.EventBus

class DeleteOrderJob (title: String, val order: Order) : BaseJob(
    Params(1).requireNetwork().singleInstanceBy(Const.RESPONSE_HOLDER_TYPE.ORDER_DELETE.name + " " + order.id).persist()
        .addTags(Const.RESPONSE_HOLDER_TYPE.ORDER_DELETE.name + " " + order.id),
    title, Const.RESPONSE_HOLDER_TYPE.ORDER_DELETE
) {

    override fun onAdded() {
        super.onAdded()
        // Unlike the other delete jobs here, this passes the order id as the second argument as
        // well as the third.
        removeRecord(Const.RESPONSE_HOLDER_TYPE.ORDER, order.id, order.id)
    }

    override fun onRun() {
        var response = (applicationContext as VCApplication).apiClient.createService(OrdersApi::class.java).removeOrderUsingDELETE(order.id, order.lastModified.toInstant()).execute()
        EventBus.getDefault().post(ResponseReceivedEvent(Const.RESPONSE_HOLDER_TYPE.POST_ORDER, response))
        unsuccessfulHandling(response)
    }
}
