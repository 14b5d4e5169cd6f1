package de.zalrato.vineyardcloud.restclient.api;

import retrofit2.Call;
import retrofit2.http.GET;

/**
 * Retrofit interface for the server heartbeat, usable as a reachability check.
 */
public interface HeartBeatApi {
  /**
   * Returns response
   * Heartbeat endpoint
   * @return Call&lt;String&gt;
   */
  
  @GET("heartbeat")
  Call<String> heartbeatUsingGET();

}
