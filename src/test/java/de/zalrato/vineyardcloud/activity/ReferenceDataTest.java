/*
 * Checks that signing in fills the local reference cache, and that the site list starts a second
 * load. The single test builds RunningApp itself and empties the ObjectBox TenantConfiguration box
 * before sign-in, so a stored configuration cannot satisfy the wait. It then polls through await
 * until every RESPONSE_HOLDER_TYPE it needs has a last-updated time and the repository returns a
 * configuration. The server's request log proves each endpoint was called, and CustomerDataHolder
 * proves what was parsed from the seeded data. tearDown closes the app and always stops Koin.
 */
package de.zalrato.vineyardcloud.activity;

import static de.zalrato.vineyardcloud.Const.RESPONSE_HOLDER_TYPE.CUSTOMERS;
import static de.zalrato.vineyardcloud.Const.RESPONSE_HOLDER_TYPE.FERT_ARTICLE;
import static de.zalrato.vineyardcloud.Const.RESPONSE_HOLDER_TYPE.FERT_ARTICLE_TYPE;
import static de.zalrato.vineyardcloud.Const.RESPONSE_HOLDER_TYPE.MANAGEMENT_UNIT;
import static de.zalrato.vineyardcloud.Const.RESPONSE_HOLDER_TYPE.MODULE;
import static de.zalrato.vineyardcloud.Const.RESPONSE_HOLDER_TYPE.PLANT_ARTICLE;
import static de.zalrato.vineyardcloud.Const.RESPONSE_HOLDER_TYPE.PLANT_ARTICLE_TYPE;
import static de.zalrato.vineyardcloud.Const.RESPONSE_HOLDER_TYPE.PLOT;
import static de.zalrato.vineyardcloud.Const.RESPONSE_HOLDER_TYPE.POI;
import static de.zalrato.vineyardcloud.Const.RESPONSE_HOLDER_TYPE.POI_TYPE;
import static de.zalrato.vineyardcloud.Const.RESPONSE_HOLDER_TYPE.TIME_LOG_COST_CENTER;
import static de.zalrato.vineyardcloud.Const.RESPONSE_HOLDER_TYPE.WINERY;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.android.material.navigation.NavigationView;
import de.zalrato.vineyardcloud.Const;
import de.zalrato.vineyardcloud.R;
import de.zalrato.vineyardcloud.RunningApp;
import de.zalrato.vineyardcloud.db.tenantconfiguration.TenantConfiguration;
import de.zalrato.vineyardcloud.db.tenantconfiguration.TenantConfigurationRepository;
import de.zalrato.vineyardcloud.model.CustomerDataHolder;
import de.zalrato.vineyardcloud.repository.ObjectBox;
import io.objectbox.Box;
import java.io.IOException;
import java.util.Arrays;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContextKt;
import org.robolectric.RobolectricTestRunner;

/**
 * After sign-in the activity's start jobs load the reference data into the local cache (response holders and
 * ObjectBox) that the management screens read; the site list's refresh loads the site data again.
 */
@RunWith(RobolectricTestRunner.class)
public class ReferenceDataTest {

    /**
     * Created inside the test rather than in a setup method, so the configuration box can be
     * cleared between app start and sign-in.
     */
    private RunningApp running;

    @After
    public void tearDown() {
        try {
            // The null check covers a test that failed before RunningApp was built; stopKoin in
            // finally still runs if close throws.
            if (running != null) running.close();
        } finally {
            GlobalContextKt.stopKoin();
        }
    }

    @Test
    public void startJobsFillTheCacheTheScreensRead() throws IOException {
        running = new RunningApp();
        // Removing every stored configuration first means a non-null result from the repository
        // below can only come from this run's download.
        Box<TenantConfiguration> configurations = ObjectBox.INSTANCE.get().boxFor(TenantConfiguration.class);
        configurations.remove(configurations.getAll());
        running.logIn("manager@sonnenhang.example", "manager");
        // each job stores what it got, then notes when; the cache is read only after that (POI types are kept once read)
        await(() -> loaded(MANAGEMENT_UNIT, CUSTOMERS, PLOT, MODULE, POI_TYPE, POI, FERT_ARTICLE_TYPE, FERT_ARTICLE,
                PLANT_ARTICLE_TYPE, PLANT_ARTICLE) && TenantConfigurationRepository.INSTANCE.get() != null);
        // containsAll checks only presence, not order or how often each endpoint was called.
        assertTrue(running.server.requests().containsAll(Arrays.asList("GET /api/v1/managementUnits", "GET /api/v1/admin/customers",
                "GET /api/v1/customers/configuration", "GET /api/v1/plots", "GET /api/v1/modules", "GET /api/v1/poi/types",
                "GET /api/v1/poi", "GET /api/v1/fertilization/articleTypes", "GET /api/v1/fertilization/articles",
                "GET /api/v1/plantProtection/articleTypes", "GET /api/v1/plantProtection/articles")));

        // The counts and first labels below match the server's seeded data; changing that seed
        // means changing these expected values.
        assertEquals("Betrieb Nord", CustomerDataHolder.INSTANCE.getManagementUnitList().get(0).getLabel());
        assertEquals(3, CustomerDataHolder.INSTANCE.getPlotsList().size());
        assertEquals(2, CustomerDataHolder.INSTANCE.getPoiTypesList().size());
        assertEquals(2, CustomerDataHolder.INSTANCE.getPoisList().size());
        assertEquals("Rindermist", CustomerDataHolder.INSTANCE.getFertArticleList().get(0).getLabel());
        assertEquals(2, CustomerDataHolder.INSTANCE.getFertArticleTypeList().size());
        assertEquals("Netzschwefel", CustomerDataHolder.INSTANCE.getPlantArticleList().get(0).getLabel());
        assertEquals(2, CustomerDataHolder.INSTANCE.getPlantArticleTypeList().size());
        assertEquals(1, CustomerDataHolder.INSTANCE.getModules().size());
        // the account-9 tenant too: the stand-in lists every customer
        assertEquals(2, CustomerDataHolder.INSTANCE.getCustomers(running.app).size());
        // Comparing with Boolean.FALSE fails on null, so the flag must have been read as an
        // explicit false.
        assertEquals(Boolean.FALSE, TenantConfigurationRepository.INSTANCE.get().getUseSteepForPlantProtection());

        // the site list refreshes the site data, with wineries and cost centers that the start jobs leave out
        assertFalse(running.server.requests().contains("GET /api/v1/wineries"));
        ((NavigationView) running.activity.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_sites, 0);
        // Waits on both timestamps rather than on the request log, so the winery and cost-center
        // lists are stored before the winery label is read below.
        await(() -> loaded(WINERY, TIME_LOG_COST_CENTER));
        assertTrue(running.server.requests().contains("GET /api/v1/costCenter"));
        assertEquals("Weingut Sonnenhang", CustomerDataHolder.INSTANCE.getWineriesList().get(0).getLabel());
    }

    /**
     * True only when every given type has a last-updated time; with no types it is true at once.
     */
    private boolean loaded(Const.RESPONSE_HOLDER_TYPE... types) {
        for (Const.RESPONSE_HOLDER_TYPE type : types) {
            if (running.app.getLastUpdated(type) == null) return false;
        }
        return true;
    }

    /** Up to a minute: the job queue works through the start-up downloads one after the other. */
    private void await(BooleanSupplier condition) {
        // At most three rounds of waitFor, skipped as soon as the condition holds; the final
        // assert prints the request log, so a failing run shows which download never happened.
        for (int i = 0; i < 3 && !condition.getAsBoolean(); i++) running.waitFor(condition);
        assertTrue("requests: " + running.server.requests(), condition.getAsBoolean());
    }
}
