/*
 * Fetches every plot and, when the list is non-empty, swaps the held plot records for the new
 * ones, each keyed by its id. The job needs a network connection, survives restarts through
 * persist and is single-instance by the PLOT name. A success then notifies EventBus subscribers
 * and updates the PLOT timestamp on the application.
 */
package de.zalrato.vineyardcloud.job

import com.birbit.android.jobqueue.Params
import de.zalrato.vineyardcloud.Const
import de.zalrato.vineyardcloud.VCApplication
import de.zalrato.vineyardcloud.event.ResponseReceivedEvent
import de.zalrato.vineyardcloud.restclient.api.PlotsApi
import org.greenrobot.eventbus.EventBus
import java.util.Date

class GetPlotsJob(title: String) : BaseJob(Params(1)
        .requireNetwork()
        .singleInstanceBy(Const.RESPONSE_HOLDER_TYPE.PLOT.name)
        .persist()
        .addTags(Const.RESPONSE_HOLDER_TYPE.PLOT.name), title, Const.RESPONSE_HOLDER_TYPE.PLOT) {

    @Throws(Throwable::class)
    override fun onRun() {

        val application = applicationContext as VCApplication

        val response = application.apiClient
                .createService(PlotsApi::class.java).getPlotsUsingGET().execute()

        if (response.isSuccessful) {

            val plots = response.body()
            // Only replace stored records when the response contains data
            if (plots != null && !plots.isEmpty()) {

                deleteExistingRecords(null)

                // Reads the body again; the null check above makes the !! hold.
                response.body()!!.forEach {
                    addRecord(null, it, null, it.id)
                }
            }

            EventBus.getDefault().post(ResponseReceivedEvent(Const.RESPONSE_HOLDER_TYPE.PLOT, response))

            // Updated even when the server returned no plots.
            application.addLastUpdated(Const.RESPONSE_HOLDER_TYPE.PLOT, Date())

        }

        unsuccessfulHandling(response)

    }

}
