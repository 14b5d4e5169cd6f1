/*
 * Creates or edits a cyclic order on the server as a persisted, network-bound job, keeping the
 * local CYCLIC_ORDER record in step. Whether the order has an id decides both the endpoint and
 * whether onAdded can show the change locally ahead of the upload.
 */
package de.zalrato.vineyardcloud.job

import com.birbit.android.jobqueue.Params

import de.zalrato.vineyardcloud.Const
import de.zalrato.vineyardcloud.VCApplication
import de.zalrato.vineyardcloud.event.ResponseReceivedEvent
import de.zalrato.vineyardcloud.restclient.api.CyclicOrdersApi
import de.zalrato.vineyardcloud.restclient.model.CyclicOrder

import org.greenrobot.eventbus.EventBus

class AddCyclicOrderJob(title: String, val order: CyclicOrder) : BaseJob(Params(1).requireNetwork().persist().addTags(Const.RESPONSE_HOLDER_TYPE.POST_CYCLIC_ORDER.name), title, Const.RESPONSE_HOLDER_TYPE.POST_CYCLIC_ORDER) {

    override fun onAdded() {
        // A new order has no id to key a record by, so it appears locally only after the server
        // answers.
        if (order.id != null) {
            removeRecord(Const.RESPONSE_HOLDER_TYPE.CYCLIC_ORDER, null, order.id)
            addRecord(Const.RESPONSE_HOLDER_TYPE.CYCLIC_ORDER, null, order, null, order.id)
            EventBus.getDefault().post(ResponseReceivedEvent(Const.RESPONSE_HOLDER_TYPE.POST_CYCLIC_ORDER, null))
        }
    }

    override fun onRun() {
        val client = (applicationContext as VCApplication).apiClient.createService(CyclicOrdersApi::class.java)
        val response = if (order.id == null) {
            client.addCyclicOrderUsingPOST(order).execute()
        } else {
            client.modifyCyclicOrderUsingPOST(order, order.id).execute()
        }
        if (response.isSuccessful) {
            if (order.id != null) {
                removeRecord(Const.RESPONSE_HOLDER_TYPE.CYCLIC_ORDER, null, order.id)
            }
            val responseOrder = response.body()!!
            // The server copy is stored under the id the server returns, which for a new order is
            // the first id it has.
            addRecord(Const.RESPONSE_HOLDER_TYPE.CYCLIC_ORDER, null, responseOrder, null, responseOrder.id)
        }
        EventBus.getDefault().post(ResponseReceivedEvent(Const.RESPONSE_HOLDER_TYPE.POST_CYCLIC_ORDER, response))
        unsuccessfulHandling(response)
    }

}
