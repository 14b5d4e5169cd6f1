/*
 * Checks the sprayer leftover and sprayed-area readings of WorkStateRepository against the
 * ObjectBox box it writes to. A reading takes the newest row for an order and worker pair, and is
 * 0.0 when that pair has none. The box is emptied before and after each test because the store
 * outlives a test, and Koin is stopped so the next test can start it again.
 */
package de.zalrato.vineyardcloud.db.workstate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import de.zalrato.vineyardcloud.repository.ObjectBox;
import io.objectbox.Box;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContextKt;
import org.robolectric.RobolectricTestRunner;

/** The sprayer's state kept per order and worker: every save adds a row, the newest one counts. */
@RunWith(RobolectricTestRunner.class)
public class WorkStateRepositoryTest {

    private Box<WorkState> box;

    @Before
    public void setUp() {
        box = ObjectBox.INSTANCE.get().boxFor(WorkState.class);
        // Clearing first makes the exact row count in the second test hold.
        box.remove(box.getAll());
    }

    @After
    public void tearDown() {
        box.remove(box.getAll());
        GlobalContextKt.stopKoin();
    }

    @Test
    public void theNewestStateOfTheOrderAndWorkerCounts() {
        WorkStateRepository repository = WorkStateRepository.INSTANCE;
        repository.saveSprayerLeftOver(5, 2, 1000.0, 0.0);
        // Same order and worker as the line above, so this later row (790.96, 0.52) must be the
        // one read back.
        repository.saveSprayerLeftOver(5, 2, 790.96, 0.52);
        repository.saveSprayerLeftOver(5, 3, 120.0, 0.81);
        // Rows for other pairs must not leak in; order 6 worker 2 does not affect order 5.
        repository.saveSprayerLeftOver(6, 2, 50.0, 1.1);

        assertEquals(790.96, repository.getSprayerLeftOver(5, 2), 0.0);
        assertEquals(0.52, repository.getLastSavedArea(5, 2), 0.0);
        assertEquals(120.0, repository.getSprayerLeftOver(5, 3), 0.0);
        // nothing saved yet
        assertEquals(0.0, repository.getSprayerLeftOver(7, 2), 0.0);
        assertEquals(0.0, repository.getLastSavedArea(7, 2), 0.0);
    }

    @Test
    public void aRefillMarksTheSprayerRefilledAndAreasAreRoundedToFourDecimals() {
        WorkStateRepository.INSTANCE.saveSprayerLeftOver(5, 2, 1000.0, 0.0);
        WorkStateRepository.INSTANCE.saveSprayerLeftOver(5, 2, 600.0, 1.234567);

        List<WorkState> states = box.getAll();
        assertEquals(2, states.size());
        // ObjectBox assigns growing ids, so the lower id is the first save: 1000.0 at area 0.0.
        WorkState refill = states.get(0).getId() < states.get(1).getId() ? states.get(0) : states.get(1);
        WorkState after = refill == states.get(0) ? states.get(1) : states.get(0);
        // The first save, at area 0.0, carries SPRAYER_REFILLED; the later save carries no state.
        assertEquals(WorkStateEnums.SPRAYER_REFILLED.getValue(), refill.getSprayerState());
        assertNull(after.getSprayerState());
        // 1.234567 rounded to four decimals gives 1.2346.
        assertEquals(1.2346, after.getSprayedArea(), 0.0);
    }
}
