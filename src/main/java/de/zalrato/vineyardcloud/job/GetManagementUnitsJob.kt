/*
 * Reloads all management units, replaces the stored set with them, then posts the response and
 * records the update time for this type in the application.
 */
package de.zalrato.vineyardcloud.job

import com.birbit.android.jobqueue.Params

import de.zalrato.vineyardcloud.Const.RESPONSE_HOLDER_TYPE.MANAGEMENT_UNIT
import de.zalrato.vineyardcloud.VCApplication
import de.zalrato.vineyardcloud.event.ResponseReceivedEvent
import de.zalrato.vineyardcloud.restclient.api.ManagementUnitsApi

import java.util.Date

import org.greenrobot.eventbus.EventBus

class GetManagementUnitsJob(title: String) : BaseJob(Params(1).requireNetwork().singleInstanceBy(MANAGEMENT_UNIT.name).persist().addTags(MANAGEMENT_UNIT.name),
    title,
    MANAGEMENT_UNIT) {

    override fun onRun() {
        val app = applicationContext as VCApplication
        val response =  app.apiClient.createService(ManagementUnitsApi::class.java).getManagementUnitsUsingGET(null, null, null, null, null).execute()

        if (response.isSuccessful) {
            val body = response.body()
            // A null or empty body keeps the stored units instead of wiping them; an empty list
            // leaves the old units in place, yet the event and timestamp below are still written.
            if (!body.isNullOrEmpty()) {
                deleteExistingRecords(null)
                response.body()!!.forEach { addRecord(id = it.id, item = it) }
            }
            EventBus.getDefault().post(ResponseReceivedEvent(MANAGEMENT_UNIT, response))
            app.addLastUpdated(MANAGEMENT_UNIT, Date())
        }
        // Runs after both branches, so it also receives successful responses.
        unsuccessfulHandling(response)
    }
}
