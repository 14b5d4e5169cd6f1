package de.zalrato.vineyardcloud.job

import com.birbit.android.jobqueue.Params

import de.zalrato.vineyardcloud.Const
import de.zalrato.vineyardcloud.event.ResponseReceivedEvent

import org.greenrobot.eventbus.EventBus

import retrofit2.Response

class PersistStemThicknessJob(private val response: Response<String>, title: String, private val taskId: Int, private val vineyardId: Int) :
        BaseJob(Params(1), title, responseHolderType) {
    companion object {
        private val responseHolderType = Const.RESPONSE_HOLDER_TYPE.STEM_THICKNESS
    }

    override fun onRun() {

        // A 404 returns early, before unsuccessfulHandling, so it never counts as a failure and
        // nothing is stored or posted.
        if (response.code() == 404) {
            // ignore 404 errors
            return
        }

        unsuccessfulHandling(response)

        // Each refresh replaces the record for this task and vineyard, so exactly one stored entry
        // per vineyard of a task remains after a non-null body.
        if (response.body() != null) {
            // refresh - delete the record with same taskId and vineyardId
            removeRecord(null, taskId, vineyardId)
            addRecord(null, response.body(), taskId, vineyardId)
        }

        EventBus.getDefault().post(ResponseReceivedEvent(responseHolderType, response))

    }

}
