/*
 * Checks that the worker's task list loads from the stub server and that pull-to-refresh loads it
 * again. After sign-in the list is awaited until it shows the three seeded tasks. A manager
 * request then assigns a fourth order to the worker. The refresh listener is invoked directly, and
 * the test checks the count, the spinner and a new myTasks request, then scrolls so that the
 * fourth task's title is drawn.
 */
package de.zalrato.vineyardcloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import de.zalrato.vineyardcloud.fragment.TaskListFragment;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.Collections;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContextKt;
import org.robolectric.RobolectricTestRunner;

/** The worker's tasks from the stand-in show in the task list; pull-to-refresh loads them again. */
@RunWith(RobolectricTestRunner.class)
public class TaskListTest {

    /**
     * Requests are recorded by the stub server as "METHOD path", so counting this string counts
     * list loads.
     */
    private static final String MY_TASKS = "GET /api/v1/orders/myTasks";

    private RunningApp running;

    @Before
    public void setUp() throws IOException {
        running = new RunningApp();
        running.logIn("worker@sonnenhang.example", "worker");
    }

    @After
    public void tearDown() {
        try {
            if (running != null) running.close();
        } finally {
            GlobalContextKt.stopKoin();
        }
    }

    @Test
    public void workersTasksShowAndPullToRefreshReloads() throws Exception {
        assertTrue(running.screen() instanceof TaskListFragment);
        RecyclerView list = running.activity.findViewById(R.id.taskList);
        // orders 1 to 3 are assigned to the worker, order 4 to nobody
        await(() -> list.getAdapter().getItemCount() == 3);
        assertEquals(3, list.getAdapter().getItemCount());
        assertTrue(running.texts().contains("Rebschnitt Sonnenhang und Kirchberg"));
        assertTrue(running.server.requests().contains(MY_TASKS));

        // the office assigns order 4 to the worker; the worker pulls the list down
        running.asManager("PUT", "api/v1/orders/4", "{\"assignedUserIds\":[2]}");
        // The count from before the refresh lets the later check prove that a new request was
        // made, not just that an earlier one exists.
        int calls = Collections.frequency(running.server.requests(), MY_TASKS);
        SwipeRefreshLayout swipe = running.activity.findViewById(R.id.swipeContainer);
        // The gesture is skipped by reading SwipeRefreshLayout's private listener and calling
        // onRefresh on it directly.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        assertTrue(swipe.isRefreshing());
        await(() -> list.getAdapter().getItemCount() == 4 && !swipe.isRefreshing());

        assertEquals(4, list.getAdapter().getItemCount());
        assertFalse(swipe.isRefreshing());
        assertTrue(Collections.frequency(running.server.requests(), MY_TASKS) > calls);
        // Position 3 is the fourth task; scrolling makes RecyclerView bind its view, so its title
        // becomes visible text.
        list.scrollToPosition(3);
        running.waitFor(() -> running.texts().contains("Mulchen M\u00fchlweg"));
        assertTrue(running.texts().contains("Mulchen M\u00fchlweg"));
    }

    /** Up to a minute: after sign-in the job queue works through the start-up downloads before the task list. */
    private void await(BooleanSupplier condition) {
        // Up to three 20-second waitFor rounds, stopping as soon as the condition holds.
        for (int i = 0; i < 3 && !condition.getAsBoolean(); i++) running.waitFor(condition);
    }
}
