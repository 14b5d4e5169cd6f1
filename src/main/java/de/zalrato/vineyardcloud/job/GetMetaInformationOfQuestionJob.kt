/*
 * Asks the question service for meta information on one question and passes the body on as a
 * MetaInformationEvent, storing nothing locally. The caller supplies the response holder type,
 * which serves as the job's tag and as the type the event carries, so each caller decides which
 * group the job belongs to.
 */
package de.zalrato.vineyardcloud.job

import com.birbit.android.jobqueue.Params

import de.zalrato.vineyardcloud.Const.RESPONSE_HOLDER_TYPE
import de.zalrato.vineyardcloud.VCApplication
import de.zalrato.vineyardcloud.boniturservice.api.QuestionApi
import de.zalrato.vineyardcloud.event.MetaInformationEvent

import org.greenrobot.eventbus.EventBus

class GetMetaInformationOfQuestionJob(title: String,
                                      val responseHolderType: RESPONSE_HOLDER_TYPE,
                                      val questionId: String,
                                      val params: String) : BaseJob(
        Params(1).requireNetwork().persist().addTags(responseHolderType.name),
        title,
        responseHolderType) {
    override fun onRun() {
        val response =
                (applicationContext as VCApplication).boniturClient.createService(QuestionApi::class.java)
                        .getMetaInformationOfQuestionUsingGET(questionId, params).execute()

        // A successful response without a body posts no event.
        if (response.isSuccessful && response.body() != null) {
            EventBus.getDefault().post(MetaInformationEvent(response.body(), responseHolderType))
        }
        unsuccessfulHandling(response)
    }
}
