/*
 * Drives the app through the two ways a running order's parcels get finished and checks what
 * reached the server. Each test logs in, opens a task and starts the order through OrderSteps. The
 * first test then finishes both parcels in the parcel dialog and enters the closing comment. The
 * second starts the tracking service and reports two beacons through its proximity manager.
 * Results are read back through pushed (comments sent for an order) and status (entries of a
 * server status list). setUp and tearDown empty the shared TimeLogEntry box and the sticky
 * EventBus events and stop Koin, so no test sees another's leftovers.
 */
package de.zalrato.vineyardcloud.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.os.Looper;
import android.widget.EditText;
import androidx.recyclerview.widget.RecyclerView;
import com.google.gson.JsonObject;
import com.kontakt.sdk.android.ble.manager.ProximityManager;
import com.kontakt.sdk.android.common.profile.IBeaconDevice;
import de.zalrato.vineyardcloud.R;
import de.zalrato.vineyardcloud.RunningApp;
import de.zalrato.vineyardcloud.data.LocalFactory;
import de.zalrato.vineyardcloud.db.TimeLogEntry;
import de.zalrato.vineyardcloud.repository.ObjectBox;
import de.zalrato.vineyardcloud.services.BackgroundService;
import io.objectbox.Box;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.List;
import java.util.UUID;
import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContextKt;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;

/**
 * Parcels of the running order are finished by hand in the parcel dialog (the last one asks for the closing
 * comment of the order, at least 3 characters, and sends FORCE_FINISH), or by beacons: once all beacons of a parcel
 * were seen the parcel is finished, and with it the order.
 */
@RunWith(RobolectricTestRunner.class)
public class ParcelFinishTest {

    /**
     * Proximity UUID that every beacon built by beacon(int) reports; with major 100 fixed, only
     * the minor tells the two reported beacons apart.
     */
    private static final UUID KONTAKT = UUID.fromString("f7826da6-4fa2-4e98-8024-bc5b71e0893e");

    private RunningApp running;
    private Box<TimeLogEntry> timeLogs;
    /**
     * Set only by the beacon test; the manual test leaves it null, which is why tearDown checks
     * before destroying it.
     */
    private ServiceController<BackgroundService> service;

    @Before
    public void setUp() throws IOException {
        // Time logs live in the ObjectBox store shared across tests, so leftovers are removed
        // before the app starts.
        timeLogs = ObjectBox.INSTANCE.get().boxFor(TimeLogEntry.class);
        timeLogs.remove(timeLogs.getAll());
        running = new RunningApp();
    }

    @After
    public void tearDown() {
        // Cleanup sits in try/finally so stopKoin runs even when closing the service or the app
        // throws; a Koin context left started would break the next test's RunningApp.
        try {
            // The service is destroyed before the app it runs in is closed.
            if (service != null) service.destroy();
            if (running != null) running.close();
            timeLogs.remove(timeLogs.getAll());
            EventBus.getDefault().removeAllStickyEvents();
        } finally {
            GlobalContextKt.stopKoin();
        }
    }

    @Test
    public void parcelsFinishedByHandThenTheOrderWithAComment() {
        OrderSteps.logIn(running, "worker@sonnenhang.example", "worker");
        OrderSteps.openTask(running, "Rebschnitt Sonnenhang und Kirchberg");
        OrderSteps.startOrder(running);

        running.activity.findViewById(R.id.txtVineyard).performClick();
        AlertDialog parcels = (AlertDialog) ShadowDialog.getLatestDialog();
        RecyclerView rows = parcels.findViewById(R.id.vineyardRecyclerView);
        // The rows are bound asynchronously; clicking before both exist would call performClick on
        // a null child.
        running.waitFor(() -> rows.getChildCount() == 2);
        // Both parcels are selected before confirming, so this confirm finishes every parcel of
        // the order.
        rows.getChildAt(0).performClick();
        rows.getChildAt(1).performClick();
        parcels.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The closing-comment dialog is a new dialog, so the wait requires a latest dialog other
        // than the parcel dialog and one that is actually showing.
        running.waitFor(() -> ShadowDialog.getLatestDialog() != parcels && ShadowDialog.getLatestDialog().isShowing());

        // both parcels are finished: the order asks for its closing comment
        AlertDialog finish = (AlertDialog) ShadowDialog.getLatestDialog();
        EditText comment = finish.findViewById(R.id.et_comment);
        // "ok " has three characters only with its trailing space, and the next assertions show it
        // is rejected, so whitespace does not count toward the minimum.
        comment.setText("ok ");
        finish.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // A rejected comment keeps the dialog open and sets the error on the field instead of
        // closing it.
        assertTrue(finish.isShowing());
        assertEquals(running.app.getString(R.string.enter_at_least_3_characters), String.valueOf(comment.getError()));
        comment.setText("Alles geschnitten");
        finish.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The four effects arrive asynchronously and in no fixed order, so the wait covers all of
        // them: FORCE_FINISH for order 1, a site status per parcel and the single FINISHED_MANUAL
        // comment.
        running.waitFor(() -> running.screen() instanceof TaskListFragment && status("orderStatusList", 1, "FORCE_FINISH") != null
                && running.server.collection("siteStatusList").size() == 2 && pushed(1, "FINISHED_MANUAL").size() == 1);

        assertTrue(running.screen() instanceof TaskListFragment);
        assertNull(running.activity.getActiveTask());
        assertEquals(2, running.server.collection("siteStatusList").size());
        // One FINISHED_VINEYARD_MANUAL comment per parcel; the closing text entered above travels
        // as the description of FINISHED_MANUAL.
        assertEquals(2, pushed(1, "FINISHED_VINEYARD_MANUAL").size());
        assertEquals("Alles geschnitten", pushed(1, "FINISHED_MANUAL").get(0).get("description").getAsString());
    }

    @Test
    public void allBeaconsOfTheParcelSeenFinishTheParcelAndTheOrder() throws ReflectiveOperationException {
        // Bluetooth is enabled before the service starts; the isScanning check below relies on the
        // scan being running.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        OrderSteps.logIn(running, "supervisor@sonnenhang.example", "supervisor");
        OrderSteps.openTask(running, "Ausbrechen Steinacker");
        OrderSteps.startOrder(running);
        service = OrderSteps.runTrackingService(running);
        // proximityManager is a private field, so reflection fetches the service's own instance
        // and beacons are reported through the same object the service listens to.
        Field field = BackgroundService.class.getDeclaredField("proximityManager");
        field.setAccessible(true);
        ProximityManager beacons = (ProximityManager) field.get(service.get());
        assertTrue(beacons.isScanning());

        // the first of the two beacons of Steinacker: passed, but the parcel stays open
        beacons.reportIBeacon(beacon(1), null);
        // One beacon of order 5 gives exactly one BEACON_PASSED comment, and the screen stays on
        // RunningOrderFragment because the parcel is still open.
        running.waitFor(() -> LocalFactory.getInstance().getComments(null, 5, "BEACON_PASSED", null).size() == 1);
        assertEquals(1, LocalFactory.getInstance().getComments(null, 5, "BEACON_PASSED", null).size());
        assertTrue(running.screen() instanceof RunningOrderFragment);

        beacons.reportIBeacon(beacon(2), null);
        // The second beacon completes the parcel, and the wait covers its FINISH status, the
        // FINISHED_AUTO comment and the return to the task list.
        running.waitFor(() -> running.screen() instanceof TaskListFragment && status("siteStatusList", 5, "FINISH") != null
                && pushed(5, "FINISHED_AUTO").size() == 1);

        // Parcel 4 is the one finished; both beacon passes were pushed, and the automatic finish
        // comment names the same site.
        assertEquals(4, status("siteStatusList", 5, "FINISH").get("siteId").getAsInt());
        assertEquals(2, pushed(5, "BEACON_PASSED").size());
        assertEquals(4, pushed(5, "FINISHED_VINEYARD_AUTO").get(0).get("siteId").getAsInt());
        assertEquals(1, pushed(5, "FINISHED_AUTO").size());
        assertTrue(running.screen() instanceof TaskListFragment);
        assertNull(running.activity.getActiveTask());
    }

    /**
     * Builds a beacon from the fixed UUID, major 100 and the given minor; beacons 1 and 2 are the
     * two the second test reports.
     */
    private static IBeaconDevice beacon(int minor) {
        return new IBeaconDevice() {
            @Override
            public UUID getProximityUUID() {
                return KONTAKT;
            }

            @Override
            public int getMajor() {
                return 100;
            }

            @Override
            public int getMinor() {
                return minor;
            }
        };
    }

    /**
     * Comments of the given type that were pushed for orderId, as collected by OrderSteps.
     */
    private List<JsonObject> pushed(int orderId, String type) {
        return OrderSteps.pushedComments(running, orderId, type);
    }

    /** The status the stand-in got for the order with this trigger. */
    private JsonObject status(String list, int orderId, String trigger) {
        // Returns the first entry for this order whose trigger matches ignoring case, or null; the
        // wait conditions use null to mean "not arrived yet".
        for (JsonObject status : running.server.collection(list)) {
            if (status.get("orderId").getAsInt() == orderId && trigger.equalsIgnoreCase(status.get("trigger").getAsString())) return status;
        }
        return null;
    }
}
