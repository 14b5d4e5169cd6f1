/*
 * Fetches all additional order data and replaces the local copies one order at a time. It then
 * stamps the ORDER_DATA last-updated time and notifies listeners. unsuccessfulHandling runs on
 * every response.
 */
package de.zalrato.vineyardcloud.job

import com.birbit.android.jobqueue.Params
import de.zalrato.vineyardcloud.Const
import de.zalrato.vineyardcloud.VCApplication
import de.zalrato.vineyardcloud.event.ResponseReceivedEvent
import de.zalrato.vineyardcloud.restclient.api.OrderDataApi
import org.greenrobot.eventbus.EventBus
import java.util.Date

class GetAdditionalOrderDatasJob(title: String) : BaseJob(
    Params(1).requireNetwork().singleInstanceBy(Const.RESPONSE_HOLDER_TYPE.ORDER_DATA.name).persist()
        .addTags(Const.RESPONSE_HOLDER_TYPE.ORDER_DATA.name),
    title, Const.RESPONSE_HOLDER_TYPE.ORDER_DATA
) {

    override fun onRun() {
        val context = applicationContext as VCApplication
        var response =
            context.apiClient.createService(OrderDataApi::class.java).getAdditionalOrderDataUsingGET().execute()
        if (response.isSuccessful) {
            response.body()?.forEach() {
                // Existing records for that orderId are cleared first, so each fetched entry
                // replaces what was stored instead of adding to it.
                deleteExistingRecords(it.orderId)
                addRecord(null, it, it.orderId, it.orderId)
            }
            // A successful response with a null body skips the loop but still records the time and
            // posts the event.
            context.addLastUpdated(Const.RESPONSE_HOLDER_TYPE.ORDER_DATA, Date())
            EventBus.getDefault().post(ResponseReceivedEvent(Const.RESPONSE_HOLDER_TYPE.ORDER_DATA, response))
        }
        unsuccessfulHandling(response)
    }
}
