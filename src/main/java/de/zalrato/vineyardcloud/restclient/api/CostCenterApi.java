package de.zalrato.vineyardcloud.restclient.api;

import de.zalrato.vineyardcloud.restclient.model.CostCenter;

import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * Retrofit interface for cost centers; deleting one can name a replacement via replaceWithId.
 */
public interface CostCenterApi {
  /**
   * Adds a new Cost Center
   * 
   * @param costCenter costCenter (optional)
   * @return Call&lt;CostCenter&gt;
   */
  
  @Headers({
      "Content-Type:application/json;charset=UTF-8"
  })
  @POST("costCenter")
  Call<CostCenter> addCostCenterUsingPOST(@Body CostCenter costCenter);


  /**
   * Find CostCenter by ID. Returns a single Cost Center
   * 
   * @param costCenterId ID of Cost Center to return (required)
   * @return Call&lt;CostCenter&gt;
   */
  
  @GET("costCenter/{costCenterId}")
  Call<CostCenter> getCostCenterByIdUsingGET(@retrofit2.http.Path("costCenterId") Integer costCenterId);

  /**
   * Gets List of Cost Centers by query
   * 
   * @param customOnly Filters for custom cost centers (optional)
   * @return Call&lt;List&lt;CostCenter&gt;&gt;
   */
  
  @GET("costCenter")
  Call<List<CostCenter>> getCostCentersUsingGET(@retrofit2.http.Query("customOnly") Boolean customOnly);

  /**
   * Modifies a Cost Center
   * 
   * @param costCenter costCenter (optional)
   * @param costCenterId ID of Cost Center to modify (optional)
   * @return Call&lt;CostCenter&gt;
   */
  
  @Headers({
      "Content-Type:application/json;charset=UTF-8"
  })
  @POST("costCenter/{costCenterId}")
  Call<CostCenter> modifyCostCenterUsingPOST(@Body CostCenter costCenter, @retrofit2.http.Path("costCenterId") Integer costCenterId);


  /**
   * Deletes a Cost Center
   * 
   * @param costCenterId Cost Center id to delete (required)
   * @param replaceWithId Id of costCenter to replace when deleted (optional)
   * @param lastModified modification timestamp of the index order (optional)
   * @return Call&lt;Void&gt;
   */
  
  @DELETE("costCenter/{costCenterId}")
  Call<Void> removeCostCenterUsingDELETE(@retrofit2.http.Path("costCenterId") Integer costCenterId, @retrofit2.http.Query("replaceWithId") Integer replaceWithId, @retrofit2.http.Query("lastModified") Date lastModified);

}
