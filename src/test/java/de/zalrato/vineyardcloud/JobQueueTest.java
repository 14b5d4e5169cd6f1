/*
 * Drives the job queue through the real app. It logs in as a worker, waits for the start-up
 * downloads, queues two jobs that fail, then checks the badge count and colour, the rows in the
 * queue dialog and their removal. Every check that depends on background jobs or main-thread
 * updates goes through running.waitFor, because jobs run in the background and views update later.
 * tearDown stops Koin in finally so the next test can start a new context.
 */
package de.zalrato.vineyardcloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import de.zalrato.vineyardcloud.job.GetCustomersJob;
import de.zalrato.vineyardcloud.job.GetSurveyJob;
import java.io.IOException;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContextKt;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The toolbar badge counts the pending and failed jobs (red once one failed); its list shows them, and each
 * failed job can be removed there.
 */
@RunWith(RobolectricTestRunner.class)
public class JobQueueTest {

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
    public void failedJobShowsInTheBadgeAndListAndCanBeRemoved() {
        VCApplication app = running.app;
        // the start-up downloads are done; then a job the worker has no permission for fails
        PrivacyGateTest.awaitStartUp(running, () -> PrivacyGateTest.startUpDone(running));
        // The title given here is the text the queue list shows later.
        app.getJobManager().addJobInBackground(new GetCustomersJob("Kunden laden"));
        running.waitFor(() -> app.getFailedJobCount() == 1);
        // and one asking the rating service for a survey it doesn't have
        app.getJobManager().addJobInBackground(new GetSurveyJob("Erhebung laden", "unbekannt"));
        running.waitFor(() -> app.getFailedJobCount() == 2);

        TextView badge = running.activity.findViewById(R.id.cart_badge);
        // The badge text is updated on the main thread after the count changes, so the test waits
        // for it.
        PrivacyGateTest.awaitStartUp(running, () -> "2".contentEquals(badge.getText()));
        assertEquals("2", badge.getText().toString());
        // Compares the drawable resource the background was created from, which is how red marks
        // that a job failed.
        assertEquals(R.drawable.badge_background_red, shadowOf(badge.getBackground()).getCreatedFromResId());

        ((View) badge.getParent()).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The list has no known id here, so the dialog's view tree is searched for its first
        // RecyclerView.
        RecyclerView list = (RecyclerView) findList(dialog.getWindow().getDecorView());
        // Rows bind asynchronously; the first row is the customer job because it was queued first.
        running.waitFor(() -> list.getChildCount() == 2);
        View row = list.getChildAt(0);
        assertEquals("Kunden laden", ((TextView) row.findViewById(R.id.tv_title)).getText().toString());
        // A failed row shows the generic error text, not the job's own exception.
        assertEquals(app.getString(R.string.message_error_error), ((TextView) row.findViewById(R.id.tv_error)).getText().toString());

        // each delete removes the row tapped
        row.findViewById(R.id.iv_status).performClick();
        // Waits for both the job list and the RecyclerView, since they update separately.
        running.waitFor(() -> app.getJobList().size() == 1 && list.getChildCount() == 1);
        assertEquals("Erhebung laden", app.getJobList().get(0).getTitle());
        View left = list.getChildAt(0);
        assertEquals("Erhebung laden", ((TextView) left.findViewById(R.id.tv_title)).getText().toString());
        left.findViewById(R.id.iv_status).performClick();
        running.waitFor(() -> app.getJobList().isEmpty());

        // All three must reach zero, so removing a job also lowers the failed counter, not just
        // the list.
        assertEquals(0, list.getAdapter().getItemCount());
        assertTrue(app.getJobList().isEmpty());
        assertEquals(0, app.getFailedJobCount());
    }

    /**
     * Depth-first search in child order; returns the first RecyclerView found, or null if there is
     * none.
     */
    private static View findList(View view) {
        if (view instanceof RecyclerView) return view;
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                View found = findList(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
