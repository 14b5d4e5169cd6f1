/*
 * Downloads the order types and passes each one to addRecord under its id, then posts a
 * ResponseReceivedEvent and records the update time. The job runs at priority 1, waits for a
 * network connection, is persisted, and allows only one pending instance keyed by the ORDER_TYPES
 * name. The delete step always comes before the adds.
 */
package de.zalrato.vineyardcloud.job

import com.birbit.android.jobqueue.Params
import de.zalrato.vineyardcloud.Const
import de.zalrato.vineyardcloud.VCApplication
import de.zalrato.vineyardcloud.event.ResponseReceivedEvent
import de.zalrato.vineyardcloud.restclient.api.OrderTypesApi
import de.zalrato.vineyardcloud.restclient.model.OrderType
import org.greenrobot.eventbus.EventBus
import java.util.Date

class GetOrderTypesJob(title: String) : BaseJob(Params(1)
    .requireNetwork()
    .singleInstanceBy(Const.RESPONSE_HOLDER_TYPE.ORDER_TYPES.name)
    .persist()
    .addTags(Const.RESPONSE_HOLDER_TYPE.ORDER_TYPES.name), title, Const.RESPONSE_HOLDER_TYPE.ORDER_TYPES) {

    @Throws(Throwable::class)
    override fun onRun() {
        val application = applicationContext as VCApplication
        val response = application.apiClient
                .createService(OrderTypesApi::class.java).getOrderTypesUsingGET(null).execute()

        if (response.isSuccessful) {
            // Unlike the other list jobs, this delete does not depend on a non-empty body, so an
            // empty list still triggers it.
            deleteExistingRecords(null)
            (response.body() as ArrayList<OrderType>).forEach {
                addRecord(null, it, null, it.id)
            }

            EventBus.getDefault().post(ResponseReceivedEvent(Const.RESPONSE_HOLDER_TYPE.ORDER_TYPES, response))

            application.addLastUpdated(Const.RESPONSE_HOLDER_TYPE.ORDER_TYPES, Date())

        }

        // Called for every response, including successful ones, after any processing above.
        unsuccessfulHandling(response)

    }

}
