/*
 * Sends a finished bonitur, with a site status and a comment built from the constructor values, to
 * the bonitur service after first saving it in the local repository. On success, each attached
 * file gets its own upload job keyed by the server-assigned id, the stored copy is marked as sent,
 * and the response goes out on the EventBus. On failure, every bonitur still unsent in the
 * database is exported to a JSON file.
 */
package de.zalrato.vineyardcloud.job

import android.util.Log

import com.birbit.android.jobqueue.Params

import de.zalrato.vineyardcloud.Const
import de.zalrato.vineyardcloud.R
import de.zalrato.vineyardcloud.VCApplication
import de.zalrato.vineyardcloud.bonitur.db.BoniturDataRepository
import de.zalrato.vineyardcloud.boniturservice.api.BoniturApi
import de.zalrato.vineyardcloud.boniturservice.model.BoniturDTO
import de.zalrato.vineyardcloud.boniturservice.model.BoniturSaveEvent
import de.zalrato.vineyardcloud.boniturservice.model.Comment
import de.zalrato.vineyardcloud.boniturservice.model.UserSiteStatus
import de.zalrato.vineyardcloud.db.COMMENT
import de.zalrato.vineyardcloud.event.ResponseReceivedEvent
import de.zalrato.vineyardcloud.exporter.file.json.JsonFileExporter
import de.zalrato.vineyardcloud.util.BaseConverter

import java.io.File

import org.greenrobot.eventbus.EventBus

class PostBoniturJob(title: String, val taskId: Int, val COMMENT: COMMENT, val bonitur: BoniturDTO, private val files : List<File>) : BaseJob(Params(1)
            .requireNetwork()
            .persist()
            .addTags(Const.RESPONSE_HOLDER_TYPE.POST_BONITUR.name), title, Const.RESPONSE_HOLDER_TYPE.POST_BONITUR
    ) {

    override fun onRun() {
        val app: VCApplication = applicationContext as VCApplication
        val jobManager = app.getJobManager()

        val boniturClient = app.boniturClient

        val boniturService = boniturClient
                .createService(BoniturApi::class.java)

        val boniturSave = BoniturSaveEvent()
        boniturSave.boniturDTO = bonitur
        // A null vineyardId makes the !! in buildUserSiteStatus throw here, before the bonitur is
        // saved or sent.
        boniturSave.userSiteStatus = buildUserSiteStatus(app)
        boniturSave.comment = buildComment()

        //Save the bonitur inDB
        val boniturSaved = BoniturDataRepository.saveBonitur(boniturSave)

        // The local save happens before the POST, so the record exists even if the request fails;
        // it is marked as sent only on the success path below.
        val response = boniturService
                .addBoniturUsingPOST(boniturSave)
                .execute()

        if(response.isSuccessful) {
            if(response.body() != null) {
            Log.e("Bonitur-Response", response.body().toString())
                val boniturId = response.body()!!.id!!

                // Files are uploaded only once the server has returned an id, because each upload
                // job is addressed by that id.
                files.forEach {
                    val pfobJob = PostFilesOfBoniturJob(app.getString(R.string.queue_title_posting_files_bonitur), boniturId, it)
                    jobManager.addJobInBackground(pfobJob)
                }
            }
            // Reached for any successful response, even one with a null body, in which case no
            // file jobs are queued.
            BoniturDataRepository.success(boniturSaved)
            EventBus.getDefault().post(ResponseReceivedEvent(Const.RESPONSE_HOLDER_TYPE.POST_BONITUR, response))

        } else {
            // If bonitur couldn't be posted, write the unsent data
            // to a json file.

            // Get unsent boniturs from database
            val dbValues = BoniturDataRepository.getUnsentBoniturs()

            // The export covers all unsent boniturs, not only this one, and is skipped when none
            // are pending.
            if(dbValues.isNotEmpty()) {
                val jsonExporter = JsonFileExporter("unsent_klassifizierungen", dbValues)
                jsonExporter.write()
            }

        }

        unsuccessfulHandling(response)
    }

    private fun buildUserSiteStatus(app: VCApplication): UserSiteStatus {
        val uss = UserSiteStatus()
        uss.orderId = taskId
        uss.siteId = bonitur.vineyardId!!.toInt()
        uss.timestamp = null
        uss.userId = app.settingsManager.userId
        uss.trigger = "finish"

        return uss
    }

    private fun buildComment(): Comment {
        var remoteComment = BaseConverter.localCommentToRemoteComment(COMMENT)

        val comment = Comment()
        comment.commentType = remoteComment.commentType.name
        comment.description = remoteComment.description
        // id and timestamp are left null, so the request carries only the fields converted from
        // the local comment.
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
