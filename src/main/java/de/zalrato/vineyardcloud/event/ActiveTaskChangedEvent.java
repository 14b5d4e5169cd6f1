/*
 * Carries the task that became active and a flag for whether it was started explicitly. The flag
 * can be changed after the event is built.
 */
package de.zalrato.vineyardcloud.event;

import de.zalrato.vineyardcloud.model.TaskExtended;

public class ActiveTaskChangedEvent {

    private TaskExtended taskExtended;
    private Boolean isExplicitlyStarted;

    public ActiveTaskChangedEvent(TaskExtended taskExtended, Boolean isExplicitlyStarted ) {
        this.taskExtended = taskExtended;
        this.isExplicitlyStarted = isExplicitlyStarted;
    }

    /**
     * Sets the flag to false instead of leaving it null.
     */
    public ActiveTaskChangedEvent(TaskExtended taskExtended ) {
        this.taskExtended = taskExtended;
        this.isExplicitlyStarted = false;
    }

    public TaskExtended getTaskExtended() {
        return taskExtended;
    }

    public Boolean getExplicitelyStarted() {
        return isExplicitlyStarted;
    }

    public void setExplicitelyStarted(Boolean explicitelyStarted) {
        isExplicitlyStarted = explicitelyStarted;
    }
}
