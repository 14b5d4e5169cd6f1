/*
 * Carries a list of job items; the getter returns the stored list itself, not a copy.
 */
package de.zalrato.vineyardcloud.event;

import de.zalrato.vineyardcloud.model.JobListItem;

import java.util.List;

public class JobListChangedEvent {

    private List<JobListItem> jobList;

    public JobListChangedEvent(List<JobListItem> jobList) {
        this.jobList = jobList;
    }

    public List<JobListItem> getJobList() {
        return jobList;
    }
}
