/*
 * Opens the time log screen from the drawer for a signed-in worker and checks the summed rows and
 * the JSON export. setUp empties the shared TimeLogEntry box, then three entries for today are
 * stored for user 2. Two pieces of order 1 form one 1:30 row, and a 15-minute pause forms a second
 * row. The export button must show its toast and write one timelog_2_*.json file holding all three
 * raw entries. tearDown clears the box again before closing the app.
 */
package de.zalrato.vineyardcloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.Environment;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.navigation.NavigationView;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import de.zalrato.vineyardcloud.db.TimeLogEntry;
import de.zalrato.vineyardcloud.fragment.TimeLogFragment;
import de.zalrato.vineyardcloud.repository.ObjectBox;
import de.zalrato.vineyardcloud.util.Helper;
import io.objectbox.Box;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Date;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContextKt;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Today's time log entries show with their durations (drawer "time logs"); the button exports them as JSON. */
@RunWith(RobolectricTestRunner.class)
public class TimeLogTest {

    private static final long MINUTE = 60_000;

    private RunningApp running;
    /**
     * The ObjectBox store outlives a test, so this box is emptied both before and after each test.
     */
    private Box<TimeLogEntry> timeLogs;

    @Before
    public void setUp() throws IOException {
        running = new RunningApp();
        running.logIn("worker@sonnenhang.example", "worker");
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
    public void entriesShowWithDurationsAndExportWritesJson() throws IOException {
        // Starting a minute after midnight keeps all three entries (105 minutes in all) within
        // today.
        long start = Helper.getStartOfDay(new Date()).getTime() + MINUTE;
        // 90 minutes on order 1 in two pieces (one row), then a 15-minute pause
        add(start, 60, 1, "Rebschnitt Sonnenhang und Kirchberg", 1);
        add(start + 60 * MINUTE, 30, 1, "Rebschnitt Sonnenhang und Kirchberg", 1);
        add(start + 90 * MINUTE, 15, null, "PAUSE", running.app.getTimeLogManager().getCostCenterIdPause());

        NavigationView drawer = running.activity.findViewById(R.id.nav_view);
        assertTrue(drawer.getMenu().findItem(R.id.nav_time_logs).isVisible());
        drawer.getMenu().performIdentifierAction(R.id.nav_time_logs, 0);
        running.waitFor(() -> running.screen() instanceof TimeLogFragment && running.screen().isResumed());

        RecyclerView rows = running.activity.findViewById(R.id.rv_time_logs);
        // Waiting for two laid-out children ensures both rows are drawn before their texts are
        // read.
        running.waitFor(() -> rows.getChildCount() == 2);
        assertEquals(2, rows.getAdapter().getItemCount());
        assertTrue(running.texts().contains("Rebschnitt Sonnenhang und Kirchberg"));
        // 60 + 30 minutes on the same order give one row of 1 hour and 30 minutes, formatted by
        // overall_time_x.
        assertTrue(running.texts().contains(running.app.getString(R.string.overall_time_x, 1L, 30L)));
        assertTrue(running.texts().contains("PAUSE"));
        assertTrue(running.texts().contains(running.app.getString(R.string.overall_time_x, 0L, 15L)));

        running.activity.findViewById(R.id.exportTimeLog).performClick();
        assertEquals(running.app.getString(R.string.time_log_entries_exported), ShadowToast.getTextOfLatestToast());
        // The 2 in the file name matches the userId the entries are stored under.
        File[] files = new File(Environment.getExternalStorageDirectory(), "vineyardcloud")
                .listFiles((dir, name) -> name.startsWith("timelog_2_") && name.endsWith(".json"));
        assertNotNull(files);
        assertEquals(1, files.length);
        JsonArray exported = JsonParser.parseString(new String(Files.readAllBytes(files[0].toPath()), StandardCharsets.UTF_8)).getAsJsonArray();
        // The export holds the three stored entries rather than the two summed rows, with PAUSE
        // last.
        assertEquals(3, exported.size());
        assertEquals("Rebschnitt Sonnenhang und Kirchberg", exported.get(0).getAsJsonObject().get("orderTitle").getAsString());
        assertEquals("PAUSE", exported.get(2).getAsJsonObject().get("orderTitle").getAsString());
    }

    private void add(long startMillis, int minutes, Integer orderId, String title, int costCenterId) {
        TimeLogEntry entry = new TimeLogEntry(0);
        // User 2 is the id the exported file name is matched against.
        entry.setUserId(2);
        entry.setStartTimeStamp(new Date(startMillis));
        entry.setEndTimeStamp(new Date(startMillis + minutes * MINUTE));
        entry.setOrderId(orderId);
        entry.setOrderTitle(title);
        entry.setCostCenterId(costCenterId);
        entry.setSynced(true);
        timeLogs.put(entry);
    }
}
