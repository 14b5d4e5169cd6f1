/*
 * Checks the comment dialog of a running order as a signed-in worker. Text that is too short is
 * rejected in place, while valid text is stored locally, listed in the last tab and pushed to the
 * server. Local time-log entries and sticky EventBus events persist beyond one test, so setUp and
 * tearDown clear them around each run.
 */
package de.zalrato.vineyardcloud.fragment.runningorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import androidx.viewpager.widget.ViewPager;
import de.zalrato.vineyardcloud.R;
import de.zalrato.vineyardcloud.RunningApp;
import de.zalrato.vineyardcloud.data.LocalFactory;
import de.zalrato.vineyardcloud.db.TimeLogEntry;
import de.zalrato.vineyardcloud.fragment.OrderSteps;
import de.zalrato.vineyardcloud.repository.ObjectBox;
import io.objectbox.Box;
import java.io.IOException;
import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContextKt;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** A comment written in the running order's comment dialog shows in the Comments tab and is pushed. */
@RunWith(RobolectricTestRunner.class)
public class CommentsTest {

    /**
     * Longer than the three-character minimum that the first entry, "ok", fails.
     */
    private static final String COMMENT = "Drahtrahmen in Reihe 2 gerissen";

    private RunningApp running;
    private Box<TimeLogEntry> timeLogs;

    @Before
    public void setUp() throws IOException {
        timeLogs = ObjectBox.INSTANCE.get().boxFor(TimeLogEntry.class);
        // Cleared before the app starts, because the ObjectBox store outlives a single test.
        timeLogs.remove(timeLogs.getAll());
        running = new RunningApp();
        OrderSteps.logIn(running, "worker@sonnenhang.example", "worker");
    }

    @After
    public void tearDown() {
        try {
            if (running != null) running.close();
            timeLogs.remove(timeLogs.getAll());
            // Sticky events stay on the default bus between tests and would be delivered to the
            // next test's subscribers when they register.
            EventBus.getDefault().removeAllStickyEvents();
        } finally {
            GlobalContextKt.stopKoin();
        }
    }

    @Test
    public void addedCommentShowsInTheTabAndIsPushed() {
        OrderSteps.openTask(running, "Rebschnitt Sonnenhang und Kirchberg");
        OrderSteps.startOrder(running);

        running.activity.findViewById(R.id.btnComment).performClick();
        // Runs the work posted to the main looper, so the dialog exists before it is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        EditText input = editText(dialog.getWindow().getDecorView());
        input.setText("ok");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Two characters are rejected: the dialog stays open and the field shows the
        // minimum-length error.
        assertTrue(dialog.isShowing());
        assertEquals(running.app.getString(R.string.enter_at_least_3_characters), String.valueOf(input.getError()));
        input.setText(COMMENT);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        // Read back from the local store under 1 and COMMENT_ORDER, the same keys used for the
        // pushed comments below.
        assertEquals(COMMENT, LocalFactory.getInstance().getComments(null, 1, "COMMENT_ORDER", null).get(0).getMessage());

        // the Comments tab is the last one; swiped to without the animation, which Robolectric does not draw
        ViewPager pages = running.activity.findViewById(R.id.view_pager);
        pages.setCurrentItem(pages.getAdapter().getCount() - 1, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(running.app.getString(R.string.comments), pages.getAdapter().getPageTitle(pages.getCurrentItem()));
        // The screen texts serve as the failure message, so a miss shows what the tab did display.
        assertTrue(running.texts().toString(), running.texts().contains(COMMENT));

        // The push happens in the background, so the test waits until the server lists a comment
        // before checking its description and user id 2.
        running.waitFor(() -> !OrderSteps.pushedComments(running, 1, "COMMENT_ORDER").isEmpty());
        assertEquals(COMMENT, OrderSteps.pushedComments(running, 1, "COMMENT_ORDER").get(0).get("description").getAsString());
        assertEquals(2, OrderSteps.pushedComments(running, 1, "COMMENT_ORDER").get(0).get("userId").getAsInt());
    }

    /**
     * Searches the dialog's view tree depth-first and returns the first EditText met, or null if
     * there is none.
     */
    private static EditText editText(View view) {
        if (view instanceof EditText) return (EditText) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = editText(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
