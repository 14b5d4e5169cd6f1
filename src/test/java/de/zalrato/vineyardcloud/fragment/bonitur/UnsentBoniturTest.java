/*
 * Runs the app under Robolectric as a signed-in worker and follows one unsent rating through the
 * settings screen for unsent ratings. A job callback registered before sign-in shows when the
 * start-up resend has finished. Only then is the rating saved to the local ObjectBox store and the
 * job queue stopped, so the screen lists it and writes its export file before anything resends it.
 * Restarting the queue must then empty the store and post the rating to running.server. Every test
 * starts and ends with an empty box, and Koin is stopped after each one.
 */
package de.zalrato.vineyardcloud.fragment.bonitur;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.Environment;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.preference.PreferenceFragmentCompat;
import com.birbit.android.jobqueue.Job;
import com.birbit.android.jobqueue.JobManager;
import com.birbit.android.jobqueue.callback.JobManagerCallbackAdapter;
import com.google.android.material.navigation.NavigationView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import de.zalrato.vineyardcloud.R;
import de.zalrato.vineyardcloud.RunningApp;
import de.zalrato.vineyardcloud.bonitur.db.BoniturDataDao;
import de.zalrato.vineyardcloud.bonitur.db.BoniturDataRepository;
import de.zalrato.vineyardcloud.boniturservice.model.AnswerDTO;
import de.zalrato.vineyardcloud.boniturservice.model.BoniturDTO;
import de.zalrato.vineyardcloud.boniturservice.model.BoniturSaveEvent;
import de.zalrato.vineyardcloud.boniturservice.model.UserSiteStatus;
import de.zalrato.vineyardcloud.fragment.PreferenceFragment;
import de.zalrato.vineyardcloud.job.ResendBoniturJob;
import de.zalrato.vineyardcloud.repository.ObjectBox;
import io.objectbox.Box;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContextKt;
import org.robolectric.RobolectricTestRunner;

/** Settings, "resend ratings": the unsent ratings show, the export writes its file and the resend posts them. */
@RunWith(RobolectricTestRunner.class)
public class UnsentBoniturTest {

    private RunningApp running;
    /**
     * Box of locally kept ratings; the screen lists exactly its rows, which is why it is emptied
     * before and after the test and the list is expected to hold one row.
     */
    private Box<BoniturDataDao> stored;
    /**
     * Set from the job manager's callback and polled by the test; an AtomicBoolean, so the write
     * is seen whichever thread runs onDone.
     */
    private final AtomicBoolean resentAtStart = new AtomicBoolean();

    @Before
    public void setUp() throws IOException {
        stored = ObjectBox.INSTANCE.get().boxFor(BoniturDataDao.class);
        stored.remove(stored.getAll());
        running = new RunningApp();
        // Registered before logIn, because sign-in starts the downloads that include the resend;
        // added later, it could miss that job finishing and the first await would fail.
        running.app.getJobManager().addCallback(new JobManagerCallbackAdapter() {
            @Override
            public void onDone(Job job) {
                // Only the class is checked, so the first ResendBoniturJob reported done sets the
                // flag.
                if (job instanceof ResendBoniturJob) resentAtStart.set(true);
            }
        });
        running.logIn("worker@sonnenhang.example", "worker");
    }

    @After
    public void tearDown() {
        // stopKoin sits in finally so the global Koin context is gone even when clearing the box
        // or closing the app throws, and the next test's RunningApp can start its own.
        try {
            stored.remove(stored.getAll());
            // running stays null when the RunningApp constructor threw in setUp.
            if (running != null) running.close();
        } finally {
            GlobalContextKt.stopKoin();
        }
    }

    @Test
    public void unsentRatingsShowAreExportedAndResent() throws IOException {
        JobManager jobs = running.app.getJobManager();
        // the start-up downloads include a resend of what is unsent; the queue is then held so the list shows first
        await(resentAtStart::get);
        // a rating of parcel 3 whose post failed earlier (PostBoniturJob keeps it before posting)
        long id = BoniturDataRepository.INSTANCE.saveBonitur(rating(3, "gut"));
        jobs.stop();

        NavigationView drawer = running.activity.findViewById(R.id.nav_view);
        // Runs the drawer entry's action directly, as a tap on it would, without opening the
        // drawer.
        drawer.getMenu().performIdentifierAction(R.id.nav_item_preferences, 0);
        running.waitFor(() -> running.screen() instanceof PreferenceFragment && running.screen().isResumed());
        ((PreferenceFragmentCompat) running.screen()).findPreference("resendBonitur").performClick();
        running.waitFor(() -> running.screen() instanceof UnsentBoniturFragment && running.screen().isResumed());

        LinearLayout list = running.activity.findViewById(R.id.ll_unsent_bonitur);
        assertEquals(1, list.getChildCount());
        // Each row carries the ObjectBox id returned by saveBonitur as its tag, and its text is
        // the rating as formatted JSON, hence the space before the colon.
        assertEquals(id, list.getChildAt(0).getTag());
        assertTrue(((TextView) list.getChildAt(0)).getText().toString().contains("\"vineyardId\" : 3"));
        // listFiles returns null when the folder does not exist, which assertNotNull catches
        // before the length is read.
        File[] exports = new File(Environment.getExternalStorageDirectory(), "vineyardcloud")
                .listFiles((dir, name) -> name.startsWith("unsent_klassifizierungen_2_") && name.endsWith(".json"));
        assertNotNull(exports);
        assertEquals(1, exports.length);
        // The export is a JSON array with one entry per unsent rating, each nesting the saved DTO
        // under boniturData.boniturDTO; the first answer's value must be the one passed to
        // rating().
        JsonArray exported = JsonParser.parseString(new String(Files.readAllBytes(exports[0].toPath()), StandardCharsets.UTF_8)).getAsJsonArray();
        assertEquals(1, exported.size());
        assertEquals("gut", exported.get(0).getAsJsonObject().getAsJsonObject("boniturData").getAsJsonObject("boniturDTO")
                .getAsJsonArray("answers").get(0).getAsJsonObject().get("value").getAsString());

        jobs.start();
        // Empty once the resend has posted the rating and the repository no longer counts it as
        // unsent.
        await(() -> BoniturDataRepository.INSTANCE.getUnsentBoniturs().isEmpty());
        assertTrue(running.server.requests().contains("POST /bonitur/api/v1/bonitur"));
        // The server document is found by the vineyard id set in rating(); get() throws if none
        // matches, which fails the test.
        JsonObject resent = running.server.collection("bonitur").stream().filter(r -> r.has("vineyardId") && r.get("vineyardId").getAsInt() == 3)
                .findFirst().get();
        assertEquals(3, resent.getAsJsonObject("totalScore").get("value").getAsInt());
    }

    /**
     * siteId goes into both the DTO's vineyard id and the status's site id, so 3 is what the list
     * text and the server lookup search for.
     */
    private static BoniturSaveEvent rating(int siteId, String health) {
        AnswerDTO answer = new AnswerDTO();
        answer.setQuestionId("q-gesundheit");
        answer.setValue(health);
        BoniturDTO dto = new BoniturDTO();
        dto.setSurveyId("survey-trauben");
        dto.setVineyardId((long) siteId);
        dto.setIsAblehnung(false);
        dto.setIsNachbonitur(false);
        dto.setIsWineryClosed(false);
        dto.addAnswersItem(answer);
        UserSiteStatus status = new UserSiteStatus();
        status.setOrderId(3);
        status.setSiteId(siteId);
        status.setUserId(2);
        status.setTrigger("finish");
        BoniturSaveEvent event = new BoniturSaveEvent();
        event.setBoniturDTO(dto);
        event.setUserSiteStatus(status);
        return event;
    }

    /** Up to a minute: after sign-in the job queue works through the start-up downloads first. */
    private void await(BooleanSupplier condition) {
        // Calls waitFor at most three times and stops as soon as the condition holds, then asserts
        // it, so a timeout fails here rather than at a later assertion.
        for (int i = 0; i < 3 && !condition.getAsBoolean(); i++) running.waitFor(condition);
        assertTrue(condition.getAsBoolean());
    }
}
