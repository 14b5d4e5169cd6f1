/*
 * Has no fields; the explicit empty constructor matches the default one.
 */
package de.zalrato.vineyardcloud.event;

public class VineyardChangedEvent {

    public VineyardChangedEvent() {
    }
}
