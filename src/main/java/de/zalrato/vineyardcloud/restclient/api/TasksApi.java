/*
 * Declares one Retrofit endpoint that fetches tasks/myTasks as an EnrichedTaskListDto, which is
 * separate from the orders/myTasks endpoint in OrdersApi.
 */
package de.zalrato.vineyardcloud.restclient.api;

import de.zalrato.vineyardcloud.restclient.model.EnrichedTaskListDto;

import retrofit2.Call;
import retrofit2.http.GET;

public interface TasksApi {
  @GET("tasks/myTasks")
  Call<EnrichedTaskListDto> getUserTasksUsingGET1();
  
}
