/*
 * Declares the Retrofit GET endpoints that fetch a single Survey, either by the id in the path or
 * by a label query parameter.
 */
package de.zalrato.vineyardcloud.boniturservice.api;

import de.zalrato.vineyardcloud.boniturservice.model.Survey;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface SurveyApi {
   @GET("api/v1/survey/{id}")
   Call<Survey> getSurveyByIdUsingGET(@Path("id") String id);

   @GET("api/v1/survey")
   Call<Survey> getSurveyByLabelUsingGET(@Query("label") String label);
}
