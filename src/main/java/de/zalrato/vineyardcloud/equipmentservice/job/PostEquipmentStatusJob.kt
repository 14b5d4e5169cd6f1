/*
 * Reports an equipment status to the server as a persisted, network-requiring queue job. The
 * server answers with a Boolean. onRun logs that Boolean on success and broadcasts it through
 * EventBus with the POST_EQUIPMENT_STATUS type. It then always hands the response to
 * unsuccessfulHandling.
 */
package de.zalrato.vineyardcloud.equipmentservice.job

import android.util.Log
import com.birbit.android.jobqueue.Params
import de.zalrato.vineyardcloud.Const
import de.zalrato.vineyardcloud.VCApplication
import de.zalrato.vineyardcloud.equipmentservice.api.EquipmentStatusApi
import de.zalrato.vineyardcloud.equipmentservice.model.Status
import de.zalrato.vineyardcloud.event.ResponseReceivedEvent
import de.zalrato.vineyardcloud.job.BaseJob
import org.greenrobot.eventbus.EventBus
import retrofit2.Response
import java.util.UUID

class PostEquipmentStatusJob(title: String, val equipmentUuid: UUID, private val status: Status) : BaseJob(
    Params(1)
        .requireNetwork()
        .persist()
        .addTags(Const.RESPONSE_HOLDER_TYPE.POST_EQUIPMENT_STATUS.name),
    title, Const.RESPONSE_HOLDER_TYPE.POST_EQUIPMENT_STATUS
) {
    @Throws(Throwable::class)
    override fun onRun() {
        // The body is a Boolean flag rather than an echoed Status, so subscribers read the
        // server's answer from this value.
        var response: Response<Boolean>

        val api = (applicationContext as VCApplication)
            .equipmentApiClient.createService(EquipmentStatusApi::class.java)

        response = api!!.postEquipmentStatus(status, equipmentUuid).execute()

        if(response.isSuccessful) {
            // A successful response with a null body skips the log, but the event below is still
            // posted.
            response.body()?.let {
                Log.d("EquipmentStatus", it.toString())
            }

            EventBus.getDefault().post(ResponseReceivedEvent(Const.RESPONSE_HOLDER_TYPE.POST_EQUIPMENT_STATUS, response))
        }

        // This is called for failed responses and for successful ones too.
        unsuccessfulHandling(response)
    }
}
