/*
 * Base for the question widgets of a survey form. It holds the shared form views (the total score
 * field and the lane width text), the question and the vineyard. At construction it resolves an
 * Aggregation from the current survey's aggregation setting. Each subclass builds its layout in
 * createView, called from its own constructor after super, and there assigns view and tvScore.
 * changeValuesInView passes an effect to the aggregation, which updates the question score and the
 * total score.
 */
package de.zalrato.vineyardcloud.bonitur.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.birbit.android.jobqueue.JobManager;

import de.zalrato.vineyardcloud.Const.RESPONSE_HOLDER_TYPE;
import de.zalrato.vineyardcloud.bonitur.aggregation.Aggregation;
import de.zalrato.vineyardcloud.bonitur.aggregation.AggregationFactory;
import de.zalrato.vineyardcloud.bonitur.util.BoniturStateOwner;
import de.zalrato.vineyardcloud.boniturservice.model.Effect;
import de.zalrato.vineyardcloud.boniturservice.model.MetaInformation;
import de.zalrato.vineyardcloud.boniturservice.model.Question;
import de.zalrato.vineyardcloud.restclient.model.VineyardExtended;

import java.util.HashMap;

import kotlin.Lazy;

import org.koin.java.KoinJavaComponent;

public abstract class QuestionView {
    /**
     * Protected so subclasses can queue background jobs, such as the meta-information sync.
     */
    protected Lazy<JobManager> jobManagerLazy = KoinJavaComponent.inject(JobManager.class);
    private Lazy<BoniturStateOwner> boniturStateOwnerLazy = KoinJavaComponent.inject(BoniturStateOwner.class);
    protected View view;
    protected FragmentActivity activity;
    protected Context context;
    protected TextView tvScore;
    protected EditText etTotalScore;
    protected TextView tvLaneWidth;
    protected boolean showInfoButton;
    protected Question question;
    protected Aggregation aggregation;
    protected VineyardExtended vineyardExtended;

    /**
     * Passing a null showInfoButton throws NullPointerException when it is unboxed. The state
     * owner must already hold a survey, because its aggregation is read here once per view.
     */
    public QuestionView(FragmentActivity activity, EditText etTotalScore, TextView tvLaneWidth, Boolean showInfoButton,
                        Question question, ViewGroup container, VineyardExtended vineyardExtended) {
        this.activity = activity;
        this.context = container.getContext();
        this.etTotalScore = etTotalScore;
        this.tvLaneWidth = tvLaneWidth;
        this.showInfoButton = showInfoButton;
        this.question = question;
        this.vineyardExtended = vineyardExtended;
        this.aggregation = AggregationFactory.resolveAggregation(boniturStateOwnerLazy.getValue().getSurvey().getAggregation());
    }

    /**
     * A null effect is ignored. tvScore must already be assigned by the subclass's createView,
     * since the aggregation writes into it.
     */
    public void changeValuesInView(Effect effect) {
        if (effect == null) {
            return;
        }
        aggregation.calculateTotalScore(effect, tvScore, etTotalScore);
    }

    public Question getQuestion() {
        return this.question;
    }

    public View getLayout() {
        return view;
    }

    public TextView getTvScore() {
        return this.tvScore;
    }

    public abstract void changeMetaInformation(MetaInformation metaInformation);

    protected abstract View createView(LayoutInflater inflater, ViewGroup container);

    public abstract void syncMetaInformation();

    /**
     * In the shown subclasses, response is read only when isResponseNull is true. Views that take
     * part in cross-question lookups store themselves in previousViews under their type.
     */
    public abstract void prepareView(boolean isResponseNull, String response, HashMap<RESPONSE_HOLDER_TYPE, QuestionView> previousViews);
}
