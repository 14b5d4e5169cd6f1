/*
 * Pushes a batch of locally written comments to the server in one request, as a persisted job that
 * waits for a network. onRun converts every COMMENT to its remote form and sends the whole list.
 * When the server rejects it with 422, the comments that reference ids the server lists as invalid
 * are pruned from the list.
 */
package de.zalrato.vineyardcloud.job

import com.birbit.android.jobqueue.Params

import de.zalrato.vineyardcloud.Const
import de.zalrato.vineyardcloud.VCApplication
import de.zalrato.vineyardcloud.db.COMMENT
import de.zalrato.vineyardcloud.event.OrderInvalidEvent
import de.zalrato.vineyardcloud.event.ResponseReceivedEvent
import de.zalrato.vineyardcloud.restclient.api.CommentsApi
import de.zalrato.vineyardcloud.restclient.model.ExtendedErrorModel
import de.zalrato.vineyardcloud.restclient.model.ListOfComments
import de.zalrato.vineyardcloud.util.BaseConverter
import de.zalrato.vineyardcloud.util.JsonHelper

import org.greenrobot.eventbus.EventBus

class AddCommentJob(private val commentList: ArrayList<COMMENT>, title: String) : BaseJob(Params(1).requireNetwork().persist().addTags(Const.RESPONSE_HOLDER_TYPE.COMMENT.name), title, Const.RESPONSE_HOLDER_TYPE.COMMENT) {


    override fun onRun() {
        val client = (applicationContext as VCApplication).apiClient.createService(CommentsApi::class.java)
        val comments = ListOfComments()
        for (comment in commentList) {
            comments.addCommentsItem(BaseConverter.localCommentToRemoteComment(comment))
        }
        val response = client.pushCommentsUsingPOST(comments).execute()
        // A 422 body is parsed as an ExtendedErrorModel that lists invalid order, user and site
        // ids.
        if (response.code() == 422) {
            val errorMessage = JsonHelper.gson.fromJson(response.errorBody()!!.string(), ExtendedErrorModel::class.java)
            // Removal goes through the iterator so the list can shrink during the loop without a
            // ConcurrentModificationException.
            val iterator = commentList.iterator()
            while (iterator.hasNext()) {
                val comment = iterator.next()
                // The checks run in this order, so a comment matching several lists is removed
                // only once, and only an invalid order also posts OrderInvalidEvent.
                if (errorMessage.invalidOrderIds.contains(comment.order_id)) {
                    iterator.remove()
                    EventBus.getDefault().post(OrderInvalidEvent(comment.order_id))
                } else if (errorMessage.invalidUserIds.contains(comment.user_id)) {
                    iterator.remove()
                } else if (errorMessage.invalidSiteIds.contains(comment.vineyard_id)) {
                    iterator.remove()
                }
            }
        }
        unsuccessfulHandling(response)
        EventBus.getDefault().post(ResponseReceivedEvent(Const.RESPONSE_HOLDER_TYPE.COMMENT, response))

    }

}
