/*
 * Drives the site management screens end to end as a signed-in manager: it opens the list from the
 * drawer, filters and re-sorts it, creates a site through the form, edits one, deletes one and
 * opens one without plots. Every step acts on real views of the running activity and then checks
 * the result on screen and in the request log and collections of running.server. The steps share
 * one RunningApp and one list state, so they must run in this order. Later steps look up sites
 * created or renamed earlier, and the closing count of 4 holds only after the created site is
 * deleted.
 */
package de.zalrato.vineyardcloud.fragment.management;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.Spinner;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonObject;
import de.zalrato.vineyardcloud.R;
import de.zalrato.vineyardcloud.RunningApp;
import de.zalrato.vineyardcloud.adapter.SitesAdapter;
import de.zalrato.vineyardcloud.db.SiteMapData;
import de.zalrato.vineyardcloud.db.SiteMapData_;
import de.zalrato.vineyardcloud.repository.ObjectBox;
import de.zalrato.vineyardcloud.restclient.model.Site;
import io.objectbox.Box;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContextKt;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The manager lists, searches, sorts, creates, edits and deletes sites; map data and rows are fetched and kept. */
@RunWith(RobolectricTestRunner.class)
public class SitesTest {

    /**
     * Created fresh for each test in setUp and closed in tearDown; every helper reaches the
     * activity, the app and the server through it.
     */
    private RunningApp running;

    @Before
    public void setUp() throws Exception {
        running = new RunningApp();
        running.logIn("manager@sonnenhang.example", "manager");
    }

    @After
    public void tearDown() {
        try {
            // Koin is stopped in the finally block, so a failing close still leaves no global Koin
            // context behind to collide with the one the next test starts.
            if (running != null) running.close();
        } finally {
            GlobalContextKt.stopKoin();
        }
    }

    @Test
    public void listCreateEditAndDeleteSites() throws Exception {
        RecyclerView list = openSiteList();
        // Labels come from the adapter's items, so this is the order the adapter holds, ascending
        // by label by default.
        assertEquals(Arrays.asList("Am Sonnenhang", "Kirchberg", "M\u00fchlweg", "Steinacker"), labels(list));
        // search and sort
        ((EditText) running.activity.findViewById(R.id.et_site_search)).setText("berg");
        // Only Kirchberg contains "berg". Clearing the text afterwards restores all four sites
        // before the sort is changed.
        assertEquals(Arrays.asList("Kirchberg"), labels(list));
        ((EditText) running.activity.findViewById(R.id.et_site_search)).setText("");
        ((Spinner) running.activity.findViewById(R.id.sp_site_sort)).setSelection(1);
        // The re-sort lands asynchronously, so the test waits until the first label flips from Am
        // Sonnenhang to Steinacker before comparing the whole list.
        running.waitFor(() -> labels(list).get(0).equals("Steinacker"));
        // Entry 1 of the sort spinner gives descending label order, the exact reverse of the first
        // list.
        assertEquals(Arrays.asList("Steinacker", "M\u00fchlweg", "Kirchberg", "Am Sonnenhang"), labels(list));

        // a new site saved empty: label, winery and a plot are asked for
        running.activity.findViewById(R.id.fab_create_site).performClick();
        running.waitFor(() -> running.screen() instanceof SiteFragment && running.screen().getView() != null);
        SiteFragment siteScreen = (SiteFragment) running.screen();
        View form = siteScreen.getView();
        OrdersTest.withoutErrorIcons(form);
        form.findViewById(R.id.btn_save_site).performClick();
        // The condition is always true, so the call serves only to let the work started by the
        // click finish before the errors are read; the same pattern recurs below.
        running.waitFor(() -> true);
        assertEquals(running.app.getString(R.string.enter_label), error(form, R.id.til_site_label));
        assertEquals(running.app.getString(R.string.enter_winery), error(form, R.id.til_site_winery));
        assertEquals(running.app.getString(R.string.enter_at_least_1_plot), error(form, R.id.til_site_plot));
        // shown on the base-data tab (the map is the first)
        ViewPager tabs = form.findViewById(R.id.vp_tabs_site);
        assertEquals(1, tabs.getCurrentItem());

        // base, planting and other data; the outline as drawing on the map hands it over
        ((EditText) form.findViewById(R.id.et_site_label)).setText("Rosengarten");
        choose(form.findViewById(R.id.sp_site_winery), "Weingut Sonnenhang");
        EditText plot = form.findViewById(R.id.ac_tv_flur_number);
        plot.setText("Flur 7 Nr. 3");
        // IME_ACTION_DONE commits the typed plot text the way the keyboard's done key would; the
        // area entry further down looks for its field inside ll_plots.
        plot.onEditorAction(EditorInfo.IME_ACTION_DONE);
        // saved from the map with the plot's area missing: the base-data tab asks for it
        tabs.setCurrentItem(0);
        form.findViewById(R.id.btn_save_site).performClick();
        running.waitFor(() -> true);
        // Saving from tab 0 still fails, and the pager is moved back to index 1, where the missing
        // area is reported under the plot field.
        assertEquals(1, tabs.getCurrentItem());
        assertEquals(running.app.getString(R.string.enter_area), error(form, R.id.til_site_plot));
        ((EditText) ((View) form.findViewById(R.id.ll_plots)).findViewById(R.id.et_plot_area)).setText("0,25");
        ((EditText) form.findViewById(R.id.et_site_vine_training)).setText("Drahtrahmen");
        ((EditText) form.findViewById(R.id.et_site_note1)).setText("Zufahrt \u00fcber Feldweg");
        // The outline is handed to the fragment directly, as the map drawing would hand it; three
        // corners give the path size the server is later expected to hold.
        siteScreen.setSiteLatLngList(new ArrayList<>(Arrays.asList(
                new LatLng(49.855, 8.050), new LatLng(49.855, 8.051), new LatLng(49.854, 8.051))));
        running.waitFor(() -> true);
        form.findViewById(R.id.btn_save_site).performClick();
        // A valid save returns to the list, but the server requests are awaited separately because
        // they may still be queued.
        running.waitFor(() -> running.screen() instanceof SiteListFragment);

        // The new site gets id 5 after the four existing ones, and its map data goes out under
        // that id.
        await(() -> running.server.requests().contains("POST /api/v1/sites/mapsdata/5"));
        // Index 4 is the fifth entry, the site just created.
        JsonObject created = running.server.collection("sites").get(4);
        assertEquals("Rosengarten", created.get("label").getAsString());
        assertEquals(1, created.get("wineryId").getAsInt());
        assertEquals("Flur 7 Nr. 3", created.getAsJsonArray("plots").get(0).getAsJsonObject().get("label").getAsString());
        // The area was typed as "0,25" with a decimal comma and arrives as 0.25.
        assertEquals(0.25, created.getAsJsonArray("plots").get(0).getAsJsonObject().get("area").getAsDouble(), 1e-9);
        assertEquals("Drahtrahmen", created.get("vineTraining").getAsString());
        assertEquals("Zufahrt \u00fcber Feldweg", created.get("note1").getAsString());
        // The three LatLngs passed to setSiteLatLngList become the three points of the outline
        // path.
        assertEquals(3, running.server.collection("mapData").get(4).getAsJsonObject("outline").getAsJsonArray("path").size());

        // the office changed Kirchberg's rows; opening the site fetches and keeps them
        running.asManager("POST", "api/v1/sites/mapsdata/2", "{\"outline\":{\"path\":[{\"latitude\":49.8621,\"longitude\":8.063},"
                + "{\"latitude\":49.8621,\"longitude\":8.0642},{\"latitude\":49.8614,\"longitude\":8.0642}]},"
                + "\"rows\":[{\"path\":[{\"latitude\":49.862,\"longitude\":8.0631},{\"latitude\":49.8615,\"longitude\":8.0631}]}]}");
        // Kirchberg is site 2, matching the mapsdata/2 call above, the vineyards/2 edit and index
        // 1 in the sites collection below.
        RecyclerView sites = running.activity.findViewById(R.id.rv_sites);
        await(() -> labels(sites).contains("Kirchberg"));
        // A right swipe on a row opens the site; a left swipe, used further down, deletes it.
        running.swipe(sites, labels(sites).indexOf("Kirchberg"), ItemTouchHelper.RIGHT);
        running.waitFor(() -> running.screen() instanceof SiteFragment && running.screen().getView() != null);
        Box<SiteMapData> maps = ObjectBox.INSTANCE.get().boxFor(SiteMapData.class);
        // rows returns -1 until the fetched map data is stored, so this waits for the fetch
        // instead of accepting a missing record; the posted data has exactly one row.
        await(() -> rows(maps, 2) == 1);
        assertEquals(1, rows(maps, 2));

        // edit: the changed label goes out under the site's id
        form = running.screen().getView();
        ((EditText) form.findViewById(R.id.et_site_label)).setText("Kirchberg Ost");
        running.waitFor(() -> true);
        form.findViewById(R.id.btn_save_site).performClick();
        // The edit goes out as a POST to the vineyards endpoint under the existing id 2 instead of
        // creating a new site.
        await(() -> running.server.requests().contains("POST /api/v1/vineyards/2"));
        assertEquals("Kirchberg Ost", running.server.collection("sites").get(1).get("label").getAsString());

        // delete asks first
        running.waitFor(() -> running.screen() instanceof SiteListFragment);
        RecyclerView again = running.activity.findViewById(R.id.rv_sites);
        await(() -> labels(again).contains("Rosengarten"));
        running.swipe(again, labels(again).indexOf("Rosengarten"), ItemTouchHelper.LEFT);
        // The left swipe only opens a confirmation dialog; nothing is deleted until its positive
        // button is clicked.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        await(() -> running.server.requests().contains("DELETE /api/v1/vineyards/5"));
        // Removing site 5 brings the collection back to its four initial sites.
        assertEquals(4, running.server.collection("sites").size());

        // a site without plots opens
        await(() -> labels(again).contains("Steinacker"));
        // Steinacker has no plots, and opening it must still fill the form with its label.
        running.swipe(again, labels(again).indexOf("Steinacker"), ItemTouchHelper.RIGHT);
        running.waitFor(() -> running.screen() instanceof SiteFragment && running.screen().getView() != null);
        assertEquals("Steinacker", ((EditText) running.screen().getView().findViewById(R.id.et_site_label)).getText().toString());
    }

    /**
     * Navigates as a tap in the drawer would, after asserting that the sites entry is visible to
     * this account, and waits for the four sites to load.
     */
    private RecyclerView openSiteList() {
        NavigationView drawer = running.activity.findViewById(R.id.nav_view);
        assertTrue(drawer.getMenu().findItem(R.id.nav_sites).isVisible());
        drawer.getMenu().performIdentifierAction(R.id.nav_sites, 0);
        running.waitFor(() -> running.screen() instanceof SiteListFragment);
        RecyclerView list = running.activity.findViewById(R.id.rv_sites);
        await(() -> list.getAdapter().getItemCount() == 4);
        return list;
    }

    /**
     * Reads the adapter's items rather than the child views, so rows scrolled out of view are
     * included and the current filter and sort are reflected.
     */
    private static List<String> labels(RecyclerView list) {
        List<String> labels = new ArrayList<>();
        for (Site site : ((SitesAdapter) list.getAdapter()).getItems()) labels.add(site.getLabel());
        return labels;
    }

    private static long rows(Box<SiteMapData> maps, int siteId) {
        // the store outlives the test: only the manager's own copy counts
        SiteMapData map = maps.query().equal(SiteMapData_.userId, 1).equal(SiteMapData_.siteId, siteId).build().findFirst();
        // Returning -1 for a missing record keeps it apart from a stored record with zero rows.
        return map == null ? -1 : map.getRows().size();
    }

    private static String error(View form, int layoutId) {
        CharSequence error = ((TextInputLayout) form.findViewById(layoutId)).getError();
        // Returns null when the layout shows no error, so an assertEquals against an expected
        // message fails by showing null.
        return error == null ? null : error.toString();
    }

    /** Picks the spinner entry with this text, as a tap in its drop-down does. */
    private void choose(Spinner spinner, String text) {
        for (int i = 0; i < spinner.getCount(); i++) {
            // String.valueOf compares each entry's text form, so any item type whose toString
            // gives the shown name matches.
            if (text.equals(String.valueOf(spinner.getItemAtPosition(i)))) {
                spinner.setSelection(i);
                running.waitFor(() -> true);
                return;
            }
        }
        // Failing here names the missing text instead of letting a later check fail on a wrong
        // selection.
        throw new AssertionError(text + " not offered");
    }

    /** Up to a minute: the job queue may still work through the start-up downloads. */
    private void await(BooleanSupplier condition) {
        // The condition is checked before each round, so one that already holds costs no waitFor
        // call; at most three waitFor rounds run.
        for (int i = 0; i < 3 && !condition.getAsBoolean(); i++) running.waitFor(condition);
    }
}
