/*
 * Checks the article amounts and the water volume that PlantProtectionRepository computes for a
 * list of parcels, from order data and vineyards parsed with the app's Gson. The treated area
 * depends on the area method (gross is the sum of the plot areas, net is the parcel areas) and on
 * the calculation method (ground or lwf foliage wall). It also depends on whether the first
 * article is a herbicide, which narrows the area to the spray band. In every case shown, water is
 * planned litres per ha × area, and each article is amountPerArea × normalizationFactor ×
 * baseExpenditure × area.
 */
package de.zalrato.vineyardcloud.repository;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import com.google.gson.Gson;
import de.zalrato.vineyardcloud.common.JSON;
import de.zalrato.vineyardcloud.restclient.model.AdditionalOrderData;
import de.zalrato.vineyardcloud.restclient.model.PlantProtectionOrderData;
import de.zalrato.vineyardcloud.restclient.model.Site;
import de.zalrato.vineyardcloud.restclient.model.Vineyard;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContextKt;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Article amounts and water of a plant-protection order by herbicide flag, calculation method and area method. */
@RunWith(RobolectricTestRunner.class)
public class PlantProtectionRepositoryTest {

    /**
     * Herbicide article at 3.0 l per ha with normalization 1; its key in the amount map is
     * "Glyphosat (l)".
     */
    private static final String HERBICIDE = "{\"article\": {\"label\": \"Glyphosat\", \"unit\": \"l\", \"normalizationFactor\": 1.0,"
            + " \"type\": {\"label\": \"HERBICIDE\"}}, \"amountPerArea\": 3.0}";
    /**
     * Fungicide article at 0.5 kg per ha with normalization factor 2.0, so 1 kg per ha of treated
     * area.
     */
    private static final String FUNGICIDE = "{\"article\": {\"label\": \"Netzschwefel\", \"unit\": \"kg\", \"normalizationFactor\": 2.0,"
            + " \"type\": {\"label\": \"FUNGICIDE\"}}, \"amountPerArea\": 0.5}";

    /**
     * The Robolectric application context that getArticleAmount takes.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        GlobalContextKt.stopKoin();
    }

    @Test
    public void aHerbicideOnTheGrossAreaTreatsOnlyTheSprayBand() {
        PlantProtectionRepository repository = repository("\"areaMethod\": \"gross\", \"calculationMethod\": \"ground\","
                + " \"sprayBandwidth\": 0.5, \"workingArea\": 2.0, \"baseExpenditure\": 1.5, \"plannedAmountOfWater\": 400.0", HERBICIDE);
        // plots of 1.0 ha and 0.6 ha, a 0.5 m band every 2 m: 0.4 ha
        List<Site> sites = sites("{\"plots\": [{\"area\": 1.0}, {\"area\": 0.6}], \"area\": 1.5, \"totalStrikeLength\": 6000}");
        // The gross area is the plot sum of 1.6 ha, not the parcel's area field of 1.5; a 0.5/2.0
        // share of it is 0.4 ha, and 3.0 l × 1.5 base expenditure × 0.4 ha = 1.8 l.
        assertEquals(1.8, amount(repository, sites, "Glyphosat (l)"), 1e-9);
        // 400 l × 0.4 ha = 160 l; the base expenditure does not scale the water.
        assertEquals(160.0, repository.getWaterAmount(sites), 1e-9);
    }

    @Test
    public void foliageWallOnTheNetAreaCountsBothSidesOfTheStrikeLength() {
        PlantProtectionRepository repository = repository("\"areaMethod\": \"net\", \"calculationMethod\": \"lwf\","
                + " \"foliageHeight\": 1.2, \"baseExpenditure\": 1.0, \"plannedAmountOfWater\": 300.0", FUNGICIDE);
        // 5000 m of rows, 1.2 m high, both sides: 1.2 ha of foliage wall
        List<Site> sites = sites("{\"plots\": [], \"area\": 0.5, \"totalStrikeLength\": 3000}", "{\"plots\": [], \"area\": 0.3, \"totalStrikeLength\": 2000}");
        // 0.5 kg × 2.0 × 1.2 ha = 1.2 kg.
        assertEquals(1.2, amount(repository, sites, "Netzschwefel (kg)"), 1e-9);
        // 300 l × 1.2 ha = 360 l.
        assertEquals(360.0, repository.getWaterAmount(sites), 1e-9);
    }

    @Test
    public void theFirstArticleDecidesWhetherItIsAHerbicideOrder() {
        String data = "\"areaMethod\": \"net\", \"calculationMethod\": \"ground\", \"sprayBandwidth\": 0.5, \"baseExpenditure\": 1.0,"
                + " \"plannedAmountOfWater\": 400.0";
        List<Site> sites = sites("{\"plots\": [], \"area\": 0.5, \"totalStrikeLength\": 3000}", "{\"plots\": [], \"area\": 0.3, \"totalStrikeLength\": 2000}");
        // fungicide first: the whole net area of 0.8 ha, the herbicide too
        PlantProtectionRepository fungicideFirst = repository(data, FUNGICIDE + ", " + HERBICIDE);
        // 400 l × 0.8 ha = 320 l and 3.0 l × 0.8 ha = 2.4 l of herbicide: there is no band because
        // the first article is a fungicide.
        assertEquals(320.0, fungicideFirst.getWaterAmount(sites), 1e-9);
        assertEquals(2.4, amount(fungicideFirst, sites, "Glyphosat (l)"), 1e-9);
        // herbicide first: the 0.5 m band along 5000 m of rows, 0.25 ha, the fungicide too
        PlantProtectionRepository herbicideFirst = repository(data, HERBICIDE + ", " + FUNGICIDE);
        // 0.5 m × 5000 m = 2500 m² = 0.25 ha, so the water is 400 l × 0.25 = 100 l and the
        // fungicide is 0.5 kg × 2.0 × 0.25 = 0.25 kg. On the net area the band comes from the
        // strike length, and this data has no workingArea.
        assertEquals(100.0, herbicideFirst.getWaterAmount(sites), 1e-9);
        assertEquals(0.25, amount(herbicideFirst, sites, "Netzschwefel (kg)"), 1e-9);
    }

    private double amount(PlantProtectionRepository repository, List<Site> sites, String article) {
        Map<String, Double> amounts = repository.getArticleAmount(context, sites);
        // Keys have the form "label (unit)"; a missing key makes the unboxing throw a
        // NullPointerException.
        return amounts.get(article);
    }

    private static PlantProtectionRepository repository(String fields, String articles) {
        // dataType selects the PlantProtectionOrderData subtype, which makes the cast below hold;
        // fields is spliced in as raw JSON members.
        AdditionalOrderData data = gson().fromJson("{\"dataType\": \"PlantProtectionOrderData\", " + fields + ", \"articles\": [" + articles + "]}",
                AdditionalOrderData.class);
        return new PlantProtectionRepository((PlantProtectionOrderData) data);
    }

    private static List<Site> sites(String... vineyards) {
        List<Site> sites = new ArrayList<>();
        // Each JSON object becomes a Vineyard kept as a Site; plots, area and totalStrikeLength
        // are the values the sums read.
        for (String v : vineyards) sites.add(gson().fromJson(v, Vineyard.class));
        return sites;
    }

    private static Gson gson() {
        return new JSON().getGson();
    }
}
