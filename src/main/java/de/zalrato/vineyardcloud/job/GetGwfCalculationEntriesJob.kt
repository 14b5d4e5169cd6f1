/*
 * Downloads the calculation entries for one year, saves each one through the repository and then
 * posts the response on the EventBus.
 */
package de.zalrato.vineyardcloud.job

import com.birbit.android.jobqueue.Params

import de.zalrato.vineyardcloud.Const.RESPONSE_HOLDER_TYPE.GWF_CALCULATION_ENTRY
import de.zalrato.vineyardcloud.VCApplication
import de.zalrato.vineyardcloud.bonitur.gwf.GwfCalculationEntryRepository
import de.zalrato.vineyardcloud.boniturservice.api.QuestionApi
import de.zalrato.vineyardcloud.event.ResponseReceivedEvent

import org.greenrobot.eventbus.EventBus

/**
 * No single-instance key is set, so every enqueued job runs, even several for the same year.
 */
class GetGwfCalculationEntriesJob(title: String, val year: String) : BaseJob(
        Params(1).requireNetwork().persist().addTags(GWF_CALCULATION_ENTRY.name),
        title,
        GWF_CALCULATION_ENTRY) {

    override fun onRun() {
        val response = (applicationContext as VCApplication).boniturClient.createService(QuestionApi::class.java).getGwfCalculationEntriesUsingGET(year).execute()

        if (response.isSuccessful) {
            // Entries are saved one by one without clearing anything first; a null body saves
            // nothing, but the event is still posted.
            response.body()?.forEach { GwfCalculationEntryRepository.save(it) }
            EventBus.getDefault().post(ResponseReceivedEvent(GWF_CALCULATION_ENTRY, response))
        }
        unsuccessfulHandling(response)
    }
}
