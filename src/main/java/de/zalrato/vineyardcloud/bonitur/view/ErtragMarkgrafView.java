/*
 * Input view for a menge value whose watcher is tied to the form's total score field. prepareView
 * only registers the view, and both metadata methods do nothing.
 */
package de.zalrato.vineyardcloud.bonitur.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.google.android.material.textfield.TextInputLayout;

import de.zalrato.vineyardcloud.Const;
import de.zalrato.vineyardcloud.R;
import de.zalrato.vineyardcloud.boniturservice.model.MetaInformation;
import de.zalrato.vineyardcloud.boniturservice.model.Question;
import de.zalrato.vineyardcloud.listener.ErtragMarkgrafTextWatcher;
import de.zalrato.vineyardcloud.restclient.model.VineyardExtended;

import java.util.HashMap;

public class ErtragMarkgrafView extends QuestionView {


    // A) Private global variables
    private static final Const.RESPONSE_HOLDER_TYPE TYPE = Const.RESPONSE_HOLDER_TYPE.QUESTION_SITE_GWF;

    private TextInputLayout textInputLayout;
    private EditText menge;

    // B) Constructors
    public ErtragMarkgrafView(FragmentActivity activity, LayoutInflater inflater, QuestionView linkedQuestionView, EditText etTotalScore, TextView tvFloorWidthScore, Boolean containsOverridingEffects, Question question, ViewGroup viewGroup, VineyardExtended vineyard) {
        super(activity, etTotalScore, tvFloorWidthScore, containsOverridingEffects, question, viewGroup, vineyard);
        this.view = createView(inflater, viewGroup);
    }

    // C) Private helper methods
    protected View createView(LayoutInflater inflater, ViewGroup viewGroup) {
        // Inflated without attaching; the caller places getLayout() in its container.
        View v = inflater.inflate(R.layout.question_ertrag_markgraf, viewGroup, false);

        // Set headline
        TextView headline = v.findViewById(R.id.tv_question_header_label);
        headline.setText(question.getText());

        // Retrieve input
        textInputLayout = v.findViewById(R.id.til_menge);
        menge = v.findViewById(R.id.et_menge);

        // Set listener on input
        ErtragMarkgrafTextWatcher etTextWatcher = new ErtragMarkgrafTextWatcher(
                question.getId(), textInputLayout, etTotalScore);
        // Besides the question id and the input layout, the watcher is handed the form's shared
        // total score field.
        menge.addTextChangedListener(etTextWatcher);

        // Retrieve score text view
        tvScore = v.findViewById(R.id.tv_score);

        return v;
    }

    // D) Public methods
    public void prepareView(boolean isEditable, String answerValue, HashMap<Const.RESPONSE_HOLDER_TYPE, QuestionView> questionViews) {
        questionViews.put(TYPE, this);
    }

    /**
     * Callers that read a linked view's input through getInput get null from this view rather than
     * the menge field, so they must check before use.
     */
    public EditText getInput() {
        return null;
    }

    public void syncMetaInformation() { /* Method body not necessary */ };
    public void changeMetaInformation(MetaInformation mInformation) { /* Method body not necessary */ };

    public View getLayout() {
        return view;
    }
}
