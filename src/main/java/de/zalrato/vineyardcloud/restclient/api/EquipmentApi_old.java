package de.zalrato.vineyardcloud.restclient.api;

import de.zalrato.vineyardcloud.equipmentservice.model.Equipment;

import java.util.List;
import java.util.UUID;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * Legacy equipment interface keyed by UUID, with the Equipment model taken from the
 * equipmentservice package.
 */
public interface EquipmentApi_old {
  /**
   * Adds new equipment
   * Add new equipment
   * @param body equipment (optional)
   * @return Call&lt;Equipment&gt;
   */
  
  @Headers({
      "Content-Type:application/json;charset=UTF-8"
  })
  @POST("equipment")
  Call<Equipment> addEquipmentUsingPOST(@Body Equipment body);


  /**
   * Find equipment by UUID. Returns a single equipment
   * 
   * @param equipmentId ID of equipment to return (optional)
   * @return Call&lt;Equipment&gt;
   */
  
  @GET("equipment/{equipmentId}")
  Call<Equipment> getEquipmentByIdUsingGET(@retrofit2.http.Path("equipmentId") UUID equipmentId);

  /**
   * Gets List of Equipment by query
   * 
   * @param filter json for filtering the equipment list (optional)
   * @param page Requested page number (0..N) (optional)
   * @param perPage page size (optional)
   * @param sortBy field to sort by (optional)
   * @param sortDir sorting in direction (optional)
   * @return Call&lt;List&lt;Equipment&gt;&gt;
   */
  
  @GET("equipment")
  Call<List<Equipment>> getEquipmentListUsingGET(@retrofit2.http.Query("filter") String filter, @retrofit2.http.Query("page") Integer page, @retrofit2.http.Query("perPage") Integer perPage, @retrofit2.http.Query("sortBy") String sortBy, @retrofit2.http.Query("sortDir") String sortDir);

  /**
   * Modifies equipment
   * 
   * @param body equipment (optional)
   * @param equipmentId ID of Equipment to modify (optional)
   * @return Call&lt;Equipment&gt;
   */
  
  @Headers({
      "Content-Type:application/json;charset=UTF-8"
  })
  @POST("equipment/{equipmentId}")
  Call<Equipment> modifyEquipmentUsingPOST(@Body Equipment body, @retrofit2.http.Path("equipmentId") UUID equipmentId);


  /**
   * Deletes equipment
   * 
   * @param equipmentId Equipment ID to delete (optional)
   * @return Call&lt;Void&gt;
   */
  
  @DELETE("equipment/{equipmentId}")
  Call<Void> removeEquipmentUsingDELETE(@retrofit2.http.Path("equipmentId") UUID equipmentId);

}
