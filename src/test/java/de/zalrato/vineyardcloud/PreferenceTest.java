/*
 * Exercises the settings screen reached through the drawer's preferences item, which setUp opens
 * after the worker signs in. Rows are found by their visible title: row searches the attached
 * children of the preference list, and hasText walks each row's view tree depth-first. Clicking a
 * row drives the behaviour under test. The switch test compares the switch state with the
 * profileSettings POST on the server and with the copy kept locally. The browser test reads the
 * intents the clicks start. The resend test listens on the job manager for a queued
 * ResendBoniturJob.
 */
package de.zalrato.vineyardcloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.SwitchPreferenceCompat;
import androidx.recyclerview.widget.RecyclerView;
import com.birbit.android.jobqueue.Job;
import com.birbit.android.jobqueue.callback.JobManagerCallbackAdapter;
import com.google.android.material.navigation.NavigationView;
import com.google.gson.JsonObject;
import de.zalrato.vineyardcloud.data.LocalFactory;
import de.zalrato.vineyardcloud.fragment.PreferenceFragment;
import de.zalrato.vineyardcloud.fragment.bonitur.UnsentBoniturFragment;
import de.zalrato.vineyardcloud.job.ResendBoniturJob;
import de.zalrato.vineyardcloud.restclient.model.ProfileSettings;
import de.zalrato.vineyardcloud.util.JsonHelper;
import java.io.IOException;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContextKt;
import org.robolectric.RobolectricTestRunner;

/**
 * The settings screen (drawer "preferences"): its switches show the profile settings from the server, a change
 * is kept and sent; the privacy and terms entries open the browser; "resend ratings" queues the resend and shows the
 * unsent ratings.
 */
@RunWith(RobolectricTestRunner.class)
public class PreferenceTest {

    private RunningApp running;

    @Before
    public void setUp() throws IOException {
        running = new RunningApp();
        running.logIn("worker@sonnenhang.example", "worker");
        NavigationView drawer = running.activity.findViewById(R.id.nav_view);
        // The preferences entry must be visible to this user before it is triggered.
        assertTrue(drawer.getMenu().findItem(R.id.nav_item_preferences).isVisible());
        drawer.getMenu().performIdentifierAction(R.id.nav_item_preferences, 0);
        // The fragment is in the container before it resumes; the tests click its rows only once
        // it is resumed.
        running.waitFor(() -> running.screen() instanceof PreferenceFragment && running.screen().isResumed());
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
    public void switchChangeIsKeptAndSent() {
        SwitchPreferenceCompat showPath = preferences().findPreference("show_path");
        SwitchPreferenceCompat showPosition = preferences().findPreference("show_position_in_task");
        // the seeded profile hides neither the path nor the position
        PrivacyGateTest.awaitStartUp(running, () -> running.server.requests().contains("GET /api/v1/profileSettings") && showPosition.isChecked());
        assertTrue(showPath.isChecked());
        assertTrue(showPosition.isChecked());

        // Turning off show_path must reach the server as a POST and be stored locally, with
        // hidePath now true.
        row(running.app.getString(R.string.show_path_title)).performClick();
        running.waitFor(() -> running.server.requests().contains("POST /api/v1/profileSettings") && stored() != null && stored().isHidePath());

        assertFalse(showPath.isChecked());
        // The sent document is the one whose userId is 2, the worker; get() throws when no such
        // document was stored.
        JsonObject sent = running.server.collection("profileSettings").stream()
                .filter(doc -> doc.has("userId") && doc.get("userId").getAsInt() == 2).findFirst().get();
        // The switches show the inverse of the hide flags: show_path off means hidePath true, and
        // the untouched position switch leaves hidePositionInTask false.
        assertTrue(sent.get("hidePath").getAsBoolean());
        assertFalse(sent.get("hidePositionInTask").getAsBoolean());
        assertTrue(stored().isHidePath());
        assertFalse(stored().isHidePositionInTask());
    }

    @Test
    public void privacyAndTermsOpenTheBrowserInTheDevicesLanguage() {
        // The default locale is saved and restored in finally, because the tests change it and the
        // default is shared by the whole JVM.
        Locale locale = Locale.getDefault();
        try {
            // The default locale is set before each click because the URL is built when the row is
            // clicked: the French default yields a lang parameter, and the German default yields
            // the terms URL with none.
            Locale.setDefault(Locale.FRANCE);
            row(running.app.getString(R.string.privacy)).performClick();
            // getNextStartedActivity hands out the started intents in order, so each call takes
            // the intent of the click just made.
            Intent privacy = shadowOf(running.activity).getNextStartedActivity();
            Locale.setDefault(Locale.GERMANY);
            row(running.app.getString(R.string.terms_of_service)).performClick();
            Intent terms = shadowOf(running.activity).getNextStartedActivity();

            assertEquals(Intent.ACTION_VIEW, privacy.getAction());
            assertEquals("https://www.winery-portal.example/privacy?lang=fr", privacy.getData().toString());
            assertEquals(Intent.ACTION_VIEW, terms.getAction());
            assertEquals("https://www.winery-portal.example/termsofuse", terms.getData().toString());
        } finally {
            Locale.setDefault(locale);
        }
    }

    @Test
    public void resendRatingsQueuesTheResendAndShowsTheUnsentList() {
        // onJobAdded may run on a job manager thread while the waitFor condition streams the list
        // on the main looper; a copy-on-write list lets both use it without a
        // ConcurrentModificationException.
        List<Job> added = new CopyOnWriteArrayList<>();
        JobManagerCallbackAdapter callback = new JobManagerCallbackAdapter() {
            @Override
            public void onJobAdded(Job job) {
                added.add(job);
            }
        };
        running.app.getJobManager().addCallback(callback);
        try {
            row(running.app.getString(R.string.resend_bonitur)).performClick();
            running.waitFor(() -> running.screen() instanceof UnsentBoniturFragment && running.screen().isResumed()
                    && added.stream().anyMatch(job -> job instanceof ResendBoniturJob));
        } finally {
            // Removed in finally so the callback does not stay registered on the job manager after
            // this test.
            running.app.getJobManager().removeCallback(callback);
        }

        assertTrue(added.stream().anyMatch(job -> job instanceof ResendBoniturJob));
        assertTrue(running.screen() instanceof UnsentBoniturFragment);
    }

    private PreferenceFragmentCompat preferences() {
        // The cast holds only while the settings screen is in the container, which setUp ensures.
        return (PreferenceFragmentCompat) running.screen();
    }

    /** The profile settings the app keeps locally. */
    private ProfileSettings stored() {
        // Reads the profile-settings response holders kept for user 2 and decodes the first
        // holder's JSON with the app's Gson. Returns null while none is stored, which is why the
        // wait condition checks for null before calling isHidePath.
        return LocalFactory.getInstance().getResponseHolder(2, Const.RESPONSE_HOLDER_TYPE.PROFILE_SETTINGS, null).stream()
                .map(holder -> JsonHelper.INSTANCE.getGson().fromJson(holder.getJson(), ProfileSettings.class)).findFirst().orElse(null);
    }

    /** The row of the settings list showing this title. */
    private View row(String title) {
        RecyclerView list = preferences().getListView();
        // Only rows currently attached to the list are searched, so a title scrolled out of view
        // is not found and the method throws.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (hasText(list.getChildAt(i), title)) return list.getChildAt(i);
        }
        throw new AssertionError("no row " + title);
    }

    private static boolean hasText(View view, String text) {
        // contentEquals compares the title with whatever CharSequence getText returns, styled text
        // included.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (hasText(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }
}
