/*
 * Creates or updates a plant protection article on the server in a persisted job that needs
 * network. The local PLANT_ARTICLE records follow the same path as the other article jobs. A known
 * article is replaced when the job is queued, and after a successful call it is replaced by the
 * server's copy. Each change is announced with a POST_PLANT_ARTICLE event.
 */
package de.zalrato.vineyardcloud.job

import com.birbit.android.jobqueue.Params

import de.zalrato.vineyardcloud.Const
import de.zalrato.vineyardcloud.VCApplication
import de.zalrato.vineyardcloud.event.ResponseReceivedEvent
import de.zalrato.vineyardcloud.restclient.api.PlantProtectionApi
import de.zalrato.vineyardcloud.restclient.model.PlantProtectionArticle

import org.greenrobot.eventbus.EventBus

/**
 * Job to add a plant article to the cloud
 */
class AddPlantArticleJob(title: String, private val item: PlantProtectionArticle): BaseJob(Params(1).requireNetwork().persist().addTags(Const.RESPONSE_HOLDER_TYPE.POST_PLANT_ARTICLE.name),
        title, Const.RESPONSE_HOLDER_TYPE.POST_PLANT_ARTICLE) {
    /**
     * New articles with a null id are not shown locally until the server answers.
     */
    override fun onAdded() {
        if (item.getId() != null) {
            removeRecord(Const.RESPONSE_HOLDER_TYPE.PLANT_ARTICLE, null, item.getId())
            addRecord(Const.RESPONSE_HOLDER_TYPE.PLANT_ARTICLE, null, item, null, item.getId())
            EventBus.getDefault().post(ResponseReceivedEvent(Const.RESPONSE_HOLDER_TYPE.POST_PLANT_ARTICLE, null))
        }
    }

    override fun onRun() {
        val apiClient = (applicationContext as VCApplication).apiClient.createService(PlantProtectionApi::class.java)
        // With no id the article is added; with an id it is modified under that id.
        val response = if (item.getId() == null) apiClient.addPlantProtectionArticleUsingPOST(item).execute() else apiClient.modifyPlantProtectionArticleUsingPOST(item.getId(), item).execute()
        if (response.isSuccessful) {
            // Removes the copy stored by onAdded, keyed by the article's own id.
            if (item.getId() != null) removeRecord(Const.RESPONSE_HOLDER_TYPE.PLANT_ARTICLE, null, item.getId())
            addRecord(Const.RESPONSE_HOLDER_TYPE.PLANT_ARTICLE, null, response.body()!!, null, response.body()!!.getId())
            EventBus.getDefault().post(ResponseReceivedEvent(Const.RESPONSE_HOLDER_TYPE.POST_PLANT_ARTICLE, response))
        }
        // Receives the response on success as well as on failure.
        unsuccessfulHandling(response)
    }
}
