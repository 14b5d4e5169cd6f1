/*
 * Downloads the cost-center tree and replaces the stored cost-center records with a flattened copy
 * of it. It then hands the list to timeLogManager and stamps the TIME_LOG_COST_CENTER update time.
 * singleInstanceBy on the type name keeps at most one waiting copy of this job in the queue.
 * getChildren writes the records in depth-first order and rewrites customer labels before they are
 * stored.
 */
package de.zalrato.vineyardcloud.job

import com.birbit.android.jobqueue.Params
import de.zalrato.vineyardcloud.Const.RESPONSE_HOLDER_TYPE
import de.zalrato.vineyardcloud.VCApplication
import de.zalrato.vineyardcloud.restclient.api.CostCenterApi
import de.zalrato.vineyardcloud.restclient.model.CostCenter
import de.zalrato.vineyardcloud.util.Helper
import de.zalrato.vineyardcloud.util.VCMemoryLog
import java.util.Date

class GetCostCentersJob(title: String) : BaseJob(Params(1).requireNetwork().singleInstanceBy(RESPONSE_HOLDER_TYPE.TIME_LOG_COST_CENTER.name).persist().addTags(RESPONSE_HOLDER_TYPE.TIME_LOG_COST_CENTER.name), title, RESPONSE_HOLDER_TYPE.TIME_LOG_COST_CENTER) {
    override fun onRun() {
        val client = applicationContext as VCApplication
        val api = client.apiClient.createService(CostCenterApi::class.java)
        VCMemoryLog.getInstance().i(Helper.getLogTag(GetCostCentersJob::class.java, "onRun"), String.format("try calling remote 'getCostCenters'..."))
        val response = api.getCostCentersUsingGET(null).execute()

        if (response.isSuccessful) {
            // Old records are deleted only after the body has been read, so a failure at this
            // point leaves them in place.
            val costCenters = response.body()!!
            deleteExistingRecords(null)
            getChildren(costCenters, 0)
            // response.body() returns the same list that getChildren changed in place, so
            // timeLogManager receives the dashed labels.
            client.timeLogManager.setCostCenters(response.body())
            client.addLastUpdated(RESPONSE_HOLDER_TYPE.TIME_LOG_COST_CENTER, Date())
        }
        unsuccessfulHandling(response)
    }

    // Stores the cost centers recursively; customer cost centers get one dash per nesting level in front of their label.
    private fun getChildren(costCenterList: List<CostCenter>, level: Int) {
        costCenterList.forEach {
            if (it.customerId != null) {
                // At level 2, label Foo becomes "-- Foo". At level 0, padStart gives an empty
                // string, so the label becomes " Foo" with a leading space.
                it.label = "".padStart(level, '-') + " " + it.label
            }
            addRecord(null, it, null, it.id)
            // Children are stored directly after their parent, one level deeper, which gives
            // depth-first order.
            if (it.children.isNotEmpty()) getChildren(it.children, level + 1)
        }
    }

}
