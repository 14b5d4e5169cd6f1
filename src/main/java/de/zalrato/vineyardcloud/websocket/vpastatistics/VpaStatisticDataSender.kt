/*
 * Queues parsed VPA statistics as a background PostEquipmentStatsJob for the matching equipment.
 * sendStatisticData looks the equipment up by UUID, converts the data with toStatisticData and
 * hands the job to the JobManager provided by Koin.
 */
package de.zalrato.vineyardcloud.websocket.vpastatistics

import android.util.Log
import com.birbit.android.jobqueue.JobManager
import de.zalrato.vineyardcloud.equipmentservice.db.equipment.EquipmentRepository
import de.zalrato.vineyardcloud.equipmentservice.job.PostEquipmentStatsJob
import de.zalrato.vineyardcloud.equipmentservice.model.vpa.VpaStats
import java.util.UUID
import org.koin.core.KoinComponent
import org.koin.core.inject

object VpaStatisticDataSender : KoinComponent {

    private val TAG = "VpaStatisticDataSender"
    /**
     * Koin resolves this lazily on first use, so Koin must be started before sendStatisticData is
     * called.
     */
    private val jobManager: JobManager by inject()


    fun sendStatisticData(equipmentUuid: UUID, vpaStatisticData: VpaStatisticData) {
        // An unknown equipment UUID is only logged, and nothing is queued.
        EquipmentRepository.getByUuid(equipmentUuid.toString())?.let {
            val stats = toStatisticData(vpaStatisticData)
            jobManager.addJobInBackground(
                it.uuid?.let { uuid -> PostEquipmentStatsJob("Send vpaStatisticData", uuid, stats) }
            )
        } ?: run {
            Log.d("VpaStatisticDataSender", "Could not resolve equipmentId")
        }
    }


    private fun toStatisticData(vpaStatisticData: VpaStatisticData): VpaStats {
        Log.d("vpaStatisticData", vpaStatisticData.toString())
        // Only the two totals, stored under the key "TOTAL", and the date are carried over;
        // byOrder and bySite are not copied into VpaStats.
        val statisticData = VpaStats()
        statisticData.averageSpeed["TOTAL"] = vpaStatisticData.avgSpeed.total
        statisticData.distance["TOTAL"] = vpaStatisticData.distance.total
        statisticData.date = vpaStatisticData.date
        val distance =
            Distance(vpaStatisticData.distance.byOrder, bySite = vpaStatisticData.distance.bySite, vpaStatisticData.distance.total)
        Log.d("vpaStatsData", statisticData.toString())
        return statisticData
    }
}
