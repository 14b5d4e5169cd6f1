/*
 * Records rating surveys of parcels in order 3 and checks what gets posted or kept. openParcel
 * walks from the task list through the order's details to the survey screen of one parcel. The
 * test reads the survey's state from the BoniturStateOwner that Koin provides. Answers are given
 * by tapping buttons found by their text, and the photo and signature come from a faked camera and
 * drawn touch events. The save button queues a PostBoniturJob, whose results are checked in the
 * server's collections and in BoniturDataRepository's unsent list. setUp pauses the job queue
 * during login, and openParcel pauses it while opening the order, so downloads are not missed. The
 * file-descriptor ImageDecoder shadow lets the photo thumbnail decode.
 */
package de.zalrato.vineyardcloud.fragment.bonitur;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.ImageDecoder;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.birbit.android.jobqueue.Job;
import com.birbit.android.jobqueue.callback.JobManagerCallbackAdapter;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import de.zalrato.vineyardcloud.R;
import de.zalrato.vineyardcloud.RunningApp;
import de.zalrato.vineyardcloud.bonitur.db.BoniturDataDao;
import de.zalrato.vineyardcloud.bonitur.db.BoniturDataRepository;
import de.zalrato.vineyardcloud.bonitur.util.BoniturStateOwner;
import de.zalrato.vineyardcloud.bonitur.view.signing.SigningView;
import de.zalrato.vineyardcloud.boniturservice.model.AnswerDTO;
import de.zalrato.vineyardcloud.job.PostBoniturJob;
import de.zalrato.vineyardcloud.model.CustomerDataHolder;
import de.zalrato.vineyardcloud.model.TaskExtended;
import de.zalrato.vineyardcloud.repository.ObjectBox;
import io.objectbox.Box;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContextKt;
import org.koin.java.KoinJavaComponent;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowImageDecoder;

/**
 * The worker opens the rating order's details, picks a parcel and records its survey (answers, a
 * photo, a signature) which is posted with its files; a failed post keeps it unsent; a parcel rated before shows
 * its earlier rating and files.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = SurveyTest.ShadowFileImageDecoder.class)
public class SurveyTest {

    private RunningApp running;
    /**
     * Stored ratings; emptied before and after each test so the unsent and count checks see only
     * this test's rating.
     */
    private Box<BoniturDataDao> stored;

    /**
     * Robolectric's image decoder lacks the file-descriptor form Android 14+ uses to show a content URI (the photo's
     * thumbnail, ImageView.setImageURI): it decodes the file as a stream.
     */
    @Implements(value = ImageDecoder.class, isInAndroidSdk = false)
    public static class ShadowFileImageDecoder extends ShadowImageDecoder {
        @Implementation(minSdk = 34)
        protected static ImageDecoder nCreate(FileDescriptor fd, long length, boolean preferAnimation, ImageDecoder.Source src)
                throws IOException {
            // The descriptor is wrapped in a stream and decoded through the stream form, with an
            // 8192-byte scratch buffer.
            return ShadowImageDecoder.nCreate(new FileInputStream(fd), new byte[8192], preferAnimation, src);
        }
    }

    @Before
    public void setUp() throws IOException {
        // Emptied before the app starts, so nothing left from an earlier test is loaded or resent.
        stored = ObjectBox.INSTANCE.get().boxFor(BoniturDataDao.class);
        stored.remove(stored.getAll());
        running = new RunningApp();
        // Location and camera permissions are granted up front, so no permission request
        // interrupts the screens.
        shadowOf(running.app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_BACKGROUND_LOCATION, Manifest.permission.CAMERA);
        // the queue waits until each screen is up: its downloads would otherwise end before the screen listens for them
        running.app.getJobManager().stop();
        running.logIn("worker@sonnenhang.example", "worker");
        // The queue is restarted only after login has put up the task list.
        running.app.getJobManager().start();
        Dialog privacy = ShadowDialog.getLatestDialog();
        // The privacy dialog does not always show, so it is confirmed only when it is the showing
        // latest dialog.
        if (privacy instanceof AlertDialog && privacy.isShowing()) ((AlertDialog) privacy).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    @After
    public void tearDown() {
        try {
            stored.remove(stored.getAll());
            if (running != null) running.close();
        } finally {
            GlobalContextKt.stopKoin();
        }
    }

    @Test
    public void surveyOfAParcelIsRecordedAndPostedWithItsFiles() throws IOException {
        // openParcel also waits for the survey to be loaded, so the questions are already built
        // here.
        BoniturStateOwner state = openParcel("Flur 5 Nr. 17 - M\u00fchlweg");

        // the survey's questions as the views their types name: two choice lists and a note without input
        List<String> texts = shownTexts();
        assertTrue(texts.contains("Gesundheit der Trauben"));
        assertTrue(texts.contains("Reife"));
        assertTrue(texts.contains("Bitte Fotos der Traubenzone machen"));
        assertTrue(texts.contains("schlecht"));
        button("gut").performClick();
        button("reif").performClick();
        // The total score shown after choosing "gut" and "reif" is 5, and the same choices appear
        // as the active rating's answers.
        assertEquals("5", ((TextView) running.activity.findViewById(R.id.et_total_score)).getText().toString());
        assertEquals("gut", answer(state, "q-gesundheit"));
        assertEquals("reif", answer(state, "q-reife"));

        File photo = takePhoto();
        // The taken photo appears as one entry in the file list and is the first file of the
        // state.
        assertEquals(1, ((LinearLayout) running.activity.findViewById(R.id.ll_files)).getChildCount());
        assertEquals(photo, state.getFiles().get(0));
        sign("Jonas Keller");
        assertEquals(1, state.getSignatures().size());
        // Once the signature is submitted, the signer's button disappears from the screen.
        assertFalse(button("Jonas Keller").isShown());

        running.activity.findViewById(R.id.btn_save_bonitur).performClick();
        // The file upload is the last request of the post, so waiting for it means the rating
        // itself was posted before.
        await(() -> running.server.requests().stream().anyMatch(r -> r.matches("POST /bonitur/api/v1/bonitur/.+/files")));

        JsonObject rating = rating(3);
        assertEquals(5, rating.getAsJsonObject("totalScore").get("value").getAsInt());
        assertEquals("gut", rating.getAsJsonArray("answerList").get(0).getAsJsonObject().get("value").getAsString());
        JsonObject file = running.server.collection("boniturFiles").stream()
                .filter(f -> f.get("boniturId").getAsString().equals(rating.get("id").getAsString())).findFirst().get();
        assertEquals(photo.getName(), file.get("fileName").getAsString());
        // The stored rating counts as sent once the job has finished, so exactly one stored rating
        // remains and the unsent list is empty.
        await(() -> BoniturDataRepository.INSTANCE.getUnsentBoniturs().isEmpty());
        assertEquals(1, stored.getAll().size());
        assertTrue(BoniturDataRepository.INSTANCE.getUnsentBoniturs().isEmpty());
    }

    @Test
    public void failedPostKeepsTheRatingUnsent() {
        openParcel("Flur 5 Nr. 17 - M\u00fchlweg");
        button("schlecht").performClick();
        button("unreif").performClick();
        AtomicBoolean posted = new AtomicBoolean();
        // Done is detected through the job callback, because with the server stopped no request
        // shows up in its log.
        running.app.getJobManager().addCallback(new JobManagerCallbackAdapter() {
            @Override
            public void onDone(Job job) {
                if (job instanceof PostBoniturJob) posted.set(true);
            }
        });

        // The server is stopped before saving, so the post cannot reach it.
        running.server.stop();
        running.activity.findViewById(R.id.btn_save_bonitur).performClick();
        await(posted::get);

        List<BoniturDataDao> unsent = BoniturDataRepository.INSTANCE.getUnsentBoniturs();
        assertEquals(1, unsent.size());
        // The rating kept unsent still belongs to vineyard 3 and order 3, so it can be sent later
        // as it was recorded.
        assertEquals(Long.valueOf(3), unsent.get(0).getBoniturData().getBoniturDTO().getVineyardId());
        assertEquals(Integer.valueOf(3), unsent.get(0).getBoniturData().getUserSiteStatus().getOrderId());
    }

    @Test
    public void parcelRatedBeforeShowsItsRatingAndFiles() {
        openParcel("Flur 3 Nr. 140 - Kirchberg");
        // Opening a parcel rated before fetches that rating and its file list from the server.
        assertTrue(running.server.requests().contains("GET /bonitur/api/v1/bonitur/bonitur-kirchberg-1"));
        assertTrue(running.server.requests().contains("GET /bonitur/api/v1/bonitur/bonitur-kirchberg-1/files"));

        // the earlier answers are chosen again, its comment and internal note show, and its photo as a thumbnail
        assertTrue(running.activity.findViewById(R.id.tv_nachbonitur).isShown());
        // The earlier answers are selected again, so the total score is recomputed from them as 2.
        assertEquals("2", ((TextView) running.activity.findViewById(R.id.et_total_score)).getText().toString());
        List<String> texts = shownTexts();
        assertTrue(texts.contains("Stiell\u00e4hme an einzelnen Trauben"));
        assertTrue(texts.contains("Nach dem Regen erneut pr\u00fcfen"));
        ViewGroup oldFiles = running.activity.findViewById(R.id.ll_old_files);
        assertEquals(1, oldFiles.getChildCount());

        oldFiles.getChildAt(0).findViewById(R.id.iv_image).performClick();
        running.waitFor(() -> top() instanceof GlideImageDialogFragment);
        // Tapping the old photo opens the image dialog with the file's server path as its IMAGE
        // argument.
        assertEquals("files/boniturFiles/bonitur-kirchberg-1/kirchberg-traubenzone.jpg", top().getArguments().getString("IMAGE"));
    }

    /** Task list, order 3's details, start, the parcel's button in the rating block (its plot and label): the survey screen. */
    private BoniturStateOwner openParcel(String parcel) {
        RecyclerView list = running.activity.findViewById(R.id.taskList);
        // Waits until the list holds its three orders and user 2 is known to CustomerDataHolder,
        // since the rows need both.
        await(() -> list.getAdapter().getItemCount() == 3 && CustomerDataHolder.INSTANCE.getUserById(2) != null);
        // Row 3 may lie out of view; scrolling lets the RecyclerView bind it, and row() finds only
        // bound rows.
        list.scrollToPosition(2);
        running.waitFor(() -> row(list, 3) != null);
        row(list, 3).performClick();
        running.waitFor(() -> running.activity.findViewById(R.id.go_to_running_order) != null);
        // The queue is paused while the order screen comes up, for the same reason as in setUp,
        // and resumed once the parcel's button exists.
        running.app.getJobManager().stop();
        running.activity.findViewById(R.id.go_to_running_order).performClick();
        running.waitFor(() -> button(parcel) != null);
        running.app.getJobManager().start();

        BoniturStateOwner state = KoinJavaComponent.get(BoniturStateOwner.class);
        // Waits until the survey, the earlier Kirchberg rating and its file list are all loaded;
        // the parcel tapped next shows them.
        await(() -> state.getSurvey() != null && state.alreadyInList("bonitur-kirchberg-1") && state.getFilesForBonitur("bonitur-kirchberg-1") != null);
        button(parcel).performClick();
        running.waitFor(() -> running.screen() instanceof SurveyFragment && running.screen().isResumed());
        return state;
    }

    private static View row(RecyclerView list, int orderId) {
        for (int i = 0; i < list.getChildCount(); i++) {
            // Rows are matched by the TaskExtended stored as their tag; the method returns null
            // while the order's row is not bound.
            if (((TaskExtended) list.getChildAt(i).getTag()).getTask().getId() == orderId) return list.getChildAt(i);
        }
        return null;
    }

    /** The camera writes the photo into the file the app passed (here a file the test provides) and returns. */
    private File takePhoto() throws IOException {
        // A capture activity is registered so the app's ACTION_IMAGE_CAPTURE intent resolves to
        // something and is started.
        ComponentName camera = new ComponentName("com.example.camera", "com.example.camera.CaptureActivity");
        shadowOf(running.app.getPackageManager()).addActivityIfNotPresent(camera);
        IntentFilter capture = new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
        capture.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(running.app.getPackageManager()).addIntentFilterForActivity(camera, capture);

        running.activity.findViewById(R.id.ib_add_file).performClick();
        running.waitFor(() -> shadowOf(running.activity).peekNextStartedActivityForResult() != null);
        Intent intent = shadowOf(running.activity).getNextStartedActivityForResult().intent;
        assertNotNull(intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
        // The app creates the photo file before starting the camera; the test writes a 64×48 JPEG
        // into it, as a camera would into EXTRA_OUTPUT.
        File photo = KoinJavaComponent.get(BoniturStateOwner.class).getFiles().get(0);
        try (OutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // RESULT_OK with no data, since the photo is already in the file passed as EXTRA_OUTPUT.
        shadowOf(running.activity).receiveResult(intent, Activity.RESULT_OK, null);
        running.waitFor(() -> true);
        return photo;
    }

    /** Taps the signer's button, draws a stroke on the pad and submits it. */
    private void sign(String signer) {
        button(signer).performClick();
        running.waitFor(() -> true);
        Dialog dialog = ShadowDialog.getLatestDialog();
        SigningView pad = dialog.findViewById(R.id.signingView);
        long now = SystemClock.uptimeMillis();
        // A down at (40,40) followed 10 ms later by a move to (120,60) draws one stroke on the
        // pad.
        pad.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 40, 40, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_MOVE, 120, 60, 0));
        dialog.findViewById(R.id.tv_submit).performClick();
        running.waitFor(() -> !dialog.isShowing());
    }

    private Button button(String text) {
        // Searches every text view under the decor view, hidden ones included, and returns the
        // first Button whose text matches exactly, or null.
        for (TextView view : textViews(running.activity.getWindow().getDecorView(), new ArrayList<>())) {
            if (view instanceof Button && text.equals(view.getText().toString())) return (Button) view;
        }
        return null;
    }

    /** The texts on the screen, also those scrolled out of sight. */
    private List<String> shownTexts() {
        List<String> texts = new ArrayList<>();
        for (TextView view : textViews(running.activity.getWindow().getDecorView(), new ArrayList<>())) {
            // Views that are not shown and empty texts are left out.
            if (view.isShown() && view.getText().length() > 0) texts.add(view.getText().toString());
        }
        return texts;
    }

    private static List<TextView> textViews(View view, List<TextView> found) {
        // Collects depth-first into found and returns the same list, so callers pass a new empty
        // one.
        if (view instanceof TextView) found.add((TextView) view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) textViews(((ViewGroup) view).getChildAt(i), found);
        }
        return found;
    }

    private Fragment top() {
        // The fragment in the activity's content container, which is where the image dialog
        // appears.
        return running.activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
    }

    private static String answer(BoniturStateOwner state, String questionId) {
        // The value given to questionId in the active rating, or null when the question has no
        // answer.
        for (AnswerDTO answer : state.getActiveBonitur().getAnswers()) {
            if (answer.getQuestionId().equals(questionId)) return answer.getValue();
        }
        return null;
    }

    private JsonObject rating(int vineyardId) {
        for (JsonObject rating : running.server.collection("bonitur")) {
            JsonElement id = rating.get("vineyardId");
            // Ratings without a vineyardId are skipped; the first one for the vineyard wins, and
            // none fails the test.
            if (id != null && id.getAsInt() == vineyardId) return rating;
        }
        throw new AssertionError("no rating of vineyard " + vineyardId);
    }

    /** Up to a minute: after sign-in the job queue works through the start-up downloads first. */
    private void await(BooleanSupplier condition) {
        // Calls waitFor at most three times, stopping once the condition holds; a condition still
        // false after that fails the assertion.
        for (int i = 0; i < 3 && !condition.getAsBoolean(); i++) running.waitFor(condition);
        assertTrue(condition.getAsBoolean());
    }
}
