/*
 * Downloads the equipment list as a network-bound queue job and saves each item one by one through
 * EquipmentRepository. singleInstanceBy keeps at most one queued fetch per EQUIPMENT id. onRun
 * blocks on the HTTP call, stores a non-empty body, and always finishes by calling
 * unsuccessfulHandling.
 */
package de.zalrato.vineyardcloud.equipmentservice.job

import com.birbit.android.jobqueue.Params
import de.zalrato.vineyardcloud.Const
import de.zalrato.vineyardcloud.VCApplication
import de.zalrato.vineyardcloud.equipmentservice.api.EquipmentApi
import de.zalrato.vineyardcloud.equipmentservice.db.equipment.EquipmentRepository
import de.zalrato.vineyardcloud.equipmentservice.model.Equipment
import de.zalrato.vineyardcloud.job.BaseJob
import retrofit2.Response

/**
 * There is no persist() here, unlike the types job, so a queued fetch that has not run yet is lost
 * when the process ends.
 */
class GetEquipmentsJob(title: String) : BaseJob(
    Params(1)
        .requireNetwork()
        .singleInstanceBy(Const.RESPONSE_HOLDER_TYPE.EQUIPMENT.name)
        .addTags(Const.RESPONSE_HOLDER_TYPE.EQUIPMENT.name), title, Const.RESPONSE_HOLDER_TYPE.EQUIPMENT
) {
    @Throws(Throwable::class)
    override fun onRun() {

        var response: Response<List<Equipment>>

        val api = (applicationContext as VCApplication)
            .equipmentApiClient.createService(EquipmentApi::class.java)

        // The cast above and the !! will throw if the application class or the created service
        // differ from what is expected.
        response = api!!.getEquipments().execute()

        if(response.isSuccessful) {
            if(!response.body().isNullOrEmpty()) {
                response.body()?.let {
                    for(single in it) {
                        EquipmentRepository.saveEquipment(single)
                    }
                }

            }
        }

        unsuccessfulHandling(response)
    }

}
