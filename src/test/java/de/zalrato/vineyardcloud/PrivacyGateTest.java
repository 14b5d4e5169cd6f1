/*
 * Checks the privacy dialog shown at sign-in and its effect on starting an order. Privacy answers
 * and time logs are wiped from the ObjectBox store before each app start and after each close, so
 * every test meets the dialog afresh. The static helpers are shared with the other tests through a
 * RunningApp: they answer the dialog, open or start an order by its label, wait for the start-up
 * downloads, and read the active task from Koin. After sign-in the flow is answerPrivacy, then
 * openOrder or startOrder.
 */
package de.zalrato.vineyardcloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import de.zalrato.vineyardcloud.db.TimeLogEntry;
import de.zalrato.vineyardcloud.fragment.OrderDetailFragment;
import de.zalrato.vineyardcloud.fragment.RunningOrderFragment;
import de.zalrato.vineyardcloud.privacy.PrivacyState;
import de.zalrato.vineyardcloud.privacy.PrivacyStateRepository;
import de.zalrato.vineyardcloud.repository.ObjectBox;
import de.zalrato.vineyardcloud.task.TaskStateOwner;
import io.objectbox.Box;
import java.io.IOException;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContextKt;
import org.koin.core.parameter.DefinitionParametersKt;
import org.koin.java.KoinJavaComponent;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The privacy terms asked for at sign-in; accepted, the choice is kept and an order can be started from its
 * detail screen (location permission granted); declined, the order doesn't start.
 */
@RunWith(RobolectricTestRunner.class)
public class PrivacyGateTest {

    /**
     * The label shown in the task list, used to find the order's row.
     */
    static final String ORDER_1 = "Rebschnitt Sonnenhang und Kirchberg";

    private RunningApp running;

    @Before
    public void setUp() throws IOException {
        // Cleared before RunningApp starts so no answer kept by an earlier test decides whether
        // the dialog is shown.
        forgetLocalState();
        running = new RunningApp();
    }

    @After
    public void tearDown() {
        try {
            if (running != null) running.close();
            forgetLocalState();
        } finally {
            GlobalContextKt.stopKoin();
        }
    }

    @Test
    public void acceptedTermsAreKeptAndTheOrderStarts() {
        running.logIn("worker@sonnenhang.example", "worker");
        answerPrivacy(running, AlertDialog.BUTTON_POSITIVE);
        // Acceptance is recorded under user id 2, the worker these tests sign in as.
        assertTrue(PrivacyStateRepository.INSTANCE.hasAccepted(2));

        startOrder(running, ORDER_1);

        assertTrue(running.screen() instanceof RunningOrderFragment);
        // The active task is order 1, the one just started.
        assertEquals(Integer.valueOf(1), activeTask(running).getTask().getId());
    }

    @Test
    public void declinedTermsKeepTheOrderFromStarting() {
        running.logIn("worker@sonnenhang.example", "worker");
        answerPrivacy(running, AlertDialog.BUTTON_NEGATIVE);
        assertFalse(PrivacyStateRepository.INSTANCE.hasAccepted(2));

        openOrder(running, ORDER_1);
        // No location permission is granted on this path; the start leaves a rationale dialog with
        // the location-denied message, the detail screen stays, and no task becomes active.
        running.activity.findViewById(R.id.go_to_running_order).performClick();
        running.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());

        AlertDialog rationale = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(running.app.getString(R.string.permission_denied_location), shadowOf(rationale).getMessage().toString());
        assertTrue(running.screen() instanceof OrderDetailFragment);
        assertNull(activeTask(running));
    }

    /** Presses a button of the privacy dialog the login screen shows for a user who hasn't accepted yet. */
    static void answerPrivacy(RunningApp running, int button) {
        // Expects the latest dialog to be the privacy dialog; the btn_privacy check below confirms
        // it.
        AlertDialog privacy = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(privacy.isShowing());
        assertTrue(privacy.findViewById(R.id.btn_privacy).isShown());
        privacy.getButton(button).performClick();
        // Waits for the dismissal so the caller's next step sees the screen behind the dialog.
        running.waitFor(() -> !privacy.isShowing());
    }

    /** Taps the task with this label in the task list and waits for its detail screen. */
    static void openOrder(RunningApp running, String label) {
        RecyclerView list = running.activity.findViewById(R.id.taskList);
        // The task list fills only after the start-up downloads, so this uses awaitStartUp rather
        // than a single wait.
        awaitStartUp(running, () -> row(list, label) != null);
        // The row is looked up again rather than reused from the condition, since the list may
        // have rebound its rows meanwhile.
        row(list, label).performClick();
        running.waitFor(() -> running.screen() instanceof OrderDetailFragment && running.screen().isResumed());
    }

    /** With the privacy terms accepted and location allowed, starts the order from its detail screen. */
    static void startOrder(RunningApp running, String label) {
        // The permissions are granted before the order is opened so the start is not held up by a
        // permission request.
        shadowOf(running.app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION);
        openOrder(running, label);
        running.activity.findViewById(R.id.go_to_running_order).performClick();
        running.waitFor(() -> running.screen() instanceof RunningOrderFragment && running.screen().isResumed());
    }

    /** Up to a minute: after sign-in the job queue works through the start-up downloads (slow on a busy machine). */
    static void awaitStartUp(RunningApp running, BooleanSupplier condition) {
        // Each waitFor lasts up to 20 s, so three give about a minute; the loop stops as soon as
        // the condition holds and does not fail when it never does, leaving that to the caller's
        // asserts.
        for (int i = 0; i < 3 && !condition.getAsBoolean(); i++) running.waitFor(condition);
    }

    /** The start-up downloads were sent (the POI types are among the last) and none is left in the queue. */
    static boolean startUpDone(RunningApp running) {
        // Both checks are needed: the request shows the downloads got as far as the last ones, and
        // the empty job list shows none is still queued.
        return running.server.requests().contains("GET /api/v1/poi/types") && running.app.getJobList().isEmpty();
    }

    static de.zalrato.vineyardcloud.model.TaskExtended activeTask(RunningApp running) {
        // TaskStateOwner is obtained from Koin with the activity as its parameter; getActiveTask
        // is null when no order is running, as the declined test expects.
        return KoinJavaComponent.<TaskStateOwner>get(TaskStateOwner.class, null,
                () -> DefinitionParametersKt.parametersOf(running.activity)).getActiveTask();
    }

    /** Privacy answers and time logs live in the process-wide ObjectBox store. */
    static void forgetLocalState() {
        Box<PrivacyState> privacy = ObjectBox.INSTANCE.get().boxFor(PrivacyState.class);
        // remove(getAll()) empties each box; the store is process-wide, so otherwise its entries
        // would outlive the test.
        privacy.remove(privacy.getAll());
        Box<TimeLogEntry> timeLogs = ObjectBox.INSTANCE.get().boxFor(TimeLogEntry.class);
        timeLogs.remove(timeLogs.getAll());
    }

    private static View row(RecyclerView list, String label) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (hasText(list.getChildAt(i), label)) return list.getChildAt(i);
        }
        // Returns null rather than throwing so it can sit inside a wait condition.
        return null;
    }

    private static boolean hasText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (hasText(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }
}
