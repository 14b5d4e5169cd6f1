/*
 * Declares the Retrofit HTTP endpoints for creating and reading Bonitur records and the files
 * attached to them. Each method returns a Call that has not run yet, and the caller runs it with
 * execute or enqueue. The paths are relative, so they resolve against the base URL of the Retrofit
 * instance that builds this interface.
 */
package de.zalrato.vineyardcloud.boniturservice.api;

import de.zalrato.vineyardcloud.boniturservice.model.Bonitur;
import de.zalrato.vineyardcloud.boniturservice.model.BoniturSaveEvent;
import de.zalrato.vineyardcloud.boniturservice.model.FileRepresentationDTO;

import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;

public interface BoniturApi {
   /**
    * The JSON content type goes with a body that the configured converter writes out from the
    * given BoniturSaveEvent.
    */
   @Headers({"Content-Type:application/json"})
   @POST("api/v1/bonitur")
   Call<Bonitur> addBoniturUsingPOST(@Body BoniturSaveEvent boniturSaveEvent);

   @Headers({"Content-Type:application/json"})
   @POST("api/v1/bonitur/{id}/nachbonitur")
   Call<Bonitur> addNachBoniturUsingPOST(@Path("id") String id, @Body BoniturSaveEvent boniturSaveEvent);

   @GET("api/v1/bonitur")
   Call<List<Bonitur>> getAllBonitursUsingGET();

   @GET("api/v1/bonitur/{id}")
   Call<Bonitur> getBoniturByIdUsingGET(@Path("id") String id);

   @GET("api/v1/bonitur/{id}/files")
   Call<List<FileRepresentationDTO>> getFilesUsingGET(@Path("id") String id);

   @Multipart
   @POST("api/v1/bonitur/{id}/files")
   Call<String> uploadFileUsingPOST(@Path("id") String id, @Part MultipartBody.Part file);
}
