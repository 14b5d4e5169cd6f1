/*
 * Sends a follow-up bonitur that refers to an earlier one by oldBoniturId, built from the same
 * site status and comment parts as a first bonitur. Unlike the first posting, nothing is saved
 * locally beforehand, and a failed request writes no JSON export. On success, each attached file
 * is queued for upload under the id returned by the server, and the response is posted on the
 * EventBus.
 */
package de.zalrato.vineyardcloud.job

import com.birbit.android.jobqueue.Params

import de.zalrato.vineyardcloud.Const
import de.zalrato.vineyardcloud.R
import de.zalrato.vineyardcloud.VCApplication
import de.zalrato.vineyardcloud.boniturservice.api.BoniturApi
import de.zalrato.vineyardcloud.boniturservice.model.BoniturDTO
import de.zalrato.vineyardcloud.boniturservice.model.BoniturSaveEvent
import de.zalrato.vineyardcloud.boniturservice.model.Comment
import de.zalrato.vineyardcloud.boniturservice.model.UserSiteStatus
import de.zalrato.vineyardcloud.db.COMMENT
import de.zalrato.vineyardcloud.event.ResponseReceivedEvent
import de.zalrato.vineyardcloud.util.BaseConverter

import java.io.File

import org.greenrobot.eventbus.EventBus

class PostNachboniturJob(title: String, val taskId: Int, val COMMENT: COMMENT, val oldBoniturId: String, val bonitur: BoniturDTO, private val files : List<File>) : BaseJob(Params(1)
        .requireNetwork()
        .persist()
        .addTags(Const.RESPONSE_HOLDER_TYPE.POST_NACHBONITUR.name), title, Const.RESPONSE_HOLDER_TYPE.POST_NACHBONITUR
) {

    override fun onRun() {
        val app: VCApplication = applicationContext as VCApplication
        val jobManager = app.getJobManager()

        val boniturClient = app.boniturClient

        val boniturService = boniturClient
                .createService(BoniturApi::class.java)

        val boniturSave = BoniturSaveEvent()
        boniturSave.boniturDTO = bonitur
        boniturSave.userSiteStatus = buildUserSiteStatus(app)
        boniturSave.comment = buildComment()

        // The files below are attached to the id returned in the response, not to oldBoniturId.
        val response = boniturService
                .addNachBoniturUsingPOST(oldBoniturId, boniturSave)
                .execute()

        if(response.isSuccessful) {
            // With a null body the event is still posted, but no file uploads are queued.
            if(response.body() != null) {
                val boniturId = response.body()!!.id!!

                files.forEach {
                    val pfobJob = PostFilesOfBoniturJob(app.getString(R.string.queue_title_posting_files_bonitur), boniturId, it)
                    jobManager.addJobInBackground(pfobJob)
                }
            }
            EventBus.getDefault().post(ResponseReceivedEvent(Const.RESPONSE_HOLDER_TYPE.POST_NACHBONITUR, response))
        }

        unsuccessfulHandling(response)
    }

    private fun buildUserSiteStatus(app: VCApplication): UserSiteStatus {
        val uss = UserSiteStatus()
        uss.orderId = taskId
        // A null vineyardId throws here in onRun, before any request is made.
        uss.siteId = bonitur.vineyardId!!.toInt()
        uss.timestamp = null
        uss.userId = app.settingsManager.userId
        uss.trigger = "finish"

        return uss
    }

    private fun buildComment(): Comment {
        var remoteComment = BaseConverter.localCommentToRemoteComment(COMMENT)

        val comment = Comment()
        // commentType is sent by its name as a string; id and timestamp are cleared below.
        comment.commentType = remoteComment.commentType.name
        comment.description = remoteComment.description
        comment.id = null
        comment.latitude = remoteComment.latitude
        comment.longitude = remoteComment.longitude
        comment.orderId = remoteComment.orderId
        comment.orderTitle = remoteComment.orderTitle
        comment.siteId = remoteComment.siteId
        comment.userId = remoteComment.userId
        comment.timestamp = null

        return comment
    }

}
