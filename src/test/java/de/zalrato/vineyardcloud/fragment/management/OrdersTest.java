/*
 * Robolectric tests that drive the order screens of the running app as a logged-in manager and
 * then check what reached the server's collections and request log. Each test opens the order list
 * from the navigation drawer, forces a refresh, waits for the user download and the job queue,
 * then works the order form through its views and checks the stored JSON and the request lines.
 * The helpers share one RunningApp per test: openOrderList, refresh, settle and await must run in
 * that order before the form is used, and choose, check and row find entries by their shown text.
 * The server's order collection starts with seven entries, so each new order lands at index 7 with
 * id 8.
 */
package de.zalrato.vineyardcloud.fragment.management;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.GridView;
import com.karumi.dexter.DexterActivity;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonObject;
import de.zalrato.vineyardcloud.R;
import de.zalrato.vineyardcloud.RunningApp;
import de.zalrato.vineyardcloud.StandInBackend;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContextKt;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The manager lists, creates (sites, users, a temporary site), edits and deletes orders; the form's required fields. */
@RunWith(RobolectricTestRunner.class)
public class OrdersTest {

    /**
     * Built fresh in setUp for every test and closed in tearDown, so no test sees another's
     * screens, server state or queued jobs.
     */
    private RunningApp running;

    @Before
    public void setUp() throws Exception {
        running = new RunningApp();
        // Every test runs as this manager account; openOrderList asserts that the tasks entry is
        // visible in the drawer for it.
        running.logIn("manager@sonnenhang.example", "manager");
    }

    @After
    public void tearDown() {
        // stopKoin sits in finally so Koin's global context is stopped even when close throws; a
        // context left running would make the next test's Koin start fail.
        try {
            if (running != null) running.close();
        } finally {
            GlobalContextKt.stopKoin();
        }
    }

    @Test
    public void createEditAndDeleteAnOrder() throws Exception {
        RecyclerView list = openOrderList();
        // the manager pulls the list down: users and the rest of the reference data come along
        refresh(list);
        await(() -> running.server.requests().contains("GET /api/v1/users"));
        settle(running);
        // await does not fail by itself when time runs out, so the assertion after it is what
        // reports a list that never reached seven rows.
        await(() -> list.getAdapter().getItemCount() == 7);
        assertEquals(7, list.getAdapter().getItemCount());

        // a new order saved empty: type and label are asked for
        running.activity.findViewById(R.id.fab).performClick();
        running.waitFor(() -> running.screen() instanceof OrdersFragment);
        View form = running.screen().getView();
        // Must run before the first save below, because that save sets the field errors whose
        // icons would keep the looper busy.
        withoutErrorIcons(form);
        form.findViewById(R.id.btn_save).performClick();
        // The form was saved empty, so it must stay open with an error on each required field
        // instead of returning to the list.
        running.waitFor(() -> true);
        assertEquals(running.app.getString(R.string.enter_order_type), error(form, R.id.til_order_type));
        assertEquals(running.app.getString(R.string.enter_label), error(form, R.id.til_order_label));
        assertTrue(running.screen() instanceof OrdersFragment);

        choose(form.findViewById(R.id.sp_order_type), "Rebschnitt");
        ((EditText) form.findViewById(R.id.et_order_label)).setText("Rebschnitt M\u00fchlweg");
        running.waitFor(() -> true);
        // no site chosen yet: the sites tab is shown with a hint
        form.findViewById(R.id.btn_save).performClick();
        running.waitFor(() -> true);
        assertEquals(running.app.getString(R.string.please_select_at_least_one_parcel), ShadowToast.getTextOfLatestToast());
        // Ticking the Mühlweg site and the user Keller, Jonas fills the last gap, so this save
        // leaves the form and goes back to the list.
        check(form.findViewById(R.id.rv_order_sites), R.id.tv_order_site_label, "M\u00fchlweg", R.id.cb_site);
        check(form.findViewById(R.id.rv_order_users), R.id.tv_user_name, "Keller, Jonas", R.id.cb_user);
        form.findViewById(R.id.btn_save).performClick();
        running.waitFor(() -> running.screen() instanceof OrderListFragment);

        // Seven orders before, eight after: the new order is index 7 and the later requests show
        // it got id 8. Rebschnitt is stored as typeId 3, Mühlweg as site 3 and Keller, Jonas as
        // user 2.
        await(() -> running.server.collection("orders").size() == 8);
        JsonObject created = running.server.collection("orders").get(7);
        assertEquals("Rebschnitt M\u00fchlweg", created.get("label").getAsString());
        assertEquals(3, created.get("typeId").getAsInt());
        assertEquals("[3]", created.get("siteIds").toString());
        assertEquals("[2]", created.get("assignedUserIds").toString());
        assertTrue(running.server.requests().contains("POST /api/v1/orders"));

        // swipe right opens it for editing; the new label is sent under its id
        RecyclerView orders = running.activity.findViewById(R.id.rv_orders);
        // position reads the adapter's items, not the laid-out rows, and returns -1 until the
        // reloaded list holds the label; it is looked up again for the swipe because the list may
        // change meanwhile.
        await(() -> position(orders, "Rebschnitt M\u00fchlweg") >= 0);
        running.swipe(orders, position(orders, "Rebschnitt M\u00fchlweg"), ItemTouchHelper.RIGHT);
        running.waitFor(() -> running.screen() instanceof OrdersFragment && running.screen().getView() != null);
        form = running.screen().getView();
        ((EditText) form.findViewById(R.id.et_order_label)).setText("Rebschnitt M\u00fchlweg oben");
        running.waitFor(() -> true);
        form.findViewById(R.id.btn_save).performClick();
        // An edit posts to the order's own path, here id 8, and changes the stored entry at index
        // 7 in place instead of adding one.
        await(() -> running.server.requests().contains("POST /api/v1/orders/8"));
        assertEquals("Rebschnitt M\u00fchlweg oben", running.server.collection("orders").get(7).get("label").getAsString());

        // swipe left asks first, then deletes
        running.waitFor(() -> running.screen() instanceof OrderListFragment);
        RecyclerView again = running.activity.findViewById(R.id.rv_orders);
        await(() -> position(again, "Rebschnitt M\u00fchlweg oben") >= 0);
        running.swipe(again, position(again, "Rebschnitt M\u00fchlweg oben"), ItemTouchHelper.LEFT);
        // A left swipe only opens a confirmation dialog; nothing is deleted until its positive
        // button is clicked.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(running.texts().contains(running.app.getString(R.string.delete_dialog_message, "Rebschnitt M\u00fchlweg oben")));
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        await(() -> running.server.requests().contains("DELETE /api/v1/orders/8"));
        // The delete removes the created order, so the collection is back to its starting seven.
        assertEquals(7, running.server.collection("orders").size());
    }

    /** A new order on a site drawn for it (a temporary site): the site, its outline and the order are sent. */
    @Test
    public void orderOnATemporarySite() throws Exception {
        refresh(openOrderList());
        await(() -> running.server.requests().contains("GET /api/v1/users"));
        settle(running);
        running.activity.findViewById(R.id.fab).performClick();
        running.waitFor(() -> running.screen() instanceof OrdersFragment);
        OrdersFragment ordersScreen = (OrdersFragment) running.screen();
        View form = ordersScreen.getView();
        choose(form.findViewById(R.id.sp_order_type), "Laubschnitt");
        ((EditText) form.findViewById(R.id.et_order_label)).setText("Laubschnitt Neuanlage");
        // Turning on the temporary-site switch makes the save need a drawn outline instead of
        // ticked sites.
        form.findViewById(R.id.sw_temp_site).performClick();
        running.waitFor(() -> true);
        // no outline drawn yet
        form.findViewById(R.id.btn_save).performClick();
        running.waitFor(() -> true);
        assertEquals(running.app.getString(R.string.enter_a_temporary_site), ShadowToast.getTextOfLatestToast());

        // the outline as drawing on the map hands it over, then saved
        ordersScreen.setTempSiteLatLngList(new ArrayList<>(Arrays.asList(
                new LatLng(49.856, 8.052), new LatLng(49.856, 8.053), new LatLng(49.855, 8.053))));
        form.findViewById(R.id.btn_save).performClick();
        running.waitFor(() -> running.screen() instanceof OrderListFragment);

        await(() -> running.server.collection("orders").size() == 8);
        // Four sites existed before, so the temporary one is index 4; its outline is index 4 in
        // mapData and holds the three points handed over above.
        JsonObject site = running.server.collection("sites").get(4);
        assertTrue(site.get("isTemporary").getAsBoolean());
        assertEquals(3, running.server.collection("mapData").get(4).getAsJsonObject("outline").getAsJsonArray("path").size());
        JsonObject order = running.server.collection("orders").get(7);
        assertEquals("Laubschnitt Neuanlage", order.get("label").getAsString());
        // The order is linked to the temporary site by the id the server gave that site, not by a
        // fixed number.
        assertEquals("[" + site.get("id").getAsInt() + "]", order.get("siteIds").toString());
        // containsAll checks that the site, its outline and the order were each posted, without
        // checking the order they were sent in.
        assertTrue(running.server.requests().containsAll(Arrays.asList("POST /api/v1/vineyards/temporary",
                "POST /api/v1/sites/mapsdata/" + site.get("id").getAsInt(), "POST /api/v1/orders")));
    }

    /** A fertilisation order: its articles tab is filled (article ticked, total amount entered) and its data is sent after it. */
    @Test
    public void fertilisationOrderSendsItsArticles() throws Exception {
        refresh(openOrderList());
        await(() -> running.server.requests().contains("GET /api/v1/users"));
        settle(running);
        running.activity.findViewById(R.id.fab).performClick();
        running.waitFor(() -> running.screen() instanceof OrdersFragment);
        choose(running.screen().getView().findViewById(R.id.sp_order_type), "FERTILIZATION");
        // the type brings the articles and plan tabs
        View form = running.screen().getView();
        ((EditText) form.findViewById(R.id.et_order_label)).setText("D\u00fcngung M\u00fchlweg");
        check(form.findViewById(R.id.rv_order_sites), R.id.tv_order_site_label, "M\u00fchlweg", R.id.cb_site);
        check(form.findViewById(R.id.rv_order_users), R.id.tv_user_name, "Keller, Jonas", R.id.cb_user);
        RecyclerView articles = form.findViewById(R.id.rv_order_fert_articles);
        // In article rows the check box itself carries the article name, so the same id serves as
        // the label to match and the view to click.
        check(articles, R.id.cb_order_article, "Rindermist", R.id.cb_order_article);
        // The amount button of the same row opens a dialog; the text 2 entered there is stored as
        // an amount of 2.0.
        check(articles, R.id.cb_order_article, "Rindermist", R.id.btn_amount_per_unit);
        AlertDialog amount = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) amount.findViewById(R.id.et_fert_article)).setText("2");
        amount.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        running.waitFor(() -> true);
        form.findViewById(R.id.btn_save).performClick();
        running.waitFor(() -> running.screen() instanceof OrderListFragment);

        // The articles go in a separate request to the new order's data path, after the order
        // itself was created with id 8.
        await(() -> running.server.requests().contains("POST /api/v1/orders/8/data"));
        // The last orderData entry is the one this save produced.
        JsonObject data = running.server.collection("orderData").get(running.server.collection("orderData").size() - 1);
        assertEquals("FertilizationOrderData", data.get("dataType").getAsString());
        JsonObject article = data.getAsJsonArray("articles").get(0).getAsJsonObject();
        assertEquals(1, article.getAsJsonObject("article").get("id").getAsInt());
        assertEquals(2.0, article.get("amount").getAsDouble(), 0.0);
        assertEquals("D\u00fcngung M\u00fchlweg", running.server.collection("orders").get(7).get("label").getAsString());
    }

    /** A photo taken in the new order's pictures tab (the camera answers with a file the test provides) is uploaded once the order is saved. */
    @Test
    public void photoOfANewOrderIsUploadedWithIt() throws Exception {
        refresh(openOrderList());
        await(() -> running.server.requests().contains("GET /api/v1/users"));
        settle(running);
        running.activity.findViewById(R.id.fab).performClick();
        running.waitFor(() -> running.screen() instanceof OrdersFragment);
        View form = running.screen().getView();
        choose(form.findViewById(R.id.sp_order_type), "Rebschnitt");
        ((EditText) form.findViewById(R.id.et_order_label)).setText("Rebschnitt mit Foto");
        check(form.findViewById(R.id.rv_order_sites), R.id.tv_order_site_label, "M\u00fchlweg", R.id.cb_site);
        check(form.findViewById(R.id.rv_order_users), R.id.tv_user_name, "Keller, Jonas", R.id.cb_user);

        // a camera app is there and may be used
        ComponentName camera = new ComponentName("com.example.camera", "com.example.camera.CaptureActivity");
        // The package manager must resolve the capture intent to some activity, so this one is
        // registered with a matching filter and the camera permission is granted beforehand.
        shadowOf(running.app.getPackageManager()).addActivityIfNotPresent(camera);
        IntentFilter capture = new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
        capture.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(running.app.getPackageManager()).addIntentFilterForActivity(camera, capture);
        shadowOf(running.app).grantPermissions(Manifest.permission.CAMERA);
        form.findViewById(R.id.fab_add_picture).performClick();
        // the permission check runs in its own (invisible) activity
        running.waitFor(() -> shadowOf(running.activity).peekNextStartedActivity() != null);
        // Building and setting up DexterActivity from the intent that was started runs the
        // permission check, which then lets the app start the camera request for a result.
        Robolectric.buildActivity(DexterActivity.class, shadowOf(running.activity).getNextStartedActivity()).setup();
        running.waitFor(() -> shadowOf(running.activity).peekNextStartedActivityForResult() != null);
        Intent intent = shadowOf(running.activity).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, intent.getAction());
        // The app creates the output file before asking the camera, so exactly one file must be in
        // the pictures folder at this point.
        File[] taken = running.app.getExternalFilesDir(Environment.DIRECTORY_PICTURES).listFiles();
        assertEquals(1, taken.length);
        // A real 64 by 48 JPEG is written into that file, standing in for what a camera would save
        // there.
        try (OutputStream out = new FileOutputStream(taken[0])) {
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // Robolectric records the camera request under the permission activity built above; it is matched without it
        intent.setComponent(null);
        shadowOf(running.activity).receiveResult(intent, Activity.RESULT_OK, null);
        running.waitFor(() -> true);
        // The accepted result adds the photo to the pictures grid as its only entry.
        assertEquals(1, ((GridView) form.findViewById(R.id.gv_pictures)).getAdapter().getCount());

        form.findViewById(R.id.btn_save).performClick();
        running.waitFor(() -> running.screen() instanceof OrderListFragment);
        // Pictures are uploaded after the order exists, under the path of its id 8; the stored
        // file name must be that of the file the camera was given.
        await(() -> running.server.requests().contains("POST /api/v1/orders/8/files"));
        await(() -> !running.server.collection("orderFiles").isEmpty());
        assertEquals(taken[0].getName(), running.server.collection("orderFiles").get(running.server.collection("orderFiles").size() - 1).get("filename").getAsString());
    }

    /**
     * Opens the list the way a tap in the drawer does and returns its RecyclerView once the list
     * screen is shown.
     */
    private RecyclerView openOrderList() {
        NavigationView drawer = running.activity.findViewById(R.id.nav_view);
        assertTrue(drawer.getMenu().findItem(R.id.nav_tasks).isVisible());
        drawer.getMenu().performIdentifierAction(R.id.nav_tasks, 0);
        running.waitFor(() -> running.screen() instanceof OrderListFragment);
        return running.activity.findViewById(R.id.rv_orders);
    }

    /**
     * Calls the SwipeRefreshLayout's listener, read from its private mListener field, just as a
     * pull-down would. A missing field throws ReflectiveOperationException, and a layout without a
     * listener fails with a NullPointerException.
     */
    private void refresh(RecyclerView list) throws ReflectiveOperationException {
        SwipeRefreshLayout swipe = running.activity.findViewById(R.id.swipe_refresh_layout);
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
    }

    /** Waits (up to a minute) until the job queue has worked off what is queued, e.g. the start-up downloads. */
    static void settle(RunningApp running) {
        // One worker thread serves every count query of this call and is shut down in finally,
        // even when a wait throws.
        ExecutorService asker = Executors.newSingleThreadExecutor();
        try {
            // Up to three rounds, leaving early once the queue count is zero; if all three run out
            // it returns without failing.
            for (int i = 0; i < 3; i++) {
                if (StandInBackend.waitFor(() -> queued(running, asker) == 0)) return;
            }
        } finally {
            asker.shutdownNow();
        }
    }

    /** JobManager.count() blocks, so it is asked from another thread than the main looper's. */
    private static int queued(RunningApp running, ExecutorService asker) {
        try {
            // get() blocks this thread until the worker returns the count; an interrupt or a
            // failure inside count is rethrown unchecked.
            return asker.submit(() -> running.app.getJobManager().count()).get();
        } catch (InterruptedException | ExecutionException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Under Robolectric a TextInputLayout that shows its error icon lays itself out again on every frame (its end
     * drawables never settle), so the looper never idles; the message itself is what is checked here.
     */
    static void withoutErrorIcons(View view) {
        // The whole view tree is walked, so every TextInputLayout inside the form loses its icon,
        // however deep it sits.
        if (view instanceof TextInputLayout) ((TextInputLayout) view).setErrorIconDrawable(null);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) withoutErrorIcons(((ViewGroup) view).getChildAt(i));
        }
    }

    /**
     * Returns null when the layout shows no error; otherwise the message as a String, so it
     * compares equal to the string resource.
     */
    private static String error(View form, int layoutId) {
        CharSequence error = ((TextInputLayout) form.findViewById(layoutId)).getError();
        return error == null ? null : error.toString();
    }

    /** Picks the spinner entry with this text, as a tap in its drop-down does. */
    private void choose(Spinner spinner, String text) {
        // Entries are compared by String.valueOf, so the item's toString must match the given text
        // exactly.
        for (int i = 0; i < spinner.getCount(); i++) {
            if (text.equals(String.valueOf(spinner.getItemAtPosition(i)))) {
                spinner.setSelection(i);
                // Gives the looper a pass after the selection, so the form has reacted to the new
                // type before the caller reads it.
                running.waitFor(() -> true);
                return;
            }
        }
        // An unknown entry fails the test right away instead of leaving the old selection in
        // place.
        throw new AssertionError(text + " not offered");
    }

    /** Ticks the check box of the list row that shows this text. */
    private void check(RecyclerView list, int labelId, String label, int checkBoxId) {
        // An exact 1000 by 2000 pass lays the list out so its adapter binds rows; only rows that
        // fit are children, so a row further down is not found and the assertion below fails.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 2000);
        View row = row(list, labelId, label);
        assertNotNull(label + " not listed", row);
        row.findViewById(checkBoxId).performClick();
        running.waitFor(() -> true);
    }

    private static View row(ViewGroup list, int labelId, String label) {
        // Searches only the attached child views and returns the first whose label matches, or
        // null when none does.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(labelId);
            if (text != null && label.equals(text.getText().toString())) return list.getChildAt(i);
        }
        return null;
    }

    private static int position(RecyclerView orders, String label) {
        de.zalrato.vineyardcloud.adapter.OrdersAdapter adapter = (de.zalrato.vineyardcloud.adapter.OrdersAdapter) orders.getAdapter();
        for (int i = 0; i < adapter.getItems().size(); i++) {
            if (label.equals(adapter.getItems().get(i).getLabel())) return i;
        }
        return -1;
    }

    /** Up to a minute: the job queue may still work through the start-up downloads. */
    private void await(BooleanSupplier condition) {
        // Runs running.waitFor at most three times and stops as soon as the condition holds; when
        // it already holds no waiting is done.
        for (int i = 0; i < 3 && !condition.getAsBoolean(); i++) running.waitFor(condition);
    }
}
