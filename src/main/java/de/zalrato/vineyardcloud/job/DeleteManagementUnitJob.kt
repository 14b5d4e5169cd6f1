/*
 * Deletes one management unit in two steps. onAdded removes the local record as soon as the job is
 * queued. Later, onRun sends the DELETE to the server with the unit's lastModified, posts the
 * response on the EventBus and then passes it to unsuccessfulHandling.
 */
package de.zalrato.vineyardcloud.job

import com.birbit.android.jobqueue.Params
import de.zalrato.vineyardcloud.Const
import de.zalrato.vineyardcloud.VCApplication
import de.zalrato.vineyardcloud.event.ResponseReceivedEvent
import de.zalrato.vineyardcloud.restclient.api.ManagementUnitsApi
import de.zalrato.vineyardcloud.restclient.model.ManagementUnit
import org.greenrobot.eventbus.EventBus

class DeleteManagementUnitJob (title: String, val managementUnit: ManagementUnit) : BaseJob(
    Params(1).requireNetwork().singleInstanceBy(Const.RESPONSE_HOLDER_TYPE.MANAGEMENT_UNIT_DELETE.name + " " + managementUnit.id).persist()
        .addTags(Const.RESPONSE_HOLDER_TYPE.MANAGEMENT_UNIT_DELETE.name + " " + managementUnit.id),
    title, Const.RESPONSE_HOLDER_TYPE.MANAGEMENT_UNIT_DELETE
) {

    override fun onAdded() {
        super.onAdded()
        removeRecord(Const.RESPONSE_HOLDER_TYPE.MANAGEMENT_UNIT, null, managementUnit.id)
    }

    override fun onRun() {
        var response = (applicationContext as VCApplication).apiClient.createService(ManagementUnitsApi::class.java).removeManagementUnitUsingDELETE(managementUnit.id, managementUnit.lastModified.toInstant()).execute()
        // The response is posted before unsuccessfulHandling, so listeners receive failed
        // responses too.
        EventBus.getDefault().post(ResponseReceivedEvent(Const.RESPONSE_HOLDER_TYPE.POST_MANAGEMENT_UNIT, response))
        unsuccessfulHandling(response)
    }
}
