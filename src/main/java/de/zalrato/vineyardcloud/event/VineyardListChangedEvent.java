/*
 * Carries a required primitive changed flag that setChanged can overwrite on the same event.
 */
package de.zalrato.vineyardcloud.event;

public class VineyardListChangedEvent {
    private boolean isChanged;

    public VineyardListChangedEvent(boolean isChanged) {
        this.isChanged = isChanged;
    }

    public boolean isChanged() {
        return isChanged;
    }

    public void setChanged(boolean changed) {
        isChanged = changed;
    }
}
