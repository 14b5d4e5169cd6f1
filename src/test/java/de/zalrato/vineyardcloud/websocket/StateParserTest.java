/*
 * Checks RcpStateParser and VpaStateParser directly on raw state strings, with a plain Application
 * set by @Config.
 */
package de.zalrato.vineyardcloud.websocket;

import static org.junit.Assert.assertEquals;

import de.zalrato.vineyardcloud.websocket.rcpstate.RcpState;
import de.zalrato.vineyardcloud.websocket.rcpstate.RcpStateParser;
import de.zalrato.vineyardcloud.websocket.vpastate.VpaState;
import de.zalrato.vineyardcloud.websocket.vpastate.VpaStateParser;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The controller's state messages: matched by prefix, case-sensitive, anything else is UNKNOWN. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class StateParserTest {

    @Test
    public void rcpStateMatchesByPrefix() {
        // Text after a known prefix is ignored, so "Active now" still gives ACTIVE.
        assertEquals(RcpState.ACTIVE, RcpStateParser.INSTANCE.parse("Active now"));
        assertEquals(RcpState.OPERATOR_REQUIRED, RcpStateParser.INSTANCE.parse("Operator Required"));
        // Lower-case "active" and the empty string match no prefix and give UNKNOWN, not an
        // exception.
        assertEquals(RcpState.UNKNOWN, RcpStateParser.INSTANCE.parse("active"));
        assertEquals(RcpState.UNKNOWN, RcpStateParser.INSTANCE.parse(""));
    }

    @Test
    public void vpaStateMatchesByPrefix() {
        assertEquals(VpaState.MANUAL, VpaStateParser.INSTANCE.parse("Manual mode"));
        assertEquals(VpaState.NOT_AVAILABLE, VpaStateParser.INSTANCE.parse("Not Available"));
        // "Not Ready" shares only "Not " with "Not Available", and a partial prefix gives UNKNOWN.
        assertEquals(VpaState.UNKNOWN, VpaStateParser.INSTANCE.parse("Not Ready"));
    }
}
