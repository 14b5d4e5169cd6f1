package de.zalrato.vineyardcloud.restclient.api;

import de.zalrato.vineyardcloud.restclient.model.StreamingResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;

/**
 * Retrofit interface for code generation; both type and id are path segments and must not be null.
 */
public interface GenerationApi {
  /**
   * Generates codes of the given type for the given ID
   * 
   * @param id id (required)
   * @param type type (required)
   * @return Call&lt;StreamingResponseBody&gt;
   */
  
  @GET("generate/{type}/{id}")
  Call<StreamingResponseBody> generateCodesByIdUsingGET(@retrofit2.http.Path("id") Integer id, @retrofit2.http.Path("type") String type);

}
