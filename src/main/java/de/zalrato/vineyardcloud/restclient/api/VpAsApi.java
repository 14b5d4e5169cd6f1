/*
 * Retrofit endpoints that read and change the status for a vpaId, both answering with a String.
 */
package de.zalrato.vineyardcloud.restclient.api;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface VpAsApi {
    @GET("vpa/{vpaId}/vpastatus")
    Call<String> getVpaStatusUsingGET(@Path("vpaId") Integer vpaId);
    
    /**
     * The new status goes in the query string; no body is sent.
     */
    @Headers({"Content-Type:application/json;charset=UTF-8"})
    @POST("vpa/{vpaId}")
    Call<String> modifyVpaStatusUsingPOST(@Path("vpaId") Integer vpaId, @Query("vpaStatus") String vpaStatus);
}
