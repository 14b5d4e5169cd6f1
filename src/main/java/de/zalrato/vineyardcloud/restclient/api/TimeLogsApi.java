/*
 * Declares Retrofit endpoints for time logs. They cover single create, modify, fetch and delete, a
 * paged listing by time range and user, a batch push of many logs, and statistics both as grouped
 * results and as a form-encoded download.
 */
package de.zalrato.vineyardcloud.restclient.api;

import de.zalrato.vineyardcloud.restclient.model.StreamingResponseBody;
import de.zalrato.vineyardcloud.restclient.model.TimeLog;
import de.zalrato.vineyardcloud.restclient.model.TimeTrackingGroupModel;

import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface TimeLogsApi {
  @Headers({
    "Content-Type:application/json;charset=UTF-8"
  })
  @POST("timeLogs")
  Call<TimeLog> addTimeLogUsingPOST(@Body TimeLog timeLog);
  

  /**
   * Each argument becomes a form field under its own name. Null arguments are omitted, list
   * arguments repeat their field once per element, and Date fields go through Retrofit's string
   * conversion.
   */
  @FormUrlEncoded
  @POST("timeLogs/statistics/download")
  Call<StreamingResponseBody> downloadTimeLogStatisticsUsingPOST(@Field("ft") String ft, @Field("l") String l, @Field("c") List<Integer> c, @Field("f") Date f, @Field("g") String g, @Field("t") Date t, @Field("translation") List<String> translation, @Field("u") List<Integer> u);
  

  @GET("timeLogs/{timeLogId}")
  Call<TimeLog> getTimeLogByIdUsingGET(@Path("timeLogId") Integer timeLogId);
  

  /**
   * Takes the same c, f, g, t and u values as the download, but as query parameters, and returns
   * parsed groups instead of a stream.
   */
  @GET("timeLogs/statistics")
  Call<List<TimeTrackingGroupModel>> getTimeLogStatisticsUsingGET(@Query("c") List<Integer> c, @Query("f") Date f, @Query("g") String g, @Query("t") Date t, @Query("u") List<Integer> u);
  

  @GET("timeLogs")
  Call<List<TimeLog>> getTimeLogsUsingGET(@Query("maxEndTimestamp") Date maxEndTimestamp, @Query("minStartTimestamp") Date minStartTimestamp, @Query("page") Integer page, @Query("perPage") Integer perPage, @Query("userId") Integer userId);
  

  @Headers({
    "Content-Type:application/json;charset=UTF-8"
  })
  @POST("timeLogs/{timeLogId}")
  Call<TimeLog> modifyTimeLogUsingPOST(@Body TimeLog timeLog, @Path("timeLogId") Integer timeLogId);
  

  /**
   * Sends the whole list as one JSON array, and the response carries no body.
   */
  @Headers({
    "Content-Type:application/json;charset=UTF-8"
  })
  @POST("timeLogs/push")
  Call<Void> pushTimeLogsUsingPOST(@Body List<TimeLog> timeLogs);
  

  @DELETE("timeLogs/{timeLogId}")
  Call<Void> removeTimeLogUsingDELETE(@Path("timeLogId") Integer timeLogId, @Query("lastModified") Date lastModified);
  
}
