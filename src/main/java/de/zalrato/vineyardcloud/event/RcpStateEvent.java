/*
 * Carries an RcpState from the websocket package. The setter lets a receiver replace the state on
 * the same event instance.
 */
package de.zalrato.vineyardcloud.event;

import de.zalrato.vineyardcloud.websocket.rcpstate.RcpState;

public class RcpStateEvent {

    private RcpState state;

    public RcpStateEvent(RcpState state) {
        this.state = state;
    }

    public RcpState getState() {
        return state;
    }

    public void setState(RcpState state) {
        this.state = state;
    }
}
