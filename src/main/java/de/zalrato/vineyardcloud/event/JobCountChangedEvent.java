/*
 * Carries a job count as a boxed Integer, so it can be null.
 */
package de.zalrato.vineyardcloud.event;

public class JobCountChangedEvent {

    private Integer jobCount;

    public JobCountChangedEvent(Integer jobCount) {
        this.jobCount = jobCount;
    }

    public Integer getJobCount() {
        return jobCount;
    }
}
