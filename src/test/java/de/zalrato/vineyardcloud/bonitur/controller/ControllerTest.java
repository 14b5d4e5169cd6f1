/*
 * Tests the rating controllers against a bare FragmentActivity and the Koin-held
 * BoniturStateOwner. setUp loads a two-question survey from JSON and makes a fresh BoniturDTO the
 * active rating, with all three status flags false, so completeness depends only on answers. Each
 * test then wires a controller's bottom box to the shared total field and save button, adds
 * answers through answer(), and either clicks save or asks the owner directly. tearDown stops Koin
 * so the owner and its survey do not carry over into the next test.
 */
package de.zalrato.vineyardcloud.bonitur.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.text.InputType;
import android.widget.Button;
import android.widget.EditText;
import androidx.fragment.app.FragmentActivity;
import com.google.gson.Gson;
import de.zalrato.vineyardcloud.bonitur.util.BoniturStateOwner;
import de.zalrato.vineyardcloud.bonitur.util.ControllerFactory;
import de.zalrato.vineyardcloud.boniturservice.model.AnswerDTO;
import de.zalrato.vineyardcloud.boniturservice.model.Bonitur;
import de.zalrato.vineyardcloud.boniturservice.model.BoniturDTO;
import de.zalrato.vineyardcloud.boniturservice.model.Survey;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContextKt;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The controllers' checks before a rating is saved, and the bottom box they set up. */
@RunWith(RobolectricTestRunner.class)
public class ControllerTest {

    private FragmentActivity activity;
    private BoniturStateOwner state;
    private EditText total;
    private Button save;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        state = KoinJavaComponent.get(BoniturStateOwner.class);
        // Only question ids are given; the completeness checks look for these two ids, so the
        // tests answer exactly "q-gesundheit" and "q-reife".
        state.addSurvey(new Gson().fromJson("{\"id\": \"survey-trauben\", \"questionList\": [{\"id\": \"q-gesundheit\"}, {\"id\": \"q-reife\"}]}", Survey.class));
        BoniturDTO rating = new BoniturDTO();
        // All three flags are set explicitly to false rather than left unset, because the
        // completeness checks read them.
        rating.setIsAblehnung(false);
        rating.setIsWineryClosed(false);
        rating.setIsNachbonitur(false);
        state.setActiveBonitur(rating);
        total = new EditText(activity);
        save = new Button(activity);
    }

    @After
    public void tearDown() {
        GlobalContextKt.stopKoin();
    }

    @Test
    public void theSurveyNamesItsController() {
        // Unknown controller names give null; construction succeeds with only the activity and two
        // nulls.
        assertTrue(ControllerFactory.resolveViewController("GwfController", activity, null, null) instanceof GwfController);
        assertTrue(ControllerFactory.resolveViewController("MarkgrafController", activity, null, null) instanceof MarkgrafController);
        assertNull(ControllerFactory.resolveViewController("KellerController", activity, null, null));
    }

    @Test
    public void freyburgSavesOnlyACompleteRating() {
        // No existing rating and false here; the editable-total test below passes a rating and
        // true.
        new FreyburgController(activity, null, null).setupBottomBox(activity, total, save, null, false);
        answer("q-gesundheit", "gut");
        save.performClick();
        // The toast text is the only visible sign that saving was refused; the umlaut is written
        // as an escape.
        assertEquals("Bonitur nicht vollst\u00e4ndig!", ShadowToast.getTextOfLatestToast());
        // an answer without a value counts as open
        answer("q-reife", null);
        // Two answers now exist, but one has a null value, so the rating is still open; giving it
        // a value completes it.
        assertFalse(state.checkIsBoniturCompleted());
        answer("q-reife", "reif");
        assertTrue(state.checkIsBoniturCompleted());

        // a refusal or a closed winery needs no answers
        state.getActiveBonitur().setAnswers(null);
        // With no answer list and no status flag the rating is incomplete, which makes the two
        // flag checks after it meaningful.
        assertFalse(state.checkIsBoniturCompleted());
        state.getActiveBonitur().setIsWineryClosed(true);
        assertTrue(state.checkIsBoniturCompleted());
        state.getActiveBonitur().setIsWineryClosed(false);
        state.getActiveBonitur().setIsAblehnung(true);
        assertTrue(state.checkIsBoniturCompleted());
    }

    @Test
    public void gwfSavesOnlyWithEverySignature() {
        new GwfController(activity, null, null).setupBottomBox(activity, total, save, null, false);
        answer("q-gesundheit", "OK");
        answer("q-reife", "OK");
        // Two user names against one signature file leaves one signature short, so saving is
        // refused.
        state.setUsernames(Arrays.asList("Jonas Keller", "Lena Vogt"));
        // A mutable list, because the test later adds the second signature to the same list that
        // getSignatures returns.
        state.setSignatures(new ArrayList<>(Collections.singletonList(new File("signature-1.png"))));
        save.performClick();
        assertEquals("Klassifizierung nicht vollst\u00e4ndig!", ShadowToast.getTextOfLatestToast());
        assertFalse(state.checkIsGwfCompleted());

        state.getSignatures().add(new File("signature-2.png"));
        // The files do not exist on disk; only their entries in the list count.
        assertTrue(state.checkIsGwfCompleted());
        // a refusal does not replace the answers here
        state.getActiveBonitur().setIsAblehnung(true);
        state.getActiveBonitur().setAnswers(null);
        // With the answers cleared, the GWF check fails even with the refusal flag set, unlike the
        // plain completeness check above.
        assertFalse(state.checkIsGwfCompleted());
    }

    @Test
    public void freyburgTotalIsEditableOnlyWhenAReratingIsRequested() {
        Bonitur requested = new Bonitur();
        requested.setBoniturState(Bonitur.BoniturStateEnum.REQUEST_NACHBONITUR_NEEDED);
        new FreyburgController(activity, null, null).setupBottomBox(activity, total, save, requested, true);
        // The request state makes the total editable as upper-case text.
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS, total.getInputType());
        // the typed total becomes the override, at most 16
        total.setText("21");
        // Typing 21 is clamped: the field is rewritten to 16, and the same 16 is stored on the
        // active rating as its override score.
        assertEquals("16", total.getText().toString());
        assertEquals(Integer.valueOf(16), state.getActiveBonitur().getOverrideTotalScore());

        Bonitur finished = new Bonitur();
        finished.setBoniturState(Bonitur.BoniturStateEnum.FINISHED);
        // A fresh field, so the input type read below comes only from the finished-state setup.
        EditText other = new EditText(activity);
        new FreyburgController(activity, null, null).setupBottomBox(activity, other, save, finished, true);
        // A finished rating leaves the total not editable, with TYPE_NULL input.
        assertEquals(InputType.TYPE_NULL, other.getInputType());
    }

    private void answer(String questionId, String value) {
        AnswerDTO answer = new AnswerDTO();
        answer.setQuestionId(questionId);
        answer.setValue(value);
        // Goes through the owner rather than the DTO's own list, the same path the completeness
        // checks read.
        state.addAnswerToActiveBonitur(answer);
    }
}
