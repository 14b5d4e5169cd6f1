package de.zalrato.vineyardcloud.job

import android.util.Log
import com.birbit.android.jobqueue.Params
import de.zalrato.vineyardcloud.Const
import de.zalrato.vineyardcloud.VCApplication
import de.zalrato.vineyardcloud.event.ResponseReceivedEvent
import de.zalrato.vineyardcloud.restclient.api.VineyardsApi
import de.zalrato.vineyardcloud.restclient.model.Vineyard
import org.greenrobot.eventbus.EventBus

/**
 * Persisted, network-bound job; singleInstanceBy the LANE_WIDTH name and site id keeps at most one
 * queued lane-width update per site, so a newer request replaces a waiting one.
 */
class UpdateLaneWidthJob(
        title: String,
        val siteId: Int,
        val vineyard: Vineyard
) : BaseJob(
        Params(1).requireNetwork()
                .singleInstanceBy(Const.RESPONSE_HOLDER_TYPE.LANE_WIDTH.name + "_" + siteId)
                .persist()
                .addTags(Const.RESPONSE_HOLDER_TYPE.LANE_WIDTH.name),
        title,
        Const.RESPONSE_HOLDER_TYPE.LANE_WIDTH
        ) {

    @Throws(Throwable::class)
    override fun onRun() {
        val response = (applicationContext as VCApplication)
                .apiClient.createService(VineyardsApi::class.java)
                .updateVineyardUsingPUT(vineyard, siteId)
                .execute()

        // unsuccessfulHandling still runs after a successful response, so a success goes through
        // both the event post and that handler.
        if (response.isSuccessful) {
            // A successful response with an empty body leaves the sites cache untouched but still
            // posts the event.
            if (response.body() != null) {
                // Remove the old site from the cache
                removeRecord(Const.RESPONSE_HOLDER_TYPE.SITES, null, siteId)

                // Update sites cache
                val vineyard = response.body() as Vineyard
                Log.d("Update Vineyard", vineyard.toString())
                // The new record is keyed by the id the server returned, which may differ from
                // siteId if the server assigns it.
                addRecord(Const.RESPONSE_HOLDER_TYPE.SITES, null, vineyard, null, vineyard.id)
            }

            EventBus.getDefault().post(ResponseReceivedEvent(Const.RESPONSE_HOLDER_TYPE.LANE_WIDTH, response))
        }
        unsuccessfulHandling(response)
    }
}
