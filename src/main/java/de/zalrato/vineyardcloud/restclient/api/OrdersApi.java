/*
 * Declares the Retrofit endpoints for orders: creating, reading, listing, modifying, copying and
 * deleting orders, plus their additional data, status, attached files and the myTasks task list
 * with its points of interest. Each method only builds a Call, and nothing is sent until the
 * caller runs execute() or enqueue() on it. The paths are relative, so they resolve against the
 * base URL of the Retrofit instance that creates this interface.
 */
package de.zalrato.vineyardcloud.restclient.api;

import de.zalrato.vineyardcloud.restclient.model.AdditionalOrderData;
import de.zalrato.vineyardcloud.restclient.model.FileRepresentation;
import de.zalrato.vineyardcloud.restclient.model.Order;
import de.zalrato.vineyardcloud.restclient.model.OrderStatus;
import de.zalrato.vineyardcloud.restclient.model.PointOfInterest;
import de.zalrato.vineyardcloud.restclient.model.TaskListResponse;

import java.time.Instant;
import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface OrdersApi {
  @Headers({
    "Content-Type:application/json;charset=UTF-8"
  })
  @POST("orders/{orderId}/data")
  Call<AdditionalOrderData> addAdditionalDataForOrderUsingPOST(@Body AdditionalOrderData additionalOrderData, @Path("orderId") Integer orderId);
  

  @Headers({
    "Content-Type:application/json;charset=UTF-8"
  })
  @POST("orders")
  Call<Order> addOrderUsingPOST(@Body Order order);
  

  @Headers({
    "Content-Type:application/json"
  })
  @PUT("orders/{orderId}/copy")
  Call<Order> copyOrderUsingPUT(@Path("orderId") Integer orderId);
  

  @DELETE("orders/{orderId}/files/{filename}")
  Call<Void> deleteFileUsingDELETE(@Path("filename") String filename, @Path("orderId") Integer orderId);
  

  @GET("orders/{orderId}/data")
  Call<AdditionalOrderData> getAdditionalDataForOrderUsingGET(@Path("orderId") Integer orderId);
  

  @GET("orders/{orderId}/files")
  Call<List<FileRepresentation>> getFilesUsingGET(@Path("orderId") Integer orderId);
  

  @GET("orders/{orderId}")
  Call<Order> getOrderByIdUsingGET(@Path("orderId") Integer orderId);
  

  /**
   * A null argument is left out of the query string, so every filter is optional. The status list
   * is sent as one status parameter per element, so [1, 3] becomes status=1&status=3.
   */
  @GET("orders")
  Call<List<Order>> getOrdersUsingGET(@Query("filter") String filter, @Query("hasNoUsers") Boolean hasNoUsers, @Query("overdue") Boolean overdue, @Query("page") Integer page, @Query("perPage") Integer perPage, @Query("siteId") Integer siteId, @Query("sortBy") String sortBy, @Query("sortDir") String sortDir, @Query("status") List<Integer> status, @Query("typeId") Integer typeId);
  

  @GET("orders/{orderId}/status")
  Call<OrderStatus> getStatusPerOrderUsingGET(@Path("orderId") Integer orderId);
  

  @GET("orders/myTasks/{taskId}/poi")
  Call<List<PointOfInterest>> getTaskPoisUsingGET(@Path("taskId") Integer taskId);
  

  @GET("orders/myTasks")
  Call<TaskListResponse> getUserTasksUsingGET();
  

  @Headers({
    "Content-Type:application/json;charset=UTF-8"
  })
  @POST("orders/{orderId}")
  Call<Order> modifyOrderUsingPOST(@Body Order order, @Path("orderId") Integer orderId);
  

  /**
   * Unlike the other removal endpoints in these interfaces, lastModified here is an Instant. With
   * Retrofit's default string conversion it goes out as its toString() text, which is in ISO-8601
   * form.
   */
  @DELETE("orders/{orderId}")
  Call<Void> removeOrderUsingDELETE(@Path("orderId") Integer orderId, @Query("lastModified") Instant lastModified);
  

  @Multipart
  @POST("orders/{orderId}/files")
  Call<FileRepresentation> uploadFileUsingPOST(@Path("orderId") Integer orderId, @Part MultipartBody.Part body);
  
}
