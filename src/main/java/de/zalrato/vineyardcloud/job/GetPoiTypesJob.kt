/*
 * Loads the point-of-interest types and stores each one under its id after deleting the earlier
 * records, but only when the server sends at least one. The job waits for network, is persisted,
 * and accepts one pending copy per POI_TYPE name. On success it posts the response as a
 * ResponseReceivedEvent and stores the current time as last updated. It then hands the response to
 * unsuccessfulHandling in every case.
 */
package de.zalrato.vineyardcloud.job

import com.birbit.android.jobqueue.Params
import de.zalrato.vineyardcloud.Const
import de.zalrato.vineyardcloud.VCApplication
import de.zalrato.vineyardcloud.event.ResponseReceivedEvent
import de.zalrato.vineyardcloud.restclient.api.PointOfInterestApi
import org.greenrobot.eventbus.EventBus
import java.util.Date

class GetPoiTypesJob(title: String) : BaseJob(Params(1)
        .requireNetwork()
        .singleInstanceBy(Const.RESPONSE_HOLDER_TYPE.POI_TYPE.name)
        .persist()
        .addTags(Const.RESPONSE_HOLDER_TYPE.POI_TYPE.name), title, Const.RESPONSE_HOLDER_TYPE.POI_TYPE) {

    @Throws(Throwable::class)
    override fun onRun() {

        val application = applicationContext as VCApplication

        val response = application.apiClient
                .createService(PointOfInterestApi::class.java).getTypesUsingGET().execute()

        if (response.isSuccessful) {

            val poiTypes = response.body()
            // Only replace stored records when the response contains data
            if (poiTypes != null && !poiTypes.isEmpty()) {

                deleteExistingRecords(null)

                // Each type's own id is passed as the last argument to addRecord.
                response.body()!!.forEach {
                    addRecord(null, it, null, it.id)
                }
            }

            // Sent for empty lists too, so listeners see every successful fetch.
            EventBus.getDefault().post(ResponseReceivedEvent(Const.RESPONSE_HOLDER_TYPE.POI_TYPE, response))

            application.addLastUpdated(Const.RESPONSE_HOLDER_TYPE.POI_TYPE, Date())

        }

        unsuccessfulHandling(response)

    }

}
