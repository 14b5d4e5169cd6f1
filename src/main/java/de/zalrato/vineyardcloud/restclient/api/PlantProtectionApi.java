/*
 * Declares Retrofit endpoints for plant protection articles and their types. Articles can be
 * created, fetched by id, paged through, modified and deleted. Article types can only be read,
 * either one by id or all as a list.
 */
package de.zalrato.vineyardcloud.restclient.api;

import de.zalrato.vineyardcloud.restclient.model.PlantProtectionArticle;
import de.zalrato.vineyardcloud.restclient.model.PlantProtectionArticleType;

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

public interface PlantProtectionApi {
  @Headers({
    "Content-Type:application/json;charset=UTF-8"
  })
  @POST("plantProtection/articles")
  Call<PlantProtectionArticle> addPlantProtectionArticleUsingPOST(@Body PlantProtectionArticle plantProtectionArticle);
  

  @GET("plantProtection/articles/{articleId}")
  Call<PlantProtectionArticle> getPlantProtectionArticleByIdUsingGET(@Path("articleId") Integer articleId);
  

  @GET("plantProtection/articleTypes/{typeId}")
  Call<PlantProtectionArticleType> getPlantProtectionArticleTypeByIdUsingGET(@Path("typeId") Integer typeId);
  

  @GET("plantProtection/articleTypes")
  Call<List<PlantProtectionArticleType>> getPlantProtectionArticleTypesUsingGET();
  

  /**
   * page and perPage are both optional. A null value is dropped from the query, which leaves
   * paging to the server.
   */
  @GET("plantProtection/articles")
  Call<List<PlantProtectionArticle>> getPlantProtectionArticlesUsingGET(@Query("page") Integer page, @Query("perPage") Integer perPage);
  

  @Headers({
    "Content-Type:application/json;charset=UTF-8"
  })
  @POST("plantProtection/articles/{articleId}")
  Call<PlantProtectionArticle> modifyPlantProtectionArticleUsingPOST(@Path("articleId") Integer articleId, @Body PlantProtectionArticle plantProtectionArticle);
  

  /**
   * lastModified is a java.util.Date. Unless a registered converter supplies a string form,
   * Retrofit sends its toString() text rather than an ISO-8601 timestamp.
   */
  @DELETE("plantProtection/articles/{articleId}")
  Call<Void> removePlantProtectionArticleUsingDELETE(@Path("articleId") Integer articleId, @Query("lastModified") Date lastModified);
  
}
