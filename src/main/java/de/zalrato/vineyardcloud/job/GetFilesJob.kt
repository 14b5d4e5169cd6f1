/*
 * Fetches the file list of one order, stores each file as a record under that order, then posts
 * the response on the EventBus. The single-instance key and the tag both join the type name and
 * the order id, so jobs for different orders can be queued side by side.
 */
package de.zalrato.vineyardcloud.job

import com.birbit.android.jobqueue.Params

import de.zalrato.vineyardcloud.Const.RESPONSE_HOLDER_TYPE.FILE
import de.zalrato.vineyardcloud.VCApplication
import de.zalrato.vineyardcloud.event.ResponseReceivedEvent
import de.zalrato.vineyardcloud.restclient.api.OrdersApi

import org.greenrobot.eventbus.EventBus

class GetFilesJob(title: String, val orderId: Int) : BaseJob(
    Params(1).requireNetwork().singleInstanceBy(FILE.name + " $orderId").persist().addTags(FILE.name + " $orderId"),
    title,
    FILE) {
    override fun onRun() {
        val response = (applicationContext as VCApplication).apiClient.createService(OrdersApi::class.java).getFilesUsingGET(orderId).execute()
        if (response.isSuccessful) {
            // The order's old records are removed first, so files that the server no longer
            // returns also vanish locally.
            deleteExistingRecords(orderId)

            // files carry no id of their own, so the filename hash is used as record id
            response.body()?.forEach { addRecord(id = it.filename.hashCode(), item = it, parentId = orderId) }
            EventBus.getDefault().post(ResponseReceivedEvent(FILE, response))
        }
        unsuccessfulHandling(response)
    }
}
