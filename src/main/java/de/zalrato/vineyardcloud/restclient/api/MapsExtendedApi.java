package de.zalrato.vineyardcloud.restclient.api;

import de.zalrato.vineyardcloud.restclient.common.DataSyncState;
import de.zalrato.vineyardcloud.restclient.common.OutdatedDataState;
import de.zalrato.vineyardcloud.restclient.model.SiteMapDataDto;
import de.zalrato.vineyardcloud.restclient.model.UserCoordinatesResult;

import java.util.Date;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * Retrofit interface for map data, including checks on whether locally held data is outdated.
 */
public interface MapsExtendedApi {
    /**
     * Aggregates map data of the customer
     *
     * @param temporaryOnly whether only temporary data should be returned (optional)
     * @param lastModifiedAfter only data modified after this date is returned (optional)
     * @return Call&lt;Map&lt;String, SiteMapDataDto&gt;&gt;
     */

    @GET("maps/customer")
    Call<Map<String, SiteMapDataDto>> getMapData(@retrofit2.http.Query("temporaryOnly") Boolean temporaryOnly, @retrofit2.http.Query("lastModifiedAfter") Date lastModifiedAfter);

    /**
     * The DataSyncState is sent as a query value, so it must convert to a string through the
     * configured converter.
     */
    @GET("maps/lastModified")
    Call<OutdatedDataState> getOutdatedMapData(@retrofit2.http.Query("dataState") DataSyncState dataState);

    /**
     * Get site map data
     *
     * @param siteId ID of the site (required)
     * @return Call&lt;SiteMapDataDto&gt;
     */
    @GET("maps/site/{siteId}")
    Call<SiteMapDataDto> getSiteMapData(@retrofit2.http.Path("siteId") Long siteId);

    /**
     * Retrofit repeats the siteIds parameter once per list element; an empty list sends none.
     */
    @GET("maps/site")
    Call<List<SiteMapDataDto>> getSiteMapDataBySiteIds(@retrofit2.http.Query("siteIds") List<Long> siteIds);

    /**
     * Returns only a modification state, so callers can skip a full map download when nothing has
     * changed.
     */
    @GET("maps/site/{siteId}/lastModified")
    Call<OutdatedDataState> getSiteMapDataLastModified(@retrofit2.http.Path("siteId") Long siteId);

    /**
     * Although this only reads coordinates, it uses POST because the id list is sent in the JSON
     * body; latestOnly is optional.
     */
    @Headers({
        "Content-Type:application/json;charset=UTF-8"
    })
    @POST("maps/order/{orderId}")
    Call<UserCoordinatesResult> getUserCoordinatesUsingPOST(@retrofit2.http.Path("orderId") Integer orderId, @Body List<Integer> body, @retrofit2.http.Query("latestOnly") Boolean latestOnly);
}
