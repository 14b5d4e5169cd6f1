package de.zalrato.vineyardcloud.equipmentservice.api

import de.zalrato.vineyardcloud.equipmentservice.model.LiveData

import java.util.UUID

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * Posts live data for one equipment. The UUID fills the path segment and the body is serialized by
 * the configured converter.
 */
interface EquipmentLiveDataApi {

    /**
     * Post LiveData of given Equipment
     * /equipment/{equipmentUuid}/liveData
     * @param equipmentUuid Equipment UUID
     * @param liveData LiveData
     * @return LiveData
     */
    @POST("equipment/{equipmentUuid}/liveData")
    fun postEquipmentLiveData(@Body liveData: LiveData, @Path("equipmentUuid") equipmentUuid: UUID): Call<LiveData>       

}
