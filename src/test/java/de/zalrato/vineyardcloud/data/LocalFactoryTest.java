/*
 * Exercises LocalFactory against the greenDAO session that Koin provides under Robolectric. It
 * covers storing and reading comments and GPS positions, the sync flag on positions, the response
 * cache read back through ResponseHolderWrapper, and deleting rows by order, user or site. setUp
 * stores a worker token for USER before any call, because the rows written without a user id are
 * later found under that user. tearDown stops Koin so that the next test starts a fresh container.
 */
package de.zalrato.vineyardcloud.data;

import static org.junit.Assert.assertEquals;

import com.google.android.gms.maps.model.LatLng;
import de.zalrato.vineyardcloud.Const.RESPONSE_HOLDER_TYPE;
import de.zalrato.vineyardcloud.TestTokens;
import de.zalrato.vineyardcloud.VCApplication;
import de.zalrato.vineyardcloud.db.COMMENT;
import de.zalrato.vineyardcloud.db.DaoSession;
import de.zalrato.vineyardcloud.db.GPS_LOG;
import de.zalrato.vineyardcloud.db.PERSONAL_STATUS;
import de.zalrato.vineyardcloud.model.CommentTypeEnum;
import de.zalrato.vineyardcloud.restclient.model.Task;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContextKt;
import org.koin.java.KoinJavaComponent;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The greenDAO store through LocalFactory as Koin gives it to the app. */
@RunWith(RobolectricTestRunner.class)
public class LocalFactoryTest {

    /**
     * This user id goes into the token; the queries filter by it, and USER + 1 serves as a user
     * with no data.
     */
    private static final int USER = 21;

    private VCApplication app;
    private LocalFactory local;

    @Before
    public void setUp() {
        app = (VCApplication) RuntimeEnvironment.getApplication();
        // createCommentEntry and addGpsLog take no user id, yet their rows are found under USER,
        // so the user comes from this token.
        app.getSettingsManager().setAccessToken(TestTokens.worker(USER));
        local = KoinJavaComponent.get(LocalFactory.class);
    }

    @After
    public void tearDown() {
        GlobalContextKt.stopKoin();
    }

    @Test
    public void commentAndTrackAreKeptForTheSync() throws InterruptedException {
        // addComment stores the app's last location with the comment, so the latitude checked
        // below is this 49.1.
        app.setLastLocation(new LatLng(49.1, 8.2));
        COMMENT comment = local.createCommentEntry(40, CommentTypeEnum.COMMENT_ORDER, "Drahtrahmen gerissen", 7);
        local.addComment(Collections.singletonList(comment), null, app);

        List<COMMENT> comments = local.getComments(USER, 40, CommentTypeEnum.COMMENT_ORDER.name(), null);
        assertEquals(1, comments.size());
        assertEquals("Drahtrahmen gerissen", comments.get(0).getMessage());
        assertEquals(Integer.valueOf(7), comments.get(0).getVineyard_id());
        assertEquals(49.1, comments.get(0).getLatitude(), 0);

        for (int i = 0; i < 3; i++) {
            // i / 2 gives orders 40, 40 and 41 for i = 0, 1 and 2, with latitudes 49, 50 and 51;
            // the sleep keeps the timestamps distinct, so oldest-first order is well defined.
            local.addGpsLog(40 + i / 2, 49.0 + i, 8.0, 120.0);
            Thread.sleep(2);
        }
        // the location sync sends the user's unsynced positions, oldest first, and marks what was sent
        local.updateLocationSyncStatus(true, local.getGpsPositions(null, USER, null, false, 1));
        List<GPS_LOG> pending = local.getGpsPositions(null, USER, null, false, 250);
        assertEquals(2, pending.size());
        assertEquals(50.0, pending.get(0).getLatitude(), 0);
        assertEquals(51.0, pending.get(1).getLatitude(), 0);
        // the map draws the order's whole track, sent or not
        assertEquals(2, local.getGpsPositions(40, USER, null, null, null).size());
    }

    @Test
    public void responseIsCachedByTypeAndId() {
        local.addResponseHolder(RESPONSE_HOLDER_TYPE.TASK_LIST_RESPONSE, RESPONSE_HOLDER_TYPE.TASK, new Task().id(40).label("Laubarbeit"), null, 40);
        local.addResponseHolder(RESPONSE_HOLDER_TYPE.TASK_LIST_RESPONSE, RESPONSE_HOLDER_TYPE.TASK, new Task().id(41).label("Lese"), null, 41);

        ResponseHolderWrapper cache = KoinJavaComponent.get(ResponseHolderWrapper.class);
        assertEquals("Laubarbeit", cache.findTaskForUserById(USER, 40).getLabel());
        // Another user sees none of these cached task lists, so the cache is kept per user.
        assertEquals(0, local.getResponseHolder(USER + 1, RESPONSE_HOLDER_TYPE.TASK_LIST_RESPONSE, null).size());

        // Removing by id 40 leaves the entry for id 41 of the same type in place.
        local.removeResponseHolder(RESPONSE_HOLDER_TYPE.TASK_LIST_RESPONSE, null, 40);
        assertEquals(null, cache.findTaskForUserById(USER, 40));
        assertEquals("Lese", cache.findTaskForUserById(USER, 41).getLabel());
    }

    @Test
    public void invalidOrderUserAndSiteIdsDeleteTheirRows() {
        // what VCApplication deletes when the server answers 422 for order 50, user 22 and site 7
        DaoSession db = KoinJavaComponent.get(DaoSession.class);
        // Each row is {order, user, site}; for example {51, 22, 6} matches only the deletions by
        // user 22.
        int[][] rows = {{50, USER, 5}, {51, 22, 6}, {52, USER, 7}, {53, USER, 8}};
        for (int[] row : rows) {
            // Rows go in through the DAOs directly so that rows for another user (22) can be
            // created.
            db.getCOMMENTDao().insert(new COMMENT(null, row[1], row[0], row[2], "COMMENT_ORDER", "", 0L, null, null, false));
            db.getPERSONAL_STATUSDao().insert(new PERSONAL_STATUS(null, row[1], row[0], row[2], "FINISH", new Date(), false));
            db.getGPS_LOGDao().insert(new GPS_LOG(null, row[1], null, row[0], 0L, new Date(), 49.0, 8.0, null, false));
        }
        // An extra position for order 50 that is already synced (last argument true).
        db.getGPS_LOGDao().insert(new GPS_LOG(null, USER, null, 50, 0L, new Date(), 49.0, 8.0, null, true));

        local.deleteComments(50, null, null, null);
        local.deletePersonalStates(50, null, null, null);
        // The false argument limits the deletion to order 50's unsynced positions; its synced one
        // is kept.
        local.deleteGpsLogs(50, null, false);
        local.deleteComments(null, 22, null, null);
        local.deletePersonalStates(null, 22, null, null);
        local.deleteGpsLogs(null, 22, false);
        // Site 7 is deleted from statuses and comments only, so order 52's GPS row stays.
        local.deletePersonalStates(null, null, 7, null);
        local.deleteComments(null, null, 7, null);

        List<Integer> commentOrders = new ArrayList<>();
        for (COMMENT comment : db.getCOMMENTDao().loadAll()) {
            commentOrders.add(comment.getOrder_id());
        }
        List<Integer> statusOrders = new ArrayList<>();
        for (PERSONAL_STATUS status : db.getPERSONAL_STATUSDao().loadAll()) {
            statusOrders.add(status.getOrder_id());
        }
        List<Integer> gpsOrders = new ArrayList<>();
        for (GPS_LOG gps : db.getGPS_LOGDao().loadAll()) {
            gpsOrders.add(gps.getOrder_id());
        }
        // Only order 53 matches none of order 50, user 22 or site 7.
        assertEquals(Collections.singletonList(53), commentOrders);
        assertEquals(Collections.singletonList(53), statusOrders);
        // the site's track and positions already sent are kept
        assertEquals(Arrays.asList(52, 53, 50), gpsOrders);
    }
}
