/*
 * Uploads one live-data sample for a given equipment UUID as a persisted, network-bound queue job.
 * onRun sends it with a blocking call. On success it logs the body and posts a
 * ResponseReceivedEvent on the default EventBus, and in every case it then passes the response to
 * unsuccessfulHandling.
 */
package de.zalrato.vineyardcloud.equipmentservice.job

import android.util.Log
import com.birbit.android.jobqueue.Params
import de.zalrato.vineyardcloud.Const
import de.zalrato.vineyardcloud.VCApplication
import de.zalrato.vineyardcloud.equipmentservice.api.EquipmentLiveDataApi
import de.zalrato.vineyardcloud.equipmentservice.model.LiveData
import de.zalrato.vineyardcloud.equipmentservice.model.vpa.VpaLiveData
import de.zalrato.vineyardcloud.event.ResponseReceivedEvent
import de.zalrato.vineyardcloud.job.BaseJob
import org.greenrobot.eventbus.EventBus
import retrofit2.Response
import java.util.UUID

/**
 * Because the job is persisted, equipmentUuid and liveData are stored with it, and it can run
 * after a restart. There is no singleInstanceBy, so several uploads may be queued at once.
 */
class PostEquipmentLiveDataJob(title: String, val equipmentUuid: UUID, private val liveData: VpaLiveData) : BaseJob(
    Params(1)
        .requireNetwork()
        .persist()
        .addTags(Const.RESPONSE_HOLDER_TYPE.POST_EQUIPMENT_LIVE_DATA.name),
    title, Const.RESPONSE_HOLDER_TYPE.POST_EQUIPMENT_LIVE_DATA
) {
    @Throws(Throwable::class)
    override fun onRun() {
        var response: Response<LiveData>

        val api = (applicationContext as VCApplication)
            .equipmentApiClient.createService(EquipmentLiveDataApi::class.java)

        // The cast requires the VpaLiveData instance to also be a LiveData, otherwise onRun throws
        // before any request is sent.
        response = api!!.postEquipmentLiveData(liveData as LiveData, equipmentUuid).execute()

        if(response.isSuccessful) {
            response.body()?.let {
                Log.d("EquipmentLiveData", it.toString())
            }

            // Subscribers only get this event on success; a failed response goes only to
            // unsuccessfulHandling below.
            EventBus.getDefault().post(ResponseReceivedEvent(Const.RESPONSE_HOLDER_TYPE.POST_EQUIPMENT_LIVE_DATA, response))
        }

        unsuccessfulHandling(response)
    }
}
