/*
 * Carries one boxed velocity value, so subscribers must allow for null as well as the 0 value.
 */
package de.zalrato.vineyardcloud.event;

/**
 * The vehicle velocity reported by the controller; 0 once it is no longer followed.
 */
public class VehicleVelocityEvent {

    private Double velocity;

    public VehicleVelocityEvent(Double velocity) {
        this.velocity = velocity;
    }

    public Double getVelocity() {
        return velocity;
    }
}
