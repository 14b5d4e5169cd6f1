package de.zalrato.vineyardcloud.equipmentservice.api

import de.zalrato.vineyardcloud.equipmentservice.model.Stats

import java.util.UUID

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * Posts stats for one equipment. The path key is equipmentUuid even though the parameter is named
 * equipmentId.
 */
interface EquipmentStatsApi {

    /**
     * Post Stat of an equipment
     * /equipment/{equipmentUuid}/stats
     * @param equipmentId Equipment UUID
     * @param stats Stat Components
     * @return Stats
     */
    @POST("equipment/{equipmentUuid}/stats")
    fun postEquipmentStats(@Body stats: Stats, @Path("equipmentUuid") equipmentId: UUID): Call<Stats>
}
