/*
 * Forwards a VpaCurrentData reading for one piece of equipment to the background job queue.
 * sendLiveData looks the equipment up in EquipmentRepository and, only if a record exists,
 * converts the payload with toLiveData and queues a PostEquipmentLiveDataJob. The JobManager is
 * injected lazily through Koin, so Koin must be started before the first send. Unknown equipment
 * is only logged, and nothing is queued.
 */
package de.zalrato.vineyardcloud.websocket.vpacurrentdata

import android.util.Log
import com.birbit.android.jobqueue.JobManager
import de.zalrato.vineyardcloud.equipmentservice.db.equipment.EquipmentRepository
import de.zalrato.vineyardcloud.equipmentservice.job.PostEquipmentLiveDataJob
import de.zalrato.vineyardcloud.equipmentservice.model.vpa.VpaLiveData
import de.zalrato.vineyardcloud.equipmentservice.model.vpa.VpaParameter
import java.util.UUID
import org.koin.core.KoinComponent
import org.koin.core.inject

object VpaLiveDataSender : KoinComponent {

    private val jobManager: JobManager by inject()

    fun sendLiveData(equipmentUuid: UUID, vpaCurrentData: VpaCurrentData) {

        // The repository is searched by the string form of the UUID.
        val equipment = EquipmentRepository.getByUuid(equipmentUuid.toString())

        if (equipment != null) {

            val liveData = toLiveData(vpaCurrentData)

            // The job takes the uuid stored on the repository record, not the argument, and is
            // added in the background without waiting.
            jobManager.addJobInBackground(
                equipment.uuid?.let {
                    PostEquipmentLiveDataJob(
                        "Send VpaLiveData",
                        it,
                        liveData
                    )
                }
            )
        } else {
            Log.d("VpaLiveDataSender", "Could not resolve equipmentId")
        }
    }

    // Maps the websocket payload onto the equipment service's live data model
    private fun toLiveData(vpaCurrentData: VpaCurrentData): VpaLiveData {

        val vpaLiveData = VpaLiveData()

        vpaLiveData.speed = vpaCurrentData.data.speed

        // A fresh VpaParameter is assigned first so the non-null assertions below hold; only three
        // working distances are copied.
        vpaLiveData.parameters = VpaParameter()

        vpaLiveData.parameters!!.midMountHorizontalWorkingDistance =
            vpaCurrentData.data.parameters.mid_mount_horizontal_working_distance
        vpaLiveData.parameters!!.midMountVerticalWorkingDistance =
            vpaCurrentData.data.parameters.mid_mount_vertical_working_distance
        vpaLiveData.parameters!!.rearMountHorizontalWorkingDistance =
            vpaCurrentData.data.parameters.rear_mount_horizontal_working_distance

        // Fully qualified to keep it apart from this package's own Context type.
        vpaLiveData.context = de.zalrato.vineyardcloud.equipmentservice.model.Context()
        vpaLiveData.context!!.orderId = vpaCurrentData.context.order
        vpaLiveData.context!!.siteId = vpaCurrentData.context.site
        vpaLiveData.context!!.timestamp = vpaCurrentData.context.timestamp
        vpaLiveData.context!!.position = de.zalrato.vineyardcloud.equipmentservice.model.Position()
        vpaLiveData.context!!.position?.longitude = vpaCurrentData.context.position.longitude
        vpaLiveData.context!!.position?.latitude = vpaCurrentData.context.position.latitude
        vpaLiveData.context!!.position?.altitude = vpaCurrentData.context.position.altitude

        return vpaLiveData
    }

}
