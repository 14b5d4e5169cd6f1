/*
 * Question view for an Ertrag value that is linked to a LaubwandFreyburgView. Its input watcher
 * works with the linked view's input, the vineyard's wine third and the lane width.
 * syncMetaInformation builds a request value from the linked view and queues a background job, and
 * changeMetaInformation writes the returned opt value into the meta box. prepareView registers the
 * view and restores a saved answer, and evaluateOverrideEffect turns an override rule into a
 * score.
 */
package de.zalrato.vineyardcloud.bonitur.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.textfield.TextInputLayout;

import de.zalrato.vineyardcloud.Const;
import de.zalrato.vineyardcloud.R;
import de.zalrato.vineyardcloud.boniturservice.model.ErtragFreyburgMetaInformation;
import de.zalrato.vineyardcloud.boniturservice.model.MetaInformation;
import de.zalrato.vineyardcloud.boniturservice.model.Question;
import de.zalrato.vineyardcloud.fragment.bonitur.InfoDialogFragment;
import de.zalrato.vineyardcloud.job.GetMetaInformationOfQuestionJob;
import de.zalrato.vineyardcloud.listener.ErtragTextWatcher;
import de.zalrato.vineyardcloud.restclient.model.VineyardExtended;

import java.util.HashMap;

public class ErtragFreyburgView extends QuestionView {


    // A) Private global variables
    private static final Const.RESPONSE_HOLDER_TYPE TYPE = Const.RESPONSE_HOLDER_TYPE.QUESTION_ERTRAG_FREYBURG;

    private TextInputLayout textInputLayout;
    private EditText input;
    private LinearLayout metaInformation;
    private LaubwandFreyburgView laubwandFreyburgView;

    // B) Constructors
    public ErtragFreyburgView(FragmentActivity activity, LayoutInflater inflater, QuestionView linkedQuestionView, EditText etTotalScore, TextView tvFloorWidthScore, Boolean containsOverridingEffects, Question question, ViewGroup viewGroup, VineyardExtended vineyard) {
        super(activity, etTotalScore, tvFloorWidthScore, containsOverridingEffects, question, viewGroup, vineyard);
        // Must run before createView, which reads the linked view's input while wiring the
        // watcher; a linked view of any other type throws ClassCastException here.
        this.laubwandFreyburgView = (LaubwandFreyburgView) linkedQuestionView;
        this.view = createView(inflater, viewGroup);
    }

    // C) Private helper methods
    protected View createView(LayoutInflater inflater, ViewGroup viewGroup) {
        View v = inflater.inflate(R.layout.question_ertrag, viewGroup, false);

        // Set headline
        TextView headline = v.findViewById(R.id.tv_question_header_label);
        headline.setText(question.getText());

        // Retrieve meta information box
        metaInformation = v.findViewById(R.id.ll_meta_box_ertrag);

        // Retrieve score text view
        tvScore = v.findViewById(R.id.tv_score);

        // Retrieve input
        textInputLayout = v.findViewById(R.id.til_ertrag);
        input = v.findViewById(R.id.et_ertrag);

        // Set listener on input
        ErtragTextWatcher etTextWatcher = new ErtragTextWatcher(
                question.getId(), textInputLayout, laubwandFreyburgView.getInput(),
                vineyardExtended.getWineThird(), tvLaneWidth,
                context.getString(R.string.queue_title_receiving_question_result));
        // The watcher is handed the linked Laubwand input, the vineyard's wine third, the lane
        // width view and a queue title, so all of them must exist when this view is built.
        input.addTextChangedListener(etTextWatcher);

        ImageButton ib = v.findViewById(R.id.ib_info);
        // The info dialog is added over android.R.id.content and put on the back stack, so the
        // back button removes it again.
        ib.setOnClickListener(gv -> {
            FragmentManager fm = activity.getSupportFragmentManager();
            // Initiate the dialog fragment
            InfoDialogFragment dialog = InfoDialogFragment.newInstance(R.drawable.ertrag_info);
            // Create the transaction of transition
            FragmentTransaction ft = fm.beginTransaction();
            ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
            ft.add(android.R.id.content, dialog).addToBackStack(null)
                    // Commit the transaction
                    .commit();
        });

        return v;
    }

    // D) Public methods


    public void prepareView(boolean isEditable, String answerValue, HashMap<Const.RESPONSE_HOLDER_TYPE, QuestionView> questionViews) {
        // Registers the view under QUESTION_ERTRAG_FREYBURG even when it is not editable; a later
        // view of the same type replaces this one in the map.
        questionViews.put(TYPE, this);
        if(isEditable) {
            // answerValue must be non-null when the view is editable. An empty value turns the
            // hint on, and setText also fires the input watcher.
            if(answerValue.isEmpty()) {
                textInputLayout.setHintEnabled(true);
            }
            input.setText(answerValue);
        }
    }

    @Override
    public void syncMetaInformation() {
        String laubwand = null;

        // An empty Laubwand input falls back to the opt text shown in the linked view's meta box.
        // Example: input "140" with wine third 2 gives "140/2"; with an empty input and opt text
        // "130" it gives "130/2".
        if(laubwandFreyburgView.getInput().getText().toString().equals("")) {
            laubwand = ((TextView)laubwandFreyburgView.getMetaInformation().findViewById(R.id.tv_laubwand_opt)).getText().toString();
        } else {
            laubwand = laubwandFreyburgView.getInput().getText().toString();
        }

        String value = laubwand + "/" + vineyardExtended.getWineThird();

        // Queues a background job tagged META_ERTRAG_FREYBURG with this question's id and the
        // derived value; the method returns without waiting for it.
        String queueTitle = context.getString(R.string.queue_title_receiving_meta_ertragfreyburg);
        // Start GetMetaInformationOfQuestionJob
        jobManagerLazy.getValue().addJobInBackground(new GetMetaInformationOfQuestionJob(queueTitle, Const.RESPONSE_HOLDER_TYPE.META_ERTRAG_FREYBURG, question.getId(), value));
    }

    @Override
    // Parse ertragInformation-object to change tv_ertrag_opt
    public void changeMetaInformation(MetaInformation mInformation) {
        // Accepts only ErtragFreyburgMetaInformation; any other subtype throws ClassCastException.
        ErtragFreyburgMetaInformation ertragFreyburgMetaInformation = (ErtragFreyburgMetaInformation)mInformation;
        TextView tv_ertrag_opt = metaInformation.findViewById(R.id.tv_ertrag_opt);
        tv_ertrag_opt.setText(ertragFreyburgMetaInformation.getOpt());

    }

    /**
     * "=N" always gives N. ">N" gives N only when the current score is lower than N. "<N" gives
     * N only when the current score is greater than N. Otherwise it returns null, meaning the
     * score is not changed. Non-numeric text throws NumberFormatException.
     */
    public Integer evaluateOverrideEffect(String overrideEffect, TextView tvScore) {
        Integer score = null;

        // Example: with score text "3", ">5" gives 5 and "<5" gives null; with "7", ">5" gives
        // null and "<5" gives 5. replace removes every copy of the sign before parsing.
        if(overrideEffect.startsWith("=")) {
            score = Integer.parseInt(overrideEffect.replace("=",""));
        } else if(overrideEffect.startsWith(">")) {
            if(Integer.parseInt(tvScore.getText().toString()) < Integer.parseInt(overrideEffect.replace(">",""))) {
                score = Integer.parseInt(overrideEffect.replace(">",""));
            }
        } else if(overrideEffect.startsWith("<")) {
            if(Integer.parseInt(tvScore.getText().toString()) > Integer.parseInt(overrideEffect.replace("<",""))) {
                score = Integer.parseInt(overrideEffect.replace("<",""));
            }
        }

        return score;
    }

    public EditText getInput() {
        return input;
    }

    public View getLayout() {
        return view;
    }
}
