/*
 * Shared base for the network jobs that sets their retry policy, adds and removes cached
 * ResponseHolder records through LocalFactory, and turns failed Retrofit responses into
 * exceptions. Subclasses pass a default record type, which every add and remove call falls back to
 * when given a null type. Only a SocketTimeoutException leads to a retry, so a job that fails
 * through unsuccessfulHandling, which throws a plain Throwable, is cancelled rather than rerun.
 */
package de.zalrato.vineyardcloud.job

import com.birbit.android.jobqueue.CancelReason
import com.birbit.android.jobqueue.Job
import com.birbit.android.jobqueue.Params
import com.birbit.android.jobqueue.RetryConstraint
import de.zalrato.vineyardcloud.Const
import de.zalrato.vineyardcloud.VCApplication
import de.zalrato.vineyardcloud.data.LocalFactory
import retrofit2.Response
import java.net.SocketTimeoutException

abstract class BaseJob(params: Params, val title: String, private val responseHolderType: Const.RESPONSE_HOLDER_TYPE) : Job(params) {

    override fun onAdded() {
    }

    override fun onCancel(@CancelReason cancelReason: Int, throwable: Throwable?) {

    }

    override fun shouldReRunOnThrowable(throwable: Throwable, runCount: Int, maxRunCount: Int): RetryConstraint {
        return if (throwable is SocketTimeoutException) {
            RetryConstraint.RETRY
        } else RetryConstraint.CANCEL
    }

    /**
     * With shouldReRunOnThrowable, this lets a job that keeps timing out be retried with no
     * practical cap on the run count.
     */
    override fun getRetryLimit(): Int {
        return Int.MAX_VALUE
    }

    /**
     * Add record to [ResponseHolder]
     */
    fun addRecord(type: Const.RESPONSE_HOLDER_TYPE?, subType: Const.RESPONSE_HOLDER_TYPE?, serializableObject: Any?, orderId: Int?, entityId: Int?) {
        // A null type files the record under this job's own type, e.g. addRecord(null, null, x, 5,
        // 7) stores x under responseHolderType with orderId 5 and entityId 7.
        LocalFactory.getInstance().addResponseHolder(type ?: responseHolderType, subType, serializableObject, orderId, entityId)
    }

    fun addRecord(subType: Const.RESPONSE_HOLDER_TYPE?, serializableObject: Any?, orderId: Int?, entityId: Int?) {
        addRecord(null, subType, serializableObject, orderId, entityId)
    }

    fun addRecord(id: Int?, item: Any?, parentId: Int? = null) {
        // The item id becomes the entityId and parentId fills the orderId slot, so addRecord(7, x,
        // 5) stores x with orderId 5 and entityId 7.
        addRecord(null, null, item, parentId, id)
    }

    /**
     * Remove [ResponseHolder] record by type, orderId and entityId
     */
    fun removeRecord(type: Const.RESPONSE_HOLDER_TYPE?, orderId: Int?, entityId: Int?) {
        LocalFactory.getInstance().removeResponseHolder(type ?: responseHolderType, orderId, entityId)
    }

    fun removeRecordByUuid(type: Const.RESPONSE_HOLDER_TYPE?, orderId: Int?, entityId: Int?) {
        LocalFactory.getInstance().removeResponseHolder(type ?: responseHolderType, orderId, entityId)
    }

    /**
     * Remove all existing [ResponseHolder] records with [orderId]
     */
    fun deleteExistingRecords(orderId: Int?) {

        val dao = (applicationContext as VCApplication).daoSession.getRESPONSE_HOLDERDao()
        // The lookup covers only the current user's records of this job's own type, and callers
        // cannot choose another type.
        val existingList = LocalFactory.getInstance().getResponseHolder((applicationContext as VCApplication?)!!.settingsManager.userId, responseHolderType, orderId)

        // An empty result skips the transaction, and a non-empty one is deleted in a single
        // transaction.
        if (!existingList.isEmpty()) {
            dao.deleteInTx(existingList)
        }
    }

    /**
     * Checks if a response is successful. If not a [Throwable] with the response code is thrown
     */
    @Throws(Throwable::class)
    fun unsuccessfulHandling(response: Response<*>) {
        if (!response.isSuccessful) {
            throw Throwable("Response was not successful with code: " + response.code())
        }
    }


}
