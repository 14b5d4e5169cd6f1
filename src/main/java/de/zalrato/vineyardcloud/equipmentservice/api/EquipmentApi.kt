package de.zalrato.vineyardcloud.equipmentservice.api

import de.zalrato.vineyardcloud.equipmentservice.model.Equipment

import java.util.UUID

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path

/**
 * Retrofit interface for equipment reads. Each call returns a Call that does nothing until
 * executed or enqueued.
 */
interface EquipmentApi {

    /**
     * Find all equipment
     * /equipment
     * @return List<Equipment>
     */
    @GET("equipment")
    fun getEquipmentListUsingGET(): Call<List<Equipment>>
    
    /**
     * Get equipment by equipmentUuid
     * /equipment/{equipmentUuid}
     * @param equipmentUuid Equipment UUID
     * @return Equipment
     */
    @GET("equipment/{equipmentUuid}")
    fun getEquipmentByIdUsingGET(@Path("equipmentUuid") equipmentUuid: UUID): Call<Equipment>

    /**
     * Same endpoint and return type as getEquipmentListUsingGET.
     */
    @GET("equipment")
    fun getEquipments(): Call<List<Equipment>>

}
