/*
 * Sends a Stats object for one equipment UUID to the server as a persisted job that waits for the
 * network. A successful reply is logged and posted as a ResponseReceivedEvent tagged
 * POST_EQUIPMENT_STATS. Afterwards the response always goes to unsuccessfulHandling.
 */
package de.zalrato.vineyardcloud.equipmentservice.job

import android.util.Log
import com.birbit.android.jobqueue.Params
import de.zalrato.vineyardcloud.Const
import de.zalrato.vineyardcloud.VCApplication
import de.zalrato.vineyardcloud.equipmentservice.api.EquipmentStatsApi
import de.zalrato.vineyardcloud.equipmentservice.model.Stats
import de.zalrato.vineyardcloud.event.ResponseReceivedEvent
import de.zalrato.vineyardcloud.job.BaseJob
import org.greenrobot.eventbus.EventBus
import retrofit2.Response
import java.util.UUID

/**
 * Each construction queues a separate upload, because no single-instance id is set; stats is kept
 * with the persisted job.
 */
class PostEquipmentStatsJob(title: String, val equipmentUuid: UUID, private val stats: Stats) : BaseJob(
    Params(1)
        .requireNetwork()
        .persist()
        .addTags(Const.RESPONSE_HOLDER_TYPE.POST_EQUIPMENT_STATS.name),
    title, Const.RESPONSE_HOLDER_TYPE.POST_EQUIPMENT_STATS
) {
    @Throws(Throwable::class)
    override fun onRun() {
        var response: Response<Stats>

        val api = (applicationContext as VCApplication)
            .equipmentApiClient.createService(EquipmentStatsApi::class.java)

        // execute() blocks the job's worker thread until the server answers or the call throws.
        response = api!!.postEquipmentStats(stats, equipmentUuid).execute()

        if(response.isSuccessful) {
            response.body()?.let {
                Log.d("EquipmentStats", it.toString())
            }

            // The event carries the whole Response, so listeners can read the status code and the
            // echoed Stats body.
            EventBus.getDefault().post(ResponseReceivedEvent(Const.RESPONSE_HOLDER_TYPE.POST_EQUIPMENT_STATS, response))
        }

        unsuccessfulHandling(response)
    }
}
