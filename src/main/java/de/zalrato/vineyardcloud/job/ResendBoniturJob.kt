package de.zalrato.vineyardcloud.job

import android.util.Log

import com.birbit.android.jobqueue.Params

import de.zalrato.vineyardcloud.Const.RESPONSE_HOLDER_TYPE
import de.zalrato.vineyardcloud.VCApplication
import de.zalrato.vineyardcloud.bonitur.db.BoniturDataRepository
import de.zalrato.vineyardcloud.boniturservice.api.BoniturApi
import de.zalrato.vineyardcloud.boniturservice.model.Bonitur

import retrofit2.Response

/**
 * This job does not notify, but sends every unsynced bonitur directly
 */
class ResendBoniturJob(title: String) :
    BaseJob(
        params = Params(1)
            .requireNetwork()
            .persist()
            .addTags(RESPONSE_HOLDER_TYPE.POST_BONITUR.name),
        title = title,
        responseHolderType = RESPONSE_HOLDER_TYPE.POST_BONITUR) {

    /**
     * Each bonitur is sent in its own request; a failure leaves that entry unsent and goes on to
     * the next.
     */
    override fun onRun() {
        val application = applicationContext as VCApplication
        val jobManager = application.jobManager
        val boniturService = application.boniturClient.createService(BoniturApi::class.java)


        val unsyncedBonitursList = BoniturDataRepository.getUnsentBoniturs()

        // only resend, if there are still unsynced bonitur data in cache
        for (boniturEntity in unsyncedBonitursList) {

            // retrofit call and execution
            val boniturAddUsingPOST = boniturService.addBoniturUsingPOST(boniturEntity.boniturData)
            val response: Response<Bonitur> = boniturAddUsingPOST.execute()

            // check for the response code and mark as synced if successful
            if(response.isSuccessful) {
                response.body()?.let {
                    Log.e("Bonitur-Response", it.toString())
                }
                // An entry is marked sent only after a successful response, so failed ones are
                // picked up again by a later run.
                BoniturDataRepository.success(boniturEntity.id)
            }

        }
    }
}
