/*
 * Drives the app end to end through RunningApp, against the cloud stub and ControllerStandIn,
 * which plays the VPA's controller on the device ports. setUp clears old sticky states and time
 * logs, starts the controller and signs in the worker; startVpaOrder then opens order 2's running
 * screen from the task list. The tests report the VPA's Wi-Fi as available to the app's network
 * requests by hand and wait for the controller's login and topic subscriptions. They then follow
 * values pushed by the controller into sticky events, the drawer and started activities. Waits
 * poll through running.waitFor, and awaitController also repeats the Wi-Fi report and has the
 * controller resend its values.
 */
package de.zalrato.vineyardcloud.task.runningTask;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.wifi.WifiNetworkSpecifier;
import android.os.Looper;
import android.view.MenuItem;
import android.webkit.WebView;
import de.zalrato.vineyardcloud.db.TimeLogEntry;
import de.zalrato.vineyardcloud.fragment.TaskListFragment;
import de.zalrato.vineyardcloud.repository.ObjectBox;
import de.zalrato.vineyardcloud.services.BackgroundService;
import io.objectbox.Box;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import android.view.View;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.google.android.material.navigation.NavigationView;
import com.google.gson.JsonObject;
import de.zalrato.vineyardcloud.GcbWebInterfaceActivity;
import de.zalrato.vineyardcloud.R;
import de.zalrato.vineyardcloud.RunningApp;
import de.zalrato.vineyardcloud.equipmentservice.db.equipment.EquipmentRepository;
import de.zalrato.vineyardcloud.event.RcpStateEvent;
import de.zalrato.vineyardcloud.event.VehicleVelocityEvent;
import de.zalrato.vineyardcloud.event.VpaCurrentDataEvent;
import de.zalrato.vineyardcloud.event.VpaStateEvent;
import de.zalrato.vineyardcloud.event.VpaStatisticDataEvent;
import de.zalrato.vineyardcloud.event.VpaStatusViewEvent;
import de.zalrato.vineyardcloud.fragment.VpaRunningOrderFragment;
import de.zalrato.vineyardcloud.model.TaskExtended;
import de.zalrato.vineyardcloud.stubs.server.ControllerStandIn;
import de.zalrato.vineyardcloud.vpa.connection.NetworkConnector;
import de.zalrato.vineyardcloud.websocket.rcpstate.RcpState;
import de.zalrato.vineyardcloud.websocket.vpacurrentdata.VpaCurrentData;
import de.zalrato.vineyardcloud.websocket.vpastate.VpaState;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.function.BooleanSupplier;
import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContextKt;
import org.koin.java.KoinJavaComponent;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetwork;

/**
 * The worker starts the order with the VPA (order 2); the app joins the VPA's Wi-Fi, logs in to the controller
 * (stand-in on 127.0.0.1, the device's ports), opens its websocket and subscribes the topics; the controller's values
 * arrive as sticky events, an active VPA or RCP locks the drawer and an error opens the controller's web interface.
 * From the running order's VPA action, the controller's web interface; finishing the parcel there.
 */
@RunWith(RobolectricTestRunner.class)
public class VpaControllerTest {

    /**
     * Uuid of the VPA equipment; startVpaOrder pulls the list again only once EquipmentRepository
     * holds this equipment.
     */
    private static final String VPA = "5b0f4c1e-2d8a-4e57-9a61-0c3f7d2b9e11";

    /**
     * Serves the controller's login and websocket topics and records the logins and subscriptions;
     * it is started fresh for each test.
     */
    private ControllerStandIn device;
    /**
     * The app under test, with its activity and the cloud stub whose requests and stored
     * collections the tests inspect.
     */
    private RunningApp running;

    @Before
    public void setUp() throws Exception {
        // Sticky states are cleared before as well as after, so states left by a failed earlier
        // run cannot satisfy this test's waits.
        forgetControllerStates();
        device = new ControllerStandIn("m2m-0001").start(ControllerStandIn.DEVICE_HTTP_PORT, ControllerStandIn.DEVICE_WS_PORT);
        Box<TimeLogEntry> timeLogs = ObjectBox.INSTANCE.get().boxFor(TimeLogEntry.class);
        // The store outlives a test; with the old entries gone, the second test's search for an
        // open time log of order 2 finds only this run's entry.
        timeLogs.remove(timeLogs.getAll());
        running = new RunningApp();
        // The permissions are granted before login, so they already hold on the first screen.
        shadowOf(running.app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION);
        running.logIn("worker@sonnenhang.example", "worker");
        // the privacy terms are accepted in the dialog the login shows (once per user)
        Dialog privacy = ShadowDialog.getLatestDialog();
        // Only a dialog that is showing is clicked; the test goes on either way.
        if (privacy != null && privacy.isShowing()) ((AlertDialog) privacy).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    @After
    public void tearDown() {
        // The finally block runs even if closing the app or stopping the controller throws, so
        // sticky events and Koin do not carry over into the next test.
        try {
            if (running != null) running.close();
            if (device != null) device.stop();
        } finally {
            forgetControllerStates();
            GlobalContextKt.stopKoin();
        }
    }

    /** The controller's states stay on the event bus as sticky events; a later test's screens would get them. */
    private static void forgetControllerStates() {
        for (Class<?> type : Arrays.asList(RcpStateEvent.class, VpaStateEvent.class, VehicleVelocityEvent.class,
                VpaCurrentDataEvent.class, VpaStatisticDataEvent.class, VpaStatusViewEvent.class)) {
            // Removal is by type; a type that was never posted is simply skipped.
            EventBus.getDefault().removeStickyEvent(type);
        }
    }

    @Test
    public void controllerOfTheVpaTaskIsConnectedAndItsStatesReachTheScreen() throws Exception {
        startVpaOrder();
        assertTrue(running.screen() instanceof VpaRunningOrderFragment);
        assertTrue(vpaAction().isVisible());
        // enabled only once the controller is connected
        assertFalse(vpaAction().isEnabled());

        // the app asks for the VPA's Wi-Fi; the test reports it available
        ConnectivityManager connectivity = (ConnectivityManager) running.app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A registered callback shows that the app has asked for a network; reporting availability
        // before that would reach nobody.
        await(() -> !shadowOf(connectivity).getNetworkCallbacks().isEmpty());
        // The connector's specifier builder is private, so reflection reads it; the specifier it
        // builds is compared by value with one for the expected SSID and passphrase.
        Field builder = networkConnector().getClass().getDeclaredField("wifiNetworkSpecifierBuilder");
        builder.setAccessible(true);
        assertEquals(new WifiNetworkSpecifier.Builder().setSsid("VPA-0001").setWpa2Passphrase("vpa-wlan-0001").build(),
                ((WifiNetworkSpecifier.Builder) builder.get(networkConnector())).build());
        // The callbacks are copied first because onAvailable may register or unregister callbacks
        // while the loop runs.
        for (ConnectivityManager.NetworkCallback callback : new ArrayList<>(shadowOf(connectivity).getNetworkCallbacks())) {
            callback.onAvailable(ShadowNetwork.newInstance(7));
        }

        for (String topic : Arrays.asList(ControllerStandIn.RCP_STATE, ControllerStandIn.VPA_STATE,
                ControllerStandIn.VEHICLE_VELOCITY, ControllerStandIn.CURRENT_DATA, ControllerStandIn.STATISTICS)) {
            // Each topic gets up to 30 s, and the failure message lists what was subscribed.
            assertTrue(topic + " not subscribed: " + device.subscriptions(), device.awaitSubscription(topic, 30_000));
        }
        // the session login used the VPA's m2m password (the menu may be built more than once, each time logging in)
        assertFalse(device.logins().isEmpty());
        // Comparing as a set lets repeated logins through, but every one of them must have used
        // m2m-0001, the password the device was started with.
        assertEquals(Collections.singleton("m2m-0001"), new HashSet<>(device.logins()));
        // awaitController is used rather than await because the first values answer the
        // subscriptions and may have been sent before the app listened.
        awaitController(() -> sticky(VpaStatisticDataEvent.class) != null && sticky(VpaCurrentDataEvent.class) != null
                && sticky(VehicleVelocityEvent.class) != null && sticky(VpaStateEvent.class) != null
                && sticky(RcpStateEvent.class) != null && sticky(VpaStatusViewEvent.class) != null && vpaAction().isEnabled());
        // The controller's first values: VPA and RCP inactive and the vehicle standing still,
        // while the status view is active and its web view is shown.
        assertEquals(RcpState.INACTIVE, sticky(RcpStateEvent.class).getState());
        assertEquals(VpaState.INACTIVE, sticky(VpaStateEvent.class).getState());
        assertEquals(0.0, sticky(VehicleVelocityEvent.class).getVelocity(), 0.0);
        assertTrue(sticky(VpaStatusViewEvent.class).isActive());
        assertEquals(View.VISIBLE, running.activity.findViewById(R.id.wv_status_vpa).getVisibility());

        // The velocity is a bare number; the current data's speed is the 6.5 passed to
        // currentData.
        device.push(ControllerStandIn.VEHICLE_VELOCITY, "6.5");
        device.push(ControllerStandIn.CURRENT_DATA, ControllerStandIn.currentData(2, 1, 6.5, 0.4, 0.3, 0.2));
        await(() -> sticky(VehicleVelocityEvent.class).getVelocity() == 6.5
                && ((VpaCurrentData) sticky(VpaCurrentDataEvent.class).getCurrentData()).getData().getSpeed() == 6.5);

        // while the VPA or the RCP works, the drawer's items are locked
        NavigationView drawer = running.activity.findViewById(R.id.nav_view);
        // The drawer starts unlocked, since both the VPA and the RCP are inactive.
        assertTrue(drawer.getMenu().findItem(R.id.nav_tasks).isEnabled());
        device.push(ControllerStandIn.VPA_STATE, "\"Active\"");
        await(() -> !drawer.getMenu().findItem(R.id.nav_tasks).isEnabled());
        // The RCP turns busy before the VPA goes idle, so the drawer must stay locked through the
        // change.
        device.push(ControllerStandIn.RCP_STATE, "\"Operator Required\"");
        device.push(ControllerStandIn.VPA_STATE, "\"Inactive\"");
        // Once the VPA's Inactive has arrived, idling the main looper runs the pending drawer
        // update; the item must still be disabled because the RCP needs an operator.
        await(() -> sticky(VpaStateEvent.class).getState() == VpaState.INACTIVE);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(drawer.getMenu().findItem(R.id.nav_time_logs).isEnabled());
        device.push(ControllerStandIn.RCP_STATE, "\"Inactive\"");
        // With both inactive, the drawer unlocks again.
        await(() -> drawer.getMenu().findItem(R.id.nav_time_logs).isEnabled());

        // an error opens the controller's web interface
        shadowOf(running.app).clearNextStartedActivities();
        device.push(ControllerStandIn.VPA_STATE, "\"Error\"");
        await(() -> shadowOf(running.app).peekNextStartedActivity() != null);
        Intent started = shadowOf(running.app).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(GcbWebInterfaceActivity.class.getName(), started.getComponent().getClassName());
    }

    /** The VPA action opens the controller's web interface; finishing the parcel there comments, syncs and books out. */
    @Test
    public void parcelIsFinishedFromTheControllersWebInterface() throws Exception {
        startVpaOrder();
        // Android runs the foreground service the running order started
        Intent service = shadowOf(running.app).getNextStartedService();
        assertEquals(BackgroundService.class.getName(), service.getComponent().getClassName());
        // Only create is run; the finally block destroys the service even when an assertion fails.
        ServiceController<BackgroundService> backgroundService = Robolectric.buildService(BackgroundService.class, service).create();
        try {
            Box<TimeLogEntry> timeLogs = ObjectBox.INSTANCE.get().boxFor(TimeLogEntry.class);
            // The running order opened a time log for order 2 that has no end yet, and the finish
            // must close this same entry.
            TimeLogEntry open = timeLogs.getAll().stream().filter(t -> Integer.valueOf(2).equals(t.getOrderId())
                    && t.getEndTimeStamp() == null).findFirst().orElse(null);
            assertNotNull(open);

            // the action is enabled once the controller is connected
            awaitController(() -> vpaAction().isEnabled());
            ((Toolbar) running.activity.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.vpa_action, 0);
            // The toolbar action above is performed as a tap would be; the web interface is then
            // the next activity started from the running activity.
            Intent webInterface = shadowOf(running.activity).getNextStartedActivity();
            assertEquals(GcbWebInterfaceActivity.class.getName(), webInterface.getComponent().getClassName());
            // setup() takes the activity through create, start and resume with the recorded
            // intent.
            ActivityController<GcbWebInterfaceActivity> controller = Robolectric.buildActivity(GcbWebInterfaceActivity.class, webInterface).setup();
            GcbWebInterfaceActivity activity = controller.get();
            // The web view loads the controller's root address on loopback.
            assertEquals("http://127.0.0.1/", shadowOf((WebView) activity.findViewById(R.id.gcb_web_view)).getLastLoadedUrl());

            // the worker has been on the parcel for a while, then finishes it: the dialog offers the order's parcel
            running.waitFor(() -> System.currentTimeMillis() - open.getStartTimeStamp().getTime() > 1500);
            // Requests are counted now so the status post is looked for only among the requests
            // the finish causes.
            int before = running.server.requests().size();
            // Opens the finish dialog; its list must show exactly one parcel of the order before
            // that row is picked and confirmed.
            activity.findViewById(R.id.btnVpaCancel).performClick();
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            RecyclerView parcels = dialog.findViewById(R.id.vineyardRecyclerView);
            running.waitFor(() -> parcels.getChildCount() == 1);
            parcels.getChildAt(0).performClick();
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();

            // the finish comment and the closed time log reach the cloud, the parcel's status is synced
            BooleanSupplier synced = () -> running.server.collection("comments").stream().anyMatch(c -> finishOf(c, "commentType", "finished_auto"))
                    && running.server.collection("timeLogs").stream().anyMatch(t -> finishOf(t, "siteId", "1") && t.has("endTimestamp"))
                    && running.server.requests().subList(before, running.server.requests().size()).contains("POST /api/v1/statuslist/site");
            // All three must hold: a finished_auto comment for order 2, a time log for order 2 on
            // site 1 with an end, and a POST of the site status list after the click.
            await(synced);
            // Read again from the box: the entry opened at the start now has an end and site 1.
            TimeLogEntry closed = timeLogs.get(open.getId());
            assertNotNull(closed.getEndTimeStamp());
            assertEquals(Integer.valueOf(1), closed.getSiteId());
            // the web interface shows the task list
            running.waitFor(() -> activity.getSupportFragmentManager().findFragmentById(R.id.container) instanceof TaskListFragment);
            assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.container) instanceof TaskListFragment);
            // Takes the web interface activity down before the test ends.
            controller.pause().stop().destroy();
        } finally {
            // The service is destroyed whether or not the test passed.
            backgroundService.destroy();
        }
    }

    /** As the worker does it: the task with the VPA in the list, its details, "go to running order". */
    private void startVpaOrder() throws ReflectiveOperationException {
        // A task row counts as shown only once its TaskExtended has a non-empty equipment list.
        RecyclerView list = running.activity.findViewById(R.id.taskList);
        BooleanSupplier shown = () -> vpaTaskView(list) != null
                && !((TaskExtended) vpaTaskView(list).getTag()).getEquipmentList().isEmpty();
        // the list shows what was loaded; if it came before the equipment, the worker pulls it down again
        for (int i = 0; i < 3 && !shown.getAsBoolean(); i++) {
            running.waitFor(shown);
            // The list is pulled down only when the VPA equipment has been stored, so a refresh
            // can bring it; this is tried in at most three rounds.
            if (!shown.getAsBoolean() && EquipmentRepository.INSTANCE.getByUuid(VPA) != null) pullToRefresh();
        }
        assertTrue("no VPA task shown; requests: " + running.server.requests(), shown.getAsBoolean());
        // Tapping the row opens the task's details, which hold the go-to-running-order button.
        vpaTaskView(list).performClick();

        running.waitFor(() -> running.activity.findViewById(R.id.go_to_running_order) != null);
        running.activity.findViewById(R.id.go_to_running_order).performClick();
        // Done only once the VPA running screen is resumed.
        running.waitFor(() -> running.screen() instanceof VpaRunningOrderFragment && running.screen().isResumed());
    }

    private void pullToRefresh() throws ReflectiveOperationException {
        // SwipeRefreshLayout keeps its listener in the private field mListener; calling onRefresh
        // directly does what the pull gesture would.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(running.activity.findViewById(R.id.swipeContainer))).onRefresh();
    }

    private static boolean finishOf(JsonObject pushed, String field, String value) {
        // Values are compared as strings, so a numeric siteId 1 matches "1"; only objects of order
        // 2 match, and an object missing orderId or the field never matches.
        return pushed.has("orderId") && pushed.get("orderId").getAsInt() == 2 && pushed.has(field)
                && value.equals(pushed.get(field).getAsString());
    }

    private static View vpaTaskView(RecyclerView list) {
        // Only rows currently bound as children are searched, so the result is null until order
        // 2's row is on screen with its TaskExtended tag.
        for (int i = 0; i < list.getChildCount(); i++) {
            View item = list.getChildAt(i);
            if (item.getTag() instanceof TaskExtended && ((TaskExtended) item.getTag()).getTask().getId() == 2) return item;
        }
        return null;
    }

    /** The Wi-Fi connector Koin chose (Android 10+: ModernWifiConnector). */
    private static NetworkConnector networkConnector() {
        // Resolved from Koin on each call; the reflection in the first test reads state from the
        // returned instance.
        return KoinJavaComponent.get(NetworkConnector.class);
    }

    /** The toolbar's VPA action as it stands: each time the screen's menu is built, the action is a new item. */
    private MenuItem vpaAction() {
        // Looked up each time, since a stored MenuItem would be out of date once the menu is
        // rebuilt.
        return ((Toolbar) running.activity.findViewById(R.id.toolbar)).getMenu().findItem(R.id.vpa_action);
    }

    private static <T> T sticky(Class<T> type) {
        // Gives null while no event of that type is on the bus.
        return EventBus.getDefault().getStickyEvent(type);
    }

    /**
     * Up to a minute, until the condition holds: the VPA's Wi-Fi is reported available to each request the app made (each
     * build of the screen's menu asks again), and the controller sends its present values again, as a controller that
     * keeps sending its status does (the value it sends in answer to a subscription may come before the app listens).
     */
    private void awaitController(BooleanSupplier condition) {
        ConnectivityManager connectivity = (ConnectivityManager) running.app.getSystemService(Context.CONNECTIVITY_SERVICE);
        long end = System.currentTimeMillis() + 60_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            // Each round reports the Wi-Fi to a copy of the current callbacks, asks the controller
            // to resend, and waits up to a second; the minute's deadline is checked between
            // rounds.
            for (ConnectivityManager.NetworkCallback callback : new ArrayList<>(shadowOf(connectivity).getNetworkCallbacks())) {
                callback.onAvailable(ShadowNetwork.newInstance(7));
            }
            device.resend();
            long next = System.currentTimeMillis() + 1_000;
            running.waitFor(() -> condition.getAsBoolean() || System.currentTimeMillis() > next);
        }
        // The condition is checked once more after the loop, so the test fails if the minute ran
        // out without it.
        assertTrue(condition.getAsBoolean());
    }

    /** Up to a minute: after sign-in the job queue works through the start-up downloads. */
    private void await(BooleanSupplier condition) {
        // Up to three waits in a row, ending early once the condition holds; the assertion then
        // fails the test if it still does not hold.
        for (int i = 0; i < 3 && !condition.getAsBoolean(); i++) running.waitFor(condition);
        assertTrue(condition.getAsBoolean());
    }
}
