/*
 * Asks the bonitur service, through its own client, for the files of one bonitur. On success, it
 * posts them in a BoniturFilesReceivedEvent that carries the boniturId with the response.
 */
package de.zalrato.vineyardcloud.job

import com.birbit.android.jobqueue.Params
import de.zalrato.vineyardcloud.Const
import de.zalrato.vineyardcloud.VCApplication
import de.zalrato.vineyardcloud.boniturservice.api.BoniturApi
import de.zalrato.vineyardcloud.event.BoniturFilesReceivedEvent
import org.greenrobot.eventbus.EventBus

class GetBoniturFilesJob (title: String, val boniturId: String) : BaseJob(
    Params(1).requireNetwork().persist()
        .addTags(Const.RESPONSE_HOLDER_TYPE.BONITUR_FILES.name),
    title, Const.RESPONSE_HOLDER_TYPE.BONITUR_FILES
) {

    override fun onRun() {
        var response = (applicationContext as VCApplication).boniturClient.createService(BoniturApi::class.java).getFilesUsingGET(boniturId).execute()
        if (response.isSuccessful) {
            response.body()
            EventBus.getDefault()
                .post(BoniturFilesReceivedEvent(Const.RESPONSE_HOLDER_TYPE.BONITUR_FILES, response, boniturId))
        }
        unsuccessfulHandling(response)
    }
}
