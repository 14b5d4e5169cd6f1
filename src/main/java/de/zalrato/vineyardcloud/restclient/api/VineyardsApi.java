/*
 * Declares the vineyard and fertilization-data HTTP endpoints as a Retrofit interface. Retrofit
 * builds the implementation, and each method just returns a Call that sends nothing until it is
 * executed or enqueued. @Path arguments fill URL placeholders, @Query arguments become query
 * parameters and are dropped when null, and @Body arguments go through the converter configured on
 * the Retrofit instance. The methods share no state and need no call order.
 */
package de.zalrato.vineyardcloud.restclient.api;

import de.zalrato.vineyardcloud.restclient.model.FertilizationVineyardData;
import de.zalrato.vineyardcloud.restclient.model.Vineyard;

import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface VineyardsApi {
    /**
     * Retrofit rejects a null vineyardId with an IllegalArgumentException instead of sending the
     * request, since path values must not be null.
     */
    @Headers({"Content-Type:application/json;charset=UTF-8"})
    @POST("vineyards/{vineyardId}/fertilizationData")
    Call<FertilizationVineyardData> addFertilizationDataUsingPOST(@retrofit2.http.Body FertilizationVineyardData body, @Path("vineyardId") Integer vineyardId);
    
    /**
     * Has no parameters, so the POST goes out with an empty body despite the JSON Content-Type.
     */
    @Headers({"Content-Type:application/json;charset=UTF-8"})
    @POST("vineyards/temporary")
    Call<Vineyard> addTemporaryVineyardUsingPOST();
    
    /**
     * wineryId is optional on the wire: 7 gives vineyards?wineryId=7, and null leaves the
     * parameter out.
     */
    @Headers({"Content-Type:application/json;charset=UTF-8"})
    @POST("vineyards")
    Call<Vineyard> addVineyardUsingPOST(@retrofit2.http.Body Vineyard body, @Query("wineryId") Integer wineryId);
    
    /**
     * Parameters run fertilizationDataId then vineyardId, the reverse of their URL order, so
     * swapped Integers still compile but address another resource. Void means no response body is
     * turned into an object.
     */
    @Headers({"Content-Type:application/json;charset=UTF-8"})
    @POST("vineyards/{vineyardId}/fertilizationData/{fertilizationDataId}/copy")
    Call<Void> copyFertilizationDataUsingPOST(@Path("fertilizationDataId") Integer fertilizationDataId, @Path("vineyardId") Integer vineyardId, @retrofit2.http.Body List<Integer> body);
    
    @GET("vineyards/{vineyardId}/fertilizationData/{fertilizationDataId}")
    Call<FertilizationVineyardData> getFertilizationDataByIdUsingGET(@Path("fertilizationDataId") Integer fertilizationDataId, @Path("vineyardId") Integer vineyardId);
    
    @GET("vineyards/{vineyardId}/fertilizationData")
    Call<List<FertilizationVineyardData>> getFertilizationDataUsingGET(@Path("vineyardId") Integer vineyardId, @Query("page") Integer page, @Query("perPage") Integer perPage, @Query("sortBy") String sortBy, @Query("sortDir") String sortDir);
    
    /**
     * The category arrives as a raw String, so whether the reply decodes depends on the converters
     * registered with Retrofit.
     */
    @GET("vineyards/{vineyardId}/stemThickness")
    Call<String> getStemThicknessCategoryUsingGET(@Path("vineyardId") Integer vineyardId);
    
    @GET("vineyards/{vineyardId}")
    Call<Vineyard> getVineyardByIdUsingGET(@Path("vineyardId") Integer vineyardId);
    
    /**
     * All filters are positional, so callers pass null for each unused one, and only non-null
     * values reach the query string. List arguments repeat the key, e.g. winery [3, 5] gives
     * winery=3&winery=5. Date values go through Retrofit's string conversion, which is toString()
     * unless a string converter is registered.
     */
    @GET("vineyards")
    Call<List<Vineyard>> getVineyardsUsingGET(@Query("areaMax") Double areaMax, @Query("areaMin") Double areaMin, @Query("avgStrikeLengthMax") Integer avgStrikeLengthMax, @Query("avgStrikeLengthMin") Integer avgStrikeLengthMin, @Query("bbchMax") Integer bbchMax, @Query("bbchMin") Integer bbchMin, @Query("clearedDateMax") Date clearedDateMax, @Query("clearedDateMin") Date clearedDateMin, @Query("comment") String comment, @Query("costCenter") List<Integer> costCenter, @Query("districtContains") String districtContains, @Query("excludeFertilizationDataEnd") Date excludeFertilizationDataEnd, @Query("excludeFertilizationDataStart") Date excludeFertilizationDataStart, @Query("filter") String filter, @Query("flurNumberContains") String flurNumberContains, @Query("includeTemporary") Boolean includeTemporary, @Query("infestedWith") String infestedWith, @Query("labelContains") String labelContains, @Query("laneWidthMax") Float laneWidthMax, @Query("laneWidthMin") Float laneWidthMin, @Query("managementUnit") List<Integer> managementUnit, @Query("nitrogenAllowanceMax") Double nitrogenAllowanceMax, @Query("nitrogenAllowanceMin") Double nitrogenAllowanceMin, @Query("note1Contains") String note1Contains, @Query("note2Contains") String note2Contains, @Query("numberOfGrapevinesMax") Integer numberOfGrapevinesMax, @Query("numberOfGrapevinesMin") Integer numberOfGrapevinesMin, @Query("numberOfRowsMax") Integer numberOfRowsMax, @Query("numberOfRowsMin") Integer numberOfRowsMin, @Query("page") Integer page, @Query("perPage") Integer perPage, @Query("plantedDateMax") Date plantedDateMax, @Query("plantedDateMin") Date plantedDateMin, @Query("poiType") List<Integer> poiType, @Query("sortBy") String sortBy, @Query("sortDir") String sortDir, @Query("stickDistanceMax") Integer stickDistanceMax, @Query("stickDistanceMin") Integer stickDistanceMin, @Query("underlayContains") String underlayContains, @Query("wineLocationContains") String wineLocationContains, @Query("wineThird") List<String> wineThird, @Query("winery") List<Integer> winery, @Query("wineryId") Integer wineryId);
    
    /**
     * As in the by-id getter above, fertilizationDataId comes before vineyardId, both after the
     * body.
     */
    @Headers({"Content-Type:application/json;charset=UTF-8"})
    @POST("vineyards/{vineyardId}/fertilizationData/{fertilizationDataId}")
    Call<FertilizationVineyardData> modifyFertilizationDataUsingPOST(@retrofit2.http.Body FertilizationVineyardData body, @Path("fertilizationDataId") Integer fertilizationDataId, @Path("vineyardId") Integer vineyardId);
    
    /**
     * Modification via POST takes wineryId as an optional query parameter, which
     * updateVineyardUsingPUT, on the same path, lacks.
     */
    @Headers({"Content-Type:application/json;charset=UTF-8"})
    @POST("vineyards/{vineyardId}")
    Call<Vineyard> modifyVineyardUsingPOST(@retrofit2.http.Body Vineyard body, @Path("vineyardId") Integer vineyardId, @Query("wineryId") Integer wineryId);
    
    /**
     * A null lastModified is dropped from the query string rather than sent as empty.
     */
    @DELETE("vineyards/{vineyardId}/fertilizationData/{fertilizationDataId}")
    Call<Void> removeFertilizationDataUsingDELETE(@Path("fertilizationDataId") Integer fertilizationDataId, @Path("vineyardId") Integer vineyardId, @Query("lastModified") Date lastModified);
    
    @DELETE("vineyards/{vineyardId}")
    Call<Void> removeVineyardUsingDELETE(@Path("vineyardId") Integer vineyardId, @Query("lastModified") Date lastModified);
    
    @Headers("Content-Type:application/json;charset=UTF-8")
    @PUT("vineyards/{vineyardId}")
    Call<Vineyard> updateVineyardUsingPUT(@retrofit2.http.Body Vineyard body, @Path("vineyardId") Integer vineyardId);
}
