/*
 * Uploads one local file to an order as a multipart POST in a persisted job. When the job is
 * queued, a FILE record named after the path is added under the order id, so the file shows up
 * before the upload. onRun streams the file from disk and hands the response to
 * unsuccessfulHandling. A successful upload changes no local records.
 */
package de.zalrato.vineyardcloud.job

import com.birbit.android.jobqueue.Params

import de.zalrato.vineyardcloud.Const
import de.zalrato.vineyardcloud.VCApplication
import de.zalrato.vineyardcloud.event.ResponseReceivedEvent
import de.zalrato.vineyardcloud.restclient.api.OrdersApi
import de.zalrato.vineyardcloud.restclient.model.FileRepresentation

import java.io.File

import okhttp3.MultipartBody
import okhttp3.RequestBody

import org.greenrobot.eventbus.EventBus

/**
 * singleInstanceBy with the order id and file path keeps at most one queued upload per file of an order.
 */
class AddFileJob(title: String, private val filePath: String, val orderId:Int): BaseJob(Params(1).requireNetwork().singleInstanceBy(Const.RESPONSE_HOLDER_TYPE.FILE_ADD.name + " " + orderId + " " + filePath).persist()
        .addTags(Const.RESPONSE_HOLDER_TYPE.FILE_ADD.name + " " + orderId), title, Const.RESPONSE_HOLDER_TYPE.FILE_ADD) {

    /**
     * The base class handling runs before the local record is added.
     */
    override fun onAdded() {
        super.onAdded()
        val fileRepresentation = FileRepresentation()
        fileRepresentation.filename = filePath
        fileRepresentation.downloadURL = ""
        // The key is the path's hashCode, so the same path within one order always maps to the
        // same record key.
        addRecord(Const.RESPONSE_HOLDER_TYPE.FILE, null, fileRepresentation, orderId, filePath.hashCode())
        EventBus.getDefault().post(ResponseReceivedEvent(Const.RESPONSE_HOLDER_TYPE.FILE, null))
    }

    @Throws(Throwable::class)
    override fun onRun() {
        val apiClient = (applicationContext as VCApplication).apiClient.createService(OrdersApi::class.java)
        val file = File(filePath)
        // With a null media type the part carries no content type of its own, and its bytes are
        // read from the file.
        val requestFile = RequestBody.create(null, file)

        // MultipartBody.Part is used to send also the actual filename
        val body = MultipartBody.Part.createFormData("upfile", file.name, requestFile)
        val response = apiClient.uploadFileUsingPOST(orderId, body).execute()

        // This is the only handling of the response; the uploaded file's server data is not
        // stored.
        unsuccessfulHandling(response)
    }
}
