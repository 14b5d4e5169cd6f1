package de.zalrato.vineyardcloud.restclient.api;

import de.zalrato.vineyardcloud.restclient.model.OrderType;

import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * Retrofit interface for order types; customOnly narrows the list to custom types.
 */
public interface OrderTypesApi {
  /**
   * Adds a new Order Type
   * 
   * @param orderType order type (optional)
   * @return Call&lt;OrderType&gt;
   */
  
  @Headers({
      "Content-Type:application/json;charset=UTF-8"
  })
  @POST("orderTypes")
  Call<OrderType> addOrderTypeUsingPOST(@Body OrderType orderType);


  /**
   * Finds an Order Type by its ID
   * 
   * @param orderTypeId ID of OrderType to return (required)
   * @return Call&lt;OrderType&gt;
   */
  
  @GET("orderTypes/{orderTypeId}")
  Call<OrderType> getOrderTypeByIdUsingGET(@retrofit2.http.Path("orderTypeId") Integer orderTypeId);

  /**
   * Gets a List of Order Types by a query
   * 
   * @param customOnly Filters for custom order types (optional)
   * @return Call&lt;List&lt;OrderType&gt;&gt;
   */
  
  @GET("orderTypes")
  Call<List<OrderType>> getOrderTypesUsingGET(@retrofit2.http.Query("customOnly") Boolean customOnly);

  /**
   * Modifies an Order Type
   * 
   * @param orderType OrderType (optional)
   * @param orderTypeId ID of OrderType to modify (optional)
   * @return Call&lt;OrderType&gt;
   */
  
  @Headers({
      "Content-Type:application/json;charset=UTF-8"
  })
  @POST("orderTypes/{orderTypeId}")
  Call<OrderType> modifyOrderTypeUsingPOST(@Body OrderType orderType, @retrofit2.http.Path("orderTypeId") Integer orderTypeId);


  /**
   * Deletes an Order Type by its ID
   * 
   * @param orderTypeId OrderType id to delete (required)
   * @param lastModified modification timestamp of the index order (optional)
   * @return Call&lt;Void&gt;
   */
  
  @DELETE("orderTypes/{orderTypeId}")
  Call<Void> removeOrderTypeUsingDELETE(@retrofit2.http.Path("orderTypeId") Integer orderTypeId, @retrofit2.http.Query("lastModified") Date lastModified);

}
