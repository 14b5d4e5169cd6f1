/*
 * Builds each status handler through QuestionViewFactory on a bare FragmentActivity, and checks
 * how its check boxes set the flags on the active rating. setUp makes a fresh BoniturDTO with all
 * three flags false and hands it to the Koin-held BoniturStateOwner, so the handlers write into
 * the same rating the tests read; tearDown stops Koin. For the handlers that demand a comment, a
 * CommentView's input and error view are attached to the re-rating and refusal listeners before
 * any click. Those listeners show the error and copy the typed text into the rating.
 */
package de.zalrato.vineyardcloud.bonitur.view.state;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import androidx.fragment.app.FragmentActivity;
import de.zalrato.vineyardcloud.R;
import de.zalrato.vineyardcloud.bonitur.util.BoniturStateOwner;
import de.zalrato.vineyardcloud.bonitur.util.QuestionViewFactory;
import de.zalrato.vineyardcloud.bonitur.view.CommentView;
import de.zalrato.vineyardcloud.boniturservice.model.BoniturDTO;
import de.zalrato.vineyardcloud.fragment.bonitur.InfoDialogFragment;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContextKt;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The status blocks under a survey (re-rating, refusal, winery closed, suitable) and the flags they set on the rating. */
@RunWith(RobolectricTestRunner.class)
public class StateHandlerTest {

    private FragmentActivity activity;
    private LayoutInflater inflater;
    private LinearLayout container;
    private BoniturDTO rating;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        inflater = LayoutInflater.from(activity);
        container = new LinearLayout(activity);
        rating = new BoniturDTO();
        rating.setIsNachbonitur(false);
        rating.setIsAblehnung(false);
        rating.setIsWineryClosed(false);
        // The handlers reach the rating through the owner, so it must be set before any handler is
        // built; the Markgraf handler already writes to it while being built.
        KoinJavaComponent.get(BoniturStateOwner.class).setActiveBonitur(rating);
    }

    @After
    public void tearDown() {
        GlobalContextKt.stopKoin();
    }

    @Test
    public void statusesExcludeEachOtherAndReratingOrRefusalAskForAComment() {
        LauffenerStateHandler handler = (LauffenerStateHandler) handler("LauffenerStateHandler");
        CommentView comment = new CommentView(inflater, container, null);
        // Both listeners share one comment field, so the error and the stored comment follow
        // whichever of the two boxes is ticked.
        handler.getNachboniturClickListener().setCommentInput(comment.getCommentInput(), comment.getErrorView());
        handler.getAblehnungClickListener().setCommentInput(comment.getCommentInput(), comment.getErrorView());
        CheckBox rerate = box(handler, R.id.cb_nachbonitur), refuse = box(handler, R.id.cb_ablehnung), closed = box(handler, R.id.cb_wineryClosed);
        // This handler hides its info button, unlike the Freyburg one below.
        assertEquals(View.GONE, handler.getLayout().findViewById(R.id.ib_info).getVisibility());

        // Ticking re-rating sets its flag and shows the comment error while the field is still
        // empty.
        rerate.performClick();
        assertTrue(rating.getIsNachbonitur());
        assertEquals(View.VISIBLE, comment.getErrorView().getVisibility());
        // Refusal clears re-rating both in the rating and on its box.
        refuse.performClick();
        assertTrue(rating.getIsAblehnung());
        assertFalse(rating.getIsNachbonitur());
        assertFalse(rerate.isChecked());
        comment.getCommentInput().setText("Traubenzone nicht entbl\u00e4ttert");
        // Typing hides the error again, and the text is written into the rating's comment.
        assertEquals(View.INVISIBLE, comment.getErrorView().getVisibility());
        assertEquals("Traubenzone nicht entbl\u00e4ttert", rating.getComment());

        // Closed clears refusal; unticking closed afterwards leaves all three flags false, with no
        // earlier flag restored.
        closed.performClick();
        assertTrue(rating.getIsWineryClosed());
        assertFalse(rating.getIsAblehnung());
        assertFalse(refuse.isChecked());
        closed.performClick();
        assertFalse(rating.getIsWineryClosed());
        assertFalse(rating.getIsNachbonitur() || rating.getIsAblehnung());
    }

    @Test
    public void freyburgStatusOffersItsExplanation() {
        StateHandler handler = handler("FreyburgStateHandler");
        View info = handler.getLayout().findViewById(R.id.ib_info);
        assertEquals(View.VISIBLE, info.getVisibility());
        info.performClick();
        // The dialog fragment is added through a fragment transaction that commits on the main
        // looper; idling it makes the fragment findable.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(android.R.id.content) instanceof InfoDialogFragment);
    }

    @Test
    public void harvesterReratingAndRefusalClearTheOtherBoxes() {
        LauffenerVollernterStateHandler handler = (LauffenerVollernterStateHandler) handler("LauffenerVollernterStateHandler");
        CommentView comment = new CommentView(inflater, container, null);
        handler.getNachboniturClickListener().setCommentInput(comment.getCommentInput(), comment.getErrorView());
        handler.getAblehnungClickListener().setCommentInput(comment.getCommentInput(), comment.getErrorView());
        CheckBox suitable = box(handler, R.id.cb_suitable), rerate = box(handler, R.id.cb_nachbonitur), refuse = box(handler, R.id.cb_ablehnung);

        // setChecked fires no click listener, so only the box is ticked; the re-rating click then
        // unticks it.
        suitable.setChecked(true);
        rerate.performClick();
        assertTrue(rating.getIsNachbonitur());
        assertFalse(suitable.isChecked());
        refuse.performClick();
        assertTrue(rating.getIsAblehnung());
        assertFalse(rating.getIsNachbonitur());
        assertFalse(rerate.isChecked());
        // A second click on refusal unticks it, clears the flag and leaves the comment error
        // hidden.
        refuse.performClick();
        assertFalse(rating.getIsAblehnung());
        assertEquals(View.INVISIBLE, comment.getErrorView().getVisibility());
    }

    @Test
    public void markgrafRatingIsAReratingUntilTheBoxIsTicked() {
        StateHandler handler = handler("MarkgrafStateHandler");
        // Building the handler alone sets the re-rating flag; each click on the box then toggles
        // it.
        assertTrue(rating.getIsNachbonitur());
        CheckBox box = box(handler, R.id.cb_nachbonitur);
        box.performClick();
        assertFalse(rating.getIsNachbonitur());
        box.performClick();
        assertTrue(rating.getIsNachbonitur());
    }

    @Test
    public void simpleHandlerAddsNoStatusBlock() {
        assertTrue(handler("SimpleStateHandler") instanceof SimpleStateHandler);
        // Each call builds a new handler; the plain one has no layout, and because names match
        // exactly, the lower-case name gives null.
        assertNull(handler("SimpleStateHandler").getLayout());
        assertNull(handler("simpleStateHandler"));
    }

    private StateHandler handler(String type) {
        return new QuestionViewFactory().resolveStateHandlerView(type, activity, inflater, container);
    }

    private static CheckBox box(StateHandler handler, int id) {
        // Looks only inside the handler's own layout; called on a handler without a layout, this
        // throws a NullPointerException.
        return handler.getLayout().findViewById(id);
    }
}
