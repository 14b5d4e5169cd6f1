package de.zalrato.vineyardcloud.fragment.runningorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import de.zalrato.vineyardcloud.Const;
import de.zalrato.vineyardcloud.R;
import de.zalrato.vineyardcloud.RunningApp;
import de.zalrato.vineyardcloud.adapter.TabPagerAdapter;
import de.zalrato.vineyardcloud.db.workstate.WorkState;
import de.zalrato.vineyardcloud.db.workstate.WorkStateRepository;
import de.zalrato.vineyardcloud.event.ResponseReceivedEvent;
import de.zalrato.vineyardcloud.fragment.OrderDetailFragment;
import de.zalrato.vineyardcloud.fragment.RunningOrderFragment;
import de.zalrato.vineyardcloud.model.CommentTypeEnum;
import de.zalrato.vineyardcloud.model.CustomerDataHolder;
import de.zalrato.vineyardcloud.model.PlantProtectionHandler;
import de.zalrato.vineyardcloud.model.TaskExtended;
import de.zalrato.vineyardcloud.model.UserVineyardStatusEnum;
import de.zalrato.vineyardcloud.repository.ObjectBox;
import de.zalrato.vineyardcloud.restclient.model.OrderLiveData;
import de.zalrato.vineyardcloud.restclient.model.PointOfInterest;
import de.zalrato.vineyardcloud.restclient.model.Site;
import de.zalrato.vineyardcloud.restclient.model.UserOrderLiveData;
import de.zalrato.vineyardcloud.task.TaskStateOwner;
import de.zalrato.vineyardcloud.util.BaseConverter;
import io.objectbox.Box;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContextKt;
import org.koin.core.parameter.DefinitionParametersKt;
import org.koin.java.KoinJavaComponent;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The map and the spraying aid in a worker's running order. The map itself never becomes ready under Robolectric, so
 * the map test checks what the Map tab hands to it: the parcels' outlines (the stand-in's stored map data), the POIs and
 * the other workers' positions from the order's live data. The spraying-aid test checks it for a plant-protection
 * order in the Details tab.
 */
@RunWith(RobolectricTestRunner.class)
public class MapAndSprayingAidTest {

    private static final long PLANT_PROTECTION_ORDER = 7, WORKER = 2;

    private RunningApp running;

    @Before
    public void setUp() throws IOException {
        running = new RunningApp();
    }

    @After
    public void tearDown() {
        try {
            if (running != null) running.close();
        } finally {
            EventBus.getDefault().removeAllStickyEvents();
            GlobalContextKt.stopKoin();
        }
    }

    @Test
    public void mapGetsTheParcelsPoisAndWorkerPositionsOfTheOrder() throws Exception {
        // the supervisor, also on order 1, stands in the Kirchberg parcel and shares his position with the order
        String supervisor = running.token("supervisor@sonnenhang.example", "supervisor");
        running.call("POST", "api/v1/coordinates/push", "{\"trackingCoordinates\":[{\"orderId\":1,\"latitude\":49.8618,\"longitude\":8.0636}]}", supervisor);
        running.call("POST", "api/v1/orders/1/liveData/user", "{}", supervisor);
        running.logIn("worker@sonnenhang.example", "worker");
        acceptPrivacyTerms();
        startOrder("Rebschnitt Sonnenhang und Kirchberg");
        TaskExtended task = activeTask();

        // the parcels with the outlines of their stored map data
        List<Site> sites = task.getSiteList();
        assertEquals(2, sites.size());
        for (Site site : sites) {
            assertEquals(storedOutline(site.getId()), BaseConverter.Companion.convertVineyardPolygonPointToLatLngList(task.getOutlinePointsForSite(site)));
        }
        // the POIs of its parcels, fetched when the order started
        running.waitFor(() -> task.getPois().size() == 2);
        List<String> pois = new ArrayList<>();
        for (PointOfInterest poi : task.getPois()) pois.add(poi.getDescription());
        assertTrue(pois.contains("Wasserfass"));
        assertTrue(pois.contains("Steile B\u00f6schung am Weg"));
        assertTrue(running.server.requests().contains("GET /api/v1/orders/myTasks/1/poi"));

        // while the Map tab is shown the order's live data is fetched: the supervisor's marker, which waits for the map
        LiveDataCatcher liveData = new LiveDataCatcher();
        RunningApp.FailureCatcher failures = new RunningApp.FailureCatcher();
        EventBus.getDefault().register(liveData);
        EventBus.getDefault().register(failures);
        try {
            ViewPager pager = running.activity.findViewById(R.id.view_pager);
            assertTrue(((TabPagerAdapter) pager.getAdapter()).getItem(1) instanceof MapFragment);
            pager.setCurrentItem(1);
            running.waitFor(() -> liveData.received != null);
            shadowOf(Looper.getMainLooper()).idle();
        } finally {
            EventBus.getDefault().unregister(liveData);
            EventBus.getDefault().unregister(failures);
        }
        assertTrue(failures.received.toString(), failures.received.isEmpty());
        assertTrue(running.server.requests().contains("GET /api/v1/orders/1/liveData"));
        List<UserOrderLiveData> workers = liveData.received.getUserOrderLiveData();
        assertEquals(1, workers.size());
        assertEquals(Integer.valueOf(3), workers.get(0).getUserId());
        assertEquals(new LatLng(49.8618, 8.0636), new LatLng(workers.get(0).getLatitude(), workers.get(0).getLongitude()));
        running.waitFor(() -> CustomerDataHolder.INSTANCE.getUserById(3) != null);
        assertEquals("Vogt", CustomerDataHolder.INSTANCE.getUserById(3).getLastname());
    }

    @Test
    public void sprayingAidComputesTheBrothAndKeepsTheSprayerLeftoverPerParcel() throws Exception {
        Box<WorkState> workStates = ObjectBox.INSTANCE.get().boxFor(WorkState.class);
        workStates.remove(workStates.getAll());
        // the office gives the plant-protection order, with the 1000 l sprayer, to the worker
        running.asManager("PUT", "api/v1/orders/7", "{\"assignedUserIds\":[2]}");
        running.logIn("worker@sonnenhang.example", "worker");
        acceptPrivacyTerms();
        startOrder("Pflanzenschutz Sonnenhang und Kirchberg");
        TaskExtended task = activeTask();

        // 400 l water + 2 kg sulphur = 402 l broth per ha; 0.52 ha + 0.81 ha are left, all of it fits into the sprayer
        assertEquals(534.66, number(R.id.tv_total_brooth_leftover), 1e-9);
        assertEquals(534.66, number(R.id.tv_sprayer_brooth_leftover), 1e-9);
        EditText capacity = running.activity.findViewById(R.id.et_capacity);
        assertEquals("1000.0", capacity.getText().toString());
        assertFalse(capacity.isEnabled());
        // the sprayer leftover reached the order's live data
        running.waitFor(() -> !running.server.collection("liveData").isEmpty());
        JsonObject live = running.server.collection("liveData").get(0);
        assertEquals(2, live.get("userId").getAsInt());
        assertEquals(534.66, live.getAsJsonObject("payload").get("sprayerLeftOver").getAsDouble(), 1e-9);

        // choosing the parcel shows the broth it needs
        running.activity.findViewById(R.id.btn_select_vineyard).performClick();
        RecyclerView rows = findRecyclerView(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        running.waitFor(() -> rows.getChildCount() == 2);
        rows.getChildAt(0).performClick();
        running.waitFor(() -> task.getCurrentSite() != null);
        Site site = task.getCurrentSite();
        assertEquals("Am Sonnenhang", site.getLabel());
        running.waitFor(() -> "Am Sonnenhang".equals(text(R.id.tv_vineyard_label)));
        assertEquals("Am Sonnenhang", text(R.id.tv_vineyard_label));
        assertEquals(209.04, number(R.id.tv_needed_volume_for_parcel), 1e-9);

        // the sprayer is filled up (the map's own marker), then the parcel is finished on the map (its parcel menu):
        // the leftover and the sprayed area are kept for the order and the worker
        WorkStateRepository.INSTANCE.saveSprayerLeftOver(PLANT_PROTECTION_ORDER, WORKER, 1000.0, 0.0);
        // the status change reaches the screens, the Map tab's too, though its map is not ready
        RunningApp.FailureCatcher failures = new RunningApp.FailureCatcher();
        EventBus.getDefault().register(failures);
        task.setVineyardStatus(site.getId(), UserVineyardStatusEnum.FINISHED, CommentTypeEnum.FINISHED_VINEYARD_MANUAL);
        EventBus.getDefault().unregister(failures);
        assertTrue(failures.received.toString(), failures.received.isEmpty());
        task.updateWorkstate(site);
        assertEquals(1000 - 209.04, WorkStateRepository.INSTANCE.getSprayerLeftOver(PLANT_PROTECTION_ORDER, WORKER), 1e-9);
        assertEquals(0.52, WorkStateRepository.INSTANCE.getLastSavedArea(PLANT_PROTECTION_ORDER, WORKER), 1e-9);
        assertEquals(325.62, PlantProtectionHandler.forTask(task).getSprayerLeftOver(), 1e-9);
    }

    /** Receives the order's live data as MapFragment does. */
    public static class LiveDataCatcher {
        volatile OrderLiveData received;

        @Subscribe
        public void onResponse(ResponseReceivedEvent event) {
            if (event.getResponseHolderType() == Const.RESPONSE_HOLDER_TYPE.ORDER_LIVE_DATA) {
                received = (OrderLiveData) event.getResponse().body();
            }
        }
    }

    /** Task list, tap the order, order detail; "go to running order" with location denied for good calls goToOrder(false). */
    private void startOrder(String label) throws ReflectiveOperationException {
        RecyclerView list = running.activity.findViewById(R.id.taskList);
        running.waitFor(() -> list.getAdapter().getItemCount() > 0);
        if (list.getAdapter().getItemCount() == 0) {
            // the list came up before its download was stored ("no data found"): the worker pulls it down
            SwipeRefreshLayout swipe = running.activity.findViewById(R.id.swipeContainer);
            Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
            listener.setAccessible(true);
            ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
            await(() -> list.getAdapter().getItemCount() > 0);
        }
        if (row(list, label) == null) {
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            running.waitFor(() -> row(list, label) != null);
        }
        assertNotNull(running.texts().toString(), row(list, label));
        row(list, label).performClick();
        running.waitFor(() -> running.screen() instanceof OrderDetailFragment && running.screen().isResumed());
        Method goToOrder = OrderDetailFragment.class.getDeclaredMethod("goToOrder", boolean.class);
        goToOrder.setAccessible(true);
        goToOrder.invoke(running.screen(), false);
        running.waitFor(() -> running.screen() instanceof RunningOrderFragment && running.screen().isResumed());
        assertTrue(running.screen() instanceof RunningOrderFragment);
    }

    private static View row(RecyclerView list, String label) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            if (child.getTag() instanceof TaskExtended && label.equals(((TaskExtended) child.getTag()).getTask().getLabel())) return child;
        }
        return null;
    }

    private TaskExtended activeTask() {
        TaskStateOwner owner = KoinJavaComponent.<TaskStateOwner>get(TaskStateOwner.class, null,
                () -> DefinitionParametersKt.parametersOf(running.activity));
        assertNotNull(owner.getActiveTask());
        return owner.getActiveTask();
    }

    /** The privacy terms asked for at sign-in (once per user and store) are accepted. */
    private void acceptPrivacyTerms() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog instanceof AlertDialog && dialog.isShowing()) ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    private List<LatLng> storedOutline(int siteId) {
        List<LatLng> outline = new ArrayList<>();
        for (JsonObject map : running.server.collection("mapData")) {
            if (map.get("id").getAsInt() != siteId) continue;
            for (JsonElement p : map.getAsJsonObject("outline").getAsJsonArray("path")) {
                outline.add(new LatLng(p.getAsJsonObject().get("latitude").getAsDouble(), p.getAsJsonObject().get("longitude").getAsDouble()));
            }
        }
        return outline;
    }

    private static RecyclerView findRecyclerView(View view) {
        if (view instanceof RecyclerView) return (RecyclerView) view;
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = findRecyclerView(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    private String text(int id) {
        return ((TextView) running.activity.findViewById(id)).getText().toString();
    }

    /** The first number in a text view, e.g. 534.66 in "Restbrühe: 534.66 l". */
    private double number(int id) {
        Matcher m = Pattern.compile("-?\\d+(\\.\\d+)?(E-?\\d+)?").matcher(text(id));
        assertTrue(text(id), m.find());
        return Double.parseDouble(m.group());
    }

    /** Up to a minute: after sign-in the job queue works through the start-up downloads before the task list. */
    private void await(BooleanSupplier condition) {
        for (int i = 0; i < 3 && !condition.getAsBoolean(); i++) running.waitFor(condition);
    }
}
