/*
 * One Retrofit endpoint, without arguments, fetches the temporary worker's task as a TaskResponse.
 */
package de.zalrato.vineyardcloud.restclient.api;

import de.zalrato.vineyardcloud.restclient.model.TaskResponse;

import retrofit2.Call;
import retrofit2.http.GET;

public interface WorkersApi {
    @GET("workers/temporary/task")
    Call<TaskResponse> getTemporaryWorkerTaskUsingGET();
}
