/*
 * Declares the Retrofit endpoints for listing, reading, creating, deleting and modifying equipment
 * types. Each method only builds a Call, and the request is sent when that Call is executed or
 * enqueued.
 */
package de.zalrato.vineyardcloud.restclient.api

import de.zalrato.vineyardcloud.equipmentservice.model.equipmentType.EquipmentType
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import java.util.UUID

interface EquipmentTypesApi {
    /**
     * If customOnly is null, the query parameter is left out of the URL.
     */
    @GET("equipmentTypes")
    fun getEquipmentTypesUsingGET(@Query("customOnly") customOnly: Boolean?): Call<List<EquipmentType>>;

    @GET("equipmentTypes/{equipmentTypeId}")
    fun getEquipmentTypeByIdUsingGET(@Path("equipmentTypeId") equipmentTypeId: Int?): Call<EquipmentType>;

    @POST("equipmentTypes")
    @Headers("Content-Type:application/json;charset=UTF-8")
    fun addEquipmentTypeUsingPOST(@Body equipmentTypeData: EquipmentType): Call<EquipmentType>;

    @DELETE("equipmentTypes/{equipmentTypeId}")
    fun removeEquipmentTypeUsingDELETE(@Path("equipmentTypeId") equipmentTypeUuid: UUID): Call<Void>;

    /**
     * A modification is a POST of the full JSON body to the item's path, while a creation posts to
     * the collection path.
     */
    @POST("equipmentTypes/{equipmentTypeId}")
    @Headers("Content-Type:application/json;charset=UTF-8")
    fun modifyEquipmentTypeUsingPOST(
        @Body equipmentTypeData: EquipmentType,
        @Path("equipmentTypeId") equipmentTypeUuid: UUID
    ): Call<EquipmentType>;
}
