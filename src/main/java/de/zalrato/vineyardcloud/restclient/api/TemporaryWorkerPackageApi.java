/*
 * Declares Retrofit endpoints to create, fetch, page through, modify and delete temporary worker
 * packages, and to page through the workers of one package. The two list endpoints share the same
 * filter, paging and sorting query parameters.
 */
package de.zalrato.vineyardcloud.restclient.api;

import de.zalrato.vineyardcloud.restclient.model.TemporaryWorker;
import de.zalrato.vineyardcloud.restclient.model.TemporaryWorkerPackage;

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

public interface TemporaryWorkerPackageApi {
  @Headers({
    "Content-Type:application/json;charset=UTF-8"
  })
  @POST("temporaryworkerpackage")
  Call<TemporaryWorkerPackage> addTemporaryWorkerPackageUsingPOST(@Body TemporaryWorkerPackage temporaryWorkerPackage);
  

  @GET("temporaryworkerpackage/{packageId}")
  Call<TemporaryWorkerPackage> getTemporaryWorkerPackageByIdUsingGET(@Path("packageId") Integer packageId);
  

  /**
   * filter, page, perPage, sortBy and sortDir are each optional, and a null value leaves that
   * parameter out of the query.
   */
  @GET("temporaryworkerpackage")
  Call<List<TemporaryWorkerPackage>> getTemporaryWorkerPackagesUsingGET(@Query("filter") String filter, @Query("page") Integer page, @Query("perPage") Integer perPage, @Query("sortBy") String sortBy, @Query("sortDir") String sortDir);
  

  /**
   * Unlike the by-id endpoint, packageId travels here as a query parameter, so a null packageId
   * drops it from the request entirely.
   */
  @GET("temporaryworkerpackage/workers")
  Call<List<TemporaryWorker>> getWorkersOfTemporaryWorkerPackageUsingGET(@Query("packageId") Integer packageId, @Query("filter") String filter, @Query("page") Integer page, @Query("perPage") Integer perPage, @Query("sortBy") String sortBy, @Query("sortDir") String sortDir);
  

  @Headers({
    "Content-Type:application/json;charset=UTF-8"
  })
  @POST("temporaryworkerpackage/{packageId}")
  Call<TemporaryWorkerPackage> modifyTemporaryWorkerPackageUsingPOST(@Path("packageId") Integer packageId, @Body TemporaryWorkerPackage temporaryWorkerPackage);
  

  /**
   * lastModified is a Date rendered by Retrofit's string conversion.
   */
  @DELETE("temporaryworkerpackage/{packageId}")
  Call<Void> removeTemporaryWorkerPackageUsingDELETE(@Path("packageId") Integer packageId, @Query("lastModified") Date lastModified);
  
}
