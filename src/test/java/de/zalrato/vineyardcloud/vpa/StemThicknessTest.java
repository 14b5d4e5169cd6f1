package de.zalrato.vineyardcloud.vpa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import de.zalrato.vineyardcloud.Const;
import de.zalrato.vineyardcloud.StandInBackend;
import de.zalrato.vineyardcloud.data.LocalFactory;
import de.zalrato.vineyardcloud.data.ResponseHolderWrapper;
import de.zalrato.vineyardcloud.db.RESPONSE_HOLDER;
import de.zalrato.vineyardcloud.equipmentservice.db.equipment.EquipmentRepository;
import de.zalrato.vineyardcloud.equipmentservice.job.GetEquipmentTypesJob;
import de.zalrato.vineyardcloud.equipmentservice.job.GetEquipmentsJob;
import de.zalrato.vineyardcloud.fragment.tasklist.TaskListPresenter;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContextKt;
import org.koin.java.KoinJavaComponent;
import org.robolectric.RobolectricTestRunner;

/**
 * Once the task list is loaded, the task list presenter fetches the stem thickness of each vineyard of a task with
 * VPA equipment and keeps it in the response cache (the worker's order 2 has the VPA and site 1, whose stem thickness is
 * MEDIUM; here the office adds site 2, stem thickness HIGH; orders 1 and 3 have no VPA).
 */
@RunWith(RobolectricTestRunner.class)
public class StemThicknessTest {

    private StandInBackend backend;

    @After
    public void tearDown() {
        try {
            if (backend != null) backend.close();
        } finally {
            GlobalContextKt.stopKoin();
        }
    }

    @Test
    public void stemThicknessOfVpaTasksIsFetchedAndCached() throws Exception {
        backend = new StandInBackend().logIn("worker@sonnenhang.example", "worker");
        Integer userId = backend.app.getSettingsManager().getUserId();
        backend.app.getJobManager().addJobInBackground(new GetEquipmentTypesJob("types"));
        backend.app.getJobManager().addJobInBackground(new GetEquipmentsJob("equipment"));
        assertTrue(StandInBackend.waitFor(() -> EquipmentRepository.INSTANCE.getByUuid("5b0f4c1e-2d8a-4e57-9a61-0c3f7d2b9e11") != null));
        backend.asManager("PUT", "api/v1/vineyards/2", "{\"stemThickness\":\"HIGH\"}");
        backend.asManager("PUT", "api/v1/orders/2", "{\"siteIds\":[1,2]}");

        // the task list as TaskListFragment loads it: fetched and stored, then the additional services start
        TaskListPresenter presenter = KoinJavaComponent.get(TaskListPresenter.class);
        ResponseHolderWrapper tasks = KoinJavaComponent.get(ResponseHolderWrapper.class);
        presenter.refresh("tasks");
        assertTrue("task list not stored; requests: " + backend.server.requests(),
                StandInBackend.waitFor(() -> tasks.getTasksForUser(userId).size() == 3));
        // nothing cached from an earlier run of the app
        for (RESPONSE_HOLDER old : cached(userId)) LocalFactory.getInstance().removeResponseHolder(Const.RESPONSE_HOLDER_TYPE.STEM_THICKNESS, 2, old.getEntity_id());
        presenter.startAdditionServices();

        // each vineyard of the task keeps its own record
        List<String> asked = Arrays.asList("GET /api/v1/vineyards/1/stemThickness", "GET /api/v1/vineyards/2/stemThickness");
        assertTrue("stem thickness not cached; requests: " + backend.server.requests(), StandInBackend.waitFor(
                () -> backend.server.requests().containsAll(asked) && cached(userId).size() == 2));
        Map<Integer, String> cached = new HashMap<>();
        for (RESPONSE_HOLDER holder : cached(userId)) cached.put(holder.getEntity_id(), holder.getJson());
        assertEquals("\"MEDIUM\"", cached.get(1));
        assertEquals("\"HIGH\"", cached.get(2));
        // only the VPA task's vineyards were asked for
        List<String> requests = backend.server.requests();
        assertFalse(requests.toString(), requests.contains("GET /api/v1/vineyards/3/stemThickness"));
    }

    private static List<RESPONSE_HOLDER> cached(Integer userId) {
        return LocalFactory.getInstance().getResponseHolder(userId, Const.RESPONSE_HOLDER_TYPE.STEM_THICKNESS, 2);
    }
}
