package de.zalrato.vineyardcloud.equipmentservice.api

import de.zalrato.vineyardcloud.equipmentservice.model.Status

import java.util.UUID

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * Posts a status for one equipment. The response body is read as a Boolean, not as the Status that
 * was sent.
 */
interface EquipmentStatusApi {

    /**
     * Post Status of Equipment
     * /equipment/{equipmentUuid}/status
     * @param equipmentUuid Equipment UUID
     * @param status Current Status
     * @return Boolean
     */
    @POST("equipment/{equipmentUuid}/status")
    fun postEquipmentStatus(@Body status: Status, @Path("equipmentUuid") equipmentUuid: UUID): Call<Boolean>

}
