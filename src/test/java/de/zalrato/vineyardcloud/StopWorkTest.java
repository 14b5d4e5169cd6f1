/*
 * Drives the drawer's stop-work item in the running app and checks both dialogs it can show. Each
 * test opens a signed-in app in setUp; the stopWork helper opens the dialog and returns it. The
 * first test accepts the start-work dialog, adds local data, then logs out and checks that the
 * data and the user are gone. The second test starts an order first and checks that only a warning
 * appears. tearDown closes the app and always stops Koin, so the next test can start its own.
 */
package de.zalrato.vineyardcloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import com.google.android.material.navigation.NavigationView;
import de.zalrato.vineyardcloud.data.LocalFactory;
import de.zalrato.vineyardcloud.db.TimeLogEntry;
import de.zalrato.vineyardcloud.fragment.LoginFragment;
import de.zalrato.vineyardcloud.fragment.RunningOrderFragment;
import de.zalrato.vineyardcloud.model.CommentTypeEnum;
import de.zalrato.vineyardcloud.repository.ObjectBox;
import java.io.IOException;
import java.util.Collections;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContextKt;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Drawer "stop work" without an active task offers to start work (an idle time log) or to log out (stored user
 * and local data gone, login screen); with an active task it only warns.
 */
@RunWith(RobolectricTestRunner.class)
public class StopWorkTest {

    /**
     * Created anew for each test; null when setUp failed before it was assigned.
     */
    private RunningApp running;

    @Before
    public void setUp() throws IOException {
        // Called before the app is built and again in tearDown, so whatever it clears is reset on
        // both sides of each test.
        PrivacyGateTest.forgetLocalState();
        running = new RunningApp();
        running.logIn("worker@sonnenhang.example", "worker");
    }

    @After
    public void tearDown() {
        try {
            if (running != null) running.close();
            PrivacyGateTest.forgetLocalState();
        } finally {
            // In finally so that Koin is stopped even when close() throws; starting Koin again
            // while it still runs would fail.
            GlobalContextKt.stopKoin();
        }
    }

    @Test
    public void startWorkLogsIdleTimeAndLogoutClearsUserAndLocalData() {
        AlertDialog dialog = stopWork();
        assertEquals(running.app.getString(R.string.work_start_dialog_message), shadowOf(dialog).getMessage().toString());
        // The positive button starts work; the result is read back from ObjectBox after the
        // click's queued work has run.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        List<TimeLogEntry> entries = ObjectBox.INSTANCE.get().boxFor(TimeLogEntry.class).getAll();
        // The most recently stored entry is taken as the one just opened; its idle cost center and
        // missing end time show it is still running.
        TimeLogEntry open = entries.get(entries.size() - 1);
        assertEquals(Integer.valueOf(running.app.getTimeLogManager().getCostCenterIdIdle()), open.getCostCenterId());
        assertNull(open.getEndTimeStamp());

        LocalFactory local = LocalFactory.getInstance();
        // A GPS point and an order comment are stored locally, so the later zero counts prove that
        // logout deleted data rather than finding none.
        local.addGpsLog(1, 49.86, 8.06, 210.0);
        local.addComment(Collections.singletonList(local.createCommentEntry(1, CommentTypeEnum.COMMENT_ORDER, "Drahtrahmen locker", null)),
                null, running.activity);
        // A second stop-work with no task running shows the same dialog, and its negative button
        // logs out.
        stopWork().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        running.waitFor(() -> running.screen() instanceof LoginFragment && running.screen().isResumed());

        assertTrue(running.screen() instanceof LoginFragment);
        assertFalse(running.app.getSettingsManager().getUserInfo().isReadSuccessfully());
        assertEquals(0, running.app.getDaoSession().getCOMMENTDao().count());
        assertEquals(0, running.app.getDaoSession().getGPS_LOGDao().count());
    }

    @Test
    public void withAnActiveTaskItOnlyWarns() {
        // Accepting privacy and starting order 1 makes a task active, which turns stop-work into
        // the warning only.
        PrivacyGateTest.answerPrivacy(running, AlertDialog.BUTTON_POSITIVE);
        PrivacyGateTest.startOrder(running, PrivacyGateTest.ORDER_1);

        AlertDialog dialog = stopWork();
        assertEquals(running.app.getString(R.string.action_with_active_task_warning), shadowOf(dialog).getMessage().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // After the warning is dismissed, the order screen and the stored user are both unchanged.
        assertFalse(dialog.isShowing());
        assertTrue(running.screen() instanceof RunningOrderFragment);
        assertTrue(running.app.getSettingsManager().getUserInfo().isReadSuccessfully());
    }

    /**
     * Triggers the menu item as a tap would, runs the main looper so the dialog is shown, and
     * fails at once if no dialog is showing.
     */
    private AlertDialog stopWork() {
        NavigationView drawer = running.activity.findViewById(R.id.nav_view);
        drawer.getMenu().performIdentifierAction(R.id.nav_item_stop_work, 0);
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }
}
