/*
 * Caches the site list in memory, built on the first getSites call from the stored response
 * holders of type SITES. If the first stored holder is more than one hour old, a background
 * GetSitesJob is queued, but the stored list is still converted and returned at once. The object
 * registers itself on the default EventBus when first used. A SITES or POST_SITE response event
 * then clears the cache, so the next getSites call rebuilds it from the database.
 */
package de.zalrato.vineyardcloud.model

import de.zalrato.vineyardcloud.Const
import de.zalrato.vineyardcloud.R
import de.zalrato.vineyardcloud.VCApplication
import de.zalrato.vineyardcloud.db.RESPONSE_HOLDERDao
import de.zalrato.vineyardcloud.event.ResponseReceivedEvent
import de.zalrato.vineyardcloud.job.GetSitesJob
import de.zalrato.vineyardcloud.restclient.model.Site
import de.zalrato.vineyardcloud.restclient.model.SitePolygonPoint
import de.zalrato.vineyardcloud.restclient.model.Vineyard
import de.zalrato.vineyardcloud.util.Converter

import java.util.ArrayList
import java.util.Calendar

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

object SiteHandler: SiteHandlerInterface {

    private var siteList: ArrayList<Site>? = null

    init {
        EventBus.getDefault().register(this)
    }

    override fun getDistrictOfSite(site: Site): String {
        // Any site that is not a Vineyard throws ClassCastException here.
        return (site as Vineyard).district
    }

    override fun getWineThirdOfSite(site: Site): String {
        return (site as Vineyard).wineThird
    }

    override fun getOutlinePoints(site: Site): List<SitePolygonPoint> {
        return emptyList()
    }

    override fun getSites(app: VCApplication): ArrayList<Site> {
        if (siteList == null){
            val sites = app.daoSession.getRESPONSE_HOLDERDao().queryBuilder().where(RESPONSE_HOLDERDao.Properties.Type.eq(Const.RESPONSE_HOLDER_TYPE.SITES)).build().list()

            // With no stored holders no refresh job is queued, and the list is built from the
            // empty result.
            if (sites.isNotEmpty()){
                val calendar = Calendar.getInstance()
                calendar.add(Calendar.HOUR_OF_DAY, -1)
                // Only the first holder's timestamp is checked. For example, at 10:31 the cutoff
                // is 09:31, so a holder stored at 09:30 counts as older.
                val older = sites[0].timestamp.before(calendar.time)
                if (older){
                    app.jobManager.addJobInBackground(GetSitesJob(app.getString(R.string.queue_title_receiving_parcels)))
                }
            }

            siteList = Converter.responseHolderToSiteList(sites) as ArrayList<Site>
        }
        return siteList!!
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onResponseReceived(event: ResponseReceivedEvent){
        when(event.responseHolderType){
            Const.RESPONSE_HOLDER_TYPE.SITES -> siteList = null
            Const.RESPONSE_HOLDER_TYPE.POST_SITE -> siteList = null
            else -> {

            }
        }
    }

}
