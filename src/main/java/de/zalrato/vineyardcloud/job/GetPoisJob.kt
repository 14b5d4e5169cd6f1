/*
 * Retrieves points of interest with all three query arguments null and, if any come back, replaces
 * the stored POI records with them. The persisted, network-dependent job is single-instance by the
 * POI name, so a repeat request while one waits is not queued twice. A successful call always ends
 * with a POI event and a last-updated stamp.
 */
package de.zalrato.vineyardcloud.job

import com.birbit.android.jobqueue.Params
import de.zalrato.vineyardcloud.Const
import de.zalrato.vineyardcloud.VCApplication
import de.zalrato.vineyardcloud.event.ResponseReceivedEvent
import de.zalrato.vineyardcloud.restclient.api.PointOfInterestApi
import org.greenrobot.eventbus.EventBus
import java.util.Date

class GetPoisJob(title: String) : BaseJob(Params(1)
        .requireNetwork()
        .singleInstanceBy(Const.RESPONSE_HOLDER_TYPE.POI.name)
        .persist()
        .addTags(Const.RESPONSE_HOLDER_TYPE.POI.name), title, Const.RESPONSE_HOLDER_TYPE.POI) {

    @Throws(Throwable::class)
    override fun onRun() {

        val application = applicationContext as VCApplication

        val response = application.apiClient
                .createService(PointOfInterestApi::class.java).getPoIsUsingGET(null, null, null).execute()

        if (response.isSuccessful) {

            val pois = response.body()
            // Only replace stored records when the response contains data
            if (pois != null && !pois.isEmpty()) {

                /* clear any existing data from database */
                deleteExistingRecords(null)

                // Repeats response.body(); it is the same list already checked non-null and
                // non-empty.
                response.body()!!.forEach {
                    addRecord(null, it, null, it.id)
                }
            }

            // Receivers get the response even if no POIs were written.
            EventBus.getDefault().post(ResponseReceivedEvent(Const.RESPONSE_HOLDER_TYPE.POI, response))

            application.addLastUpdated(Const.RESPONSE_HOLDER_TYPE.POI, Date())

        }

        // Gets the response on both paths.
        unsuccessfulHandling(response)

    }

}
