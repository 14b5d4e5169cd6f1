/*
 * Declares Retrofit endpoints for site map data. They upload a multipart file that comes back as a
 * SiteMapDataDto, read and store a site's map data, and trigger a field calculation for a site.
 */
package de.zalrato.vineyardcloud.restclient.api;

import de.zalrato.vineyardcloud.restclient.model.SiteMapDataDto;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;

public interface SitesApi {
  @Headers({
    "Content-Type:application/json;charset=UTF-8"
  })
  @POST("sites/calculatefields/{siteId}")
  Call<Void> calculateFieldsUsingPOST(@Path("siteId") Integer siteId);
  

  @Multipart
  @POST("sites/uploadmapsdata")
  Call<SiteMapDataDto> convertSiteKmlDataUsingPOST(@Part MultipartBody.Part uploadedSiteRows);
  

  @GET("sites/mapsdata/{siteId}")
  Call<SiteMapDataDto> getSiteMapsDataUsingGET(@Path("siteId") Integer siteId);
  

  @Headers({
    "Content-Type:application/json;charset=UTF-8"
  })
  @POST("sites/mapsdata/{siteId}")
  Call<SiteMapDataDto> storeSiteMapsDataUsingPOST(@Path("siteId") Integer siteId, @Body SiteMapDataDto siteMapDataDto);
  
}
