/*
 * Reloads the customer's modules, replaces every stored module record with them, then posts the
 * response and records the update time for this type.
 */
package de.zalrato.vineyardcloud.job

import com.birbit.android.jobqueue.Params

import de.zalrato.vineyardcloud.Const.RESPONSE_HOLDER_TYPE.MODULE
import de.zalrato.vineyardcloud.VCApplication
import de.zalrato.vineyardcloud.event.ResponseReceivedEvent
import de.zalrato.vineyardcloud.restclient.api.ModulesApi

import java.util.Date

import org.greenrobot.eventbus.EventBus

class GetModulesJob(title: String) : BaseJob(
    Params(1).requireNetwork().singleInstanceBy(MODULE.name).persist().addTags(MODULE.name),
    title,
    MODULE) {
    override fun onRun() {
        val app = applicationContext as VCApplication
        val response = app.apiClient.createService(ModulesApi::class.java).getCustomerModulesUsingGET().execute()

        if (response.isSuccessful) {
            // Records are cleared even when the returned list is empty, so an empty answer leaves
            // no modules stored.
            deleteExistingRecords(null)
            response.body()!!.forEach { addRecord(id = it.id, item = it) }
            EventBus.getDefault().post(ResponseReceivedEvent(MODULE, response))
            app.addLastUpdated(MODULE, Date())
        }
        unsuccessfulHandling(response)
    }
}
