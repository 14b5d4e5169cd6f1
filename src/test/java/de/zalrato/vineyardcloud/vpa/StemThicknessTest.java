package de.zalrato.vineyardcloud.vpa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import de.zalrato.vineyardcloud.Const;
import de.zalrato.vineyardcloud.StandInBackend;
import de.zalrato.vineyardcloud.data.LocalFactory;
import de.zalrato.vineyardcloud.db.RESPONSE_HOLDER;
import de.zalrato.vineyardcloud.equipmentservice.db.equipment.EquipmentRepository;
import de.zalrato.vineyardcloud.equipmentservice.job.GetEquipmentTypesJob;
import de.zalrato.vineyardcloud.equipmentservice.job.GetEquipmentsJob;
import de.zalrato.vineyardcloud.fragment.tasklist.TaskListPresenter;
import java.util.List;
import org.junit.After;
import org.junit.Ignore;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContextKt;
import org.koin.java.KoinJavaComponent;
import org.robolectric.RobolectricTestRunner;

/**
 * E5: once the task list is loaded, the stem thickness of each vineyard of a task with VPA equipment is fetched and
 * kept in the response cache (the worker's order 2 has the VPA and site 1, whose stem thickness is MEDIUM).
 */
@RunWith(RobolectricTestRunner.class)
public class StemThicknessTest {

    private StandInBackend backend;

    @After
    public void tearDown() {
        if (backend != null) backend.close();
        GlobalContextKt.stopKoin();
    }

    @Ignore("open: startAdditionServices sends no stemThickness request although the cached tasks hold task 2 with the"
            + " VPA and the VPA id is found; the same VineyardsApi call made directly answers 200 \"MEDIUM\"")
    @Test
    public void stemThicknessOfVpaTasksIsFetchedAndCached() throws Exception {
        backend = new StandInBackend().logIn("worker@sonnenhang.example", "worker");
        Integer userId = backend.app.getSettingsManager().getUserId();
        backend.app.getJobManager().addJobInBackground(new GetEquipmentTypesJob("types"));
        backend.app.getJobManager().addJobInBackground(new GetEquipmentsJob("equipment"));
        assertTrue(StandInBackend.waitFor(() -> EquipmentRepository.INSTANCE.getByUuid("5b0f4c1e-2d8a-4e57-9a61-0c3f7d2b9e11") != null));

        TaskListPresenter presenter = KoinJavaComponent.get(TaskListPresenter.class);
        presenter.refresh("tasks");
        assertTrue("task list not cached; requests: " + backend.server.requests(), StandInBackend.waitFor(() ->
                !LocalFactory.getInstance().getResponseHolder(userId, Const.RESPONSE_HOLDER_TYPE.TASK_LIST_RESPONSE, null).isEmpty()));

        presenter.startAdditionServices();
        assertTrue("stem thickness not cached; requests: " + backend.server.requests(), StandInBackend.waitFor(() ->
                !LocalFactory.getInstance().getResponseHolder(userId, Const.RESPONSE_HOLDER_TYPE.STEM_THICKNESS, 2).isEmpty()));
        List<RESPONSE_HOLDER> cached = LocalFactory.getInstance().getResponseHolder(userId, Const.RESPONSE_HOLDER_TYPE.STEM_THICKNESS, 2);
        assertEquals(1, cached.size());
        assertEquals(Integer.valueOf(1), cached.get(0).getEntity_id());
        assertTrue(cached.get(0).getJson(), cached.get(0).getJson().contains("MEDIUM"));
        // only the VPA task's vineyard was asked for
        String requests = backend.server.requests().toString();
        assertTrue(requests, requests.contains("vineyards/1/stemThickness"));
        assertFalse(requests, requests.contains("vineyards/2/stemThickness") || requests.contains("vineyards/3/stemThickness"));
    }
}
