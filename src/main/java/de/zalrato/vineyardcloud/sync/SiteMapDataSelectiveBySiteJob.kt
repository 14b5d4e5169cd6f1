/*
 * Checks when the server last changed one site's map data and downloads the full map data only if
 * nothing is stored locally for that site or the stored copy is older. Both requests use blocking
 * Retrofit execute calls inside onRun, so they run on the job's own thread. ApiClient and
 * SettingsManager are resolved through Koin when the job runs. A download replaces the stored
 * entry for the current user and the returned site, then posts the response on the EventBus and
 * passes it to the base job's unsuccessfulHandling.
 */
package de.zalrato.vineyardcloud.sync

import android.util.Log

import com.birbit.android.jobqueue.Params

import de.zalrato.vineyardcloud.Const
import de.zalrato.vineyardcloud.SettingsManager
import de.zalrato.vineyardcloud.db.SiteMapData
import de.zalrato.vineyardcloud.db.SiteMapData_
import de.zalrato.vineyardcloud.event.ResponseReceivedEvent
import de.zalrato.vineyardcloud.job.BaseJob
import de.zalrato.vineyardcloud.repository.ObjectBox
import de.zalrato.vineyardcloud.repository.SiteMapDataRepository
import de.zalrato.vineyardcloud.restclient.ApiClient
import de.zalrato.vineyardcloud.restclient.api.MapsExtendedApi
import de.zalrato.vineyardcloud.restclient.model.Site

import io.objectbox.kotlin.boxFor

import org.greenrobot.eventbus.EventBus
import org.koin.core.KoinComponent
import org.koin.core.inject

/**
 * Runs as a persisted, network-requiring job; singleInstanceBy uses the data type name and site id
 * as key, so one queued map-data sync is kept per site, apart from GetSitesMapsDataJob.
 */
class SiteMapDataSelectiveBySiteJob(title: String, val site: Site) : BaseJob(Params(1).requireNetwork()
        .singleInstanceBy("${Const.RESPONSE_HOLDER_TYPE.SITES_MAPS_DATA.name}_${site.id}").persist().addTags(Const.RESPONSE_HOLDER_TYPE.SITES_MAPS_DATA.name), title, Const.RESPONSE_HOLDER_TYPE.SITES_MAPS_DATA), KoinComponent {

    private val TAG = javaClass.simpleName
    override fun onRun() {
        val apiClient: ApiClient by inject()
        val siteMapDataApi = apiClient.createService(MapsExtendedApi::class.java)
        val settingsManager: SettingsManager by inject()

        // When site.id is null, the job finishes without any request, database change or event.
        if (site.id != null) {
            val siteId = site.id.toLong()
            Log.d(TAG, "SiteId: ${site.id}")
            val taskListResponseCall = siteMapDataApi.getSiteMapDataLastModified(siteId)
            // The response body maps site ids to timestamps; it is read below as
            // lastModifiedById[siteId].
            val outdatedDataStateResponse = taskListResponseCall.execute()

            val siteMapDataBox = ObjectBox.get().boxFor<SiteMapData>()
            // This lookup filters by siteId only, while the replacement step below also filters by
            // the current userId.
            val savedMapData = siteMapDataBox.query().equal(SiteMapData_.siteId, siteId).build().findFirst()
            val savedSiteMapDataLastModified = savedMapData?.lastModified

            val currentOnlineMapDataLastModified = outdatedDataStateResponse.body()?.lastModifiedById

            // Throws if the response body is empty or the map lacks this site id; a refetch
            // happens when nothing is stored for the site or the server timestamp is strictly
            // newer.
            if (savedSiteMapDataLastModified == null || savedSiteMapDataLastModified < currentOnlineMapDataLastModified!![siteId]!!) {
                // For example, a stored lastModified of 100 and a server value of 120 cause this
                // fetch, while a server value of 100 skips it and posts no event.
                val siteMapDataResponseCall = siteMapDataApi.getSiteMapData(siteId)
                val response = siteMapDataResponseCall.execute()
                val userId = settingsManager.userId
                val body = response.body()
                if (body != null) {
                    // The key comes from body.outline.id, not from the requested siteId, together
                    // with the current user's id.
                    val existingReturnedSiteMapData = siteMapDataBox.query()
                            .equal(SiteMapData_.userId, userId.toLong())
                            .equal(SiteMapData_.siteId, body.outline.id.toInt().toLong())
                            .build()
                            .findFirst()
                    if(existingReturnedSiteMapData != null) {
                        // Removing the old entry before the put keeps a single stored entry for
                        // this user and site.
                        SiteMapDataRepository.removeCascading(existingReturnedSiteMapData)
                    }
                    siteMapDataBox.put(SiteMapDataMapper.toEntity(body))
                }
                // This event is posted even when the body is null or the call failed, so listeners
                // see every completed fetch; unsuccessfulHandling runs only after listeners are
                // notified.
                EventBus.getDefault().post(ResponseReceivedEvent(Const.RESPONSE_HOLDER_TYPE.SITES_MAPS_DATA, response))
                unsuccessfulHandling(response)
            }
        }
    }
}
