/*
 * Uploads one file as a multipart part attached to an existing bonitur id, and posts the response
 * on the EventBus when the upload succeeds; the bonitur posting jobs queue one such job per file.
 */
package de.zalrato.vineyardcloud.job

import android.util.Log

import com.birbit.android.jobqueue.Params

import de.zalrato.vineyardcloud.Const
import de.zalrato.vineyardcloud.VCApplication
import de.zalrato.vineyardcloud.boniturservice.api.BoniturApi
import de.zalrato.vineyardcloud.event.ResponseReceivedEvent

import java.io.File

import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

import org.greenrobot.eventbus.EventBus

class PostFilesOfBoniturJob(title: String, private val boniturId : String, private val file : File) :
        BaseJob(Params(1).requireNetwork().persist().addTags(Const.RESPONSE_HOLDER_TYPE.POST_FILES_BONITUR.name),
                title, Const.RESPONSE_HOLDER_TYPE.POST_FILES_BONITUR) {

    override fun onRun() {
        val app: VCApplication = applicationContext as VCApplication

        val boniturClient = app.boniturClient

        val boniturService = boniturClient
                .createService(BoniturApi::class.java)

        Log.e("Files: ", file.toString())
        // A null media type sends the file without a declared content type; the body reads the
        // file only when the request is written, so the file must still exist when this persisted
        // job runs.
        val requestBody = file.asRequestBody(null)


        val filePart = MultipartBody.Part.createFormData("upfile", file.name, requestBody)

        val response = boniturService
                .uploadFileUsingPOST(boniturId, filePart)
                .execute()

        if(response.isSuccessful) {
            EventBus.getDefault().post(ResponseReceivedEvent(Const.RESPONSE_HOLDER_TYPE.POST_FILES_BONITUR, response))
        }

        unsuccessfulHandling(response)
    }


}
