/*
 * Removes one plant protection article. The local record goes as soon as the job enters the
 * persisted queue. The server DELETE runs in onRun, and its response is posted under
 * POST_PLANT_ARTICLE before unsuccessfulHandling sees it.
 */
package de.zalrato.vineyardcloud.job

import com.birbit.android.jobqueue.Params
import de.zalrato.vineyardcloud.Const
import de.zalrato.vineyardcloud.VCApplication
import de.zalrato.vineyardcloud.event.ResponseReceivedEvent
import de.zalrato.vineyardcloud.restclient.api.PlantProtectionApi
import de.zalrato.vineyardcloud.restclient.model.PlantProtectionArticle
import org.greenrobot.eventbus.EventBus

class DeletePlantArticleJob (title: String, val item: PlantProtectionArticle) : BaseJob(
    Params(1).requireNetwork().singleInstanceBy(Const.RESPONSE_HOLDER_TYPE.PLANT_ARTICLE_DELETE.name + " " + item.id).persist()
        .addTags(Const.RESPONSE_HOLDER_TYPE.PLANT_ARTICLE_DELETE.name + " " + item.id),
    title, Const.RESPONSE_HOLDER_TYPE.PLANT_ARTICLE_DELETE
) {

    override fun onAdded() {
        super.onAdded()
        removeRecord(Const.RESPONSE_HOLDER_TYPE.PLANT_ARTICLE, null, item.id)
    }

    override fun onRun() {
        // Here lastModified is passed as it is, without the toInstant conversion that the
        // management unit and order deletes use.
        var response = (applicationContext as VCApplication).apiClient.createService(PlantProtectionApi::class.java).removePlantProtectionArticleUsingDELETE(item.id, item.lastModified).execute()
        EventBus.getDefault().post(ResponseReceivedEvent(Const.RESPONSE_HOLDER_TYPE.POST_PLANT_ARTICLE, response))
        unsuccessfulHandling(response)
    }
}
