/*
 * Signs in as a manager and works the app's management screens under Robolectric the way a person
 * would. It covers management units, points of interest, fertiliser and plant protection articles
 * through their lists and forms, and fertilisation periods inside a site. Each flow creates, edits
 * and deletes through the UI, then reads running.server's recorded requests and stored collections
 * to see what arrived. Two more tests save incomplete forms and check that the first missing or
 * out-of-range field gets the error, nothing is posted and the form stays. The helpers at the end
 * find the laid-out list among hidden pager pages, bind rows by scrolling, drive date pickers,
 * spinners and confirmation dialogs, and hand swipes straight to an ItemTouchHelper's callback.
 */
package de.zalrato.vineyardcloud.fragment.management;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonObject;
import de.zalrato.vineyardcloud.Const;
import de.zalrato.vineyardcloud.R;
import de.zalrato.vineyardcloud.RunningApp;
import de.zalrato.vineyardcloud.repository.PoiRepository;
import de.zalrato.vineyardcloud.restclient.model.FertilizationArticle;
import de.zalrato.vineyardcloud.restclient.model.ManagementUnit;
import de.zalrato.vineyardcloud.restclient.model.PlantProtectionArticle;
import de.zalrato.vineyardcloud.restclient.model.PointOfInterest;
import de.zalrato.vineyardcloud.util.FragmentManagerExtensionKt;
import java.io.IOException;
import java.lang.reflect.Field;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContextKt;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The manager keeps fertilisation periods, points of interest, management units and articles through
 * the app's screens; the lists show the stand-in's data and what is saved or deleted reaches it.
 */
@RunWith(RobolectricTestRunner.class)
public class ManagementScreensTest {

    private RunningApp running;

    @Before
    public void setUp() throws IOException {
        running = new RunningApp();
        running.logIn("manager@sonnenhang.example", "manager");
        // Every test starts from the resumed dashboard, so the drawer and the support fragment
        // manager are ready before any navigation.
        await(() -> running.screen() instanceof DashboardFragment && running.screen().isResumed());
    }

    @After
    public void tearDown() {
        // The finally block stops Koin even when closing the app throws, so the next test can
        // start its own context.
        try {
            if (running != null) running.close();
        } finally {
            GlobalContextKt.stopKoin();
        }
    }

    @Test
    public void managementUnitsListedCreatedEditedDeleted() {
        NavigationView nav = running.activity.findViewById(R.id.nav_view);
        // Unlike the article entries further down, this drawer entry is visible to a manager.
        assertTrue(nav.getMenu().findItem(R.id.nav_management_units).isVisible());
        nav.getMenu().performIdentifierAction(R.id.nav_management_units, 0);
        awaitScreen(ManagementUnitListFragment.class);
        await(() -> row(R.id.rv_management_units, "Betrieb Nord") != null);

        // a new unit
        running.activity.findViewById(R.id.fab_create_management_unit).performClick();
        awaitScreen(ManagementUnitFragment.class);
        type(R.id.et_management_unit_label, "Betrieb S\u00fcd");
        running.activity.findViewById(R.id.btn_save_management_unit).performClick();
        awaitScreen(ManagementUnitListFragment.class);
        await(() -> row(R.id.rv_management_units, "Betrieb S\u00fcd") != null);
        // Looked up by label because the server gives the new document its id; that id is reused
        // for the DELETE check at the end.
        JsonObject created = stored("managementUnits", "Betrieb S\u00fcd");
        assertEquals(1, created.get("customerId").getAsInt());

        // the seeded unit renamed
        row(R.id.rv_management_units, "Betrieb Nord").itemView.performClick();
        awaitScreen(ManagementUnitFragment.class);
        assertEquals("Betrieb Nord", ((EditText) running.activity.findViewById(R.id.et_management_unit_label)).getText().toString());
        type(R.id.et_management_unit_label, "Betrieb Nordhang");
        running.activity.findViewById(R.id.btn_save_management_unit).performClick();
        awaitScreen(ManagementUnitListFragment.class);
        // Waits for both the list and the server document, so the id check below reads the updated
        // document.
        await(() -> row(R.id.rv_management_units, "Betrieb Nordhang") != null && stored("managementUnits", "Betrieb Nordhang") != null);
        // The renamed document keeps id 1 and the post goes to that id's path, so the edit changed
        // the seeded unit instead of adding one.
        assertEquals(1, stored("managementUnits", "Betrieb Nordhang").get("id").getAsInt());
        assertTrue(running.server.requests().contains("POST /api/v1/managementUnits/1"));

        // the new unit swiped away and the deletion confirmed
        swipeLeftAndConfirm(R.id.rv_management_units, "Betrieb S\u00fcd");
        await(() -> row(R.id.rv_management_units, "Betrieb S\u00fcd") == null && stored("managementUnits", "Betrieb S\u00fcd") == null);
        assertTrue(running.server.requests().contains("DELETE /api/v1/managementUnits/" + created.get("id").getAsInt()));
        // Only the renamed seeded unit remains.
        assertEquals(1, running.server.collection("managementUnits").size());
    }

    @Test
    public void fertilisationPeriodsListedAddedEditedDeleted() {
        NavigationView nav = running.activity.findViewById(R.id.nav_view);
        nav.getMenu().performIdentifierAction(R.id.nav_sites, 0);
        awaitScreen(SiteListFragment.class);
        await(() -> row(R.id.rv_sites, "Am Sonnenhang") != null);
        // Periods belong to a site, so they are reached through the site list and the site form.
        row(R.id.rv_sites, "Am Sonnenhang").itemView.performClick();
        awaitScreen(SiteFragment.class);
        // Row texts are built before the tabs are touched; each one names 1 March to 31 October of
        // its year, the range the seeded periods and the new 2026 one use.
        String period2024 = period(2024), period2025 = period(2025), period2026 = period(2026);
        fertilisationTab();
        await(() -> row(R.id.rv_fert_vineyard_data, period2024) != null && row(R.id.rv_fert_vineyard_data, period2025) != null);
        // Opening the site loads its periods from the server with this request.
        assertTrue(running.server.requests().contains("GET /api/v1/vineyards/1/fertilizationData"));

        // a new period
        running.activity.findViewById(R.id.fab_create_fert_vineyard_data).performClick();
        awaitScreen(SiteFertVineyardDataFragment.class);
        pickDate(R.id.et_fert_vineyard_data_period_start, 2026, Calendar.MARCH, 1);
        pickDate(R.id.et_fert_vineyard_data_period_end, 2026, Calendar.OCTOBER, 31);
        type(R.id.et_fert_vineyard_data_yield, "90");
        selectPosition(R.id.sp_fert_vineyard_data_growth, 1);
        // The soil analysis year is entered through a dialog opened by tapping the field, and
        // confirm() accepts whatever year it shows.
        running.activity.findViewById(R.id.et_fert_vineyard_data_soil_analysis_year).performClick();
        confirm();
        selectPosition(R.id.sp_fert_vineyard_data_soil_type, 4);
        type(R.id.et_fert_vineyard_data_humus_percentage, "2.5");
        type(R.id.et_fert_vineyard_data_stone_percentage, "10");
        type(R.id.et_fert_vineyard_data_phosphate_content, "20");
        running.activity.findViewById(R.id.btn_save_fert_vineyard_data).performClick();
        // Saving a period returns to the site form, which is shown anew, so the fertilisation tab
        // has to be chosen again.
        awaitScreen(SiteFragment.class);
        fertilisationTab();
        // The new period was picked as 1 March to 31 October 2026, so its row text equals
        // period(2026).
        await(() -> row(R.id.rv_fert_vineyard_data, period2026) != null);

        // the 2025 period edited: shortened to the end of August (no other period overlaps it), a higher yield
        row(R.id.rv_fert_vineyard_data, period2025).itemView.performClick();
        awaitScreen(SiteFertVineyardDataFragment.class);
        // The form opens with the stored values: yield 80, and the soil type whose label is
        // fert_vineyard_data_soil_type_sL.
        assertEquals("80", ((EditText) running.activity.findViewById(R.id.et_fert_vineyard_data_yield)).getText().toString());
        assertEquals(running.activity.getString(R.string.fert_vineyard_data_soil_type_sL),
                ((Spinner) running.activity.findViewById(R.id.sp_fert_vineyard_data_soil_type)).getSelectedItem());
        // After this change the period's row text no longer matches period(2025), so the test does
        // not look for that row again.
        pickDate(R.id.et_fert_vineyard_data_period_end, 2025, Calendar.AUGUST, 31);
        type(R.id.et_fert_vineyard_data_yield, "85");
        running.activity.findViewById(R.id.btn_save_fert_vineyard_data).performClick();
        awaitScreen(SiteFragment.class);
        fertilisationTab();

        // the 2024 period deleted
        await(() -> row(R.id.rv_fert_vineyard_data, period2024) != null);
        // Here deletion goes through the row's delete button rather than a swipe, and it also asks
        // for confirmation.
        row(R.id.rv_fert_vineyard_data, period2024).itemView.findViewById(R.id.ib_delete_period).performClick();
        confirm();
        await(() -> row(R.id.rv_fert_vineyard_data, period2024) == null);

        // the periods are sent with the site
        running.activity.findViewById(R.id.btn_save_site).performClick();
        // After the site save the server holds two periods, the new one with yield 90 and the
        // edited one with yield 85; the 2024 one is gone.
        await(() -> running.server.collection("fertilizationData").size() == 2 && stored("fertilizationData", "yield", 90) != null
                && stored("fertilizationData", "yield", 85) != null);
        assertEquals(2, stored("fertilizationData", "yield", 85).get("id").getAsInt());
        // The new period is tied to vineyard 1, the id the periods were loaded from when the site
        // opened.
        assertEquals(1, stored("fertilizationData", "yield", 90).get("vineyardId").getAsInt());
        // The removed period is deleted with its own request under the site's path.
        assertTrue(running.server.requests().contains("DELETE /api/v1/vineyards/1/fertilizationData/1"));
    }

    @Test
    public void pointsOfInterestListedCreatedEditedDeleted() throws Exception {
        NavigationView nav = running.activity.findViewById(R.id.nav_view);
        assertTrue(nav.getMenu().findItem(R.id.nav_poi).isVisible());
        nav.getMenu().performIdentifierAction(R.id.nav_poi, 0);
        awaitScreen(PoiListFragment.class);
        await(() -> row(R.id.rv_poi, "Steile B\u00f6schung am Weg") != null && row(R.id.rv_poi, "Wasserfass") != null);

        // a new POI (it takes the first POI type, so the types must have arrived): description on the first tab,
        // position from the map tab
        await(() -> running.app.getLastUpdated(Const.RESPONSE_HOLDER_TYPE.POI_TYPE) != null);
        running.activity.findViewById(R.id.fab_create_poi).performClick();
        awaitScreen(PoiFragment.class);
        // The description field may not exist yet when the screen is resumed, so it is waited for
        // separately.
        await(() -> running.activity.findViewById(R.id.et_poi_description) != null);
        type(R.id.et_poi_description, "Neuer Pfahl");
        ((ViewPager) running.activity.findViewById(R.id.vp_tabs)).setCurrentItem(2);
        // Page 2 of the pager holds the map and the own-position button, which must be visible.
        await(() -> running.activity.findViewById(R.id.btn_use_my_position) != null);
        assertEquals(View.VISIBLE, running.activity.findViewById(R.id.btn_use_my_position).getVisibility());
        // the map never becomes ready here: what a tap on it does to the POI (setItemMarker) is done by hand
        PointOfInterest poi = (PointOfInterest) field(running.screen(), "item");
        poi.setLatitude(49.8600);
        poi.setLongitude(8.0605);
        running.activity.findViewById(R.id.btn_save).performClick();
        awaitScreen(PoiListFragment.class);
        await(() -> row(R.id.rv_poi, "Neuer Pfahl") != null);
        JsonObject created = stored("poi", "Neuer Pfahl");
        // Latitude is compared as a double within 1e-9, so the value set above must arrive
        // unchanged.
        assertEquals(49.86, created.get("latitude").getAsDouble(), 1e-9);
        assertEquals(1, created.getAsJsonObject("type").get("id").getAsInt());

        // a seeded POI described anew
        row(R.id.rv_poi, "Wasserfass").itemView.performClick();
        awaitScreen(PoiFragment.class);
        await(() -> running.activity.findViewById(R.id.et_poi_description) != null);
        type(R.id.et_poi_description, "Wasserfass leer");
        running.activity.findViewById(R.id.btn_save).performClick();
        awaitScreen(PoiListFragment.class);
        await(() -> row(R.id.rv_poi, "Wasserfass leer") != null && stored("poi", "Wasserfass leer") != null);
        assertEquals(2, stored("poi", "Wasserfass leer").get("id").getAsInt());

        // the new POI swiped away and the deletion confirmed
        swipeLeftAndConfirm(R.id.rv_poi, "Neuer Pfahl");
        await(() -> row(R.id.rv_poi, "Neuer Pfahl") == null && stored("poi", "Neuer Pfahl") == null);
        // The DELETE path uses the id the server gave the new POI.
        assertTrue(running.server.requests().contains("DELETE /api/v1/poi/" + created.get("id").getAsInt()));
    }

    @Test
    public void fertiliserArticlesListedCreatedEditedDeleted() {
        NavigationView nav = running.activity.findViewById(R.id.nav_view);
        // the drawer hides the entry; the activity's handler for it is how the code opens the screen
        assertFalse(nav.getMenu().findItem(R.id.nav_fertilization_articles).isVisible());
        running.activity.onNavigationItemSelected(nav.getMenu().findItem(R.id.nav_fertilization_articles));
        awaitScreen(FertArticleListFragment.class);
        await(() -> row(R.id.rv_fert_articles, "Rindermist") != null);

        running.activity.findViewById(R.id.fab_create_fert_article).performClick();
        awaitScreen(FertArticleFragment.class);
        type(R.id.et_fert_article_label, "Pferdemist");
        // The type is chosen by its text and the unit by the string resource shown in the spinner,
        // while the server receives the unit as t.
        select(R.id.sp_fert_types, "ORGANIC");
        select(R.id.sp_fert_base_unit, running.activity.getString(R.string.unit_t));
        // the type's ingredients get a row each
        assertEquals("N", ((TextView) running.activity.findViewById(R.id.tv_ingredient_label)).getText().toString());
        // findViewById returns the first matching view, so the label checked above and the amount
        // typed here both belong to the first ingredient row.
        type(R.id.et_ingredient_amount, "3.5");
        running.activity.findViewById(R.id.btn_save_fert_article).performClick();
        awaitScreen(FertArticleListFragment.class);
        await(() -> row(R.id.rv_fert_articles, "Pferdemist") != null);
        JsonObject created = stored("fertilizationArticles", "Pferdemist");
        assertEquals("t", created.get("unit").getAsString());
        assertEquals(1, created.getAsJsonObject("type").get("id").getAsInt());
        // The typed 3.5 arrives as the first ingredient's amount, compared within 1e-9.
        assertEquals(3.5, created.getAsJsonArray("ingredients").get(0).getAsJsonObject().get("amount").getAsDouble(), 1e-9);

        row(R.id.rv_fert_articles, "Rindermist").itemView.performClick();
        awaitScreen(FertArticleFragment.class);
        type(R.id.et_fert_article_label, "Rindermist kompostiert");
        running.activity.findViewById(R.id.btn_save_fert_article).performClick();
        awaitScreen(FertArticleListFragment.class);
        await(() -> row(R.id.rv_fert_articles, "Rindermist kompostiert") != null && stored("fertilizationArticles", "Rindermist kompostiert") != null);
        // The renamed seeded article keeps id 1.
        assertEquals(1, stored("fertilizationArticles", "Rindermist kompostiert").get("id").getAsInt());

        swipeLeftAndConfirm(R.id.rv_fert_articles, "Pferdemist");
        await(() -> row(R.id.rv_fert_articles, "Pferdemist") == null && stored("fertilizationArticles", "Pferdemist") == null);
        assertTrue(running.server.requests().contains("DELETE /api/v1/fertilization/articles/" + created.get("id").getAsInt()));
    }

    @Test
    public void plantProtectionArticlesListedCreatedEditedDeleted() {
        NavigationView nav = running.activity.findViewById(R.id.nav_view);
        // This entry is also hidden from the drawer, so the activity's handler opens the screen.
        assertFalse(nav.getMenu().findItem(R.id.nav_plant_protection_articles).isVisible());
        running.activity.onNavigationItemSelected(nav.getMenu().findItem(R.id.nav_plant_protection_articles));
        awaitScreen(PlantArticleListFragment.class);
        await(() -> row(R.id.rv_plant_articles, "Netzschwefel") != null);

        running.activity.findViewById(R.id.fab_create_plant_article).performClick();
        awaitScreen(PlantArticleFragment.class);
        type(R.id.et_plant_article_label, "Kupferkalk");
        // The plant protection type is taken by position and the unit by its displayed text; the
        // server then stores kg.
        selectPosition(R.id.sp_plant_types, 1);
        select(R.id.sp_plant_base_unit, running.activity.getString(R.string.unit_kg));
        running.activity.findViewById(R.id.btn_save_plant_article).performClick();
        awaitScreen(PlantArticleListFragment.class);
        await(() -> row(R.id.rv_plant_articles, "Kupferkalk") != null);
        JsonObject created = stored("plantProtectionArticles", "Kupferkalk");
        assertEquals("kg", created.get("unit").getAsString());
        assertEquals(1, created.getAsJsonObject("type").get("id").getAsInt());

        row(R.id.rv_plant_articles, "Netzschwefel").itemView.performClick();
        awaitScreen(PlantArticleFragment.class);
        type(R.id.et_plant_article_label, "Netzschwefel WG");
        running.activity.findViewById(R.id.btn_save_plant_article).performClick();
        awaitScreen(PlantArticleListFragment.class);
        await(() -> row(R.id.rv_plant_articles, "Netzschwefel WG") != null && stored("plantProtectionArticles", "Netzschwefel WG") != null);
        assertEquals(1, stored("plantProtectionArticles", "Netzschwefel WG").get("id").getAsInt());

        swipeLeftAndConfirm(R.id.rv_plant_articles, "Kupferkalk");
        await(() -> row(R.id.rv_plant_articles, "Kupferkalk") == null && stored("plantProtectionArticles", "Kupferkalk") == null);
        assertTrue(running.server.requests().contains("DELETE /api/v1/plantProtection/articles/" + created.get("id").getAsInt()));
    }

    // ---- the forms' checks: each names the first field that is missing or wrong ---------------------

    @Test
    public void formsNameTheirEmptyRequiredField() {
        // The generic message that every required field in these forms shows.
        String required = running.activity.getString(R.string.message_error_field_required);
        // Requests made before this point are skipped by the final check, which looks only at what
        // these saves sent.
        int requests = running.server.requests().size();

        // Forms are opened straight through the app's fragment-change helper with empty models,
        // skipping their lists.
        open(ManagementUnitFragment.newInstance(new ManagementUnit()));
        running.activity.findViewById(R.id.btn_save_management_unit).performClick();
        assertEquals(required, error(R.id.til_management_unit_label));

        open(FertArticleFragment.newInstance(new FertilizationArticle()));
        running.activity.findViewById(R.id.btn_save_fert_article).performClick();
        assertEquals(required, error(R.id.til_fert_article_label));
        type(R.id.et_fert_article_label, "Kompost");
        running.activity.findViewById(R.id.btn_save_fert_article).performClick();
        // Once the label is filled its error is cleared and the next empty field, the type, gets
        // one: one error per save, in field order.
        assertNull(error(R.id.til_fert_article_label));
        assertEquals(required, error(R.id.til_fert_article_type));
        select(R.id.sp_fert_types, "MINERAL");
        running.activity.findViewById(R.id.btn_save_fert_article).performClick();
        assertNull(error(R.id.til_fert_article_type));
        assertEquals(required, error(R.id.til_fert_article_base_unit));

        open(PlantArticleFragment.newInstance(new PlantProtectionArticle()));
        running.activity.findViewById(R.id.btn_save_plant_article).performClick();
        assertEquals(required, error(R.id.til_plant_article_label));
        type(R.id.et_plant_article_label, "Kupfer");
        running.activity.findViewById(R.id.btn_save_plant_article).performClick();
        assertEquals(required, error(R.id.til_plant_article_type));
        // Position 2 of the plant type spinner fills the type, so the next save moves on to the
        // base unit.
        selectPosition(R.id.sp_plant_types, 2);
        running.activity.findViewById(R.id.btn_save_plant_article).performClick();
        assertEquals(required, error(R.id.til_plant_article_base_unit));

        // a POI needs a position
        ShadowToast.reset();
        // The toast record was reset just above, so the toast read below comes from this save; the
        // POI types are awaited before getNewPoi builds the POI.
        await(() -> running.app.getLastUpdated(Const.RESPONSE_HOLDER_TYPE.POI_TYPE) != null);
        open(PoiFragment.newInstance(PoiRepository.Companion.getNewPoi(null)));
        running.activity.findViewById(R.id.btn_save).performClick();
        // A POI without a position is refused with a toast rather than a field error.
        assertEquals(running.activity.getString(R.string.enter_position_for_poi), ShadowToast.getTextOfLatestToast());
        assertTrue(running.screen() instanceof PoiFragment);

        // Each request since the snapshot is matched against the four save endpoints, with the
        // request itself as the failure message.
        for (String request : running.server.requests().subList(requests, running.server.requests().size())) {
            assertFalse(request, request.matches("POST /api/v1/(managementUnits|fertilization/articles|plantProtection/articles|poi).*"));
        }
    }

    @Test
    public void fertilisationPeriodFormChecksDatesOverlapsAndRanges() {
        String required = running.activity.getString(R.string.message_error_field_required);
        NavigationView nav = running.activity.findViewById(R.id.nav_view);
        nav.getMenu().performIdentifierAction(R.id.nav_sites, 0);
        awaitScreen(SiteListFragment.class);
        await(() -> row(R.id.rv_sites, "Am Sonnenhang") != null);
        row(R.id.rv_sites, "Am Sonnenhang").itemView.performClick();
        awaitScreen(SiteFragment.class);
        fertilisationTab();
        // Waits until the stored 2025 period is listed, so the overlap check below has it to
        // compare with.
        await(() -> row(R.id.rv_fert_vineyard_data, period(2025)) != null);
        running.activity.findViewById(R.id.fab_create_fert_vineyard_data).performClick();
        awaitScreen(SiteFertVineyardDataFragment.class);

        // Each save reports only the first failing check; the test then fills that field and saves
        // again, walking through the checks in order.
        saveFertilisationPeriod();
        assertEquals(required, error(R.id.til_fert_vineyard_data_period_start));
        pickDate(R.id.et_fert_vineyard_data_period_start, 2025, Calendar.JUNE, 1);
        saveFertilisationPeriod();
        assertNull(error(R.id.til_fert_vineyard_data_period_start));
        assertEquals(required, error(R.id.til_fert_vineyard_data_period_end));
        // Kept to show at the end that none of these saves left the form.
        SiteFertVineyardDataFragment form = (SiteFertVineyardDataFragment) running.screen();
        pickDate(R.id.et_fert_vineyard_data_period_end, 2025, Calendar.DECEMBER, 31);
        // June to December 2025 overlaps the stored March to October 2025
        saveFertilisationPeriod();
        assertEquals(running.activity.getString(R.string.period_overlaps), error(R.id.til_fert_vineyard_data_period_end));
        // so does January to December 2025, which encloses it
        pickDate(R.id.et_fert_vineyard_data_period_start, 2025, Calendar.JANUARY, 1);
        saveFertilisationPeriod();
        assertEquals(running.activity.getString(R.string.period_overlaps), error(R.id.til_fert_vineyard_data_period_end));
        // While the overlap stands, the yield has no error even though it is still empty: checking
        // stopped at the dates.
        assertNull(error(R.id.til_fert_vineyard_data_yield));
        // 1 November to 31 December 2025 starts after the stored period ends on 31 October, so the
        // dates pass and the yield is checked next.
        pickDate(R.id.et_fert_vineyard_data_period_start, 2025, Calendar.NOVEMBER, 1);
        saveFertilisationPeriod();
        assertEquals(required, error(R.id.til_fert_vineyard_data_yield));
        type(R.id.et_fert_vineyard_data_yield, "70");
        saveFertilisationPeriod();
        // The growth, humus, stone and phosphate layouts carry til_fert_article_data ids, not
        // til_fert_vineyard_data ones.
        assertEquals(required, error(R.id.til_fert_article_data_growth));
        selectPosition(R.id.sp_fert_vineyard_data_growth, 2);
        saveFertilisationPeriod();
        assertEquals(required, error(R.id.til_fert_vineyard_data_soil_analysis_year));
        running.activity.findViewById(R.id.et_fert_vineyard_data_soil_analysis_year).performClick();
        confirm();
        saveFertilisationPeriod();
        assertEquals(required, error(R.id.til_fert_vineyard_data_soil_type));
        selectPosition(R.id.sp_fert_vineyard_data_soil_type, 1);
        // 150 is outside 0 to 100 and gets the percentage message; 100 then passes, so the upper
        // bound is allowed.
        type(R.id.et_fert_vineyard_data_humus_percentage, "150");
        saveFertilisationPeriod();
        String percent = running.activity.getString(R.string.message_error_field_0_100_required);
        assertEquals(percent, error(R.id.til_fert_article_data_humus_percentage));
        type(R.id.et_fert_vineyard_data_humus_percentage, "100");
        saveFertilisationPeriod();
        assertEquals(percent, error(R.id.til_fert_article_data_stone_percentage));
        // 0 passes as the lower bound, so the stone field is accepted and only the phosphate
        // content is left missing.
        type(R.id.et_fert_vineyard_data_stone_percentage, "0");
        saveFertilisationPeriod();
        assertEquals(required, error(R.id.til_fert_article_data_phosphate_content));
        // The same fragment instance is still on screen, so no save navigated away.
        assertTrue(running.screen() == form);
    }

    // ---- helpers: a person's actions on the screens ----------------------------------------------

    /** Up to a minute: after sign-in the job queue works through the start-up downloads first. */
    private void await(BooleanSupplier condition) {
        // Retries waitFor up to three times and stops once the condition holds; the assertion
        // message lists every request seen, showing what the app had sent when it failed.
        for (int i = 0; i < 3 && !condition.getAsBoolean(); i++) running.waitFor(condition);
        assertTrue("requests: " + running.server.requests(), condition.getAsBoolean());
    }

    private void awaitScreen(Class<? extends Fragment> screen) {
        // A screen counts only when it is of that class, resumed and has a view, so lookups on the
        // activity reach its widgets.
        await(() -> screen.isInstance(running.screen()) && running.screen().isResumed() && running.screen().getView() != null);
    }

    private void type(int editText, String text) {
        EditText field = running.activity.findViewById(editText);
        field.setText(text);
        // Each input is followed by a waitFor, so whatever that call runs happens before the next
        // step.
        running.waitFor(() -> true);
    }

    private void open(Fragment form) {
        // Uses the app's own extension for swapping fragments, then waits for a resumed screen of
        // the form's class.
        FragmentManagerExtensionKt.changeFragmentIn(running.activity.getSupportFragmentManager(), form);
        awaitScreen(form.getClass());
    }

    /**
     * Returns null when the layout shows no error, so assertNull can check that a filled field was
     * cleared.
     */
    private String error(int textInputLayout) {
        CharSequence error = ((TextInputLayout) running.activity.findViewById(textInputLayout)).getError();
        return error == null ? null : error.toString();
    }

    private void saveFertilisationPeriod() {
        running.activity.findViewById(R.id.btn_save_fert_vineyard_data).performClick();
        running.waitFor(() -> true);
    }

    /** The site's last tab: its fertilisation periods. */
    private void fertilisationTab() {
        ViewPager tabs = running.activity.findViewById(R.id.vp_tabs_site);
        tabs.setCurrentItem(tabs.getAdapter().getCount() - 1);
        await(() -> running.activity.findViewById(R.id.rv_fert_vineyard_data) != null);
    }

    /** A period's row text: 1 March to 31 October of the year. */
    private String period(int year) {
        // Formats with the default date style and locale into the app's date_from_to string, so it
        // matches a row only while the app formats periods the same way.
        DateFormat format = SimpleDateFormat.getDateInstance();
        return running.activity.getString(R.string.date_from_to, format.format(noon(year, Calendar.MARCH, 1)),
                format.format(noon(year, Calendar.OCTOBER, 31)));
    }

    /**
     * Calendar.set leaves the milliseconds as getInstance had them; only the day reaches the date
     * format, so they do not matter.
     */
    private static Date noon(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(year, month, day, 12, 0, 0);
        return calendar.getTime();
    }

    /** Taps the date field and picks the day in the date picker it opens. */
    private void pickDate(int field, int year, int month, int day) {
        // The tap opens a DatePickerDialog, which ShadowDialog reports as the latest dialog; month
        // is zero-based, as in the Calendar constants that callers pass.
        running.activity.findViewById(field).performClick();
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateDate(year, month, day);
        // Pressing the positive button hands the date to the picker's listener, which fills the
        // field.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        running.waitFor(() -> true);
    }

    /** Picks the entry with this text in a spinner, as a tap in its drop-down does. */
    private void select(int spinner, String text) {
        Spinner view = running.activity.findViewById(spinner);
        for (int i = 0; i < view.getCount(); i++) {
            // Items are compared through String.valueOf, so an item's toString must equal the
            // text; a missing entry fails the test.
            if (text.equals(String.valueOf(view.getItemAtPosition(i)))) {
                selectPosition(spinner, i);
                return;
            }
        }
        throw new AssertionError(text + " not offered");
    }

    private void selectPosition(int spinner, int position) {
        Spinner view = running.activity.findViewById(spinner);
        view.setSelection(position);
        running.waitFor(() -> true);
        // Checks that the selection took before the caller goes on.
        assertEquals(position, view.getSelectedItemPosition());
    }

    private static Object field(Object owner, String name) throws ReflectiveOperationException {
        // getDeclaredField looks only at the object's own class, not its superclasses, and
        // setAccessible opens the private field.
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    /**
     * The row of a list on the current screen that shows the text, or null. A site's tabs, shown again, hold the pages
     * of the last showing as well (not laid out, never seen): the list is the one laid out.
     */
    private RecyclerView.ViewHolder row(int list, String text) {
        RecyclerView rv = shown(running.activity.getWindow().getDecorView(), list);
        // Returns null when no such list is laid out or it has no adapter yet; callers poll
        // through await.
        if (rv == null || rv.getAdapter() == null) return null;
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            // Scrolling to each position binds its row, because findViewHolderForAdapterPosition
            // returns null for rows that are not laid out.
            rv.scrollToPosition(i);
            running.waitFor(() -> true);
            RecyclerView.ViewHolder holder = rv.findViewHolderForAdapterPosition(i);
            if (holder != null && shows(holder.itemView, text)) return holder;
        }
        return null;
    }

    private static <T extends View> T shown(View view, int id) {
        // A width above zero marks the laid-out copy; the tree is searched depth first and the
        // first match is returned.
        if (view.getId() == id && view.getWidth() > 0) return (T) view;
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                T found = shown(((android.view.ViewGroup) view).getChildAt(i), id);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static boolean shows(View view, String text) {
        // The whole text must match, in any TextView of the row.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return true;
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                if (shows(((android.view.ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    /** Swipes the row to the left as the list's swipe handler receives it, then answers yes in the dialog. */
    private void swipeLeftAndConfirm(int list, String text) {
        RecyclerView rv = shown(running.activity.getWindow().getDecorView(), list);
        RecyclerView.ViewHolder holder = row(list, text);
        // ItemTouchHelper attaches itself to a RecyclerView as an item decoration, which is how
        // its instance is found here.
        for (int i = 0; i < rv.getItemDecorationCount(); i++) {
            if (rv.getItemDecorationAt(i) instanceof ItemTouchHelper) {
                try {
                    // mCallback is private, so the callback is read by reflection and its onSwiped
                    // is called with the row, skipping the touch gesture.
                    Field callback = ItemTouchHelper.class.getDeclaredField("mCallback");
                    callback.setAccessible(true);
                    ((ItemTouchHelper.Callback) callback.get(rv.getItemDecorationAt(i))).onSwiped(holder, ItemTouchHelper.LEFT);
                } catch (ReflectiveOperationException e) {
                    // A missing or inaccessible field becomes an unchecked exception, because the
                    // test methods do not declare it.
                    throw new IllegalStateException(e);
                }
            }
        }
        confirm();
    }

    private void confirm() {
        // The dialog shown last must be visible; it is cast to android.app.AlertDialog so its
        // positive button can be pressed.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        running.waitFor(() -> true);
    }

    /** The stand-in's document of a collection whose field has this value, or null. */
    private JsonObject stored(String collection, String field, int value) {
        for (JsonObject doc : running.server.collection(collection)) {
            // Documents without the field, or with a JSON null there, are skipped because getAsInt
            // on a null would throw; the first match is returned.
            if (doc.has(field) && !doc.get(field).isJsonNull() && doc.get(field).getAsInt() == value) return doc;
        }
        return null;
    }

    /** The stand-in's document of a collection with this label (or description), or null. */
    private JsonObject stored(String collection, String label) {
        List<JsonObject> docs = running.server.collection(collection);
        for (JsonObject doc : docs) {
            // Checks label before description in each document, so POIs, which carry a
            // description, are found by the same helper as units and articles.
            for (String field : new String[] {"label", "description"}) {
                if (doc.has(field) && !doc.get(field).isJsonNull() && label.equals(doc.get(field).getAsString())) return doc;
            }
        }
        return null;
    }
}
