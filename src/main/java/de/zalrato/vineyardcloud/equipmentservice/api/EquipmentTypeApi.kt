/*
 * Retrofit interface with one call that fetches the equipment type list from the equipmentType
 * endpoint.
 */
package de.zalrato.vineyardcloud.equipmentservice.api

import de.zalrato.vineyardcloud.equipmentservice.model.equipmentType.EquipmentType

import retrofit2.Call
import retrofit2.http.GET

interface EquipmentTypeApi {

    @GET("equipmentType")
    fun getEquipmentTypes(): Call<List<EquipmentType>>
}
