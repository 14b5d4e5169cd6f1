/*
 * Runs TaskListPresenter end to end against StandInBackend, whose server keeps every HTTP request
 * it received as a method-and-path string. The steps run in order: log in, load equipment types
 * and equipment until the VPA item is in EquipmentRepository, load and store the task list, and
 * only then call startAdditionServices. Each step is waited for with StandInBackend.waitFor
 * because the jobs and the presenter work in the background, so each step's data is stored before
 * the next step begins.
 */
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
import java.util.List;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContextKt;
import org.koin.java.KoinJavaComponent;
import org.robolectric.RobolectricTestRunner;

/**
 * Once the task list is loaded, the task list presenter fetches the stem thickness of each vineyard of a task with
 * VPA equipment and keeps it in the response cache (the worker's order 2 has the VPA and site 1, whose stem thickness is
 * MEDIUM; orders 1 and 3 have no VPA).
 */
@RunWith(RobolectricTestRunner.class)
public class StemThicknessTest {

    private StandInBackend backend;

    @After
    public void tearDown() {
        // backend is still null if the test failed before logIn returned. Koin is stopped in
        // finally so that a failing close does not leave it running into the next test.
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
        // Waiting for this uuid shows that the equipment job stored the VPA item that makes order
        // 2 a VPA task.
        assertTrue(StandInBackend.waitFor(() -> EquipmentRepository.INSTANCE.getByUuid("5b0f4c1e-2d8a-4e57-9a61-0c3f7d2b9e11") != null));

        // the task list as TaskListFragment loads it: fetched and stored, then the additional services start
        TaskListPresenter presenter = KoinJavaComponent.get(TaskListPresenter.class);
        ResponseHolderWrapper tasks = KoinJavaComponent.get(ResponseHolderWrapper.class);
        presenter.refresh("tasks");
        // The three tasks are the worker's orders 1 to 3. The request list in the message shows
        // what was asked for when the wait times out.
        assertTrue("task list not stored; requests: " + backend.server.requests(),
                StandInBackend.waitFor(() -> tasks.getTasksForUser(userId).size() == 3));
        // nothing cached from an earlier run of the app
        while (!cached(userId).isEmpty()) LocalFactory.getInstance().removeResponseHolder(Const.RESPONSE_HOLDER_TYPE.STEM_THICKNESS, 2, 1);
        presenter.startAdditionServices();

        assertTrue("stem thickness not cached; requests: " + backend.server.requests(),
                StandInBackend.waitFor(() -> !cached(userId).isEmpty()));
        List<RESPONSE_HOLDER> cached = cached(userId);
        // Exactly one row exists, because site 1 is the only vineyard of the one VPA order.
        assertEquals(1, cached.size());
        assertEquals(Integer.valueOf(1), cached.get(0).getEntity_id());
        // The cached JSON is the enum value still in its JSON string form, quotes included.
        assertEquals("\"MEDIUM\"", cached.get(0).getJson());
        // only the VPA task's vineyard was asked for
        List<String> requests = backend.server.requests();
        assertTrue(requests.toString(), requests.contains("GET /api/v1/vineyards/1/stemThickness"));
        assertFalse(requests.toString(), requests.contains("GET /api/v1/vineyards/2/stemThickness")
                || requests.contains("GET /api/v1/vineyards/3/stemThickness"));
    }

    /**
     * One lookup serves the cleanup loop, the wait and the asserts, so all three see the same
     * rows.
     */
    private static List<RESPONSE_HOLDER> cached(Integer userId) {
        return LocalFactory.getInstance().getResponseHolder(userId, Const.RESPONSE_HOLDER_TYPE.STEM_THICKNESS, 2);
    }
}
