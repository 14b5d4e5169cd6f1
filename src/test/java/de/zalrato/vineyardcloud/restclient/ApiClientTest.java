/*
 * Tests the app's ApiClient against a local StubServer. setUp takes the client from the
 * Robolectric application and repoints its adapter builder at the server. Each test then creates
 * Retrofit service interfaces from that client. signIn logs in through AuthApi and stores the
 * access token in the settings manager, so calls made after it are authorised. tearDown stops the
 * server and clears Koin's global context.
 */
package de.zalrato.vineyardcloud.restclient;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonObject;
import de.zalrato.vineyardcloud.VCApplication;
import de.zalrato.vineyardcloud.restclient.api.AuthApi;
import de.zalrato.vineyardcloud.restclient.api.CommentsApi;
import de.zalrato.vineyardcloud.restclient.api.OrdersApi;
import de.zalrato.vineyardcloud.restclient.model.Comment;
import de.zalrato.vineyardcloud.restclient.model.ListOfComments;
import de.zalrato.vineyardcloud.restclient.model.LoginData;
import de.zalrato.vineyardcloud.restclient.model.Task;
import de.zalrato.vineyardcloud.restclient.model.TaskListResponse;
import de.zalrato.vineyardcloud.stubs.server.StubServer;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContextKt;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import retrofit2.Response;

/** The main API client as VCApplication sets it up, against the stand-in server on loopback. */
@RunWith(RobolectricTestRunner.class)
public class ApiClientTest {

    private final StubServer server = new StubServer();
    private VCApplication app;
    private ApiClient api;

    @Before
    public void setUp() throws IOException {
        app = (VCApplication) RuntimeEnvironment.getApplication();
        api = app.getApiClient();
        // start returns a base URL that ends in "/", so appending "api/v1/" gives the root of the
        // main API routes.
        api.getAdapterBuilder().baseUrl(server.start("stubs/server/seed.json") + "api/v1/");
    }

    @After
    public void tearDown() {
        server.stop();
        GlobalContextKt.stopKoin();
    }

    @Test
    public void callsCarryTheSignedInUsersToken() throws IOException {
        OrdersApi orders = api.createService(OrdersApi.class);
        // No token has been stored yet, so the call must be refused with 401 before signIn and
        // succeed with 200 after it.
        assertEquals(401, orders.getUserTasksUsingGET().execute().code());

        signIn("worker@sonnenhang.example", "worker");
        Response<TaskListResponse> mine = orders.getUserTasksUsingGET().execute();
        assertEquals(200, mine.code());
        List<Integer> taskIds = new ArrayList<>();
        for (Task task : mine.body().getTasks()) {
            taskIds.add(task.getId());
        }
        // The server returns the orders that are assigned to this user and not finished, in the
        // order it holds them.
        assertEquals(Arrays.asList(1, 2, 3), taskIds);
    }

    @Test
    public void commentWithEnumAndDateMapsBothWays() throws IOException {
        signIn("worker@sonnenhang.example", "worker");
        Date sent = new Date(1_795_159_800_000L); // 2026-11-20T07:30:00 GMT, 08:30 in the API's zone (GMT+1)
        Comment comment = new Comment().orderId(1).userId(2).siteId(1).commentType(Comment.CommentTypeEnum.BREAK_START)
                .description("Pause am Hang").timestamp(sent);
        CommentsApi comments = api.createService(CommentsApi.class);
        assertEquals(200, comments.pushCommentsUsingPOST(new ListOfComments().addCommentsItem(comment)).execute().code());

        // The server keeps the JSON exactly as the client sent it, so these checks test the wire
        // format: the enum as its lowercase name, and the date in the app's pattern one hour ahead
        // of GMT.
        JsonObject stored = server.collection("comments").get(0);
        assertEquals("break_start", stored.get("commentType").getAsString());
        assertEquals("2026-11-20T08:30:00", stored.get("timestamp").getAsString());

        // Reading the comment back tests parsing. The Date compares equal only because the pattern
        // keeps whole seconds and 1_795_159_800_000 ms has no millisecond part.
        Comment read = comments.getCommentsUsingGET(null, null, 1, null, null, null, null).execute().body().get(0);
        assertEquals(Comment.CommentTypeEnum.BREAK_START, read.getCommentType());
        assertEquals(sent, read.getTimestamp());
        assertEquals("Pause am Hang", read.getDescription());
    }

    /** As the login screen does: the access token goes to the settings, whose interceptor sends it. */
    private void signIn(String email, String password) throws IOException {
        LoginData login = new LoginData().username(email).password(password);
        // Retrofit gives a null body for a failed login, so a wrong password ends here in a
        // NullPointerException rather than a clear assertion.
        app.getSettingsManager().setAccessToken(api.createService(AuthApi.class).loginUsingPOST(login).execute().body().getAccessToken());
    }
}
