/*
 * Checks a break from start to end: the drawer item opens a dialog that can't be dismissed, sets
 * the break flag and opens a PAUSE time log. The resume button, once enabled, closes that log and
 * opens an idle one. The TimeLogEntry box is shared with the app and is emptied before and after
 * each test, so entries from other tests never count. Looper idling stands in for the main-thread
 * work and timers the flow waits on.
 */
package de.zalrato.vineyardcloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import com.google.android.material.navigation.NavigationView;
import de.zalrato.vineyardcloud.db.TimeLogEntry;
import de.zalrato.vineyardcloud.repository.ObjectBox;
import io.objectbox.Box;
import java.io.IOException;
import java.time.Duration;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContextKt;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Drawer "pause work" starts a break (time log, flag, dialog that can't be dismissed); "resume" ends it. */
@RunWith(RobolectricTestRunner.class)
public class PauseTest {

    private RunningApp running;
    private Box<TimeLogEntry> timeLogs;

    @Before
    public void setUp() throws IOException {
        running = new RunningApp();
        running.logIn("worker@sonnenhang.example", "worker");
        // The box is emptied so that single() below sees only the entry the pause creates.
        timeLogs = ObjectBox.INSTANCE.get().boxFor(TimeLogEntry.class);
        timeLogs.remove(timeLogs.getAll());
    }

    @After
    public void tearDown() {
        try {
            if (timeLogs != null) timeLogs.remove(timeLogs.getAll());
            if (running != null) running.close();
        } finally {
            GlobalContextKt.stopKoin();
        }
    }

    @Test
    public void pauseStartsAndResumeEndsTheBreak() {
        TimeLogManager timeLogManager = running.app.getTimeLogManager();
        NavigationView drawer = running.activity.findViewById(R.id.nav_view);
        assertTrue(drawer.getMenu().findItem(R.id.nav_pause_work).isVisible());
        drawer.getMenu().performIdentifierAction(R.id.nav_pause_work, 0);
        // Runs the queued main-thread work so that the dialog is shown before it is read.
        shadowOf(Looper.getMainLooper()).idle();

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(running.app.getString(R.string.break_is_active), shadowOf(dialog).getMessage().toString());
        assertTrue(running.app.getSettingsManager().getBreak());
        // Starting the pause opens exactly one time log entry.
        TimeLogEntry pause = single(timeLogs.getAll());
        assertEquals("PAUSE", pause.getOrderTitle());
        // The pause entry carries TimeLogManager's pause cost center.
        assertEquals(Integer.valueOf(timeLogManager.getCostCenterIdPause()), pause.getCostCenterId());
        assertNull(pause.getEndTimeStamp());
        // Back press leaves the dialog showing because it is not cancelable.
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());

        // the resume button is enabled after two seconds
        assertFalse(dialog.getButton(AlertDialog.BUTTON_POSITIVE).isEnabled());
        // Advances the looper clock by two seconds so the delayed enabling of the button runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(dialog.isShowing());
        assertFalse(running.app.getSettingsManager().getBreak());
        pause = timeLogs.get(pause.getId());
        assertNotNull(pause.getEndTimeStamp());
        // The end must not lie before the start; an equal time is accepted.
        assertFalse(pause.getEndTimeStamp().before(pause.getStartTimeStamp()));
        // without an active task the worker is idle afterwards
        List<TimeLogEntry> all = timeLogs.getAll();
        assertEquals(2, all.size());
        // getAll's order is not relied on; the idle entry is whichever one is not the pause.
        TimeLogEntry idle = all.get(0).getId() == pause.getId() ? all.get(1) : all.get(0);
        assertEquals(Integer.valueOf(timeLogManager.getCostCenterIdIdle()), idle.getCostCenterId());
        // The idle log stays open until the next time log starts.
        assertNull(idle.getEndTimeStamp());
    }

    /**
     * Fails the test unless there is exactly one entry.
     */
    private static TimeLogEntry single(List<TimeLogEntry> entries) {
        assertEquals(1, entries.size());
        return entries.get(0);
    }
}
