/*
 * Fetches all equipment types from the equipment service as a background queue job and saves each
 * one through EquipmentTypeRepository. The Params chain makes the job wait for a network
 * connection, keep itself across restarts, and allow only one queued instance per EQUIPMENT_TYPE
 * id. onRun makes a blocking call, stores the body on success, then passes the response to the
 * inherited unsuccessfulHandling.
 */
package de.zalrato.vineyardcloud.equipmentservice.job

import com.birbit.android.jobqueue.Params
import de.zalrato.vineyardcloud.Const
import de.zalrato.vineyardcloud.VCApplication
import de.zalrato.vineyardcloud.equipmentservice.api.EquipmentTypeApi
import de.zalrato.vineyardcloud.equipmentservice.db.equipmenttype.EquipmentTypeRepository
import de.zalrato.vineyardcloud.equipmentservice.model.equipmentType.EquipmentType
import de.zalrato.vineyardcloud.job.BaseJob
import retrofit2.Response

class GetEquipmentTypesJob(title: String) :
    BaseJob(
        Params(1)
            .requireNetwork()
            .singleInstanceBy(Const.RESPONSE_HOLDER_TYPE.EQUIPMENT_TYPE.name)
            .persist()
            .addTags(Const.RESPONSE_HOLDER_TYPE.EQUIPMENT_TYPE.name), title,
        Const.RESPONSE_HOLDER_TYPE.EQUIPMENT_TYPE
    ) {

    @Throws(Throwable::class)
    override fun onRun() {
        var response: Response<List<EquipmentType>>

        val api = (applicationContext as VCApplication)
            .equipmentApiClient.createService(EquipmentTypeApi::class.java)

        response = api!!.getEquipmentTypes().execute()

        if(response.isSuccessful) {
            // A null or empty body saves nothing, and this code does not remove types that were
            // stored earlier.
            if(!response.body().isNullOrEmpty()) {
                for(single in response.body()!!) {
                    EquipmentTypeRepository.saveEquipmentType(single)
                }
            }
        }

        // Runs after both outcomes with the same response, so success and failure both reach it.
        unsuccessfulHandling(response)
    }
}
