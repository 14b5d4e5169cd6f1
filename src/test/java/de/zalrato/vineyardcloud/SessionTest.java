/*
 * Checks how the app's HTTP clients handle 401, 403 and 422 answers from the stub server. setUp
 * clears the shared ObjectBox state, signs the worker in and waits for the start-up downloads, so
 * later request counts belong to the test alone. The 401 tests forge the access token and read the
 * server's log of "METHOD path" strings for refreshes and repeated calls; after() cuts that log
 * from an index. The 422 test deletes an order through the manager's sign-in, then stores local
 * data for known and unknown orders and sites, and checks what the app drops.
 */
package de.zalrato.vineyardcloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.navigation.NavigationView;
import com.google.gson.JsonParser;
import de.zalrato.vineyardcloud.boniturservice.api.SurveyApi;
import de.zalrato.vineyardcloud.data.LocalFactory;
import de.zalrato.vineyardcloud.db.PERSONAL_STATUS;
import de.zalrato.vineyardcloud.db.PERSONAL_STATUSDao;
import de.zalrato.vineyardcloud.equipmentservice.api.EquipmentApi;
import de.zalrato.vineyardcloud.fragment.LoginFragment;
import de.zalrato.vineyardcloud.job.GetCustomersJob;
import de.zalrato.vineyardcloud.job.GetProfileSettingsJob;
import de.zalrato.vineyardcloud.model.CommentTypeEnum;
import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContextKt;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The clients' answers to 401 (refresh the token, repeat the call; a refused refresh logs out), 403 (the
 * missing-permission message) and 422 (local data of the orders and sites the server no longer knows is dropped, the
 * running order tells the order is gone).
 */
@RunWith(RobolectricTestRunner.class)
public class SessionTest {

    /**
     * Entries of the server's request log are compared against these strings.
     */
    private static final String REFRESH = "POST /api/v1/auth/refresh";
    private static final String MY_TASKS = "GET /api/v1/orders/myTasks";
    private static final String EQUIPMENT = "GET /equipment/api/equipment";

    private RunningApp running;
    private SettingsManager settings;

    @Before
    public void setUp() throws IOException {
        PrivacyGateTest.forgetLocalState();
        running = new RunningApp();
        running.logIn("worker@sonnenhang.example", "worker");
        settings = running.app.getSettingsManager();
        // the start-up downloads are done before a token is spoilt
        PrivacyGateTest.awaitStartUp(running, () -> PrivacyGateTest.startUpDone(running));
    }

    @After
    public void tearDown() {
        try {
            if (running != null) running.close();
            PrivacyGateTest.forgetLocalState();
        } finally {
            GlobalContextKt.stopKoin();
        }
    }

    @Test
    public void rejectedTokenIsRefreshedAndTheTaskListLoadsWithTheNewOne() {
        // The forged token keeps its claims, so the app still sees a signed-in user while the
        // server answers 401.
        String forged = forge(settings.getAccessToken());
        settings.setAccessToken(forged);
        // Index from which the log holds this test's requests.
        int from = running.server.requests().size();

        NavigationView drawer = running.activity.findViewById(R.id.nav_view);
        drawer.getMenu().performIdentifierAction(R.id.nav_my_tasks, 0);
        // the task list's call and another one may each be refused and refresh: the new token is stored once one refresh is back
        running.waitFor(() -> after(from).lastIndexOf(MY_TASKS) > after(from).indexOf(REFRESH) && after(from).contains(REFRESH)
                && !forged.equals(settings.getAccessToken()));
        RecyclerView list = running.activity.findViewById(R.id.taskList);
        // The seeded data gives the worker three tasks.
        running.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3);

        List<String> calls = after(from);
        assertTrue(calls.contains(REFRESH));
        assertTrue(calls.lastIndexOf(MY_TASKS) > calls.indexOf(REFRESH));
        assertNotEquals(forged, settings.getAccessToken());
        assertEquals(3, list.getAdapter().getItemCount());
        assertTrue(running.texts().contains("Rebschnitt Sonnenhang und Kirchberg"));
    }

    @Test
    public void ratingAndEquipmentClientsRefreshToo() throws IOException {
        settings.setAccessToken(forge(settings.getAccessToken()));
        // execute() runs the call synchronously on the test thread, so the 401, the refresh and
        // the repeat have all happened when it returns.
        assertTrue(running.app.getBoniturClient().createService(SurveyApi.class).getSurveyByIdUsingGET("survey-trauben").execute().isSuccessful());
        String renewed = settings.getAccessToken();
        // The renewed token is forged again so the equipment client has to refresh on its own.
        settings.setAccessToken(forge(renewed));
        // Counted beforehand because the start-up downloads may already have fetched equipment.
        int equipmentCalls = Collections.frequency(running.server.requests(), EQUIPMENT);
        assertTrue(running.app.getEquipmentApiClient().createService(EquipmentApi.class).getEquipments().execute().isSuccessful());

        // each call was answered 401 once and repeated after its refresh
        assertEquals(2, Collections.frequency(running.server.requests(), "GET /bonitur/api/v1/survey/survey-trauben"));
        assertEquals(equipmentCalls + 2, Collections.frequency(running.server.requests(), EQUIPMENT));
        assertEquals(2, Collections.frequency(running.server.requests(), REFRESH));
        assertNotEquals(renewed, settings.getAccessToken());
    }

    @Test
    public void refusedRefreshShowsTheLoginScreen() {
        settings.setAccessToken(forge(settings.getAccessToken()));
        // The server refuses this refresh token, so the refresh the job's 401 triggers fails and
        // the app returns to login.
        settings.setString("refresh_token", "revoked");
        running.app.getJobManager().addJobInBackground(new GetProfileSettingsJob("profile"));
        running.waitFor(() -> running.screen() instanceof LoginFragment);

        assertTrue(running.screen() instanceof LoginFragment);
        assertTrue(running.server.requests().contains(REFRESH));
    }

    @Test
    public void callWithoutPermissionShowsTheMessage() {
        String missing = running.app.getString(R.string.missing_permission);
        // customers are an admin's business; the worker has no admin permission
        running.app.getJobManager().addJobInBackground(new GetCustomersJob("customers"));
        running.waitFor(() -> missing.equals(ShadowToast.getTextOfLatestToast()));

        // The message lists all requests, to show what was called if the toast never appears.
        assertEquals("calls: " + running.server.requests(), missing, ShadowToast.getTextOfLatestToast());
        assertTrue(running.server.requests().contains("GET /api/v1/admin/customers"));
        assertFalse(running.server.requests().contains(REFRESH));
    }

    @Test
    public void ordersAndSitesTheServerCallsInvalidLoseTheirLocalDataAndTheRunningOrderSaysSo() throws IOException {
        PrivacyGateTest.answerPrivacy(running, AlertDialog.BUTTON_POSITIVE);
        PrivacyGateTest.startOrder(running, PrivacyGateTest.ORDER_1);
        // Waits for the jobs queued by starting the order to finish before the order is deleted.
        PrivacyGateTest.awaitStartUp(running, () -> running.app.getJobList().isEmpty());
        // the office deletes order 1 while the worker is on it; site 77 was never known
        deleteAsManager("api/v1/orders/1");
        LocalFactory local = LocalFactory.getInstance();
        PERSONAL_STATUSDao statuses = running.app.getDaoSession().getPERSONAL_STATUSDao();
        // Order 1 is deleted on the server and order 3 still exists; each gets a position and a
        // START status.
        for (int order : new int[]{1, 3}) {
            local.addGpsLog(order, 49.86, 8.06, 210.0);
            statuses.insert(new PERSONAL_STATUS(null, 2, order, null, "START", new Date(), false));
        }
        // Site 77 is unknown to the server, so this status of order 3 falls under the rejection
        // too.
        statuses.insert(new PERSONAL_STATUS(null, 2, 3, 77, "FINISH", new Date(), false));
        String canceled = running.app.getString(R.string.order_is_canceled);

        // Adding the comments pushes them, and the server answers 422 for order 1 and site 77. The
        // app then drops local data of order 1 and of site 77 but keeps order 3's own, and the
        // running order shows the canceled toast.
        local.addComment(Arrays.asList(local.createCommentEntry(1, CommentTypeEnum.COMMENT_ORDER, "Pfahl gebrochen", null),
                local.createCommentEntry(3, CommentTypeEnum.COMMENT_ORDER, "Reihe 3 fehlt", 77)), null, running.activity);
        running.waitFor(() -> canceled.equals(ShadowToast.getTextOfLatestToast()) && local.getComments(null, null, null, null).isEmpty());

        assertEquals(canceled, ShadowToast.getTextOfLatestToast());
        assertTrue(running.server.requests().contains("POST /api/v1/comments/push"));
        // Both comments are gone: the one for order 1 and the one for order 3 at site 77.
        assertTrue(local.getComments(null, null, null, null).isEmpty());
        assertTrue(local.getGpsPositions(1, null, null, false, null).isEmpty());
        assertEquals(1, local.getGpsPositions(3, null, null, false, null).size());
        assertEquals(0, statuses.queryBuilder().where(PERSONAL_STATUSDao.Properties.Order_id.eq(1)).count());
        assertEquals(0, statuses.queryBuilder().where(PERSONAL_STATUSDao.Properties.Vineyard_id.eq(77)).count());
        assertEquals(1, statuses.queryBuilder().where(PERSONAL_STATUSDao.Properties.Order_id.eq(3)).count());
    }

    /** A deletion in the back office: the manager signs in at the stand-in and deletes there. */
    private void deleteAsManager(String path) throws IOException {
        OkHttpClient http = new OkHttpClient();
        String login = "{\"username\":\"manager@sonnenhang.example\",\"password\":\"manager\"}";
        // Uses its own OkHttp client, so the app's stored tokens are not touched.
        try (okhttp3.Response signIn = http.newCall(new Request.Builder().url(running.server.baseUrl() + "api/v1/auth/login")
                .post(RequestBody.create(MediaType.get("application/json"), login)).build()).execute()) {
            String token = JsonParser.parseString(signIn.body().string()).getAsJsonObject().get("accessToken").getAsString();
            try (okhttp3.Response deleted = http.newCall(new Request.Builder().url(running.server.baseUrl() + path)
                    .header("auth", token).delete().build()).execute()) {
                assertEquals(200, deleted.code());
            }
        }
    }

    /** The same claims under a signature the stand-in never issued: the server rejects it, the app still reads it. */
    private static String forge(String token) {
        // Keeps everything up to and including the last '.', and replaces only the signature:
        // "h.p.s" becomes "h.p." followed by the fixed text.
        return token.substring(0, token.lastIndexOf('.') + 1) + "Zm9yZ2Vk";
    }

    private List<String> after(int from) {
        List<String> all = running.server.requests();
        // The from index must not exceed the log's current size.
        return all.subList(from, all.size());
    }
}
