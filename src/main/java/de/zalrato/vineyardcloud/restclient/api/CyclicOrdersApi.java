/*
 * Retrofit interface for cyclic orders under the cyclicorders path: create, fetch one by id, list
 * with filter, paging, site and sort query parameters, modify by id, and delete; each method
 * returns a Call that runs only once executed or enqueued.
 */
package de.zalrato.vineyardcloud.restclient.api;

import de.zalrato.vineyardcloud.restclient.model.CyclicOrder;

import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface  CyclicOrdersApi {
    @Headers({
            "Content-Type:application/json;charset=UTF-8"
    })
    @POST("cyclicorders")
    Call<CyclicOrder> addCyclicOrderUsingPOST(@Body CyclicOrder body);


    /**
     * The id fills the {cyclicOrderId} path segment, and Retrofit rejects a null value for it.
     */
    @GET("cyclicorders/{cyclicOrderId}")
    Call<CyclicOrder> getCyclicOrderByIdUsingGET(@retrofit2.http.Path("cyclicOrderId") Integer cyclicOrderId);


    /**
     * Retrofit drops any query argument passed as null, so passing only page 0 and perPage 20
     * requests cyclicorders?page=0&perPage=20.
     */
    @GET("cyclicorders")
    Call<List<CyclicOrder>> getCyclicOrdersUsingGET(@retrofit2.http.Query("filter") String filter, @retrofit2.http.Query("page") Integer page, @retrofit2.http.Query("perPage") Integer perPage, @retrofit2.http.Query("siteId") Integer siteId, @retrofit2.http.Query("sortBy") String sortBy, @retrofit2.http.Query("sortDir") String sortDir);


    /**
     * Modification is a POST to the item path with the whole order as JSON body.
     */
    @Headers({
            "Content-Type:application/json;charset=UTF-8"
    })
    @POST("cyclicorders/{cyclicOrderId}")
    Call<CyclicOrder> modifyCyclicOrderUsingPOST(@Body CyclicOrder body, @retrofit2.http.Path("cyclicOrderId") Integer cyclicOrderId);


    @DELETE("cyclicorders/{cyclicOrderId}")
    Call<Void> removeCyclicOrderUsingDELETE(@retrofit2.http.Path("cyclicOrderId") Integer cyclicOrderId, @retrofit2.http.Query("lastModified") Date lastModified);



}
