/*
 * Checks that the background service's sync sends stored GPS positions in batches and sends the
 * stored personal statuses to the stub server. setUp signs the worker in, creates
 * BackgroundService and lets its first sync round pass, so the test's own round starts with an
 * empty queue. The test stores a batch plus ten positions and two statuses, posts StartSyncEvent
 * on the event bus, and waits for the local tables to change. Only then does it read the server's
 * collections. A second event must send the remaining ten positions. tearDown destroys the service
 * before closing the app.
 */
package de.zalrato.vineyardcloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import de.zalrato.vineyardcloud.data.LocalFactory;
import de.zalrato.vineyardcloud.db.PERSONAL_STATUS;
import de.zalrato.vineyardcloud.db.PERSONAL_STATUSDao;
import de.zalrato.vineyardcloud.event.StartSyncEvent;
import de.zalrato.vineyardcloud.services.BackgroundService;
import java.io.IOException;
import java.util.Date;
import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContextKt;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

/**
 * Positions (GPS_LOG) and personal statuses (PERSONAL_STATUS) kept locally reach the stand-in when the
 * background service syncs, at most one batch of positions a call; sent positions are marked synced, accepted
 * statuses leave the local table.
 */
@RunWith(RobolectricTestRunner.class)
public class PeriodicSyncTest {

    /**
     * WORKER is the user id the positions are read back under and the id looked up in the server's
     * status lists; ORDER and SITE are what the seeded logs and statuses refer to.
     */
    private static final int WORKER = 2, ORDER = 1, SITE = 1;

    private RunningApp running;
    private ServiceController<BackgroundService> service;

    @Before
    public void setUp() throws IOException {
        running = new RunningApp();
        running.logIn("worker@sonnenhang.example", "worker");
        service = Robolectric.buildService(BackgroundService.class).create();
        // The service's timer syncs once at start (nothing is stored yet); let that round pass.
        long end = System.currentTimeMillis() + 2_000;
        // The deadline caps this wait at two seconds, so setUp goes on even when that first round
        // posts no status list.
        running.waitFor(() -> running.server.requests().contains("POST /api/v1/statuslist/site") || System.currentTimeMillis() > end);
    }

    @After
    public void tearDown() {
        try {
            if (service != null) service.destroy();
            if (running != null) running.close();
        } finally {
            // stopKoin sits in finally so the global Koin context is stopped even when destroy or
            // close throws, and the next test can start Koin again.
            GlobalContextKt.stopKoin();
        }
    }

    @Test
    public void positionsAndStatusesReachTheServerAndAreMarkedSynced() {
        LocalFactory local = LocalFactory.getInstance();
        int batch = Const.NUMBER_OF_POSITION_RECORDS_TO_SYNC_BATCH_SIZE;
        // One more round than a batch can carry: with a batch size of 100, 110 positions are
        // stored, 100 go out and 10 stay pending. The latitude steps by 1e-5 so no two points are
        // equal.
        for (int i = 0; i < batch + 10; i++) local.addGpsLog(ORDER, 49.1 + i * 1e-5, 9.2, 210.0);
        PERSONAL_STATUSDao statuses = running.app.getDaoSession().getPERSONAL_STATUSDao();
        // One status names a site and the other doesn't, so the server gets the worker's entry
        // both in the order's userStatus and in the site's userStatus.
        statuses.insert(new PERSONAL_STATUS(null, WORKER, ORDER, SITE, "FINISH", new Date(), false));
        statuses.insert(new PERSONAL_STATUS(null, WORKER, ORDER, null, "START", new Date(), false));

        EventBus.getDefault().post(new StartSyncEvent(null));
        // Waits for both effects of the round: ten positions left unsynced and the status table
        // empty.
        running.waitFor(() -> pendingPositions(local) == 10 && statuses.count() == 0);

        assertEquals(10, pendingPositions(local));
        // The true flag reads the synced positions, so this count shows that exactly the sent
        // batch was marked.
        assertEquals(batch, local.getGpsPositions(ORDER, WORKER, null, true, null).size());
        assertEquals(batch, running.server.collection("coordinates").size());
        assertEquals(0, statuses.count());
        JsonObject order = running.server.collection("orders").get(0);
        // status returns -1 when the worker has no entry, which fails this check as well.
        assertEquals(1, status(order.getAsJsonArray("userStatus")));
        assertEquals(1, status(order.getAsJsonArray("siteStatus").get(0).getAsJsonObject().getAsJsonArray("userStatus")));

        // the next round sends the rest
        EventBus.getDefault().post(new StartSyncEvent(null));
        // The second round must take the last ten, making the server's total batch + 10.
        running.waitFor(() -> pendingPositions(local) == 0);
        assertEquals(0, pendingPositions(local));
        assertEquals(batch + 10, running.server.collection("coordinates").size());
        assertTrue(running.server.requests().contains("POST /api/v1/coordinates/push"));
    }

    private static int pendingPositions(LocalFactory local) {
        // The false flag selects positions not yet marked synced.
        return local.getGpsPositions(ORDER, WORKER, null, false, null).size();
    }

    /** The worker's status code in a list of {id: userId, status} entries. */
    private static int status(Iterable<JsonElement> userStatus) {
        for (JsonElement e : userStatus) {
            if (e.getAsJsonObject().get("id").getAsInt() == WORKER) return e.getAsJsonObject().get("status").getAsInt();
        }
        return -1;
    }
}
