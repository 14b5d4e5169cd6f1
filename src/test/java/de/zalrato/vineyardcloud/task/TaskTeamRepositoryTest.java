/*
 * Saves task teams through TaskTeamRepository into the ObjectBox store and reads one back by order
 * id and supervisor id. The workers are added to the team's relation list before saving, so saving
 * the team stores them too. Each worker points back to its team through its taskTeam relation.
 */
package de.zalrato.vineyardcloud.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import de.zalrato.vineyardcloud.db.TaskTeam;
import de.zalrato.vineyardcloud.db.TaskTeamWorker;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContextKt;
import org.robolectric.RobolectricTestRunner;

/** A supervisor's task team in ObjectBox: found by order and supervisor, with its workers through the relation. */
@RunWith(RobolectricTestRunner.class)
public class TaskTeamRepositoryTest {

    @After
    public void tearDown() {
        GlobalContextKt.stopKoin();
    }

    @Test
    public void teamIsFoundByOrderAndSupervisorWithItsWorkers() {
        // the ObjectBox store outlives a test: order 8801 is this test's own
        Date started = new Date(1_790_000_000_000L);
        // Supervisor 11 gets two workers: 12 with a start time and 13 without one.
        TaskTeam team = team(8801, 11);
        team.getWorkers().add(worker(12, started));
        team.getWorkers().add(worker(13, null));
        TaskTeamRepository.INSTANCE.saveTaskTeam(team);
        // A second team on the same order under supervisor 14 must not be returned for supervisor
        // 11.
        TaskTeamRepository.INSTANCE.saveTaskTeam(team(8801, 14));

        TaskTeam found = TaskTeamRepository.INSTANCE.getTaskTeamByOrderId(8801, 11);
        // The id is assigned on save, so matching ids show that the stored team was found.
        assertEquals(team.getId(), found.getId());
        Map<Integer, Date> starts = new HashMap<>();
        for (TaskTeamWorker worker : found.getWorkers()) {
            starts.put(worker.getUserId(), worker.getStartTimeStamp());
            // Each worker's back link resolves to the found team.
            assertEquals(found.getId(), worker.getTaskTeam().getTarget().getId());
        }
        Map<Integer, Date> expected = new HashMap<>();
        expected.put(12, started);
        expected.put(13, null);
        // The map comparison also checks that a null start time comes back as null.
        assertEquals(expected, starts);

        // No team exists for supervisor 15 on this order, so the lookup gives null.
        assertNull(TaskTeamRepository.INSTANCE.getTaskTeamByOrderId(8801, 15));
    }

    private static TaskTeam team(int orderId, int superVisorId) {
        TaskTeam team = new TaskTeam();
        team.setOrderId(orderId);
        team.setSuperVisorId(superVisorId);
        return team;
    }

    private static TaskTeamWorker worker(int userId, Date started) {
        TaskTeamWorker worker = new TaskTeamWorker();
        worker.setUserId(userId);
        worker.setStartTimeStamp(started);
        return worker;
    }
}
