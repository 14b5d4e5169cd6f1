/*
 * Loads all cyclic orders and, when the list is non-empty, swaps the stored CYCLIC_ORDER records
 * for the new ones. It then posts the response on EventBus and stamps the update time. Only one
 * waiting instance per type name is kept in the queue.
 */
package de.zalrato.vineyardcloud.job

import com.birbit.android.jobqueue.Params
import de.zalrato.vineyardcloud.Const.RESPONSE_HOLDER_TYPE
import de.zalrato.vineyardcloud.VCApplication
import de.zalrato.vineyardcloud.event.ResponseReceivedEvent
import de.zalrato.vineyardcloud.restclient.api.CyclicOrdersApi
import java.util.Date
import org.greenrobot.eventbus.EventBus

class GetCyclicOrdersJob(title: String) : BaseJob(Params(1).requireNetwork().singleInstanceBy(RESPONSE_HOLDER_TYPE.CYCLIC_ORDER.name).persist().addTags(RESPONSE_HOLDER_TYPE.CYCLIC_ORDER.name), title, RESPONSE_HOLDER_TYPE.CYCLIC_ORDER) {
    override fun onRun() {
        val client = applicationContext as VCApplication
        // All six optional arguments are passed as null.
        val response = client.apiClient.createService(CyclicOrdersApi::class.java).getCyclicOrdersUsingGET(null, null, null, null, null, null).execute()

        if (response.isSuccessful) {
            // A null or empty list skips the delete, so the previous records stay stored.
            if (!response.body().isNullOrEmpty()) {
                deleteExistingRecords(null)
                response.body()!!.forEach { addRecord(null, it, null, it.id) }
            }

            EventBus.getDefault().post(ResponseReceivedEvent(RESPONSE_HOLDER_TYPE.CYCLIC_ORDER, response))
            client.addLastUpdated(RESPONSE_HOLDER_TYPE.CYCLIC_ORDER, Date())
        }

        // This is called for every response, success included.
        unsuccessfulHandling(response)
    }

}
