/*
 * Turns a drawn outline into a site for an order, then hands the order on to be posted. A run
 * creates a temporary vineyard on the server if needed, caches it and the outline as local
 * records, and posts events after each change. It then uploads the outline, and on success it
 * points the order at the new site and queues PostOrderJob. Dependencies come from Koin's root
 * scope on each run.
 */
package de.zalrato.vineyardcloud.job

import com.birbit.android.jobqueue.JobManager
import com.birbit.android.jobqueue.Params
import com.google.android.gms.maps.model.LatLng
import de.zalrato.vineyardcloud.Const
import de.zalrato.vineyardcloud.event.ResponseReceivedEvent
import de.zalrato.vineyardcloud.restclient.ApiClient
import de.zalrato.vineyardcloud.restclient.api.SitesApi
import de.zalrato.vineyardcloud.restclient.api.VineyardsApi
import de.zalrato.vineyardcloud.restclient.model.AdditionalOrderData
import de.zalrato.vineyardcloud.restclient.model.Order
import de.zalrato.vineyardcloud.restclient.model.SiteMapDataDto
import de.zalrato.vineyardcloud.restclient.model.SiteMapDataOutlineDto
import de.zalrato.vineyardcloud.restclient.model.SiteMapDataOutlinePathDto
import de.zalrato.vineyardcloud.restclient.model.Vineyard
import org.greenrobot.eventbus.EventBus
import org.koin.core.KoinComponent

/**
 * Creates a temporary site if none is given, stores its outline locally and on the server, then
 * queues PostOrderJob. Not persisted, and the single-instance key is the order id, or for a new order
 * without one, the order object's identity, so only one such job exists per order at a time.
 */
class CreateTempSiteJob(
        title: String,
        private val latLngList: List<LatLng>,
        private val order: Order,
        private var tempSiteId: Int?,
        private val imageUriList: ArrayList<String>,
        private val additionalOrderData: AdditionalOrderData?) : BaseJob(Params(1).requireNetwork()
        .singleInstanceBy(Const.RESPONSE_HOLDER_TYPE.TEMP_SITE.name + " " + (order.id ?: System.identityHashCode(order)))
        .addTags(Const.RESPONSE_HOLDER_TYPE.TEMP_SITE.name + " "), title, Const.RESPONSE_HOLDER_TYPE.TEMP_SITE), KoinComponent {

    /**
     * Forces a Lazy, so the JobManager is only fetched from Koin after the upload has succeeded.
     */
    private inline fun <T : Any> resolve(lazy: Lazy<T>) = lazy.value

    override fun onRun() {
        val kcOrder = getKoin().rootScope
        val lazyApiClient = lazy {kcOrder.get<ApiClient>()}
        val lazyJobManager = lazy {kcOrder.get<JobManager>()}
        val api = resolve(lazyApiClient).createService(VineyardsApi::class.java)
        val sitesApi = resolve(lazyApiClient).createService(SitesApi::class.java)
        // A null id means no site exists yet. The created id is kept on the job, so a rerun of
        // this instance after a later timeout reuses it and does not create a second vineyard.
        if (tempSiteId == null) {
            val result = api.addTemporaryVineyardUsingPOST().execute()

            if (result.isSuccessful) {
                val vineyard: Vineyard? = result.body()
                // A successful response with a null body throws here, and because that is not a
                // timeout, the job is cancelled.
                addRecord(Const.RESPONSE_HOLDER_TYPE.SITES, null, vineyard, order.id, vineyard!!.id)
                tempSiteId = vineyard.id
                EventBus.getDefault().post(ResponseReceivedEvent(Const.RESPONSE_HOLDER_TYPE.SITES, null))
            } else {
                unsuccessfulHandling(result)
            }
        }

        val mapsData = SiteMapDataDto()
        val outline = SiteMapDataOutlineDto()

        // Points are added in list order, and an empty list gives an outline with no path items.
        for (latLng in latLngList) {
            val path = SiteMapDataOutlinePathDto()
            path.latitude = latLng.latitude
            path.longitude = latLng.longitude
            outline.addPathItem(path)
        }

        val response = SiteMapDataDto().outline(outline)
        // Removing first keeps a single cached outline per order and site. The cache is updated
        // before the upload, so it holds the outline even when the upload later fails.
        removeRecord(Const.RESPONSE_HOLDER_TYPE.SITES_MAPS_DATA, order.id, tempSiteId)
        addRecord(Const.RESPONSE_HOLDER_TYPE.SITES_MAPS_DATA, null, response, order.id, tempSiteId)
        EventBus.getDefault().post(ResponseReceivedEvent(Const.RESPONSE_HOLDER_TYPE.SITES_MAPS_DATA, null))

        mapsData.outline = outline
        val result = sitesApi.storeSiteMapsDataUsingPOST(tempSiteId, mapsData).execute()

        if (result.isSuccessful) {
            // The order ends up with exactly one site, the temporary one, which replaces any
            // earlier ids.
            order.siteIds.clear()
            order.siteIds.add(tempSiteId)
            resolve(lazyJobManager).addJobInBackground(PostOrderJob(title, order, imageUriList, additionalOrderData))
        } else {
            unsuccessfulHandling(result)
        }
    }
}
