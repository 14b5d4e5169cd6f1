/*
 * Carries an order id as a primitive int, so it can never be null.
 */
package de.zalrato.vineyardcloud.event;

public class OrderInvalidEvent {

    private int orderId;

    public OrderInvalidEvent(int orderId) {
        this.orderId = orderId;
    }

    public int getOrderId() {
        return orderId;
    }
}
