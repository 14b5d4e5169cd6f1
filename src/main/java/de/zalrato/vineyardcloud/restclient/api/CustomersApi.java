package de.zalrato.vineyardcloud.restclient.api;

import de.zalrato.vineyardcloud.restclient.model.TenantConfigurationDto;
import de.zalrato.vineyardcloud.restclient.model.User;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;

/**
 * Retrofit interface for the current customer's configuration and users; both calls take no
 * arguments.
 */
public interface CustomersApi {
  /**
   * Returns Customers Configuration
   * Returns a single TenantConfigurationDto
   * @return Call&lt;TenantConfigurationDto&gt;
   */
  
  @GET("customers/configuration")
  Call<TenantConfigurationDto> getTenantConfigurationUsingGET();

  /**
   * Gets List of Users of Customer
   * 
   * @return Call&lt;List&lt;User&gt;&gt;
   */
  
  @GET("customers/users")
  Call<List<User>> getUsersOfCustomerUsingGET();

}
