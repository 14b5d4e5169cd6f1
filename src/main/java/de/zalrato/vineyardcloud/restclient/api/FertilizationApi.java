package de.zalrato.vineyardcloud.restclient.api;

import de.zalrato.vineyardcloud.restclient.model.FertilizationArticle;
import de.zalrato.vineyardcloud.restclient.model.FertilizationArticleType;

import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * Retrofit interface for fertilization articles and their read-only article types.
 */
public interface FertilizationApi {
  /**
   * Add a new FertilizationArticle
   * A new FertilizationArticle can be added by using this method.
   * @param article Fertilization Article (optional)
   * @return Call&lt;FertilizationArticle&gt;
   */
  
  @Headers({
      "Content-Type:application/json;charset=UTF-8"
  })
  @POST("fertilization/articles")
  Call<FertilizationArticle> addFertilizationArticleUsingPOST(@Body FertilizationArticle article);


  /**
   * Returns a single fertilization article
   * 
   * @param articleId DB ID of the Fertilization Article (required)
   * @return Call&lt;FertilizationArticle&gt;
   */
  
  @GET("fertilization/articles/{articleId}")
  Call<FertilizationArticle> getFertilizationArticleByIdUsingGET(@retrofit2.http.Path("articleId") Integer articleId);


  /**
   * Returns a single fertilization article type
   * 
   * @param typeId Type id (required)
   * @return Call&lt;FertilizationArticleType&gt;
   */
  
  @GET("fertilization/articleTypes/{typeId}")
  Call<FertilizationArticleType> getFertilizationArticleTypeByIdUsingGET(@retrofit2.http.Path("typeId") Integer typeId);


  /**
   * Returns all FertilizationArticleType entities
   * Returns all FertilizationArticleType entities
   * @return Call&lt;List&lt;FertilizationArticleType&gt;&gt;
   */
  
  @GET("fertilization/articleTypes")
  Call<List<FertilizationArticleType>> getFertilizationArticleTypesUsingGET();

  /**
   * Get Fertilization Articles
   * Returns a paginated list of fertilization articles
   * @param page Requested page number (0.. N) (optional)
   * @param perPage Page size (optional)
   * @return Call&lt;List&lt;FertilizationArticle&gt;&gt;
   */
  
  @GET("fertilization/articles")
  Call<List<FertilizationArticle>> getFertilizationArticlesUsingGET(@retrofit2.http.Query("page") Integer page, @retrofit2.http.Query("perPage") Integer perPage);

  /**
   * Modify an existing single FertilizationArticle by the given ID
   * 
   * @param articleId DB ID of the Fertilization Article (required)
   * @param body Fertilization Article (optional)
   * @return Call&lt;FertilizationArticle&gt;
   */
  
  @Headers({
      "Content-Type:application/json;charset=UTF-8"
  })
  @POST("fertilization/articles/{articleId}")
  Call<FertilizationArticle> modifyFertilizationArticleUsingPOST(@retrofit2.http.Path("articleId") Integer articleId, @Body FertilizationArticle body);


  /**
   * Remove an existing single FertilizationArticle by the given ID
   * 
   * @param articleId DB ID of the Fertilization Article (required)
   * @param lastModified modification timestamp of the index order (optional)
   * @return Call&lt;Void&gt;
   */
  
  @DELETE("fertilization/articles/{articleId}")
  Call<Void> removeFertilizationArticleUsingDELETE(@retrofit2.http.Path("articleId") Integer articleId, @retrofit2.http.Query("lastModified") Date lastModified);

}
