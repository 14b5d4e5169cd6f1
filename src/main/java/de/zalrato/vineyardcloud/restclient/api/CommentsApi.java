package de.zalrato.vineyardcloud.restclient.api;

import de.zalrato.vineyardcloud.restclient.model.Comment;
import de.zalrato.vineyardcloud.restclient.model.ListOfComments;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * Retrofit interface for reading and pushing comments; null query arguments are left out of the
 * URL by Retrofit.
 */
public interface CommentsApi {
  /**
   * Get new comments of a specific type
   * Allows to retrieve comments to other services.
   * @param commentsType WINE (required)
   * @param filter json for filtering the comments (optional)
   * @param orderId orderId (optional)
   * @param page Requested page number (0..N) (optional)
   * @param perPage page size (optional)
   * @param sortBy field to sort by (optional)
   * @param sortDir sorting in direction (optional)
   * @return Call&lt;List&lt;Comment&gt;&gt;
   */
  
  @GET("comments")
  Call<List<Comment>> getCommentsUsingGET(@retrofit2.http.Query("commentsType") String commentsType, @retrofit2.http.Query("filter") String filter, @retrofit2.http.Query("orderId") Integer orderId, @retrofit2.http.Query("page") Integer page, @retrofit2.http.Query("perPage") Integer perPage, @retrofit2.http.Query("sortBy") String sortBy, @retrofit2.http.Query("sortDir") String sortDir);

  /**
   * Posts a comment
   * 
   * @param listOfComments  (optional)
   * @return Call&lt;Void&gt;
   */
  
  @Headers({
      "Content-Type:application/json"
  })
  @POST("comments/push")
  Call<Void> pushCommentsUsingPOST(@Body ListOfComments listOfComments);

}
