/*
 * Declares two Retrofit endpoints that each post a list of per-user statuses, one for orders and
 * one for sites. Both return an OrderStatus.
 */
package de.zalrato.vineyardcloud.restclient.api;

import de.zalrato.vineyardcloud.restclient.model.OrderStatus;
import de.zalrato.vineyardcloud.restclient.model.UserOrderStatus;
import de.zalrato.vineyardcloud.restclient.model.UserSiteStatus;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface StatuslistApi {
  /**
   * The list is sent as a JSON array body. withStatusForOrder is optional and is left out of the
   * query when null.
   */
  @Headers({
    "Content-Type:application/json;charset=UTF-8"
  })
  @POST("statuslist/order")
  Call<OrderStatus> setUserOrderStatusListUsingPOST(@Body List<UserOrderStatus> list, @Query("withStatusForOrder") Integer withStatusForOrder);
  

  @Headers({
    "Content-Type:application/json;charset=UTF-8"
  })
  @POST("statuslist/site")
  Call<OrderStatus> setUserSiteStatusListUsingPOST(@Body List<UserSiteStatus> list, @Query("withStatusForOrder") Integer withStatusForOrder);
  
}
