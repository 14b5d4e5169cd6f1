/*
 * Looks up equipment by UUID and queues a background job that posts a Status carrying only the
 * active flag; if the UUID is unknown, the call just logs.
 */
package de.zalrato.vineyardcloud.websocket.vpastate

import android.util.Log
import com.birbit.android.jobqueue.JobManager
import de.zalrato.vineyardcloud.equipmentservice.db.equipment.EquipmentRepository
import de.zalrato.vineyardcloud.equipmentservice.job.PostEquipmentStatusJob
import de.zalrato.vineyardcloud.equipmentservice.model.Status
import org.koin.core.KoinComponent
import java.util.UUID

object VpaStateSender : KoinComponent {

    /**
     * This is read on the object's first use, so Koin must already be started by then.
     */
    private val rootScope = getKoin().rootScope

    private val jobManager: JobManager by lazy {rootScope.get()}

    fun sendStatus(equipmentUuid: UUID, isActive: Boolean) {

        EquipmentRepository.getByUuid(equipmentUuid.toString())?.let { equipment ->
            val status = Status().apply {
                active = isActive
            }
            Log.d("####VPAStatus", status.toString())
            jobManager.addJobInBackground(
                equipment.uuid?.let {
                    PostEquipmentStatusJob("Senden des Gerätestatus",
                        it, status)
                }
            )
        } ?: run {
            Log.d(this::class.java.simpleName, "Could not resolve equipment with uuid: $equipmentUuid")
        }
    }
}
