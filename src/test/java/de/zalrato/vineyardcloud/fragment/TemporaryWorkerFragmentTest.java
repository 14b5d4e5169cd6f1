package de.zalrato.vineyardcloud.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import de.zalrato.vineyardcloud.Const;
import de.zalrato.vineyardcloud.R;
import de.zalrato.vineyardcloud.RunningApp;
import de.zalrato.vineyardcloud.activity.ScanActivity;
import de.zalrato.vineyardcloud.event.ResponseReceivedEvent;
import de.zalrato.vineyardcloud.services.BackgroundService;
import java.io.IOException;
import java.util.Collections;
import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContextKt;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/**
 * A temporary worker signs in with his QR code and gets the temporary-worker screen; each round of the
 * background service's timer polls his task (the master's current order) and the screen shows it with the master,
 * also when the master loses all his orders and gets one back.
 */
@RunWith(RobolectricTestRunner.class)
public class TemporaryWorkerFragmentTest {

    private static final String TASK = "GET /api/v1/workers/temporary/task";

    private RunningApp running;

    @Before
    public void setUp() throws IOException {
        running = new RunningApp();
    }

    @After
    public void tearDown() {
        try {
            if (running != null) running.close();
        } finally {
            EventBus.getDefault().removeAllStickyEvents();
            GlobalContextKt.stopKoin();
        }
    }

    @Test
    public void qrLoginShowsTheMastersTaskAndEachPollFollowsIt() throws IOException {
        running.activity.findViewById(R.id.btn_login_qr_code).performClick();
        ShadowActivity activity = shadowOf(running.activity);
        Intent scan = activity.getNextStartedActivityForResult().intent;
        assertEquals(ScanActivity.class.getName(), scan.getComponent().getClassName());
        activity.receiveResult(scan, Const.RESULT_CODE_SCAN, new Intent().putExtra(Const.ARG_QR_CODE, "TW-101-7Q3X"));
        running.waitFor(() -> running.screen() instanceof TemporaryWorkerFragment && running.screen().isResumed());
        assertTrue(running.screen() instanceof TemporaryWorkerFragment);
        assertTrue(running.app.getSettingsManager().getUserInfo().isTemporaryWorker());

        // a round of the background service's timer: the master (supervisor 3) works on order 1
        new BackgroundService.PeriodicRunnable().run();
        running.waitFor(() -> running.texts().contains("Rebschnitt Sonnenhang und Kirchberg"));
        assertTrue(running.texts().contains("Rebschnitt Sonnenhang und Kirchberg"));
        assertEquals(Integer.valueOf(3), running.app.getSettingsManager().getMasterWorkerId());
        assertEquals("+49 112", running.app.getSettingsManager().getEmergencyNumber());
        running.waitFor(() -> running.server.requests().contains("GET /api/v1/orders/myTasks/1/poi"));
        assertTrue(running.server.requests().contains("GET /api/v1/orders/myTasks/1/poi"));

        // the office takes the master off order 1; the next round shows his other order
        running.asManager("PUT", "api/v1/orders/1", "{\"assignedUserIds\":[2]}");
        new BackgroundService.PeriodicRunnable().run();
        running.waitFor(() -> running.texts().contains("Bonitur Kirchberg und M\u00fchlweg"));
        assertTrue(running.texts().contains("Bonitur Kirchberg und M\u00fchlweg"));
        assertEquals(2, Collections.frequency(running.server.requests(), TASK));

        // the master is taken off all his orders: no task, and the answer of a points-of-interest download for the
        // order he left, arriving now, is taken without a failing handler
        for (int order : new int[]{3, 5, 6}) running.asManager("PUT", "api/v1/orders/" + order, "{\"assignedUserIds\":[2]}");
        new BackgroundService.PeriodicRunnable().run();
        running.waitFor(() -> !running.texts().contains("Bonitur Kirchberg und M\u00fchlweg"));
        assertFalse(running.texts().contains("Bonitur Kirchberg und M\u00fchlweg"));
        RunningApp.FailureCatcher failures = new RunningApp.FailureCatcher();
        EventBus.getDefault().register(failures);
        EventBus.getDefault().post(new ResponseReceivedEvent(Const.RESPONSE_HOLDER_TYPE.TASK_POI, null));
        shadowOf(Looper.getMainLooper()).idle();
        EventBus.getDefault().unregister(failures);
        assertTrue(failures.received.toString(), failures.received.isEmpty());

        // put back on order 3, the same task as before shows again
        running.asManager("PUT", "api/v1/orders/3", "{\"assignedUserIds\":[2,3]}");
        new BackgroundService.PeriodicRunnable().run();
        running.waitFor(() -> running.texts().contains("Bonitur Kirchberg und M\u00fchlweg"));
        assertTrue(running.texts().contains("Bonitur Kirchberg und M\u00fchlweg"));
    }
}
