/*
 * Reloads the comments of one order into records under that order and then posts the response on
 * the EventBus.
 */
package de.zalrato.vineyardcloud.job

import com.birbit.android.jobqueue.Params

import de.zalrato.vineyardcloud.Const.RESPONSE_HOLDER_TYPE.ORDER_COMMENT
import de.zalrato.vineyardcloud.VCApplication
import de.zalrato.vineyardcloud.event.ResponseReceivedEvent
import de.zalrato.vineyardcloud.restclient.api.CommentsApi

import org.greenrobot.eventbus.EventBus

/**
 * Keyed by type and order, so only comments for the same order are deduplicated against one already queued.
 */
class GetOrderCommentsJob(title: String, val orderId: Int) : BaseJob(
    Params(1).requireNetwork().singleInstanceBy(ORDER_COMMENT.name + orderId).persist().addTags(ORDER_COMMENT.name),
    title,
    ORDER_COMMENT
) {
    override fun onRun() {
        val response = (applicationContext as VCApplication).apiClient.createService(CommentsApi::class.java)
            .getCommentsUsingGET(null, null, orderId, null, null, null, "DESC").execute()
        if (response.isSuccessful) {
            // Clearing comes before the status check, so a 204 leaves the order with no stored
            // comments.
            deleteExistingRecords(orderId)
            // A 204 reply has no content, so its body is not read; any other success code needs a
            // non-null list, or the non-null assertion throws.
            if (response.code() != 204) {
                response.body()!!.forEach { addRecord(id = it.id, item = it, parentId = orderId) }
            }
            EventBus.getDefault().post(ResponseReceivedEvent(ORDER_COMMENT, response))
        }
        unsuccessfulHandling(response)
    }
}
