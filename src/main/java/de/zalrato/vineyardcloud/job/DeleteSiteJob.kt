/*
 * Deletes a vineyard site in the same two steps. onAdded removes the record under the SITES type
 * and at once posts a POST_SITE event with a null response. onRun then sends the vineyards DELETE
 * with the site's lastModified, posts that response under POST_SITE too and calls
 * unsuccessfulHandling.
 */
package de.zalrato.vineyardcloud.job

import com.birbit.android.jobqueue.Params
import de.zalrato.vineyardcloud.Const
import de.zalrato.vineyardcloud.VCApplication
import de.zalrato.vineyardcloud.event.ResponseReceivedEvent
import de.zalrato.vineyardcloud.restclient.api.VineyardsApi
import de.zalrato.vineyardcloud.restclient.model.Site
import org.greenrobot.eventbus.EventBus

class DeleteSiteJob (title: String, val site: Site) : BaseJob(
    Params(1).requireNetwork().singleInstanceBy(Const.RESPONSE_HOLDER_TYPE.SITE_DELETE.name + " " + site.id).persist()
        .addTags(Const.RESPONSE_HOLDER_TYPE.SITE_DELETE.name + " " + site.id),
    title, Const.RESPONSE_HOLDER_TYPE.SITE_DELETE
) {

    override fun onAdded() {
        super.onAdded()
        removeRecord(Const.RESPONSE_HOLDER_TYPE.SITES, null, site.id)
        EventBus.getDefault().post(ResponseReceivedEvent(Const.RESPONSE_HOLDER_TYPE.POST_SITE, null))
    }

    override fun onRun() {
        var response = (applicationContext as VCApplication).apiClient.createService(VineyardsApi::class.java).removeVineyardUsingDELETE(site.id, site.lastModified).execute()
        EventBus.getDefault().post(ResponseReceivedEvent(Const.RESPONSE_HOLDER_TYPE.POST_SITE, response))
        unsuccessfulHandling(response)
    }
}
