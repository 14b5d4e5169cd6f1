/*
 * Fetches a single survey by id from the survey service client and, on success, posts the response
 * as a SURVEY ResponseReceivedEvent without storing anything locally.
 */
package de.zalrato.vineyardcloud.job

import com.birbit.android.jobqueue.Params
import de.zalrato.vineyardcloud.Const.RESPONSE_HOLDER_TYPE
import de.zalrato.vineyardcloud.VCApplication
import de.zalrato.vineyardcloud.boniturservice.api.SurveyApi
import de.zalrato.vineyardcloud.event.ResponseReceivedEvent
import org.greenrobot.eventbus.EventBus

/**
 * The single-instance key includes the survey id, so jobs for different surveys each get their own
 * run.
 */
class GetSurveyJob(title: String, val surveyId: String) : BaseJob(Params(1).requireNetwork()
    .singleInstanceBy("${RESPONSE_HOLDER_TYPE.SURVEY.name}_$surveyId").persist().addTags(RESPONSE_HOLDER_TYPE.SURVEY.name), title, RESPONSE_HOLDER_TYPE.SURVEY) {

    override fun onRun() {
        val app = applicationContext as VCApplication
        // Uses the application's boniturClient, not apiClient.
        val response = app.boniturClient.createService(SurveyApi::class.java).getSurveyByIdUsingGET(surveyId).execute()
        if (response.isSuccessful) {
            val survey = response.body()
            EventBus.getDefault().post(ResponseReceivedEvent(RESPONSE_HOLDER_TYPE.SURVEY, response))
        }
        unsuccessfulHandling(response)
    }
}
