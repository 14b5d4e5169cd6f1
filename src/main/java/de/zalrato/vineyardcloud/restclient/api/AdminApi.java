package de.zalrato.vineyardcloud.restclient.api;

import de.zalrato.vineyardcloud.restclient.model.Customer;

import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * Retrofit interface for customer administration under admin/customers; each method returns a Call
 * that does nothing until executed or enqueued.
 */
public interface AdminApi {
  /**
   * Adds a new Customer

   * @param body customer (optional)
   * @return Call&lt;Customer&gt;
   */
  
  @Headers({
      "Content-Type:application/json;charset=UTF-8"
  })
  @POST("admin/customers")
  Call<Customer> addCustomerUsingPOST(@Body Customer body);


  /**
   * Find Customer by ID. Returns a single Customer
   * 
   * @param customerId ID of Customer to return (required)
   * @return Call&lt;Customer&gt;
   */
  
  @GET("admin/customers/{customerId}")
  Call<Customer> getCustomerByIdUsingGET(@retrofit2.http.Path("customerId") Integer customerId);

  /**
   * Gets List of Customers by query
   * 
   * @param filter  (optional)
   * @param page Requested page number (0..N) (optional)
   * @param perPage page size (optional)
   * @return Call&lt;List&lt;Customer&gt;&gt;
   */
  
  @GET("admin/customers")
  Call<List<Customer>> getCustomersUsingGET(@retrofit2.http.Query("filter") String filter, @retrofit2.http.Query("page") Integer page, @retrofit2.http.Query("perPage") Integer perPage);

  /**
   * Modifies a customer
   * 
   * @param body customer (optional)
   * @param customerId ID of Customer to modify (optional)
   * @return Call&lt;Customer&gt;
   */
  
  @Headers({
      "Content-Type:application/json;charset=UTF-8"
  })
  @POST("admin/customers/{customerId}")
  Call<Customer> modifyCustomerUsingPOST(@Body Customer body, @retrofit2.http.Path("customerId") Integer customerId);


  /**
   * Deletes a customer
   * 
   * @param customerId Customer id to delete (required)
   * @param lastModified modification timestamp of the index order (optional)
   * @return Call&lt;Void&gt;
   */
  
  @DELETE("admin/customers/{customerId}")
  Call<Void> removeCustomerUsingDELETE(@retrofit2.http.Path("customerId") Integer customerId, @retrofit2.http.Query("lastModified") Date lastModified);

}
