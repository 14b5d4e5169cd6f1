/*
 * Serializable list entry holding a job's id, title and single-instance id, all fixed at
 * construction, plus an error text that starts empty and can be replaced through setError.
 */
package de.zalrato.vineyardcloud.model;

import java.io.Serializable;

public class JobListItem implements Serializable {

	private static final long serialVersionUID = -7312022120076470312L;

	private String jobId;
	private String title;
	private String singleInstanceId;
	private String error = "";

	public JobListItem(String jobId, String title, String singleInstanceId) {
		this.jobId = jobId;
		this.title = title;
		this.singleInstanceId = singleInstanceId;
	}

	public String getJobId() {
		return jobId;
	}

	public String getTitle() {
		return title;
	}

	public String getSingleInstanceId() {
		return singleInstanceId;
	}

	public void setError(String error) {
		this.error = error;
	}

	public String getError() {
		return error;
	}

}
