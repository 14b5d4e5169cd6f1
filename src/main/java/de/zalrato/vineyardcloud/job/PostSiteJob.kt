/*
 * Saves a vineyard site and its fertilization data locally as soon as the job is queued, then
 * sends them to the server when a network is available. onAdded runs first. It stores the site
 * under a provisional id and updates the fertilization records at once, so the UI can show the
 * change before any request is made. onRun later chooses between creating and modifying the site
 * by the sign of that id. On success it swaps the provisional record for the server's copy and
 * uploads the outline points. It then queues one add or delete job per fertilization entry, using
 * the server's site.
 */
package de.zalrato.vineyardcloud.job

import com.birbit.android.jobqueue.JobManager
import com.birbit.android.jobqueue.Params
import com.google.android.gms.maps.model.LatLng

import de.zalrato.vineyardcloud.Const.RESPONSE_HOLDER_TYPE
import de.zalrato.vineyardcloud.R
import de.zalrato.vineyardcloud.VCApplication
import de.zalrato.vineyardcloud.event.ResponseReceivedEvent
import de.zalrato.vineyardcloud.restclient.ApiClient
import de.zalrato.vineyardcloud.restclient.api.SitesApi
import de.zalrato.vineyardcloud.restclient.api.VineyardsApi
import de.zalrato.vineyardcloud.restclient.model.FertilizationVineyardData
import de.zalrato.vineyardcloud.restclient.model.SiteMapDataDto
import de.zalrato.vineyardcloud.restclient.model.SiteMapDataOutlineDto
import de.zalrato.vineyardcloud.restclient.model.SiteMapDataOutlinePathDto
import de.zalrato.vineyardcloud.restclient.model.Vineyard

import org.greenrobot.eventbus.EventBus
import org.koin.core.KoinComponent
import org.koin.core.inject

import retrofit2.Response

class PostSiteJob(title: String, val site: Vineyard, private val latLngList: List<LatLng>?, private val fertVineyardDataList: ArrayList<FertilizationVineyardData>, private val deleteFertVineyardList: ArrayList<FertilizationVineyardData>)
    : BaseJob(Params(1).requireNetwork().addTags(RESPONSE_HOLDER_TYPE.POST_SITE.name),
        title,
        RESPONSE_HOLDER_TYPE.POST_SITE), KoinComponent {

    /**
     * Provisional key shared by onAdded and onRun; a negative value marks a site the server has
     * not created yet.
     */
    private var siteId: Int = -1

    override fun onAdded() {
        // A site with id 7 gets siteId 7; a site with no id and hashCode 12345 gets -12345.
        siteId = site.id ?: -Math.abs(site.hashCode()) //Werden sites hinzugefuegt haben sie keine ID

        // Any earlier record under the same key is removed first, so re-queuing the same site
        // leaves only one local entry.
        removeRecord(RESPONSE_HOLDER_TYPE.SITES, null, siteId)
        addRecord(RESPONSE_HOLDER_TYPE.SITES, null, site, null, siteId)
        EventBus.getDefault().post(ResponseReceivedEvent(RESPONSE_HOLDER_TYPE.POST_SITE, null))

        // Entries with an id replace their old record; entries without one are only added.
        for (d in fertVineyardDataList) {
            if(d.id != null) {
                removeRecord(RESPONSE_HOLDER_TYPE.FERT_VINEYARD_DATA, site.id, d.id)
            }
            addRecord(RESPONSE_HOLDER_TYPE.FERT_VINEYARD_DATA, null, d, site.id, d.id)
        }
        for (d in deleteFertVineyardList) {
            removeRecord(RESPONSE_HOLDER_TYPE.FERT_VINEYARD_DATA, site.id, d.id)
        }

        // Listeners for fertilization data are notified only when one of the two lists has
        // entries.
        if(deleteFertVineyardList.isNotEmpty() || fertVineyardDataList.isNotEmpty()) {
            EventBus.getDefault().post(ResponseReceivedEvent(RESPONSE_HOLDER_TYPE.POST_FERT_VINEYARD_DATA, null))
        }
    }

    override fun onRun() {
        val application = applicationContext as VCApplication
        val apiClient: ApiClient by inject()
        val jobManager: JobManager by inject()

        val api = apiClient.createService(VineyardsApi::class.java)
        val response: Response<Vineyard>
        // For example, siteId -12345 goes to the add call and siteId 7 goes to the modify call.
        if(siteId < 0) { //An negativer ID muss die ID-Generierung des Servers verwendet werden
            response = api.addVineyardUsingPOST(site, site.wineryId).execute()
        } else {
            response = api.modifyVineyardUsingPOST(site, siteId, site.wineryId).execute()
        }

        if(response.isSuccessful) {
            // The record under the provisional key is dropped before the server copy is stored
            // under body.id; otherwise a new site would appear twice.
            removeRecord(RESPONSE_HOLDER_TYPE.SITES, null, siteId)
            // A successful response without a body throws here, so no follow-up work runs.
            val body = response.body()!!

            addRecord(RESPONSE_HOLDER_TYPE.SITES, null, body, null, body.id)

            // Outline points are uploaded only after the site exists, because the upload needs the
            // server's body.id.
            if(!latLngList.isNullOrEmpty()) {
                val siteMapData = SiteMapDataDto()
                val siteMapDataOutline = SiteMapDataOutlineDto()

                for(latlng in latLngList) {
                    val outlinePath = SiteMapDataOutlinePathDto()
                    outlinePath.latitude = latlng.latitude
                    outlinePath.longitude = latlng.longitude
                    siteMapDataOutline.addPathItem(outlinePath)
                }
                // dto is cached locally and siteMapData is sent, and both share the same outline
                // object.
                val dto = SiteMapDataDto()
                dto.outline(siteMapDataOutline)
                removeRecord(RESPONSE_HOLDER_TYPE.SITES_MAPS_DATA, null, body.id)
                addRecord(RESPONSE_HOLDER_TYPE.SITES_MAPS_DATA, null, dto, null, body.id)
                EventBus.getDefault().post(ResponseReceivedEvent(RESPONSE_HOLDER_TYPE.SITES_MAPS_DATA, null))

                siteMapData.outline = siteMapDataOutline
                val siteMapsDataResponse = apiClient.createService(SitesApi::class.java).storeSiteMapsDataUsingPOST(body.id, siteMapData).execute()
                unsuccessfulHandling(siteMapsDataResponse)
            }

            // Post locally added Vineyard data
            for(fertVineyardData in this.fertVineyardDataList) {
                // The child jobs receive the server's site, so they refer to its real id and are
                // queued only when the site request succeeded.
                jobManager.addJobInBackground(AddFertVineyardDataJob(application.getString(R.string.adding_vineyard_data), body, fertVineyardData))
            }

            // Delete locally deleted Vineyard data
            for(fertVineyardData in this.deleteFertVineyardList) {
                jobManager.addJobInBackground(DeleteFertVineyardDataJob(application.getString(R.string.deleting_fert_period), body, fertVineyardData))
            }
        }

        // Listeners get the response whether or not the request succeeded.
        EventBus.getDefault().post(ResponseReceivedEvent(RESPONSE_HOLDER_TYPE.POST_SITE, response))

        unsuccessfulHandling(response)
    }
}
