/*
 * Drives the app's minimum-version check end to end against the RunningApp server, and at unit
 * level through GetApiVersionJob. setUp signs in before each test. tearDown closes the app and
 * then stops Koin, so the next test starts with a fresh container. requireVersion rewrites the
 * server's minAppVersion setting, which the next check request reads. The first test counts
 * VERSION requests before comeBack, expects the count to grow, and then walks through the update
 * dialog. The second queues one job per version and learns the result from a NeedAppUpdateEvent
 * caught by Updates.
 */
package de.zalrato.vineyardcloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import com.birbit.android.jobqueue.Job;
import com.birbit.android.jobqueue.callback.JobManagerCallbackAdapter;
import com.google.gson.JsonObject;
import de.zalrato.vineyardcloud.event.NeedAppUpdateEvent;
import de.zalrato.vineyardcloud.job.GetApiVersionJob;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicBoolean;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContextKt;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * On every return to the app the minimum version is fetched; one above the app's (7.7.7) brings the update
 * dialog, which can't be dismissed and leads to the store; an equal or lower one shows nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class VersionCheckTest {

    /**
     * Request line the server records for the version check; counting it in requests() tells
     * whether another check ran.
     */
    private static final String VERSION = "GET /api/v1/minAppVersion/android";

    /**
     * Created fresh in setUp; tearDown's null check covers a setUp that failed before assigning
     * it.
     */
    private RunningApp running;

    @Before
    public void setUp() throws IOException {
        running = new RunningApp();
        // Signing in first means the start-up check has already run when a test begins, which the
        // first assertion of the resume test relies on.
        running.logIn("worker@sonnenhang.example", "worker");
    }

    @After
    public void tearDown() {
        // stopKoin sits in finally so that a failing close still tears down the global Koin
        // context; otherwise the next test would find the previous context still started.
        try {
            if (running != null) running.close();
        } finally {
            GlobalContextKt.stopKoin();
        }
    }

    @Test
    public void higherMinimumVersionAsksForTheUpdate() throws Exception {
        // the seeded minimum (1.0.0) was checked at start without a word
        assertTrue(running.server.requests().contains(VERSION));
        assertFalse(updateDialogShown());

        requireVersion("7.8.0");
        // Snapshot of how many checks ran so far; asserting only that the log contains VERSION
        // would pass on the start-up check alone.
        int checks = Collections.frequency(running.server.requests(), VERSION);
        comeBack();
        // Waits until the dialog shows or the wait gives up; the assertions below then tell which
        // happened.
        PrivacyGateTest.awaitStartUp(running, this::updateDialogShown);

        assertTrue(Collections.frequency(running.server.requests(), VERSION) > checks);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(running.app.getString(R.string.update_warning), shadowOf(dialog).getMessage().toString());
        // Back is the only dismissal path tried here, and isShowing afterwards proves it was
        // ignored.
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs whatever the click queued, so the started intent is recorded
        // before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent store = shadowOf(running.activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The expected link is the store link string filled with this package's name, compared
        // with the intent's data URI as text.
        assertEquals(running.app.getString(R.string.playstore_app_link, running.app.getPackageName()), store.getData().toString());
    }

    @Test
    public void versionsAreComparedPartByPartAsNumbers() {
        // 7.10.0 counts as higher only if parts compare as numbers, since as text "10" sorts
        // before "7". "8" wins on its first part alone, and "7.7" asks for nothing, so a shorter
        // minimum that matches on its parts is never above 7.7.7.
        assertTrue(needsUpdate("7.7.8"));
        assertTrue(needsUpdate("7.10.0"));
        assertTrue(needsUpdate("8"));
        assertFalse(needsUpdate("7.7.7"));
        assertFalse(needsUpdate("7.6.99"));
        assertFalse(needsUpdate("7.7"));
    }

    /** Runs the version check against this minimum version and tells whether it asked for an update. */
    private boolean needsUpdate(String minimum) {
        requireVersion(minimum);
        Updates updates = new Updates();
        AtomicBoolean done = new AtomicBoolean();
        // A fresh job on every call; its id is what the callback matches, so other queued jobs
        // finishing do not end the wait.
        GetApiVersionJob check = new GetApiVersionJob("version");
        JobManagerCallbackAdapter callback = new JobManagerCallbackAdapter() {
            @Override
            public void onDone(Job job) {
                if (job.getId().equals(check.getId())) done.set(true);
            }
        };
        // The subscriber is registered before the job is queued, so an event posted right away is
        // not missed.
        EventBus.getDefault().register(updates);
        running.app.getJobManager().addCallback(callback);
        try {
            running.app.getJobManager().addJobInBackground(check);
            // Reuses the start-up wait helper with done as the stop condition; the assert below
            // fails the test if the wait timed out.
            PrivacyGateTest.awaitStartUp(running, done::get);
            assertTrue(done.get());
            // Read only after done is true; asked is volatile because EventBus's default delivery
            // runs the handler on the posting thread, here the job's background thread.
            return updates.asked;
        } finally {
            // Both removals run even when the assert fails, so a failed call does not leave a
            // callback or subscriber behind for the next call.
            running.app.getJobManager().removeCallback(callback);
            EventBus.getDefault().unregister(updates);
        }
    }

    private void requireVersion(String version) {
        JsonObject minimum = new JsonObject();
        minimum.addProperty("android", version);
        // Replaces the server's minAppVersion with {"android": version}; only requests made after
        // this see it.
        running.server.setting("minAppVersion", minimum);
    }

    private boolean updateDialogShown() {
        String warning = running.app.getString(R.string.update_warning);
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // Matches by message text rather than taking the latest dialog, so other dialogs shown
            // during start-up do not count; the null check covers alert dialogs without a message.
            if (dialog.isShowing() && dialog instanceof AlertDialog && shadowOf((AlertDialog) dialog).getMessage() != null
                    && warning.equals(shadowOf((AlertDialog) dialog).getMessage().toString())) return true;
        }
        return false;
    }

    /** The worker leaves the app and comes back to it. */
    private void comeBack() throws ReflectiveOperationException {
        // RunningApp keeps its ActivityController in a private field, so reflection reaches it;
        // renaming that field makes this lookup throw NoSuchFieldException. The chain runs the
        // full leave-and-return lifecycle, ending in resume.
        Field controller = RunningApp.class.getDeclaredField("controller");
        controller.setAccessible(true);
        ((ActivityController<?>) controller.get(running)).pause().stop().restart().start().resume();
    }

    /**
     * One instance per needsUpdate call; asked turns true on the first NeedAppUpdateEvent and is
     * never reset.
     */
    public static class Updates {
        volatile boolean asked;

        @Subscribe
        public void onNeedAppUpdate(NeedAppUpdateEvent event) {
            asked = true;
        }
    }
}
