/*
 * Asks the bonitur service for the calculated points of one question and passes the params string
 * through unchanged. A successful response is posted on EventBus under the caller-supplied
 * responseHolderType, and the same type also names the job's tag and is handed to BaseJob.
 */
package de.zalrato.vineyardcloud.job

import android.util.Log
import com.birbit.android.jobqueue.Params
import de.zalrato.vineyardcloud.Const.RESPONSE_HOLDER_TYPE
import de.zalrato.vineyardcloud.VCApplication
import de.zalrato.vineyardcloud.boniturservice.api.QuestionApi
import de.zalrato.vineyardcloud.event.ResponseReceivedEvent
import org.greenrobot.eventbus.EventBus

class GetCalculationOfQuestionJob(title: String, val responseHolderType: RESPONSE_HOLDER_TYPE, val questionId: String, val params: String) : BaseJob(Params(1).requireNetwork().persist().addTags(responseHolderType.name), title, responseHolderType) {
    override fun onRun() {
        val client = applicationContext as VCApplication
        val response = client.boniturClient.createService(QuestionApi::class.java).calculatePointsOfQuestionByIdUsingGET(questionId, params).execute()
        Log.d("####BoniturResponse", response.toString())
        if (response.isSuccessful) {
            response.body()

            // The event carries the caller's type, so whichever handler listens for that type
            // receives this response.
            EventBus.getDefault().post(ResponseReceivedEvent(responseHolderType, response))
        }

        // This is called for every response, success included.
        unsuccessfulHandling(response)
    }
}
