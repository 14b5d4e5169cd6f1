package de.zalrato.vineyardcloud.restclient.api;

import retrofit2.Call;
import retrofit2.http.GET;

/**
 * Retrofit interface for the minimum app version lookup; the String result needs a converter able
 * to read a plain string body.
 */
public interface AppVersionApi {
  /**
   * Get App-Version
   * 
   * @param id id (required)
   * @return Call&lt;String&gt;
   */
  
  @GET("minAppVersion/{id}")
  Call<String> getMinAppVersionUsingGET(@retrofit2.http.Path("id") String id);

}
