/*
 * Feeds GcbMessageParser frames in its two accepted forms: a JSON object whose single key is a
 * version plus a topic, and "type: value" text. parseCurrent gives back the MessageType and the
 * value as text. The later tests hand that text to the typed parser for the type, such as
 * VpaCurrentDataParser, which builds the object. @Config sets a plain Application, so the app's
 * own application class and what it starts are left out; none of these parsers depends on them.
 */
package de.zalrato.vineyardcloud.websocket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import de.zalrato.vineyardcloud.stubs.server.ControllerStandIn;
import de.zalrato.vineyardcloud.websocket.contenttype.DoubleValueParser;
import de.zalrato.vineyardcloud.websocket.contenttype.StringValueParser;
import de.zalrato.vineyardcloud.websocket.vehiclevelocity.VehicleVelocityParser;
import de.zalrato.vineyardcloud.websocket.vpacurrentdata.VpaCurrentData;
import de.zalrato.vineyardcloud.websocket.vpacurrentdata.VpaCurrentDataParser;
import de.zalrato.vineyardcloud.websocket.vpastatistics.VpaStatisticData;
import de.zalrato.vineyardcloud.websocket.vpastatistics.VpaStatisticDataParser;
import kotlin.Pair;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The controller's websocket frames and their values, in the forms the controller stand-in sends them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ControllerMessageParserTest {

    private final GcbMessageParser parser = new GcbMessageParser();

    @Test
    public void framesGiveTypeAndRawValue() {
        // The value comes back as JSON text: a string keeps its quotes, as here, and an object
        // keeps its nested braces, as below.
        Pair<MessageType, String> state = parser.parseCurrent("{\"/1.0/status_vpa\":\"Active\"}");
        assertEquals(MessageType.VPA_STATE, state.getFirst());
        assertEquals("\"Active\"", state.getSecond());
        Pair<MessageType, String> current = parser.parseCurrent("{\"/2.0/current\":{\"a\":{\"b\":1}}}");
        assertEquals(MessageType.CURRENT_DATA, current.getFirst());
        assertEquals("{\"a\":{\"b\":1}}", current.getSecond());
        // the user-login form "type: value"
        Pair<MessageType, String> velocity = parser.parseCurrent("vehicle_velocity: 3.5");
        assertEquals(MessageType.VEHICLE_VELOCITY, velocity.getFirst());
        // The value after the colon comes back without the leading space.
        assertEquals("3.5", velocity.getSecond());
        // A topic that maps to no MessageType throws IllegalArgumentException instead of returning
        // null.
        try {
            parser.parseCurrent("{\"/1.0/no_such_topic\":1}");
            fail("unknown topic accepted");
        } catch (IllegalArgumentException expected) {
        }
        assertEquals(TrunkDiameter.YOUNG, parser.parseTrunkDiameter("{\"plant_type\":\"vineyard_young\"}"));
    }

    @Test
    public void plainValues() {
        // An empty value gives 0.0 from the velocity and double parsers and stays empty for the
        // string parser, so none of them throws on it.
        assertEquals(3.5, VehicleVelocityParser.INSTANCE.parse(MessageType.VEHICLE_VELOCITY, "3.5"), 0.0);
        assertEquals(0.0, VehicleVelocityParser.INSTANCE.parse(MessageType.VEHICLE_VELOCITY, ""), 0.0);
        assertEquals(-0.25, DoubleValueParser.INSTANCE.parse(MessageType.VEHICLE_ROLL, "-0.25"), 0.0);
        assertEquals(0.0, DoubleValueParser.INSTANCE.parse(MessageType.VEHICLE_ROLL, ""), 0.0);
        assertEquals("ok", StringValueParser.INSTANCE.parse(MessageType.STATUS_TOOLS, "ok"));
        assertEquals("", StringValueParser.INSTANCE.parse(MessageType.STATUS_TOOLS, ""));
    }

    @Test
    public void currentDataAsTheControllerSendsIt() {
        // The asserts below map the arguments of ControllerStandIn.currentData back in order: 2
        // becomes the order, 1 the site, and 6.5 the speed. Then 0.4, 0.3 and 0.2 become the
        // mid-mount horizontal, mid-mount vertical and rear-mount horizontal working distances.
        String frame = "{\"/2.0/current\":" + ControllerStandIn.currentData(2, 1, 6.5, 0.4, 0.3, 0.2) + "}";
        Pair<MessageType, String> message = parser.parseCurrent(frame);
        VpaCurrentData data = VpaCurrentDataParser.INSTANCE.parse(message.getFirst(), message.getSecond());
        assertEquals(2L, data.getContext().getOrder());
        assertEquals(1L, data.getContext().getSite());
        // No position is sent, so the latitude stays null rather than defaulting to 0.
        assertNull(data.getContext().getPosition().getLatitude());
        assertEquals(6.5, data.getData().getSpeed(), 0.0);
        assertEquals(0.4, data.getData().getParameters().getMid_mount_horizontal_working_distance(), 0.0);
        assertEquals(0.3, data.getData().getParameters().getMid_mount_vertical_working_distance(), 0.0);
        assertEquals(0.2, data.getData().getParameters().getRear_mount_horizontal_working_distance(), 0.0);
        // An empty value still yields an object, with speed -1.0 instead of the 0.0 the plain
        // parsers give.
        assertEquals(-1.0, VpaCurrentDataParser.INSTANCE.parse(MessageType.CURRENT_DATA, "").getData().getSpeed(), 0.0);
    }

    @Test
    public void statisticsAsTheControllerSendsThem() {
        // The two arguments become the totals of avgSpeed and distance.
        String frame = "{\"/2.0/statistics\":" + ControllerStandIn.statistics(5.5, 1200.0) + "}";
        Pair<MessageType, String> message = parser.parseCurrent(frame);
        VpaStatisticData data = VpaStatisticDataParser.INSTANCE.parse(message.getFirst(), message.getSecond());
        assertEquals(5.5, data.getAvgSpeed().getTotal(), 0.0);
        assertEquals(1200.0, data.getDistance().getTotal(), 0.0);
        // Decoding the parsed parts and encoding them again gives an object equal to the original,
        // date included, so the two functions undo each other for these values.
        VpaStatisticData again = VpaStatisticDataParser.INSTANCE.encodeVpaStatisticData(
                VpaStatisticDataParser.INSTANCE.decodeVpaStatisticData(data.getAvgSpeed(), data.getDate(), data.getDistance()));
        assertEquals(data, again);
        // -1.0 again marks an empty value, here as the average speed total.
        assertEquals(-1.0, VpaStatisticDataParser.INSTANCE.parse(MessageType.STATISTICS, "").getAvgSpeed().getTotal(), 0.0);
    }
}
