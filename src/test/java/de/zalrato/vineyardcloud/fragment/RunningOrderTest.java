/*
 * Follows one order from start to cancel and checks both local storage and what reached the
 * server. setUp logs in the worker, and the test opens and starts order 1 through OrderSteps. It
 * then checks the STARTED comment and the START status, and finds the open time log. Next it runs
 * the tracking service, simulates a GPS fix and runs one round of the service's periodic work so
 * the position is pushed. Finally it cancels on a picked parcel and checks CANCEL, CANCELLED, the
 * cleared active task and the closed time log. tearDown undoes shared state (ObjectBox, sticky
 * events, Koin) whatever the outcome.
 */
package de.zalrato.vineyardcloud.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import androidx.recyclerview.widget.RecyclerView;
import com.google.gson.JsonObject;
import de.zalrato.vineyardcloud.R;
import de.zalrato.vineyardcloud.RunningApp;
import de.zalrato.vineyardcloud.data.LocalFactory;
import de.zalrato.vineyardcloud.db.GPS_LOG;
import de.zalrato.vineyardcloud.db.TimeLogEntry;
import de.zalrato.vineyardcloud.repository.ObjectBox;
import de.zalrato.vineyardcloud.services.BackgroundService;
import io.objectbox.Box;
import java.io.IOException;
import java.util.List;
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
 * Starting an order writes the STARTED comment and the START status, opens a time log and starts the tracking
 * service, which logs GPS positions and pushes them; cancelling (with a parcel picked) sends CANCEL and ends the task.
 */
@RunWith(RobolectricTestRunner.class)
public class RunningOrderTest {

    private RunningApp running;
    private Box<TimeLogEntry> timeLogs;
    /**
     * Created only once the test starts tracking; tearDown destroys it when set.
     */
    private ServiceController<BackgroundService> service;

    @Before
    public void setUp() throws IOException {
        timeLogs = ObjectBox.INSTANCE.get().boxFor(TimeLogEntry.class);
        timeLogs.remove(timeLogs.getAll());
        running = new RunningApp();
        // Every test here works as the worker, so logging in belongs to setUp.
        OrderSteps.logIn(running, "worker@sonnenhang.example", "worker");
    }

    @After
    public void tearDown() {
        try {
            if (service != null) service.destroy();
            if (running != null) running.close();
            timeLogs.remove(timeLogs.getAll());
            EventBus.getDefault().removeAllStickyEvents();
        } finally {
            GlobalContextKt.stopKoin();
        }
    }

    @Test
    public void startTracksTimeAndPositionsAndCancelEndsIt() {
        OrderSteps.openTask(running, "Rebschnitt Sonnenhang und Kirchberg");
        OrderSteps.startOrder(running);

        assertTrue(running.screen() instanceof RunningOrderFragment);
        // The STARTED comment is stored locally right away, while the START status reaches the
        // server asynchronously and is waited for.
        assertEquals(1, LocalFactory.getInstance().getComments(null, 1, "STARTED", null).size());
        running.waitFor(() -> status("orderStatusList", "START") != null);
        assertEquals(2, status("orderStatusList", "START").get("userId").getAsInt());
        // openTimeLog returns the log without an end time; starting order 1 must have opened
        // exactly that one.
        TimeLogEntry open = openTimeLog();
        assertEquals(Integer.valueOf(1), open.getOrderId());

        // the tracking service logs the positions GPS reports and pushes them with the next sync
        service = OrderSteps.runTrackingService(running);
        Location position = new Location(LocationManager.GPS_PROVIDER);
        position.setLatitude(49.8599);
        position.setLongitude(8.0605);
        position.setTime(System.currentTimeMillis());
        LocationManager locationManager = (LocationManager) running.app.getSystemService(Context.LOCATION_SERVICE);
        // simulateLocation hands the fix to the registered listeners; idling the main looper lets
        // the service finish storing it before the database is read.
        shadowOf(locationManager).simulateLocation(position);
        shadowOf(Looper.getMainLooper()).idle();
        // Exactly one stored position, because exactly one fix was simulated.
        List<GPS_LOG> logged = LocalFactory.getInstance().getGpsPositions(1, 2, null, null, null);
        assertEquals(1, logged.size());
        assertEquals(49.8599, logged.get(0).getLatitude(), 1e-9);
        // One round of the service's periodic work is run by hand, and it pushes the stored
        // positions; the wait covers the asynchronous upload.
        new BackgroundService.PeriodicRunnable().run();
        running.waitFor(() -> !running.server.collection("coordinates").isEmpty());
        assertEquals(8.0605, running.server.collection("coordinates").get(0).get("longitude").getAsDouble(), 1e-9);

        // the stint lasts longer than a second of the clock the time log reads (shorter ones are dropped, not closed)
        running.waitFor(() -> System.currentTimeMillis() - open.getStartTimeStamp().getTime() > 1500);
        // cancel: the worker picks the parcel he stopped on
        running.activity.findViewById(R.id.btnCancel).performClick();
        // Idling lets the cancel click open its parcel dialog before it is fetched as the latest
        // dialog.
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog sites = (AlertDialog) ShadowDialog.getLatestDialog();
        RecyclerView rows = sites.findViewById(R.id.vineyardRecyclerView);
        // Cancelling needs a parcel picked; the first row is enough.
        rows.getChildAt(0).performClick();
        sites.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        running.waitFor(() -> running.screen() instanceof TaskListFragment && status("orderStatusList", "CANCEL") != null);

        assertTrue(running.screen() instanceof TaskListFragment);
        assertNotNull(status("orderStatusList", "CANCEL"));
        assertEquals(1, LocalFactory.getInstance().getComments(null, 1, "CANCELLED", null).size());
        assertNull(running.activity.getActiveTask());
        // The log is read again by id, because open holds the fields loaded before the cancel.
        assertNotNull(timeLogs.get(open.getId()).getEndTimeStamp());
    }

    /** The order status the stand-in got for order 1 with this trigger. */
    private JsonObject status(String list, String trigger) {
        // Only order 1 is matched; the trigger is compared ignoring case, and null means not
        // received yet.
        for (JsonObject status : running.server.collection(list)) {
            if (status.get("orderId").getAsInt() == 1 && trigger.equalsIgnoreCase(status.get("trigger").getAsString())) return status;
        }
        return null;
    }

    private TimeLogEntry openTimeLog() {
        for (TimeLogEntry entry : timeLogs.getAll()) {
            if (entry.getEndTimeStamp() == null) return entry;
        }
        // Fails with a clear message instead of a NullPointerException further on.
        throw new AssertionError("no open time log");
    }
}
