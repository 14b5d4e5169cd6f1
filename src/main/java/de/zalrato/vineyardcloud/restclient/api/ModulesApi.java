package de.zalrato.vineyardcloud.restclient.api;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;

/**
 * Retrofit interface for the modules activated for the logged-in customer.
 */
public interface ModulesApi {
  /**
   * Get the activated modules of the current customer
   * Get the activated modules
   * @return Call&lt;List&lt;Module&gt;&gt;
   */
  
  @GET("modules")
  Call<List<de.zalrato.vineyardcloud.restclient.model.Module>> getCustomerModulesUsingGET();

}
