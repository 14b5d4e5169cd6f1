/*
 * Declares Retrofit endpoints to create, fetch, list, modify and delete points of interest, and to
 * read the available point-of-interest types.
 */
package de.zalrato.vineyardcloud.restclient.api;

import de.zalrato.vineyardcloud.restclient.model.PointOfInterest;
import de.zalrato.vineyardcloud.restclient.model.PointOfInterestType;

import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface PointOfInterestApi {
  @Headers({
    "Content-Type:application/json;charset=UTF-8"
  })
  @POST("poi")
  Call<PointOfInterest> addPoIUsingPOST(@Body PointOfInterest pointOfInterest);
  

  @GET("poi/{poiId}")
  Call<PointOfInterest> getPoIByIdUsingGET(@Path("poiId") Integer poiId);
  

  /**
   * All three filters are optional and are dropped when null. vId is a list and is sent as a
   * repeated vId parameter, one per element.
   */
  @GET("poi")
  Call<List<PointOfInterest>> getPoIsUsingGET(@Query("onlyGlobal") Boolean onlyGlobal, @Query("orderId") Integer orderId, @Query("vId") List<Integer> vId);
  

  @GET("poi/types")
  Call<List<PointOfInterestType>> getTypesUsingGET();
  

  @Headers({
    "Content-Type:application/json;charset=UTF-8"
  })
  @POST("poi/{poiId}")
  Call<PointOfInterest> modifyPoIUsingPOST(@Body PointOfInterest pointOfInterest, @Path("poiId") Integer poiId);
  

  /**
   * lastModified is a Date that Retrofit turns into query text with its string conversion, which
   * is toString() by default.
   */
  @DELETE("poi/{poiId}")
  Call<Void> removePoIUsingDELETE(@Path("poiId") Integer poiId, @Query("lastModified") Date lastModified);
  
}
