/*
 * Declares the Retrofit GET endpoints for questions: one question by id, its meta information, its
 * calculated Effect, and the Gwf calculation entries for a year. The params and year values each
 * travel as one query string, so any structure inside them has to be encoded by the caller before
 * the call.
 */
package de.zalrato.vineyardcloud.boniturservice.api;

import de.zalrato.vineyardcloud.boniturservice.model.Effect;
import de.zalrato.vineyardcloud.boniturservice.model.GwfCalculationEntryDto;
import de.zalrato.vineyardcloud.boniturservice.model.MetaInformation;
import de.zalrato.vineyardcloud.boniturservice.model.Question;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface QuestionApi {
    @GET("api/v1/question/{id}/calculate")
    Call<Effect> calculatePointsOfQuestionByIdUsingGET(@Path("id") String id, @Query("params") String params);

    @GET("api/v1/question/gwfCalculationEntry")
    Call<List<GwfCalculationEntryDto>> getGwfCalculationEntriesUsingGET(@Query("year") String year);

    @GET("api/v1/question/{id}/meta")
    Call<MetaInformation> getMetaInformationOfQuestionUsingGET(@Path("id") String id, @Query("params") String params);

    @GET("api/v1/question/{id}")
    Call<Question> getQuestionByIdUsingGET(@Path("id") String id);
}
