package de.zalrato.vineyardcloud.job

import com.birbit.android.jobqueue.Params

import de.zalrato.vineyardcloud.Const
import de.zalrato.vineyardcloud.event.ResponseReceivedEvent

import org.greenrobot.eventbus.EventBus

import retrofit2.Response

class PersistStemThicknessJob(private val response: Response<String>, title: String) :
        BaseJob(Params(1), title, responseHolderType) {
    companion object {
        private val responseHolderType = Const.RESPONSE_HOLDER_TYPE.STEM_THICKNESS
    }

    private var taskId: Int = 0
    private var vineyardId: Int = 0

    override fun onRun() {

        // A 404 returns early, before unsuccessfulHandling, so it never counts as a failure and
        // nothing is stored or posted.
        if (response.code() == 404) {
            // ignore 404 errors
            return
        }

        unsuccessfulHandling(response)

        // Each refresh replaces the records for this taskId, so exactly one stored entry per task
        // remains after a non-null body.
        if (response.body() != null) {
            // refresh - delete record(s) with same taskId
            deleteExistingRecords(taskId)
            addRecord(null, response.body(), taskId, vineyardId)
        }

        EventBus.getDefault().post(ResponseReceivedEvent(responseHolderType, response))

    }

}
