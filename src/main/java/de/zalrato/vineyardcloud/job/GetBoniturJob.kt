/*
 * Fetches one Bonitur record by id from the bonitur service on a job-queue worker and posts a
 * successful response on EventBus. The job needs network, is persisted and is tagged with the
 * BONITUR type name.
 */
package de.zalrato.vineyardcloud.job

import android.util.Log
import com.birbit.android.jobqueue.Params
import de.zalrato.vineyardcloud.Const
import de.zalrato.vineyardcloud.VCApplication
import de.zalrato.vineyardcloud.boniturservice.api.BoniturApi
import de.zalrato.vineyardcloud.event.ResponseReceivedEvent
import org.greenrobot.eventbus.EventBus

class GetBoniturJob(title: String, val boniturId: String) : BaseJob(Params(1).requireNetwork().persist().addTags(Const.RESPONSE_HOLDER_TYPE.BONITUR.name), title, Const.RESPONSE_HOLDER_TYPE.BONITUR) {
    override fun onRun() {
        val client = applicationContext as VCApplication
        // execute() is a blocking Retrofit call, so onRun waits here on the job thread until the
        // response arrives.
        val response = client.boniturClient.createService(BoniturApi::class.java).getBoniturByIdUsingGET(boniturId).execute()

        if(response.isSuccessful) {
            if (response.body() !=null)
                Log.d("#############Bonitur", response.body().toString())

            EventBus.getDefault().post(ResponseReceivedEvent(Const.RESPONSE_HOLDER_TYPE.BONITUR, response))
        }

        // This runs for every response, including a successful one after its event has been
        // posted.
        unsuccessfulHandling(response)

    }
}
