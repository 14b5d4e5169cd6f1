/*
 * Downloads map data for the current user's sites as a delta since the last stored sync time, kept
 * per user and data type in a LastSyncState ObjectBox entity. On success it first saves the new
 * sync timestamp, then replaces each returned site's SiteMapData entity with the mapped DTO, then
 * posts a ResponseReceivedEvent and records the update time. Passing forceAll resets the delta
 * start to the epoch for a full download.
 */
package de.zalrato.vineyardcloud.job

import android.util.Log
import com.birbit.android.jobqueue.Params
import de.zalrato.vineyardcloud.Const.RESPONSE_HOLDER_TYPE
import de.zalrato.vineyardcloud.VCApplication
import de.zalrato.vineyardcloud.db.LastSyncState
import de.zalrato.vineyardcloud.db.LastSyncState_
import de.zalrato.vineyardcloud.db.SiteMapData
import de.zalrato.vineyardcloud.db.SiteMapData_
import de.zalrato.vineyardcloud.event.ResponseReceivedEvent
import de.zalrato.vineyardcloud.repository.ObjectBox
import de.zalrato.vineyardcloud.repository.SiteMapDataRepository
import de.zalrato.vineyardcloud.restclient.ApiClient
import de.zalrato.vineyardcloud.restclient.api.MapsExtendedApi
import de.zalrato.vineyardcloud.restclient.model.SiteMapDataDto
import de.zalrato.vineyardcloud.sync.SiteMapDataMapper
import de.zalrato.vineyardcloud.SettingsManager
import io.objectbox.kotlin.equal
import java.util.Date
import org.greenrobot.eventbus.EventBus
import org.koin.core.KoinComponent
import org.koin.core.inject

class GetSitesMapsDataJob(
    title: String,
    forceAll: Boolean = false
) : BaseJob(
    Params(1).requireNetwork()
        .singleInstanceBy(RESPONSE_HOLDER_TYPE.SITES_MAPS_DATA.name).persist()
        .addTags(RESPONSE_HOLDER_TYPE.SITES_MAPS_DATA.name),
    title,
    RESPONSE_HOLDER_TYPE.SITES_MAPS_DATA
), KoinComponent {
    /**
     * Log tag, taken from the runtime class name.
     */
    private val tag = javaClass.simpleName
    /**
     * Read only in onRun, where true overrides the stored sync time.
     */
    private val forceAll = forceAll

    override fun onRun() {
        val apiClient: ApiClient by inject()
        val settingsManager: SettingsManager by inject()
        val app = applicationContext as VCApplication
        val api = apiClient.createService(MapsExtendedApi::class.java)
        val store = ObjectBox.get()
        val lssBox = store.boxFor(LastSyncState::class.java)
        // settingsManager.userId must be set, otherwise the `!!` throws before any request is
        // sent.
        var last = lssBox.query()
            .equal(LastSyncState_.userId, settingsManager.userId!!.toInt())
            .equal(LastSyncState_.dataType, RESPONSE_HOLDER_TYPE.SITES_MAPS_DATA.name).build().findFirst()
        if (last == null) {
            last = LastSyncState()
        }
        // An id of 0 means the state has not been stored yet, so its identity fields are filled in
        // before the first put.
        if (last.id == 0L) {
            last.userId = settingsManager.userId!!.toInt()
            last.dataType = RESPONSE_HOLDER_TYPE.SITES_MAPS_DATA.name
        }
        if (forceAll) {
            // With forceAll the request is sent with Date(0L) as its start, e.g. a stored time
            // from yesterday is ignored for this run.
            last.lastSynchronized = Date(0L)
        }
        // The first argument is always false; the second is the delta start from the sync state.
        val response = api.getMapData(
            false,
            last.lastSynchronized
        ).execute()
        // The timestamp is taken after the request returns and saved only when the response succeeds,
        // so a failed call keeps the previous delta start.
        if (response.isSuccessful) {
            last.lastSynchronized = Date()
            lssBox.put(last)
        }
        if (response.isSuccessful) {
            if (response.body()?.isNotEmpty() == true) {
                // The cleanup via deleteExistingRecords runs only when the map has at least one
                // entry.
                deleteExistingRecords(null)
                val mapDatas = response.body() as Map<String, SiteMapDataDto>
                Log.d(tag, "start persisting data")
                val siteMapDataBox = store.boxFor(SiteMapData::class.java)
                // Map keys are not used; each entry's site is identified by its DTO's outline id.
                for (mapData in mapDatas.entries) {
                    val dto = mapData.value
                    // Looks up the stored entity for this user and site, so a site arriving again
                    // replaces its old data instead of adding a second entry.
                    val existing = siteMapDataBox.query()
                        .equal(SiteMapData_.userId, settingsManager.userId!!.toInt())
                        .equal(SiteMapData_.siteId, dto.outline.id.toLong()).build().findFirst()
                    if (existing != null) {
                        // Removes the old entity through the repository's cascading removal before
                        // the new one is put.
                        SiteMapDataRepository.removeCascading(existing)
                    }
                    siteMapDataBox.put(SiteMapDataMapper.toEntity(dto))
                }
            }

            EventBus.getDefault().post(ResponseReceivedEvent(RESPONSE_HOLDER_TYPE.SITES_MAPS_DATA, response))
            app.addLastUpdated(RESPONSE_HOLDER_TYPE.SITES_MAPS_DATA, Date())
        }
        unsuccessfulHandling(response)
    }
}
