/*
 * Wraps the orders API's user-task call in an asynchronous Retrofit enqueue and forwards every
 * HTTP response, whether successful or not, to the caller's lambda.
 */
package de.zalrato.vineyardcloud.task

import de.zalrato.vineyardcloud.restclient.api.OrdersApi
import de.zalrato.vineyardcloud.restclient.model.TaskListResponse

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class TaskListFetcher(private val ordersApi: OrdersApi) {
    fun fetchTaskList(handleResponse: (Response<TaskListResponse>) -> Unit) {
        ordersApi.userTasksUsingGET.enqueue(object : Callback<TaskListResponse> {
            override fun onResponse(call: Call<TaskListResponse>, response: Response<TaskListResponse>) {
                handleResponse(response)
            }

            // On a network error, handleResponse is never invoked, so the caller receives no
            // callback at all.
            override fun onFailure(call: Call<TaskListResponse>, t: Throwable) {
                // Failures are ignored.
            }
        })
    }
}
