package de.zalrato.vineyardcloud.restclient.api;

import de.zalrato.vineyardcloud.restclient.model.FileRepresentation;
import de.zalrato.vineyardcloud.restclient.model.Job;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * Retrofit interface for jobs; a created job is later fetched as files through download.
 */
public interface JobsApi {
  /**
   * Create a new job
   * Creates a new job, specifying the job type and filter criteria
   * @param body job (optional)
   * @return Call&lt;Job&gt;
   */
  
  @Headers({
      "Content-Type:application/json;charset=UTF-8"
  })
  @POST("jobs")
  Call<Job> createJobUsingPOST(@Body Job body);


  /**
   * Download job content
   * Download the generated job as a file
   * @param jobId ID of job (required)
   * @return Call&lt;List&lt;FileRepresentation&gt;&gt;
   */
  
  @GET("jobs/{jobId}/download")
  Call<List<FileRepresentation>> downloadJobUsingGET(@retrofit2.http.Path("jobId") Integer jobId);

  /**
   * Gets status of jobs by type
   * 
   * @param jobType Type of jobs to filter for (optional)
   * @return Call&lt;List&lt;Job&gt;&gt;
   */
  
  @GET("jobs")
  Call<List<Job>> getJobsUsingGET(@retrofit2.http.Query("jobType") String jobType);

  /**
   * Removes a job
   * Removes a job entity from the database.
   * @param jobId ID of job (required)
   * @return Call&lt;Void&gt;
   */
  
  @DELETE("jobs/{jobId}")
  Call<Void> removeJobUsingDELETE(@retrofit2.http.Path("jobId") Integer jobId);

}
