package de.zalrato.vineyardcloud.equipmentservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import de.zalrato.vineyardcloud.StandInBackend;
import de.zalrato.vineyardcloud.equipmentservice.db.equipment.EquipmentRepository;
import de.zalrato.vineyardcloud.equipmentservice.db.equipmenttype.EquipmentTypeRepository;
import de.zalrato.vineyardcloud.equipmentservice.job.GetEquipmentTypesJob;
import de.zalrato.vineyardcloud.equipmentservice.job.GetEquipmentsJob;
import de.zalrato.vineyardcloud.equipmentservice.model.Equipment;
import de.zalrato.vineyardcloud.equipmentservice.model.equipmentAttributes.StringEquipmentAttribute;
import de.zalrato.vineyardcloud.equipmentservice.model.equipmentAttributes.VpaAttributes;
import de.zalrato.vineyardcloud.stubs.server.ControllerStandIn;
import de.zalrato.vineyardcloud.websocket.MessageType;
import de.zalrato.vineyardcloud.websocket.vpacurrentdata.VpaCurrentDataParser;
import de.zalrato.vineyardcloud.websocket.vpacurrentdata.VpaLiveDataSender;
import de.zalrato.vineyardcloud.websocket.vpastate.VpaStateSender;
import de.zalrato.vineyardcloud.websocket.vpastatistics.VpaStatisticDataParser;
import de.zalrato.vineyardcloud.websocket.vpastatistics.VpaStatisticDataSender;
import java.util.List;
import java.util.UUID;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContextKt;
import org.robolectric.RobolectricTestRunner;

/**
 * The equipment service's equipment and types reach the ObjectBox repositories with their attributes (also when an
 * equipment changes its type), and the controller's state, live data and statistics reach the equipment service,
 * through the app's jobs and senders.
 */
@RunWith(RobolectricTestRunner.class)
public class EquipmentJobsTest {

    /**
     * The equipment and the type that loadEquipment waits for; the first test expects this
     * equipment to come down with VpaAttributes.
     */
    private static final UUID VPA = UUID.fromString("5b0f4c1e-2d8a-4e57-9a61-0c3f7d2b9e11");
    private static final UUID VPA_TYPE = UUID.fromString("a4d0c2f7-6b3e-4f1a-8c25-3e9b7d1f0a01");

    private StandInBackend backend;

    @Before
    public void setUp() throws Exception {
        // logIn stores the tokens before any job is queued, so the jobs' requests go out signed
        // in; a failed sign-in throws here and fails the test in setup.
        backend = new StandInBackend().logIn("worker@sonnenhang.example", "worker");
    }

    @After
    public void tearDown() {
        // backend stays null when the constructor or logIn threw, yet stopKoin still has to run so
        // the next test's application can start its own Koin.
        if (backend != null) backend.close();
        GlobalContextKt.stopKoin();
    }

    private Equipment loadEquipment() {
        // The two jobs may finish in either order, so the wait below checks both repositories.
        backend.app.getJobManager().addJobInBackground(new GetEquipmentTypesJob("types"));
        backend.app.getJobManager().addJobInBackground(new GetEquipmentsJob("equipment"));
        // waitFor gives up after 20 s without failing; the lookup then returns null and the
        // caller's assertNotNull reports it.
        StandInBackend.waitFor(() -> EquipmentTypeRepository.INSTANCE.getByUuid(VPA_TYPE) != null
                && EquipmentRepository.INSTANCE.getByUuid(VPA.toString()) != null);
        return EquipmentRepository.INSTANCE.getByUuid(VPA.toString());
    }

    @Test
    public void equipmentAndTypesAreKeptWithTheirAttributes() {
        Equipment vpa = loadEquipment();
        // The server's request list in the message shows which downloads were made when nothing
        // was stored.
        assertNotNull("equipment not stored; requests: " + backend.server.requests(), vpa);
        assertEquals("VPA 1", vpa.getLabel());
        assertEquals("VPA-0001", vpa.getCode());
        assertEquals("VPA Laubschneider", vpa.getType().getLabel());
        assertEquals("VPA", vpa.getType().getCategory().getLabel());
        assertTrue(vpa.getAttributes() instanceof VpaAttributes);
        VpaAttributes attributes = (VpaAttributes) vpa.getAttributes();
        assertEquals("VPA-0001", attributes.getSsid().getValue());
        assertEquals("vpa-wlan-0001", attributes.getPassword().getValue());
        assertEquals("m2m-0001", attributes.getM2mPassword().getValue());
        // The second equipment from the same download, which the type change below uses.
        assertNotNull(EquipmentRepository.INSTANCE.getByUuid("5b0f4c1e-2d8a-4e57-9a61-0c3f7d2b9e12"));
        assertTrue(EquipmentTypeRepository.INSTANCE.getAll().size() >= 2);

        // the tractor's next download makes it a VPA: it gets VPA attributes of its own, and the first VPA keeps its WLAN
        Equipment tractor = EquipmentRepository.INSTANCE.getByUuid("5b0f4c1e-2d8a-4e57-9a61-0c3f7d2b9e12");
        StringEquipmentAttribute ssid = new StringEquipmentAttribute();
        ssid.setValue("VPA-0002");
        // The tractor gets the VPA type and fresh VpaAttributes carrying only an SSID.
        tractor.setType(vpa.getType());
        tractor.setAttributes(new VpaAttributes().ssid(ssid));
        EquipmentRepository.INSTANCE.saveEquipment(tractor);
        // Read back from the repository, so the assertion checks what was saved, not the object in
        // hand.
        tractor = EquipmentRepository.INSTANCE.getByUuid("5b0f4c1e-2d8a-4e57-9a61-0c3f7d2b9e12");
        assertEquals("VPA-0002", ((VpaAttributes) tractor.getAttributes()).getSsid().getValue());
        // Re-reading the first VPA shows its SSID is still its own, so the two equipments do not
        // share one attribute record.
        vpa = EquipmentRepository.INSTANCE.getByUuid(VPA.toString());
        assertEquals("VPA-0001", ((VpaAttributes) vpa.getAttributes()).getSsid().getValue());
    }

    @Test
    public void telemetryReachesTheEquipmentService() {
        assertNotNull(loadEquipment());
        // true here is expected to arrive as isActive true in the equipmentStatus record.
        VpaStateSender.INSTANCE.sendStatus(VPA, true);
        // Of these arguments, 2 is expected as the context's orderId, 6.5 as speed and 0.4 as
        // midMountHorizontalWorkingDistance.
        VpaLiveDataSender.INSTANCE.sendLiveData(VPA, VpaCurrentDataParser.INSTANCE.parse(MessageType.CURRENT_DATA,
                ControllerStandIn.currentData(2, 1, 6.5, 0.4, 0.3, 0.2)));
        // 5.5 is expected as averageSpeed TOTAL and 1200.0 as distance TOTAL.
        VpaStatisticDataSender.INSTANCE.sendStatisticData(VPA, VpaStatisticDataParser.INSTANCE.parse(MessageType.STATISTICS,
                ControllerStandIn.statistics(5.5, 1200.0)));
        // The senders reach the server off the main thread, so the test polls until every
        // collection has a record.
        StandInBackend.waitFor(() -> backend.server.collection("equipmentStatus").size() > 0
                && backend.server.collection("equipmentLiveData").size() > 0
                && backend.server.collection("equipmentStats").size() > 0);
        String requests = "; requests: " + backend.server.requests();

        List<JsonObject> status = backend.server.collection("equipmentStatus");
        // Exactly one record per collection, so a send made twice fails here.
        assertEquals("status" + requests, 1, status.size());
        assertTrue(status.get(0).toString(), status.get(0).get("isActive").getAsBoolean());

        List<JsonObject> liveData = backend.server.collection("equipmentLiveData");
        assertEquals("live data" + requests, 1, liveData.size());
        JsonObject live = liveData.get(0);
        assertEquals(live.toString(), 6.5, live.get("speed").getAsDouble(), 0.0);
        assertEquals(live.toString(), 0.4, live.getAsJsonObject("parameters").get("midMountHorizontalWorkingDistance").getAsDouble(), 0.0);
        assertEquals(live.toString(), 2, live.getAsJsonObject("context").get("orderId").getAsInt());

        List<JsonObject> stats = backend.server.collection("equipmentStats");
        assertEquals("stats" + requests, 1, stats.size());
        JsonObject stat = stats.get(0);
        assertEquals(stat.toString(), 5.5, stat.getAsJsonObject("averageSpeed").get("TOTAL").getAsDouble(), 0.0);
        assertEquals(stat.toString(), 1200.0, stat.getAsJsonObject("distance").get("TOTAL").getAsDouble(), 0.0);
    }
}
