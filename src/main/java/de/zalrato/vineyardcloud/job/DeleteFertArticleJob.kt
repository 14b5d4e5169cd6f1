/*
 * Deletes a fertilization article on the server. The cached article is removed when the job is
 * added, and the server's answer is posted through EventBus before an unsuccessful response fails
 * the job.
 */
package de.zalrato.vineyardcloud.job

import com.birbit.android.jobqueue.Params
import de.zalrato.vineyardcloud.Const
import de.zalrato.vineyardcloud.VCApplication
import de.zalrato.vineyardcloud.event.ResponseReceivedEvent
import de.zalrato.vineyardcloud.restclient.api.FertilizationApi
import de.zalrato.vineyardcloud.restclient.model.FertilizationArticle
import org.greenrobot.eventbus.EventBus

/**
 * The single-instance key is the article id, so a second delete of the same article does not run
 * alongside one that is already queued.
 */
class DeleteFertArticleJob(title: String, val article: FertilizationArticle) :
        BaseJob(Params(1).requireNetwork()
                .singleInstanceBy(Const.RESPONSE_HOLDER_TYPE.FERT_ARTICLE_DELETE.name + " " + article.id)
                .persist()
                .addTags(Const.RESPONSE_HOLDER_TYPE.FERT_ARTICLE_DELETE.name + " " + article.id),
                title, Const.RESPONSE_HOLDER_TYPE.FERT_ARTICLE_DELETE) {

    override fun onAdded() {
        super.onAdded()
        removeRecord(Const.RESPONSE_HOLDER_TYPE.FERT_ARTICLE, null, article.id)
    }

    override fun onRun() {
        val app = applicationContext as VCApplication
        val fertApi = app.apiClient.createService(FertilizationApi::class.java)
        val response = fertApi.removeFertilizationArticleUsingDELETE(article.id, article.lastModified).execute()
        // Listeners get the response before unsuccessfulHandling runs, so they see failed answers
        // too.
        EventBus.getDefault().post(ResponseReceivedEvent(Const.RESPONSE_HOLDER_TYPE.POST_FERT_ARTICLE, response))
        unsuccessfulHandling(response)
    }
}
