/*
 * Drives the running app as a supervisor. It opens a task's detail screen and checks what it
 * shows, then opens the worker picker, ticks one worker and confirms. Finally it checks both the
 * team view on screen and the TaskTeam kept in ObjectBox. forgetTeam runs before the app is built
 * and again at teardown, so a team left by an earlier run cannot change the counts.
 */
package de.zalrato.vineyardcloud.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import de.zalrato.vineyardcloud.R;
import de.zalrato.vineyardcloud.RunningApp;
import de.zalrato.vineyardcloud.db.TaskTeam;
import de.zalrato.vineyardcloud.db.TaskTeamWorker;
import de.zalrato.vineyardcloud.model.CustomerDataHolder;
import de.zalrato.vineyardcloud.task.TaskTeamRepository;
import de.zalrato.vineyardcloud.repository.ObjectBox;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContextKt;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** A task opens its detail screen; the supervisor puts a worker into the task team and the team is kept. */
@RunWith(RobolectricTestRunner.class)
public class OrderDetailTeamTest {

    /**
     * The label used to open the task; it must also appear on the detail screen.
     */
    private static final String ORDER = "Rebschnitt Sonnenhang und Kirchberg";

    private RunningApp running;

    @Before
    public void setUp() throws IOException {
        // This runs before RunningApp is created, so the store holds no team when the app first
        // reads it.
        forgetTeam();
        running = new RunningApp();
        OrderSteps.logIn(running, "supervisor@sonnenhang.example", "supervisor");
    }

    @After
    public void tearDown() {
        // try/finally stops Koin even if forgetTeam or close throws.
        try {
            forgetTeam();
            if (running != null) running.close();
        } finally {
            GlobalContextKt.stopKoin();
        }
    }

    @Test
    public void detailShowsTheTaskAndTheSupervisorsTeamChangeIsKept() {
        // Waits for all four users, since the picker lists the other users from this data.
        OrderSteps.await(running, () -> CustomerDataHolder.INSTANCE.getUsers().size() == 4);
        OrderSteps.openTask(running, ORDER);
        List<String> texts = running.texts();
        assertTrue(texts.contains(ORDER));
        assertTrue(texts.contains("Anschnitt auf zwei Augen"));
        // The parcels string formatted with 2 must appear, so the task shows two parcels.
        assertTrue(texts.contains(running.app.getString(R.string.parcels, 2)));
        assertEquals(View.VISIBLE, running.activity.findViewById(R.id.go_to_running_order).getVisibility());

        running.activity.findViewById(R.id.go_to_select_worker).performClick();
        // Idling the main looper lets the click's dialog appear before it is fetched.
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        RecyclerView users = dialog.findViewById(R.id.rv_taskTeam_users);
        // the supervisor picks from the other active users: Berger, Keller and Brandt
        assertEquals(3, users.getAdapter().getItemCount());
        View keller = null;
        // Only attached row views are searched, matched by their label text; if none matches,
        // keller stays null and the next line throws.
        for (int i = 0; i < users.getChildCount(); i++) {
            TextView label = users.getChildAt(i).findViewById(R.id.tv_user_label);
            if (label.getText().toString().startsWith("Keller")) keller = users.getChildAt(i);
        }
        assertEquals("Keller, Jonas", ((TextView) keller.findViewById(R.id.tv_user_label)).getText().toString());
        keller.performClick();
        assertTrue(((CheckBox) keller.findViewById(R.id.cb_user)).isChecked());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling again lets the confirm action update the team view before it is read.
        shadowOf(Looper.getMainLooper()).idle();

        ViewGroup team = running.activity.findViewById(R.id.ll_taskTeam);
        assertEquals(1, team.getChildCount());
        assertEquals("Keller, Jonas", ((TextView) team.getChildAt(0)).getText().toString());
        // Read with the same arguments that forgetTeam clears.
        TaskTeam kept = TaskTeamRepository.INSTANCE.getTaskTeamByOrderId(1, 3);
        List<Integer> members = new ArrayList<>();
        for (TaskTeamWorker worker : kept.getWorkers()) members.add(worker.getUserId());
        // The kept team holds only user id 2, the worker ticked in the dialog.
        assertEquals(List.of(2), members);
    }

    /** The ObjectBox store outlives a test: the supervisor's team for order 1 starts empty. */
    private static void forgetTeam() {
        TaskTeam team;
        // Removes teams until the query returns null, so every team matching these arguments is
        // gone.
        while ((team = TaskTeamRepository.INSTANCE.getTaskTeamByOrderId(1, 3)) != null) {
            ObjectBox.INSTANCE.get().boxFor(TaskTeam.class).remove(team);
        }
    }
}
