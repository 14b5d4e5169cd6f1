/*
 * Declares Retrofit endpoints for time tracking settings at two levels, customer-wide and per
 * user, plus the mySettings effective view and the list of available time zones. Customer and user
 * settings share the TimeTrackingSettings type, while the effective view has its own type.
 */
package de.zalrato.vineyardcloud.restclient.api;

import de.zalrato.vineyardcloud.restclient.model.TimeTrackingSettings;
import de.zalrato.vineyardcloud.restclient.model.TimeTrackingSettingsEffective;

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

public interface TimeTrackingSettingsApi {
  @GET("timeTrackingSettings/timezones")
  Call<List<String>> getAvailableTimezonesUsingGET();
  

  @GET("timeTrackingSettings")
  Call<TimeTrackingSettings> getCustomerSettingsUsingGET();
  

  @GET("timeTrackingSettings/mySettings")
  Call<TimeTrackingSettingsEffective> getEffectiveSettingsUsingGET();
  

  @GET("timeTrackingSettings/user/{userId}")
  Call<TimeTrackingSettings> getUserSettingsUsingGET(@Path("userId") Integer userId);
  

  /**
   * Removes only the per-user settings for userId. lastModified is a Date sent through Retrofit's
   * string conversion.
   */
  @DELETE("timeTrackingSettings/user/{userId}")
  Call<Void> removeUserSettingsUsingDELETE(@Path("userId") Integer userId, @Query("lastModified") Date lastModified);
  

  @Headers({
    "Content-Type:application/json;charset=UTF-8"
  })
  @POST("timeTrackingSettings")
  Call<TimeTrackingSettings> saveCustomerSettingsUsingPOST(@Body TimeTrackingSettings timeTrackingSettings);
  

  /**
   * Uses the same body type as the customer-wide save and is told apart only by the userId path
   * segment.
   */
  @Headers({
    "Content-Type:application/json;charset=UTF-8"
  })
  @POST("timeTrackingSettings/user/{userId}")
  Call<TimeTrackingSettings> saveUserSettingsUsingPOST(@Body TimeTrackingSettings timeTrackingSettings, @Path("userId") Integer userId);
  
}
