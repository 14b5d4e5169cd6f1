/*
 * Deletes a file attached to an order on the server. When the job is added, it removes the file's
 * cached record and posts an event, and it sends the delete request when it runs.
 */
package de.zalrato.vineyardcloud.job

import com.birbit.android.jobqueue.Params
import de.zalrato.vineyardcloud.Const
import de.zalrato.vineyardcloud.VCApplication
import de.zalrato.vineyardcloud.event.ResponseReceivedEvent
import de.zalrato.vineyardcloud.restclient.api.OrdersApi
import org.greenrobot.eventbus.EventBus

/**
 * The single-instance key uses orderId and fileName, so deletes of different files for the same order
 * do not share one key.
 */
class DeleteFileJob(title: String, private val fileName: String, val orderId: Int) : BaseJob(Params(1)
        .requireNetwork()
        .singleInstanceBy(Const.RESPONSE_HOLDER_TYPE.FILE_DELETE.name + " " + orderId + " " + fileName)
        .persist()
        .addTags(Const.RESPONSE_HOLDER_TYPE.FILE_DELETE.name + " " + orderId), title, Const.RESPONSE_HOLDER_TYPE.FILE_DELETE) {

    override fun onAdded() {
        super.onAdded()
        // The cached file record is found under the order id, with the hashCode of the file name
        // as its entityId.
        removeRecord(Const.RESPONSE_HOLDER_TYPE.FILE, orderId, fileName.hashCode())
        EventBus.getDefault().post(ResponseReceivedEvent(Const.RESPONSE_HOLDER_TYPE.FILE_DELETE, null))
    }

    override fun onRun() {
        val app = applicationContext as VCApplication
        val ordersApi = app.apiClient.createService(OrdersApi::class.java)
        // Unlike the other delete jobs, no event follows the request, and a failed answer only
        // throws, which cancels the job.
        val response = ordersApi.deleteFileUsingDELETE(fileName, orderId).execute()
        unsuccessfulHandling(response)
    }
}
