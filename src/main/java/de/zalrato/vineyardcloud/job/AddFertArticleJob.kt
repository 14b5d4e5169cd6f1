/*
 * Sends a fertilization article to the server in a persisted job that waits for network, and keeps
 * the FERT_ARTICLE records in step. onAdded refreshes the local record early for articles that
 * already have an id. onRun posts the article, replaces that record with the server's copy and
 * notifies listeners through EventBus.
 */
package de.zalrato.vineyardcloud.job

import com.birbit.android.jobqueue.Params

import de.zalrato.vineyardcloud.Const
import de.zalrato.vineyardcloud.VCApplication
import de.zalrato.vineyardcloud.event.ResponseReceivedEvent
import de.zalrato.vineyardcloud.restclient.api.FertilizationApi
import de.zalrato.vineyardcloud.restclient.model.FertilizationArticle
import de.zalrato.vineyardcloud.util.Helper
import de.zalrato.vineyardcloud.util.VCMemoryLog

import org.greenrobot.eventbus.EventBus

/**
 * Job to add a fert article to the cloud
 */
class AddFertArticleJob(title: String, private val article: FertilizationArticle): BaseJob(Params(1).requireNetwork().persist().addTags(Const.RESPONSE_HOLDER_TYPE.POST_FERT_ARTICLE.name),
        title, Const.RESPONSE_HOLDER_TYPE.POST_FERT_ARTICLE) {
    /**
     * Runs when the job is queued. New articles with a null id get no local record until the
     * server has assigned one.
     */
    override fun onAdded() {
        if (article.getId() != null) {
            removeRecord(Const.RESPONSE_HOLDER_TYPE.FERT_ARTICLE, null, article.getId())
            addRecord(Const.RESPONSE_HOLDER_TYPE.FERT_ARTICLE, null, article, null, article.getId())
            EventBus.getDefault().post(ResponseReceivedEvent(Const.RESPONSE_HOLDER_TYPE.POST_FERT_ARTICLE, null))
        }
    }

    override fun onRun() {
        val apiClient = (applicationContext as VCApplication).apiClient.createService(FertilizationApi::class.java)
        VCMemoryLog.getInstance().i(Helper.getLogTag(AddFertArticleJob::class.java, "onRun"), String.format("try calling remote 'addFertilizationArticle'..."))
        // A null id selects the create call. An id such as 7 selects the modify call for article
        // 7.
        val response = if (article.getId() == null) apiClient.addFertilizationArticleUsingPOST(article).execute() else apiClient.modifyFertilizationArticleUsingPOST(article.getId(), article).execute()
        if (response.isSuccessful) {
            if (article.getId() != null) removeRecord(Const.RESPONSE_HOLDER_TYPE.FERT_ARTICLE, null, article.getId())
            // Stored under the id the server returned, so a newly created article gets its first
            // local record here.
            addRecord(Const.RESPONSE_HOLDER_TYPE.FERT_ARTICLE, null, response.body()!!, null, response.body()!!.getId())
            EventBus.getDefault().post(ResponseReceivedEvent(Const.RESPONSE_HOLDER_TYPE.POST_FERT_ARTICLE, response))
        }
        // Called after both outcomes and always receives the response.
        unsuccessfulHandling(response)
    }
}
