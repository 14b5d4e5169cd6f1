/*
 * Question view with a single text input, handled by LaubwandTextWatcher, and a meta box that
 * shows opt, min and max values. Edits go to the watcher together with the lane width view and the
 * queue title for question results. prepareView registers the view in the caller's map, can
 * restore a saved answer, and then queues a background job for the meta values.
 * changeMetaInformation writes the three values from a LaubwandFreyburgMetaInformation into the
 * box. The info button opens a dialog with the laubwand image.
 */
package de.zalrato.vineyardcloud.bonitur.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.textfield.TextInputLayout;

import de.zalrato.vineyardcloud.Const.RESPONSE_HOLDER_TYPE;
import de.zalrato.vineyardcloud.R;
import de.zalrato.vineyardcloud.boniturservice.model.LaubwandFreyburgMetaInformation;
import de.zalrato.vineyardcloud.boniturservice.model.MetaInformation;
import de.zalrato.vineyardcloud.boniturservice.model.Question;
import de.zalrato.vineyardcloud.fragment.bonitur.InfoDialogFragment;
import de.zalrato.vineyardcloud.job.GetMetaInformationOfQuestionJob;
import de.zalrato.vineyardcloud.listener.LaubwandTextWatcher;
import de.zalrato.vineyardcloud.restclient.model.VineyardExtended;

import java.util.HashMap;

public class LaubwandFreyburgView extends QuestionView {

    /**
     * Key under which prepareView stores this view in the caller's previousViews map.
     */
    private static final RESPONSE_HOLDER_TYPE TYPE = RESPONSE_HOLDER_TYPE.QUESTION_LAUBWAND_FREYBURG;
    private TextInputLayout textInputLayout;
    private EditText input;
    private LinearLayout metaInformation;

    /**
     * previousView is not used. createView is called here, after super, so that question, context,
     * tvLaneWidth and activity are already set when the layout is built.
     */
    public LaubwandFreyburgView(FragmentActivity activity, LayoutInflater layoutInflater, QuestionView previousView, EditText etTotalScore,
                                TextView tvLaneWidth, Boolean showInfoButton, Question question, ViewGroup container, VineyardExtended vineyard) {
        super(activity, etTotalScore, tvLaneWidth, showInfoButton, question, container, vineyard);
        this.view = createView(layoutInflater, container);
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container) {
        View questionLaubwandView = inflater.inflate(R.layout.question_laubwand, container, false);

        TextView questionText = questionLaubwandView.findViewById(R.id.tv_question_header_label);
        questionText.setText(question.getText());

        // get view for meta information box
        metaInformation = questionLaubwandView.findViewById(R.id.ll_meta_box_laubwand);

        tvScore = questionLaubwandView.findViewById(R.id.tv_score);
        textInputLayout = questionLaubwandView.findViewById(R.id.til_laubwand);
        input = questionLaubwandView.findViewById(R.id.et_laubwand);
        // The watcher gets the question id, the input layout and the lane width view. How it turns
        // edits into a result is decided inside LaubwandTextWatcher.
        input.addTextChangedListener(new LaubwandTextWatcher(question.getId(), textInputLayout, tvLaneWidth, context.getString(R.string.queue_title_receiving_question_result)));

        ImageButton ib_info = questionLaubwandView.findViewById(R.id.ib_info);
        // The info dialog is added over android.R.id.content with a back-stack entry, so Back
        // removes only the dialog.
        ib_info.setOnClickListener(v -> {
            FragmentManager fragmentManager = activity.getSupportFragmentManager();
            Fragment fragment = InfoDialogFragment.newInstance(R.drawable.laubwand_info);

            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
            transaction.add(android.R.id.content, fragment).addToBackStack(null).commit();

        });
        return questionLaubwandView;
    }

    @Override
    public void syncMetaInformation() {
        String queueName = context.getString(R.string.queue_title_receiving_meta_laubwandfreyburg);
        jobManagerLazy.getValue().addJobInBackground(new GetMetaInformationOfQuestionJob(queueName, RESPONSE_HOLDER_TYPE.META_LAUBWAND_FREYBURG, question.getId(), tvLaneWidth.getText().toString()));
    }

    @Override
    public void prepareView(boolean isResponseNull, String response, HashMap<RESPONSE_HOLDER_TYPE, QuestionView> previousViews) {
        previousViews.put(TYPE, this);
        if (isResponseNull) {
            // When the flag is true, response must not be null, since isEmpty is called on it. The
            // hint is enabled only for an empty saved answer.
            if (response.isEmpty()) textInputLayout.setHintEnabled(true);
            input.setText(response);
        }
        syncMetaInformation();
    }

    @Override
    public void changeMetaInformation(MetaInformation metaInformation) {
        LaubwandFreyburgMetaInformation laubwandFreyburgMetaInformation = (LaubwandFreyburgMetaInformation) metaInformation;
        ((TextView) this.metaInformation.findViewById(R.id.tv_laubwand_opt)).setText(laubwandFreyburgMetaInformation.getOpt());
        ((TextView) this.metaInformation.findViewById(R.id.tv_laubwand_min)).setText(laubwandFreyburgMetaInformation.getMin());
        ((TextView) this.metaInformation.findViewById(R.id.tv_laubwand_max)).setText(laubwandFreyburgMetaInformation.getMax());
    }

    @Override
    public View getLayout() {
        return view;
    }

    public EditText getInput() {
        return input;
    }

    public LinearLayout getMetaInformation() {
        return metaInformation;
    }
}
