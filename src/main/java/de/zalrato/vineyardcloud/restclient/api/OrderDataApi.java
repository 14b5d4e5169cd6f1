package de.zalrato.vineyardcloud.restclient.api;

import de.zalrato.vineyardcloud.restclient.model.AdditionalOrderData;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;

/**
 * Retrofit interface for the additional order data list; the call takes no arguments.
 */
public interface OrderDataApi {
  /**
   * Returns the additional order data objects
   * 
   * @return Call&lt;List&lt;AdditionalOrderData&gt;&gt;
   */
  
  @GET("orderData")
  Call<List<AdditionalOrderData>> getAdditionalOrderDataUsingGET();

}
