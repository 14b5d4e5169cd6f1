/*
 * Declares Retrofit endpoints that read and store profile settings. The POST sends the whole
 * ProfileSettings object as JSON and gets a ProfileSettings back.
 */
package de.zalrato.vineyardcloud.restclient.api;

import de.zalrato.vineyardcloud.restclient.model.ProfileSettings;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface ProfileSettingsApi {
  @GET("profileSettings")
  Call<ProfileSettings> getProfileSettingsUsingGET();
  

  @Headers({
    "Content-Type:application/json;charset=UTF-8"
  })
  @POST("profileSettings")
  Call<ProfileSettings> setProfileSettingsUsingPOST(@Body ProfileSettings profileSettings);
  
}
