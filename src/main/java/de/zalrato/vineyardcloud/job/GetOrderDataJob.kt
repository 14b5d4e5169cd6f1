/*
 * Loads the additional data of one order, stores it as a single record under that order, records a
 * per-order update time and posts the response.
 */
package de.zalrato.vineyardcloud.job

import com.birbit.android.jobqueue.Params

import de.zalrato.vineyardcloud.Const.RESPONSE_HOLDER_TYPE.ORDER_DATA
import de.zalrato.vineyardcloud.VCApplication
import de.zalrato.vineyardcloud.event.ResponseReceivedEvent
import de.zalrato.vineyardcloud.restclient.api.OrdersApi

import java.util.Date

import org.greenrobot.eventbus.EventBus

class GetOrderDataJob(title: String, val orderId: Int) : BaseJob(
    Params(1).requireNetwork().singleInstanceBy("${ORDER_DATA.name}_$orderId").persist().addTags(ORDER_DATA.name),
    title,
    ORDER_DATA) {

    override fun onRun() {
        val app = applicationContext as VCApplication
        val response = app.apiClient.createService(OrdersApi::class.java).getAdditionalDataForOrderUsingGET(orderId).execute()
        if (response.isSuccessful) {
            // A null body leaves the stored record untouched, but the timestamp and the event
            // below are still written.
            response.body()?.let {
                deleteExistingRecords(orderId)
                // The record id comes from the order id field inside the body, while the parent is
                // the order that was requested.
                addRecord(id = it.orderId, item = response.body(), parentId = orderId)
            }
            app.addLastUpdated(ORDER_DATA, Date(), orderId)
            EventBus.getDefault().post(ResponseReceivedEvent(ORDER_DATA, response))
        }
        unsuccessfulHandling(response)
    }
}
