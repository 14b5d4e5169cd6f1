/*
 * Checks the spraying aid's tank sums on a plant-protection task built from REST JSON. task()
 * assembles an order with two parcels and assigns the given sprayers, and sprayer() builds each
 * sprayer with its tank capacity. The handler is made once through PlantProtectionHandler.forTask
 * and still reflects parcels that finish() marks as done later. A leftover is given only when
 * exactly one sprayer is assigned.
 */
package de.zalrato.vineyardcloud.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.google.gson.Gson;
import de.zalrato.vineyardcloud.common.JSON;
import de.zalrato.vineyardcloud.equipmentservice.model.Equipment;
import de.zalrato.vineyardcloud.restclient.model.Task;
import java.util.Arrays;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContextKt;
import org.robolectric.RobolectricTestRunner;

/**
 * The spraying aid's sums over a plant-protection task as the app receives it (REST JSON): 400 l water and 2 kg
 * of an article per ha make 402 l broth per ha; the parcels have 0.52 ha and 0.81 ha.
 */
@RunWith(RobolectricTestRunner.class)
public class PlantProtectionHandlerTest {

    @After
    public void tearDown() {
        // Stops the global Koin context so the next test can start it afresh.
        GlobalContextKt.stopKoin();
    }

    @Test
    public void sprayerLeftoverIsWhatRemainsInTheCurrentTankWhileTheBrothNeedsMoreThanOneTank() {
        // One 300 l sprayer against 402 l/ha × 1.33 ha = 534.66 l of broth, so more than one
        // tankful is needed.
        TaskExtended task = task(sprayer("5b0f4c1e-2d8a-4e57-9a61-0c3f7d2b9e13", 300));
        PlantProtectionHandler handler = PlantProtectionHandler.forTask(task);
        // 534.66 l are needed: a full tank to start with
        assertEquals(300.0, handler.getSprayerLeftOver(), 1e-9);

        finish(task, 1);
        // 209.04 l sprayed, 325.62 l still needed: 90.96 l are left in the tank
        assertEquals(209.04, handler.getSprayedAmount(), 1e-9);
        assertEquals(300 - 209.04, handler.getSprayerLeftOver(), 1e-9);

        finish(task, 2);
        // With both parcels finished, all 534.66 l are sprayed and the expected leftover is 0.
        assertEquals(0.0, handler.getSprayerLeftOver(), 1e-9);
    }

    @Test
    public void withoutExactlyOneSprayerOnTheTaskThereIsNoLeftover() {
        // No equipment at all and two sprayers both give null, not zero.
        assertNull(PlantProtectionHandler.forTask(task()).getSprayerLeftOver());
        assertNull(PlantProtectionHandler.forTask(task(sprayer("5b0f4c1e-2d8a-4e57-9a61-0c3f7d2b9e13", 300), sprayer("5b0f4c1e-2d8a-4e57-9a61-0c3f7d2b9e14", 500))).getSprayerLeftOver());
    }

    private static void finish(TaskExtended task, int siteId) {
        // Posts a FINISHED status change for the parcel on the same TaskExtended the handler was
        // made from.
        task.postVinyardStatusChangeEvent(siteId, UserVineyardStatusEnum.FINISHED);
    }

    private static TaskExtended task(Equipment... equipment) {
        StringBuilder assigned = new StringBuilder();
        for (Equipment e : equipment) {
            // The separator goes only between entries, so the JSON array stays valid for zero, one
            // or more sprayers; each entry is assigned to user 2.
            assigned.append(assigned.length() == 0 ? "" : ", ").append("{\"equipmentUuid\": \"").append(e.getUuid()).append("\", \"userId\": 2}");
        }
        // The dataType field makes Gson produce the PlantProtectionOrderData subtype; with the net
        // area and ground calculation, the parcels' own 0.52 and 0.81 ha are what the per-hectare
        // figures apply to.
        Task task = gson().fromJson("{\"id\": 5, \"finishStrategy\": \"ALL\", \"siteIds\": [1, 2], \"siteStatus\": [],"
                + " \"assignedEquipments\": [" + assigned + "],"
                + " \"vineyards\": [{\"id\": 1, \"label\": \"Am Sonnenhang\", \"area\": 0.52, \"outlinePoints\": [], \"beacons\": []},"
                + "   {\"id\": 2, \"label\": \"Kirchberg\", \"area\": 0.81, \"outlinePoints\": [], \"beacons\": []}],"
                + " \"additionalData\": {\"dataType\": \"PlantProtectionOrderData\", \"orderId\": 5, \"areaMethod\": \"net\","
                + "   \"calculationMethod\": \"ground\", \"plannedAmountOfWater\": 400.0, \"baseExpenditure\": 1.0,"
                + "   \"articles\": [{\"article\": {\"id\": 1, \"label\": \"Netzschwefel\", \"normalizationFactor\": 1.0,"
                + "     \"type\": {\"id\": 1, \"label\": \"FUNGICIDE\"}}, \"amountPerArea\": 2.0, \"useBaseExpenditure\": false}]}}", Task.class);
        // User id 2 matches the assignments' userId, and the equipment handed in is the same set
        // the JSON assigns.
        return new TaskExtended(task, 0f, 0, 2, Arrays.asList(equipment));
    }

    private static Equipment sprayer(String uuid, int capacity) {
        // The classType field selects SprayerAttributes, so the capacity value becomes the tank
        // size the handler counts in litres.
        return gson().fromJson("{\"uuid\": \"" + uuid + "\", \"label\": \"Spritze\","
                + " \"type\": {\"label\": \"Spr\u00fchger\u00e4t\", \"category\": {\"label\": \"SPRAYER\"}},"
                + " \"attributes\": {\"classType\": \"SprayerAttributes\", \"capacity\": {\"value\": " + capacity + "}}}", Equipment.class);
    }

    private static Gson gson() {
        return new JSON().getGson();
    }
}
