/*
 * Declares Retrofit endpoints that push and update tracked coordinates and read the latest
 * coordinates listed under an order and a master user. The push and update endpoints return no
 * body.
 */
package de.zalrato.vineyardcloud.restclient.api;

import de.zalrato.vineyardcloud.restclient.model.ListOfTrackingCoordinates;
import de.zalrato.vineyardcloud.restclient.model.ListOfUserCoordinates;
import de.zalrato.vineyardcloud.restclient.model.UserCoordinates;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

public interface UserCoordinatesApi {
  @GET("coordinates/order/{orderId}/masteruser/{masterUserId}/list")
  Call<List<UserCoordinates>> getLatestTemporaryWorkerCoordinatesUsingGET(@Path("masterUserId") Integer masterUserId, @Path("orderId") Integer orderId);
  

  @Headers({
    "Content-Type:application/json;charset=UTF-8"
  })
  @POST("coordinates/push")
  Call<Void> pushCoordinatesUsingPOST(@Body ListOfTrackingCoordinates listOfTrackingCoordinates);
  

  @Headers({
    "Content-Type:application/json;charset=UTF-8"
  })
  @POST("coordinates/pushTempworker")
  Call<Void> pushTempworkerCoordinatesUsingPOST(@Body ListOfTrackingCoordinates listOfTrackingCoordinates);
  

  @Headers({
    "Content-Type:application/json;charset=UTF-8"
  })
  @PUT("coordinates/putUserCoordinatesUpdate")
  Call<Void> putWorkOnAndTravelingUsingPUT(@Body ListOfUserCoordinates listOfUserCoordinates);
  

  /**
   * Differs from putWorkOnAndTravelingUsingPUT in body type and path: it sends a
   * ListOfTrackingCoordinates to putWorkerCoordinatesUpdate.
   */
  @Headers({
    "Content-Type:application/json;charset=UTF-8"
  })
  @PUT("coordinates/putWorkerCoordinatesUpdate")
  Call<Void> putWorkOnAndTravelingUsingPUT1(@Body ListOfTrackingCoordinates listOfTrackingCoordinates);
  
}
