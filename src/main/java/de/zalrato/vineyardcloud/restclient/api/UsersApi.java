/*
 * Declares Retrofit endpoints to create, fetch, list, modify and delete users, and to post a
 * resendEmail request for one user. The single fetch returns a User while the listing returns
 * ExtendedUser entries, and both take an optional extended flag.
 */
package de.zalrato.vineyardcloud.restclient.api;

import de.zalrato.vineyardcloud.restclient.model.ExtendedUser;
import de.zalrato.vineyardcloud.restclient.model.User;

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

public interface UsersApi {
  @Headers({
    "Content-Type:application/json;charset=UTF-8"
  })
  @POST("users")
  Call<User> addUserUsingPOST(@Body User user);
  

  @GET("users/{userId}")
  Call<User> getUserByIdUsingGET(@Path("userId") Integer userId, @Query("extended") Boolean extended);
  

  /**
   * All arguments are optional query parameters, and any null value is left out.
   */
  @GET("users")
  Call<List<ExtendedUser>> getUsersUsingGET(@Query("active") Boolean active, @Query("extended") Boolean extended, @Query("filter") String filter, @Query("page") Integer page, @Query("perPage") Integer perPage, @Query("sortBy") String sortBy, @Query("sortDir") String sortDir);
  

  @Headers({
    "Content-Type:application/json;charset=UTF-8"
  })
  @POST("users/{userId}")
  Call<User> modifyUserUsingPOST(@Body User user, @Path("userId") Integer userId);
  

  @DELETE("users/{userId}")
  Call<Void> removeUserUsingDELETE(@Path("userId") Integer userId, @Query("lastModified") Date lastModified);
  

  @Headers({
    "Content-Type:application/json"
  })
  @POST("users/{userId}/resendEmail")
  Call<Void> resendEmailUsingPOST(@Path("userId") Integer userId);
  
}
