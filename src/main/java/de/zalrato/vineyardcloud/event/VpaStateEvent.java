/*
 * Carries a VpaState from the websocket package. The setter lets a receiver replace it on the same
 * instance.
 */
package de.zalrato.vineyardcloud.event;

import de.zalrato.vineyardcloud.websocket.vpastate.VpaState;

public class VpaStateEvent {

    private VpaState state;

    public VpaStateEvent(VpaState state) {
        this.state = state;
    }

    public VpaState getState() {
        return state;
    }

    public void setState(VpaState state) {
        this.state = state;
    }
}
