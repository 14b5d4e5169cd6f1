/*
 * Shared helpers for the fragment tests that move a RunningApp from sign-in through the task list
 * and detail screen to a running order, waiting after each tap until the expected fragment is
 * resumed. Each step expects the screen left by the step before it: openTask needs the task list
 * that logIn waits for, and startOrder needs the detail screen from openTask. Task rows are found
 * by scrolling through every adapter position, because the list attaches only the views near what
 * is shown.
 */
package de.zalrato.vineyardcloud.fragment;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.google.gson.JsonObject;
import de.zalrato.vineyardcloud.R;
import de.zalrato.vineyardcloud.RunningApp;
import de.zalrato.vineyardcloud.services.BackgroundService;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;

/** The steps a worker takes from the task list to a running order (jobs B2 to B6), as a person takes them. */
public final class OrderSteps {

    private OrderSteps() {
    }

    /** Signs in and accepts the privacy terms the app asks for after the first sign-in. */
    public static void logIn(RunningApp running, String user, String password) {
        running.logIn(user, password);
        // Every shown dialog is checked, and only the one holding the terms button is confirmed.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(R.id.btn_tos) != null) {
                ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            }
        }
        // Waits for the task list so the caller can open a task straight away.
        running.waitFor(() -> running.screen() instanceof TaskListFragment && running.screen().isResumed());
    }

    /** Taps the task with this label in the task list and waits for its detail screen. */
    public static void openTask(RunningApp running, String label) {
        RecyclerView list = running.activity.findViewById(R.id.taskList);
        running.waitFor(() -> row(list, label) != null);
        // waitFor returns even if the row never appeared, hence this second check.
        if (row(list, label) == null) {
            // the list may have missed the download that finished while it was being built: pulled down, it loads again
            SwipeRefreshLayout swipe = running.activity.findViewById(R.id.swipeContainer);
            // The listener is read by reflection and called directly, the same call a pull-down
            // gesture makes.
            refreshListener(swipe).onRefresh();
            await(running, () -> row(list, label) != null);
        }
        // If the row is still missing after the refresh, this throws a NullPointerException.
        row(list, label).performClick();
        running.waitFor(() -> running.screen() instanceof OrderDetailFragment && running.screen().isResumed());
    }

    /** Grants location as the system dialog would, taps "go to running order" and waits for the running order. */
    public static void startOrder(RunningApp running) {
        grantLocation(running);
        running.activity.findViewById(R.id.go_to_running_order).performClick();
        running.waitFor(() -> running.screen() instanceof RunningOrderFragment && running.screen().isResumed());
    }

    public static void grantLocation(RunningApp running) {
        shadowOf(running.app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION);
    }

    /** Runs the tracking service as Android would for the last start request that carried a task. */
    public static ServiceController<BackgroundService> runTrackingService(RunningApp running) {
        Intent tracking = null;
        // Drains every queued start request and keeps the last one with trackingTaskId; earlier
        // requests and those without a task are skipped.
        for (Intent started = shadowOf(running.app).getNextStartedService(); started != null;
             started = shadowOf(running.app).getNextStartedService()) {
            if (started.hasExtra("trackingTaskId")) tracking = started;
        }
        if (tracking == null) throw new AssertionError("no tracking service was started");
        // Creates the service and delivers one start command with flags 0 and start id 1.
        return Robolectric.buildService(BackgroundService.class, tracking).create().startCommand(0, 1);
    }

    /** The comments of this type the app pushed to the stand-in for the order. */
    public static List<JsonObject> pushedComments(RunningApp running, int orderId, String type) {
        List<JsonObject> comments = new ArrayList<>();
        for (JsonObject comment : running.server.collection("comments")) {
            // The type is compared ignoring case, so "SCAN_EQUIPMENT" also matches a lower-case
            // commentType.
            if (comment.get("orderId").getAsInt() == orderId && type.equalsIgnoreCase(comment.get("commentType").getAsString())) comments.add(comment);
        }
        return comments;
    }

    /** Up to a minute: after sign-in the job queue works through the start-up downloads first. */
    public static void await(RunningApp running, BooleanSupplier condition) {
        // Up to three waitFor rounds, stopping once the condition holds; it returns without
        // failing if the condition never holds.
        for (int i = 0; i < 3 && !condition.getAsBoolean(); i++) running.waitFor(condition);
    }

    private static SwipeRefreshLayout.OnRefreshListener refreshListener(SwipeRefreshLayout swipe) {
        try {
            // mListener is a private field of SwipeRefreshLayout; if it cannot be read, the step
            // fails with IllegalStateException.
            Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
            listener.setAccessible(true);
            return (SwipeRefreshLayout.OnRefreshListener) listener.get(swipe);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The row showing the label, scrolled into view. */
    private static View row(RecyclerView list, String label) {
        // A list with no adapter counts as empty, so the lookup returns null.
        int count = list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
        for (int position = 0; position < count; position++) {
            // Scrolling to each position and idling attaches that row's view before the attached
            // children are searched.
            list.scrollToPosition(position);
            shadowOf(Looper.getMainLooper()).idle();
            for (int i = 0; i < list.getChildCount(); i++) {
                if (hasText(list.getChildAt(i), label)) return list.getChildAt(i);
            }
        }
        return null;
    }

    private static boolean hasText(View view, String text) {
        // contentEquals takes the CharSequence directly; a match needs the whole text to be equal.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return true;
        if (view instanceof ViewGroup) {
            // Searches nested groups depth-first until a match is found.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (hasText(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }
}
