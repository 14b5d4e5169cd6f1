/*
 * Exercises TimeLogManager and the team time handler directly against the ObjectBox store, without
 * a server or any UI. Each test uses its own user id because stored entries outlive a test. Tests
 * either write entries themselves or let the manager create them, shift them back in time to
 * imitate elapsed seconds, and then read back the raw entries and the summed rows the time log
 * screen shows. Koin is stopped after every test.
 */
package de.zalrato.vineyardcloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import de.zalrato.vineyardcloud.db.TaskTeam;
import de.zalrato.vineyardcloud.db.TaskTeamWorker;
import de.zalrato.vineyardcloud.db.TimeLogEntry;
import de.zalrato.vineyardcloud.db.TimeLogEntry_;
import de.zalrato.vineyardcloud.model.TaskExtended;
import de.zalrato.vineyardcloud.model.TimeLogObservable;
import de.zalrato.vineyardcloud.repository.ObjectBox;
import de.zalrato.vineyardcloud.restclient.model.Site;
import de.zalrato.vineyardcloud.restclient.model.Task;
import de.zalrato.vineyardcloud.restclient.model.User;
import de.zalrato.vineyardcloud.task.TaskTeamRepository;
import de.zalrato.vineyardcloud.timelog.TaskTeamTimeHandler;
import de.zalrato.vineyardcloud.util.Helper;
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
    /**
     * Milliseconds in a minute, used to place stored entries at exact times.
     */
    private static final long MINUTE = 60_000;

    @After
    public void tearDown() {
        GlobalContextKt.stopKoin();
    }

    @Test
    public void openSplitAndCloseAreReadBackAsOneOrderRow() {
        VCApplication app = (VCApplication) RuntimeEnvironment.getApplication();
        // The token's userId claim makes USER the current user whose entries the manager reads
        // back.
        app.getSettingsManager().setAccessToken(TestTokens.worker(USER));
        TimeLogManager timeLogs = app.getTimeLogManager();
        TaskExtended task = new TaskExtended(new Task().id(501).label("Rebschnitt").vineyards(new ArrayList<>()), 0f, 0, USER, null);

        // Opens an entry for task 501; letTimePass then moves it 20 s into the past, so later
        // splits have time to share.
        timeLogs.addTimeLog(null, null, null, true, task);
        letTimePass(20);
        timeLogs.addTimeLogs(Arrays.asList(new Site().id(1).costCenterId(21), new Site().id(2).costCenterId(22)), false, task);
        letTimePass(5);
        // Closes the open work as a third entry; the loop below expects cost center 23 and site 3
        // at index 2.
        timeLogs.finishTheUnfinished(23, 3);

        List<TimeLogEntry> entries = timeLogs.getTimeLogsForUser();
        assertEquals(3, entries.size());
        // For entry i the cost center is 21+i and the site is 1+i; for example, entry 1 has cost
        // center 22 and site 2. Each entry starts one second after the previous one ends.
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
        // All three entries belong to order 501, so they form a single row whose duration is the
        // sum of their lengths.
        assertEquals(millis(entries.get(0)) + millis(entries.get(1)) + millis(entries.get(2)), rows.get(0).getOriginalMillis());
    }

    /** A site's entry without an order title is a row of its own; it used to be summed into the next row. */
    @Test
    public void anEntryWithoutTitleIsARowOfItsOwn() {
        VCApplication app = (VCApplication) RuntimeEnvironment.getApplication();
        app.getSettingsManager().setAccessToken(TestTokens.worker(USER + 1));
        TimeLogManager timeLogs = app.getTimeLogManager();
        // One minute after midnight keeps both entries inside today, which is where the row list
        // looks.
        long start = Helper.getStartOfDay(new Date()).getTime() + MINUTE;
        store(USER + 1, null, null, 31, start, start + 20 * MINUTE);
        store(USER + 1, null, "PAUSE", timeLogs.getCostCenterIdPause(), start + 20 * MINUTE, start + 35 * MINUTE);

        List<TimeLogObservable> rows = timeLogs.getTimeLogObservableList();
        // The untitled 20-minute entry and the 15-minute PAUSE stay separate: 20 and 15 minutes,
        // not one row of 35.
        assertEquals(2, rows.size());
        assertEquals(20 * MINUTE, rows.get(0).getOriginalMillis());
        assertEquals("PAUSE", rows.get(1).getTaskTitle());
        assertEquals(15 * MINUTE, rows.get(1).getOriginalMillis());
    }

    /** A team worker booked out over two sites gets one entry per site, each starting where the one before ends. */
    @Test
    public void aTeamWorkersSiteEntriesFollowOneAnother() {
        VCApplication app = (VCApplication) RuntimeEnvironment.getApplication();
        TaskTeam team = new TaskTeam();
        team.setOrderId(602);
        team.setSuperVisorId(USER + 2);
        TaskTeamWorker worker = new TaskTeamWorker();
        worker.setUserId(USER + 3);
        team.getWorkers().add(worker);
        // The supervisor USER+2 already has an open entry for order 602, starting an hour ago; the
        // booked-out worker's entries start from there.
        TaskTeamRepository.INSTANCE.saveTaskTeam(team);
        long start = System.currentTimeMillis() - 60 * MINUTE;
        store(USER + 2, 602, "Rebschnitt", 21, start, null);

        TaskTeamTimeHandler.INSTANCE.bookOutWorker(new User().id(USER + 3), team,
                Arrays.asList(new Site().id(1).costCenterId(31), new Site().id(2).costCenterId(32)), app);

        List<TimeLogEntry> booked = ObjectBox.INSTANCE.get().boxFor(TimeLogEntry.class).query()
                .equal(TimeLogEntry_.userId, USER + 3).order(TimeLogEntry_.startTimeStamp).build().find();
        assertEquals(2, booked.size());
        assertEquals(start, booked.get(0).getStartTimeStamp().getTime());
        // The second site's entry starts exactly where the first one ends, so there is no gap
        // between them.
        assertEquals(booked.get(0).getEndTimeStamp(), booked.get(1).getStartTimeStamp());
    }

    private static void store(int userId, Integer orderId, String title, int costCenterId, long startMillis, Long endMillis) {
        // Id 0 tells ObjectBox to assign a new id on put.
        TimeLogEntry entry = new TimeLogEntry(0);
        entry.setUserId(userId);
        entry.setOrderId(orderId);
        entry.setOrderTitle(title);
        entry.setCostCenterId(costCenterId);
        entry.setStartTimeStamp(new Date(startMillis));
        entry.setEndTimeStamp(endMillis == null ? null : new Date(endMillis));
        ObjectBox.INSTANCE.get().boxFor(TimeLogEntry.class).put(entry);
    }

    /** Moves this user's stored entries back in time, as if the seconds had passed since they were written. */
    private static void letTimePass(int seconds) {
        Box<TimeLogEntry> box = ObjectBox.INSTANCE.get().boxFor(TimeLogEntry.class);
        // Only USER's entries are moved, so entries of other users in the shared store keep their
        // times.
        for (TimeLogEntry entry : box.query().equal(TimeLogEntry_.userId, USER).build().find()) {
            // Multiplying by 1000L keeps the arithmetic in long.
            entry.setStartTimeStamp(new Date(entry.getStartTimeStamp().getTime() - seconds * 1000L));
            if (entry.getEndTimeStamp() != null) {
                entry.setEndTimeStamp(new Date(entry.getEndTimeStamp().getTime() - seconds * 1000L));
            }
            box.put(entry);
        }
    }

    private static long millis(TimeLogEntry entry) {
        // Only valid for closed entries; an open one has no end time.
        return entry.getEndTimeStamp().getTime() - entry.getStartTimeStamp().getTime();
    }
}
