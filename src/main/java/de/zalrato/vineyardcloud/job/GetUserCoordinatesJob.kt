package de.zalrato.vineyardcloud.job

import com.birbit.android.jobqueue.Params
import de.zalrato.vineyardcloud.Const.RESPONSE_HOLDER_TYPE
import de.zalrato.vineyardcloud.VCApplication
import de.zalrato.vineyardcloud.event.ResponseReceivedEvent
import de.zalrato.vineyardcloud.restclient.api.MapsExtendedApi
import org.greenrobot.eventbus.EventBus

/**
 * The job is single-instance by type and order, so a request for another order gets its own job;
 * a second request for other users of the same order while one is queued does not.
 */
class GetUserCoordinatesJob(
    title: String,
    val orderId: Int,
    private val userIds: List<Int>,
    private val latestOnly: Boolean
) : BaseJob(
    Params(1).requireNetwork()
    .singleInstanceBy("${RESPONSE_HOLDER_TYPE.USER_COORDINATES.name}_$orderId").persist()
    .addTags(RESPONSE_HOLDER_TYPE.USER_COORDINATES.name), title,
    RESPONSE_HOLDER_TYPE.USER_COORDINATES
) {

    override fun onRun() {
        val app = applicationContext as VCApplication
        val response = app.apiClient.createService(MapsExtendedApi::class.java)
            .getUserCoordinatesUsingPOST(orderId, userIds, latestOnly).execute()
        if (response.isSuccessful) {
            // Coordinates are not stored; listeners receive them only through this event.
            EventBus.getDefault().post(
                ResponseReceivedEvent(
                    RESPONSE_HOLDER_TYPE.USER_COORDINATES, response)
            )
        }
        unsuccessfulHandling(response)
    }
}
