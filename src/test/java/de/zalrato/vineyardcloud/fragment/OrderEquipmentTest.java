/*
 * Drives the running app as a supervisor through registering an order's equipment by scan results
 * fed back to the activity. A code of unknown equipment must show a toast and leave the equipment
 * screen in place. The tractor's code must move the app to the running order, leave SCAN_EQUIPMENT
 * and STARTED comments locally, and push one SCAN_EQUIPMENT comment to the server. Time log
 * entries and sticky EventBus events are cleared around each test because they outlive it.
 */
package de.zalrato.vineyardcloud.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import de.zalrato.vineyardcloud.R;
import de.zalrato.vineyardcloud.RunningApp;
import de.zalrato.vineyardcloud.activity.ScanActivity;
import de.zalrato.vineyardcloud.data.LocalFactory;
import de.zalrato.vineyardcloud.db.TimeLogEntry;
import de.zalrato.vineyardcloud.equipmentservice.db.equipment.EquipmentRepository;
import de.zalrato.vineyardcloud.repository.ObjectBox;
import io.objectbox.Box;
import java.io.IOException;
import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContextKt;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** The order's tractor is registered by scanning its QR code; with all equipment registered the order starts. */
@RunWith(RobolectricTestRunner.class)
public class OrderEquipmentTest {

    private RunningApp running;
    private Box<TimeLogEntry> timeLogs;

    @Before
    public void setUp() throws IOException {
        timeLogs = ObjectBox.INSTANCE.get().boxFor(TimeLogEntry.class);
        timeLogs.remove(timeLogs.getAll());
        running = new RunningApp();
        OrderSteps.logIn(running, "supervisor@sonnenhang.example", "supervisor");
    }

    @After
    public void tearDown() {
        try {
            if (running != null) running.close();
            timeLogs.remove(timeLogs.getAll());
            // Sticky events stay in the default EventBus across tests; removing them keeps one
            // test's events from being delivered to the next.
            EventBus.getDefault().removeAllStickyEvents();
        } finally {
            GlobalContextKt.stopKoin();
        }
    }

    @Test
    public void scannedCodeRegistersTheEquipmentAndTheOrderStarts() {
        // Waits for all three equipment items before opening the task.
        OrderSteps.await(running, () -> EquipmentRepository.INSTANCE.getAll().size() == 3);
        OrderSteps.openTask(running, "Mulchen Kirchberg");
        // The start button stays hidden while the order's equipment is unregistered.
        assertEquals(View.GONE, running.activity.findViewById(R.id.go_to_running_order).getVisibility());
        assertTrue(running.texts().contains("Schlepper 1"));

        // Granted before scanning, as startOrder does before starting, because the accepted scan
        // leads straight to the running order.
        OrderSteps.grantLocation(running);
        running.activity.findViewById(R.id.go_to_select_equipment).performClick();
        running.waitFor(() -> running.screen() instanceof OrderEquipmentFragment && running.screen().isResumed());
        RecyclerView rows = running.activity.findViewById(R.id.rv_order_equipment);
        // One row, because this task has one item of equipment to register.
        running.waitFor(() -> rows.getChildCount() == 1);
        View scan = rows.getChildAt(0).findViewById(R.id.iv_scan);

        // a code of no known equipment is refused; the tractor's own code registers it
        assertEquals(ScanActivity.class.getName(), scan(scan, "XX-0000").getComponent().getClassName());
        assertEquals(running.app.getString(R.string.message_error_not_a_valid_replacement), ShadowToast.getTextOfLatestToast());
        assertTrue(running.screen() instanceof OrderEquipmentFragment);
        scan(scan, "TR-0001");
        running.waitFor(() -> running.screen() instanceof RunningOrderFragment && running.screen().isResumed());

        assertTrue(running.screen() instanceof RunningOrderFragment);
        // The active task is id 6, the task opened by its label.
        assertEquals(Integer.valueOf(6), running.activity.getActiveTask().getTask().getId());
        assertEquals("Schlepper 1", LocalFactory.getInstance().getComments(null, 6, "SCAN_EQUIPMENT", null).get(0).getMessage());
        assertEquals(1, LocalFactory.getInstance().getComments(null, 6, "STARTED", null).size());
        // The push is asynchronous; the test waits for it, then asserts exactly one.
        running.waitFor(() -> !OrderSteps.pushedComments(running, 6, "SCAN_EQUIPMENT").isEmpty());
        assertEquals(1, OrderSteps.pushedComments(running, 6, "SCAN_EQUIPMENT").size());
    }

    /** Taps the row's scan button; the scanner comes back with the code as its result (result code 1, as ScanActivity sets it). */
    private Intent scan(View scanButton, String code) {
        scanButton.performClick();
        ShadowActivity activity = shadowOf(running.activity);
        // Takes the launch that the click just made, so each call to scan consumes its own scanner
        // start.
        Intent scanner = activity.getNextStartedActivityForResult().intent;
        activity.receiveResult(scanner, 1, new Intent().putExtra("qr_code", code));
        // Idling lets the fragment handle the result before the caller checks the screen.
        shadowOf(Looper.getMainLooper()).idle();
        return scanner;
    }
}
