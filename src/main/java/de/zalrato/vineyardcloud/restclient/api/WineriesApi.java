/*
 * Retrofit endpoints for creating, listing, reading, modifying and deleting wineries, and for
 * fetching one winery's factsheet; each method returns an unexecuted Call.
 */
package de.zalrato.vineyardcloud.restclient.api;

import de.zalrato.vineyardcloud.restclient.model.FactsheetDto;
import de.zalrato.vineyardcloud.restclient.model.Winery;

import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface WineriesApi {
    @Headers({"Content-Type:application/json;charset=UTF-8"})
    @POST("wineries")
    Call<Winery> addWineryUsingPOST(@Body Winery body);
    
    @GET("wineries/{wineryId}/factsheet")
    Call<FactsheetDto> getFactSheetByWineryUsingGET(@Path("wineryId") Integer wineryId);
    
    /**
     * filter, page and perPage are each optional, and null values are dropped from the query
     * string.
     */
    @GET("wineries")
    Call<List<Winery>> getWineriesUsingGET(@Query("filter") String filter, @Query("page") Integer page, @Query("perPage") Integer perPage);
    
    @GET("wineries/{wineryId}")
    Call<Winery> getWineryByIdUsingGET(@Path("wineryId") Integer wineryId);
    
    /**
     * Modification uses POST to the winery's own path, carrying the whole Winery as the JSON body.
     */
    @Headers({"Content-Type:application/json;charset=UTF-8"})
    @POST("wineries/{wineryId}")
    Call<Winery> modifyWineryUsingPOST(@Body Winery body, @Path("wineryId") Integer wineryId);
    
    /**
     * lastModified becomes a query value through Retrofit's string conversion of Date.
     */
    @DELETE("wineries/{wineryId}")
    Call<Void> removeWineryUsingDELETE(@Path("wineryId") Integer wineryId, @Query("lastModified") Date lastModified);
}
