package de.zalrato.vineyardcloud.restclient.api;

import de.zalrato.vineyardcloud.restclient.model.OrderLiveData;
import de.zalrato.vineyardcloud.restclient.model.Payload;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * Retrofit interface for live data of an order; the orderId path value is required.
 */
public interface OrderLiveDataApi {
  /**
   * Allows to create user OrderLiveData entries
   * 
   * @param orderId ID of the order (required)
   * @param payload Payload (optional); typed Object so Gson writes the fields of its own class (a
   *                PlantProtectionPayload), not those of Payload, which has none
   * @return Call&lt;Payload&gt;
   */
  
  @Headers({
      "Content-Type:application/json;charset=UTF-8"
  })
  @POST("orders/{orderId}/liveData/user")
  Call<Payload> addUserOrderLiveDataUsingPOST(@retrofit2.http.Path("orderId") Integer orderId, @Body Object payload);


  /**
   * Returns all ordersLiveData entries for a specific order
   * 
   * @param orderId ID of the order (required)
   * @return Call&lt;OrderLiveData&gt;
   */
  
  @GET("orders/{orderId}/liveData")
  Call<OrderLiveData> getOrderLiveDataUsingGET(@retrofit2.http.Path("orderId") Integer orderId);

}
