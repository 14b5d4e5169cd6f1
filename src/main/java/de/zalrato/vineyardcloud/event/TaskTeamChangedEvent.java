/*
 * Carries a primitive changed flag that a receiver can read and also overwrite through setChanged.
 */
package de.zalrato.vineyardcloud.event;

public class TaskTeamChangedEvent {

    private boolean isChanged;

    public TaskTeamChangedEvent(boolean isChanged) {
        this.isChanged = isChanged;
    }

    public boolean isChanged() {
        return isChanged;
    }

    public void setChanged(boolean changed) {
        isChanged = changed;
    }
}
