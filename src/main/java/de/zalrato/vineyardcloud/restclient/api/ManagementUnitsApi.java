package de.zalrato.vineyardcloud.restclient.api;

import de.zalrato.vineyardcloud.restclient.model.ManagementUnit;

import java.time.Instant;
import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * Retrofit interface for management units; unlike the other delete calls, this one takes an
 * Instant for lastModified.
 */
public interface ManagementUnitsApi {
  /**
   * Adds a new Management Unit
   * Adds a new Management Unit
   * @param body managementUnit (optional)
   * @return Call&lt;ManagementUnit&gt;
   */
  
  @Headers({
      "Content-Type:application/json;charset=UTF-8"
  })
  @POST("managementUnits")
  Call<ManagementUnit> addManagementUnitUsingPOST(@Body ManagementUnit body);


  /**
   * Finds a Management Unit by its ID. Returns a single Management Unit.
   * 
   * @param managementUnitId ID of Management Unit to return (required)
   * @return Call&lt;ManagementUnit&gt;
   */
  
  @GET("managementUnits/{managementUnitId}")
  Call<ManagementUnit> getManagementUnitByIdUsingGET(@retrofit2.http.Path("managementUnitId") Integer managementUnitId);

  /**
   * Gets List of Management Units by query
   * 
   * @param filter json for filtering (optional)
   * @param page Requested page number (0..N) (optional)
   * @param perPage page size (optional)
   * @param sortBy field to sort by (optional)
   * @param sortDir sorting in direction (optional)
   * @return Call&lt;List&lt;ManagementUnit&gt;&gt;
   */
  
  @GET("managementUnits")
  Call<List<ManagementUnit>> getManagementUnitsUsingGET(@retrofit2.http.Query("filter") String filter, @retrofit2.http.Query("page") Integer page, @retrofit2.http.Query("perPage") Integer perPage, @retrofit2.http.Query("sortBy") String sortBy, @retrofit2.http.Query("sortDir") String sortDir);

  /**
   * Modifies a managementUnit
   * Modifies a managementUnit
   * @param body managementUnit (optional)
   * @param managementUnitId ID of Management Unit to modify (optional)
   * @return Call&lt;ManagementUnit&gt;
   */
  
  @Headers({
      "Content-Type:application/json;charset=UTF-8"
  })
  @POST("managementUnits/{managementUnitId}")
  Call<ManagementUnit> modifyManagementUnitUsingPOST(@Body ManagementUnit body, @retrofit2.http.Path("managementUnitId") Integer managementUnitId);


  /**
   * Deletes a managementUnit
   * Deletes a managementUnit
   * @param managementUnitId managementUnit id to delete (required)
   * @param lastModified modification timestamp of the index order (optional)
   * @return Call&lt;Void&gt;
   */
  
  @DELETE("managementUnits/{managementUnitId}")
  Call<Void> removeManagementUnitUsingDELETE(@retrofit2.http.Path("managementUnitId") Integer managementUnitId, @retrofit2.http.Query("lastModified") Instant lastModified);

}
