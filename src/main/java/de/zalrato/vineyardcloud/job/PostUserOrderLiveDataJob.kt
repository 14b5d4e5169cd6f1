/*
 * Sends one live-data payload for an order to the server. Its parameters make the job persisted
 * and keyed by a single-instance id. Listeners are notified only when the request succeeds, and
 * every response is then passed to the shared handling.
 */
package de.zalrato.vineyardcloud.job

import android.util.Log

import com.birbit.android.jobqueue.Params

import de.zalrato.vineyardcloud.Const.RESPONSE_HOLDER_TYPE
import de.zalrato.vineyardcloud.VCApplication
import de.zalrato.vineyardcloud.event.ResponseReceivedEvent
import de.zalrato.vineyardcloud.restclient.api.OrderLiveDataApi
import de.zalrato.vineyardcloud.restclient.model.Payload

import org.greenrobot.eventbus.EventBus

import retrofit2.Response

class PostUserOrderLiveDataJob(title: String, val orderId: Int, val payload: Payload)
    : BaseJob(Params(1).requireNetwork().singleInstanceBy(RESPONSE_HOLDER_TYPE.USER_ORDER_LIVE_DATA.name).persist().addTags(RESPONSE_HOLDER_TYPE.USER_ORDER_LIVE_DATA.name),
        title,
        RESPONSE_HOLDER_TYPE.USER_ORDER_LIVE_DATA) {

    override fun onRun() {
        val application = applicationContext as VCApplication

        // Uses the application's own API client instead of Koin injection.
        val api = application.apiClient.createService(OrderLiveDataApi::class.java)
        val response: Response<Payload> =
                api.addUserOrderLiveDataUsingPOST(orderId, payload).execute()

        if(response.isSuccessful) {
            // The body is assumed to be present on success; a missing body throws before the event
            // is posted.
            Log.d("UserOrderLiveData", response.body()!!.toString())
            EventBus.getDefault().post(ResponseReceivedEvent(RESPONSE_HOLDER_TYPE.USER_ORDER_LIVE_DATA, response))
        }

        // Called after the success branch, so it also sees successful responses.
        unsuccessfulHandling(response)
    }
}
