/*
 * Shows a question that takes no input: only its headline, with no score, metadata or answer.
 */
package de.zalrato.vineyardcloud.bonitur.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import de.zalrato.vineyardcloud.Const;
import de.zalrato.vineyardcloud.R;
import de.zalrato.vineyardcloud.boniturservice.model.MetaInformation;
import de.zalrato.vineyardcloud.boniturservice.model.Question;
import de.zalrato.vineyardcloud.restclient.model.VineyardExtended;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class EmptyView extends QuestionView {

    private static final Const.RESPONSE_HOLDER_TYPE TYPE = Const.RESPONSE_HOLDER_TYPE.QUESTION_GENERIC;

    List<Button> btnGroup = new ArrayList();

    /**
     * Matches the constructor signature that QuestionViewFactory looks up by reflection. The view
     * is built after super has received question, which createView reads for the headline.
     */
    public EmptyView(FragmentActivity activity, LayoutInflater inflater, QuestionView linkedQuestionView, EditText etTotalScore, TextView tvFloorWidthScore, Boolean containsOverridingEffects, Question question, ViewGroup viewGroup, VineyardExtended vineyard) {
        super(activity, etTotalScore, tvFloorWidthScore, containsOverridingEffects, question, viewGroup, vineyard);
        this.view = createView(inflater, viewGroup);
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup viewGroup) {
        // Inflated without attaching; the caller places getLayout() in its container.
        View v = inflater.inflate(R.layout.question_empty, viewGroup, false);

        // Set headline
        TextView headline = v.findViewById(R.id.tv_question_header_label);
        headline.setText(question.getText());

        return v;
    }

    @Override
    public View getLayout() {
        return view;
    }

    /**
     * Both metadata hooks do nothing, so calling them on this view has no effect.
     */
    @Override
    public void syncMetaInformation(){ /* Method body not necessary */ }

    @Override
    public void changeMetaInformation(MetaInformation mInformation){ /* Method body not necessary */ }

    /**
     * Unlike the input views, it registers nothing in questionViews and ignores answerValue, so
     * this view never appears in that map.
     */
    public void prepareView(boolean isEditable, String answerValue, HashMap<Const.RESPONSE_HOLDER_TYPE, QuestionView> questionViews) {
        // no input
    }
}
