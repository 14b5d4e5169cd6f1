/*
 * Deletes a cyclic order on the server through a persisted job. The cached record is dropped as
 * soon as the job is queued, so the order disappears locally before the request runs.
 */
package de.zalrato.vineyardcloud.job

import com.birbit.android.jobqueue.Params
import de.zalrato.vineyardcloud.Const
import de.zalrato.vineyardcloud.VCApplication
import de.zalrato.vineyardcloud.event.ResponseReceivedEvent
import de.zalrato.vineyardcloud.restclient.api.CyclicOrdersApi
import de.zalrato.vineyardcloud.restclient.model.CyclicOrder
import org.greenrobot.eventbus.EventBus

class DeleteCyclicOrderJob(title: String, val order: CyclicOrder) :
        BaseJob(Params(1).requireNetwork()
                .singleInstanceBy(Const.RESPONSE_HOLDER_TYPE.CYCLIC_ORDER_DELETE.name + " " + order.id)
                .persist()
                .addTags(Const.RESPONSE_HOLDER_TYPE.CYCLIC_ORDER_DELETE.name + " " + order.id),
                title, Const.RESPONSE_HOLDER_TYPE.CYCLIC_ORDER_DELETE) {

    override fun onAdded() {
        super.onAdded()
        // The cached cyclic order is keyed with no orderId and the order id as its entityId.
        removeRecord(Const.RESPONSE_HOLDER_TYPE.CYCLIC_ORDER, null, order.id)
    }

    override fun onRun() {
        val app = applicationContext as VCApplication
        val ordersApi = app.apiClient.createService(CyclicOrdersApi::class.java)
        val response = ordersApi.removeCyclicOrderUsingDELETE(order.id, order.lastModified).execute()
        // The event carries the response whether or not it succeeded, and a failure then throws
        // and cancels the job.
        EventBus.getDefault().post(ResponseReceivedEvent(Const.RESPONSE_HOLDER_TYPE.POST_CYCLIC_ORDER, response))
        unsuccessfulHandling(response)
    }
}
