/*
 * Carries the task id to track location for; as a boxed Integer it can be null.
 */
package de.zalrato.vineyardcloud.event;

public class ToggleLocationTracking {

    Integer trackForTaskId;

    public ToggleLocationTracking(Integer taskId) {
        trackForTaskId = taskId;
    }

    public Integer getTrackForTaskId() {
        return trackForTaskId;
    }
}
