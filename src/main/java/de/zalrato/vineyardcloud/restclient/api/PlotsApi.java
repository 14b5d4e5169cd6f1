/*
 * Declares a single Retrofit endpoint that fetches every plot as one unpaged list.
 */
package de.zalrato.vineyardcloud.restclient.api;

import de.zalrato.vineyardcloud.restclient.model.Plot;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;

public interface PlotsApi {
  @GET("plots")
  Call<List<Plot>> getPlotsUsingGET();
  
}
