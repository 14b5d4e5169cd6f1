/*
 * Loads all customers from the admin API and replaces the stored customer records when the
 * returned list is non-empty. It then posts the response on EventBus and records the CUSTOMERS
 * update time. A null or empty list leaves the existing records untouched but is still posted and
 * stamped as an update.
 */
package de.zalrato.vineyardcloud.job

import com.birbit.android.jobqueue.Params
import de.zalrato.vineyardcloud.Const.RESPONSE_HOLDER_TYPE
import de.zalrato.vineyardcloud.VCApplication
import de.zalrato.vineyardcloud.event.ResponseReceivedEvent
import de.zalrato.vineyardcloud.restclient.api.AdminApi
import java.util.Date
import org.greenrobot.eventbus.EventBus

class GetCustomersJob(title: String) : BaseJob(Params(1).requireNetwork().singleInstanceBy(RESPONSE_HOLDER_TYPE.CUSTOMERS.name).persist().addTags(RESPONSE_HOLDER_TYPE.CUSTOMERS.name), title, RESPONSE_HOLDER_TYPE.CUSTOMERS) {
    override fun onRun() {
        val client = applicationContext as VCApplication
        val response = client.apiClient.createService(AdminApi::class.java).getCustomersUsingGET(null, null, null).execute()

        if (response.isSuccessful) {
            // Deleting only when new data exists keeps the old records if the server returns
            // nothing.
            if (!response.body().isNullOrEmpty()) {
                deleteExistingRecords(null)
                response.body()!!.forEach { addRecord(null, it, null, it.id) }
            }

            EventBus.getDefault().post(ResponseReceivedEvent(RESPONSE_HOLDER_TYPE.CUSTOMERS, response))
            client.addLastUpdated(RESPONSE_HOLDER_TYPE.CUSTOMERS, Date())
        }

        // This is called for every response, including successful ones.
        unsuccessfulHandling(response)
    }

}
