/*
 * Creates or updates a management unit on the server in a persisted job that needs network, and
 * mirrors it in the MANAGEMENT_UNIT records. Units that already have an id replace their local
 * record as soon as the job is queued. onRun sends the unit, swaps in the server's copy and posts
 * a ResponseReceivedEvent with the response.
 */
package de.zalrato.vineyardcloud.job

import com.birbit.android.jobqueue.Params

import de.zalrato.vineyardcloud.Const
import de.zalrato.vineyardcloud.VCApplication
import de.zalrato.vineyardcloud.event.ResponseReceivedEvent
import de.zalrato.vineyardcloud.restclient.api.ManagementUnitsApi
import de.zalrato.vineyardcloud.restclient.model.ManagementUnit
import de.zalrato.vineyardcloud.util.Helper
import de.zalrato.vineyardcloud.util.VCMemoryLog

import org.greenrobot.eventbus.EventBus

/**
 * Job to add a management unit to the cloud
 */
class AddManagementUnitJob(title: String, private val managementUnit: ManagementUnit): BaseJob(Params(1).requireNetwork().persist().addTags(Const.RESPONSE_HOLDER_TYPE.POST_MANAGEMENT_UNIT.name),
        title, Const.RESPONSE_HOLDER_TYPE.POST_MANAGEMENT_UNIT) {
    /**
     * Skipped for new units, because without an id there is no key for the record.
     */
    override fun onAdded() {
        if (managementUnit.getId() != null){
            removeRecord(Const.RESPONSE_HOLDER_TYPE.MANAGEMENT_UNIT, null, managementUnit.getId())
            addRecord(Const.RESPONSE_HOLDER_TYPE.MANAGEMENT_UNIT, null, managementUnit, null, managementUnit.getId())
            EventBus.getDefault().post(ResponseReceivedEvent(Const.RESPONSE_HOLDER_TYPE.POST_MANAGEMENT_UNIT, null))
        }
    }

    override fun onRun() {
        val apiClient = (applicationContext as VCApplication).apiClient.createService(ManagementUnitsApi::class.java)
        // Writes to the in-memory log under a tag built from this class and "onRun".
        VCMemoryLog.getInstance().i(Helper.getLogTag(AddManagementUnitJob::class.java, "onRun"), String.format("try calling remote 'addManagementUnit'..."))
        // The id decides the call: null means add, and an id such as 12 means modify unit 12.
        val response = if (managementUnit.getId() == null) apiClient.addManagementUnitUsingPOST(managementUnit).execute() else apiClient.modifyManagementUnitUsingPOST(managementUnit, managementUnit.getId()).execute()
        if (response.isSuccessful) {
            // Drops the copy stored before the request so it is not kept next to the server's
            // version.
            if (managementUnit.getId() != null) removeRecord(Const.RESPONSE_HOLDER_TYPE.MANAGEMENT_UNIT, null, managementUnit.getId())
            // Keyed by the returned id, which for a new unit is the first id it has.
            addRecord(Const.RESPONSE_HOLDER_TYPE.MANAGEMENT_UNIT, null, response.body()!!, null, response.body()!!.getId())
            EventBus.getDefault().post(ResponseReceivedEvent(Const.RESPONSE_HOLDER_TYPE.POST_MANAGEMENT_UNIT, response))
        }
        // Called for both outcomes with the same response.
        unsuccessfulHandling(response)
    }
}
