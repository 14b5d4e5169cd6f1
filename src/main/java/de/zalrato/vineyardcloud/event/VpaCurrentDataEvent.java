/*
 * Carries current data typed only as Object, so a receiver must cast it; the setter can replace
 * it.
 */
package de.zalrato.vineyardcloud.event;

public class VpaCurrentDataEvent {
    private Object currentData;

    public VpaCurrentDataEvent(Object currentData) {
        this.currentData = currentData;
    }

    public Object getCurrentData() {
        return currentData;
    }

    public void setCurrentData(Object currentData) {
        this.currentData = currentData;
    }
}
