package de.zalrato.vineyardcloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import de.zalrato.vineyardcloud.db.TimeLogEntry;
import de.zalrato.vineyardcloud.db.TimeLogEntry_;
import de.zalrato.vineyardcloud.model.TaskExtended;
import de.zalrato.vineyardcloud.model.TimeLogObservable;
import de.zalrato.vineyardcloud.repository.ObjectBox;
import de.zalrato.vineyardcloud.restclient.model.Site;
import de.zalrato.vineyardcloud.restclient.model.Task;
import io.objectbox.Box;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContextKt;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A running order's time log in ObjectBox: opened, split over the worked sites, closed, read back. */
@RunWith(RobolectricTestRunner.class)
public class TimeLogManagerTest {

    /** The ObjectBox store outlives a test; this user's entries are this test's own. */
    private static final int USER = 9101;

    @After
    public void tearDown() {
        GlobalContextKt.stopKoin();
    }

    @Test
    public void openSplitAndCloseAreReadBackAsOneOrderRow() {
        VCApplication app = (VCApplication) RuntimeEnvironment.getApplication();
        app.getSettingsManager().setAccessToken(TestTokens.worker(USER));
        TimeLogManager timeLogs = app.getTimeLogManager();
        TaskExtended task = new TaskExtended(new Task().id(501).label("Rebschnitt").vineyards(new ArrayList<>()), 0f, 0, USER, null);

        timeLogs.addTimeLog(null, null, null, true, task);
        letTimePass(20);
        timeLogs.addTimeLogs(Arrays.asList(new Site().id(1).costCenterId(21), new Site().id(2).costCenterId(22)), false, task);
        letTimePass(5);
        timeLogs.finishTheUnfinished(23, 3);

        List<TimeLogEntry> entries = timeLogs.getTimeLogsForUser();
        assertEquals(3, entries.size());
        for (int i = 0; i < 3; i++) {
            TimeLogEntry entry = entries.get(i);
            assertEquals(Integer.valueOf(21 + i), entry.getCostCenterId());
            assertEquals(Integer.valueOf(1 + i), entry.getSiteId());
            assertEquals(Integer.valueOf(501), entry.getOrderId());
            assertTrue("closed entries are queued for the push", entry.getSyncing());
            if (i > 0) {
                assertEquals(entries.get(i - 1).getEndTimeStamp().getTime() + 1000, entry.getStartTimeStamp().getTime());
            }
        }
        // the open time is shared equally by the two sites, less the second between two entries
        assertEquals(millis(entries.get(0)), millis(entries.get(1)) + 1000);

        List<TimeLogObservable> rows = timeLogs.getTimeLogObservableList();
        assertEquals(1, rows.size());
        assertEquals("Rebschnitt", rows.get(0).getTaskTitle());
        assertEquals(millis(entries.get(0)) + millis(entries.get(1)) + millis(entries.get(2)), rows.get(0).getOriginalMillis());
    }

    /** Moves this user's stored entries back in time, as if the seconds had passed since they were written. */
    private static void letTimePass(int seconds) {
        Box<TimeLogEntry> box = ObjectBox.INSTANCE.get().boxFor(TimeLogEntry.class);
        for (TimeLogEntry entry : box.query().equal(TimeLogEntry_.userId, USER).build().find()) {
            entry.setStartTimeStamp(new Date(entry.getStartTimeStamp().getTime() - seconds * 1000L));
            if (entry.getEndTimeStamp() != null) {
                entry.setEndTimeStamp(new Date(entry.getEndTimeStamp().getTime() - seconds * 1000L));
            }
            box.put(entry);
        }
    }

    private static long millis(TimeLogEntry entry) {
        return entry.getEndTimeStamp().getTime() - entry.getStartTimeStamp().getTime();
    }
}
