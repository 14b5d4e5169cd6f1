/*
 * Builds and fills the input card for a Triebanzahl question. The constructor inflates the layout
 * once. prepareView then registers this view in the shared response-holder map, restores any saved
 * answer and queues a background job for meta data. changeMetaInformation writes the opt value of
 * that meta data into the meta box. Typed text goes to a TriebanzahlTextWatcher tied to the
 * question id and the lane-width label, and an info button opens a help image as a fragment.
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
import de.zalrato.vineyardcloud.boniturservice.model.MetaInformation;
import de.zalrato.vineyardcloud.boniturservice.model.Question;
import de.zalrato.vineyardcloud.boniturservice.model.TriebanzahlFreyburgMetaInformation;
import de.zalrato.vineyardcloud.fragment.bonitur.InfoDialogFragment;
import de.zalrato.vineyardcloud.job.GetMetaInformationOfQuestionJob;
import de.zalrato.vineyardcloud.listener.TriebanzahlTextWatcher;
import de.zalrato.vineyardcloud.restclient.model.VineyardExtended;

import java.util.HashMap;

public class TriebanzahlFreyburgView extends QuestionView {
    /**
     * Key under which prepareView registers this view in the response-holder map; another view put
     * under the same key replaces this one.
     */
    private static final Const.RESPONSE_HOLDER_TYPE TYPE = Const.RESPONSE_HOLDER_TYPE.QUESTION_TRIEBZAHL_FREYBURG;
    private LinearLayout metaInformation;
    private TextInputLayout textInputLayout;
    private EditText input;

    public TriebanzahlFreyburgView(FragmentActivity activity,
                                   LayoutInflater layoutInflater,
                                   QuestionView lastQuestionView,
                                   EditText textInputLastQuestion,
                                   TextView textViewLaneWidth,
                                   Boolean typeVisible,
                                   Question question,
                                   ViewGroup container,
                                   VineyardExtended vineyardExtended) {
        super(activity, textInputLastQuestion, textViewLaneWidth, typeVisible, question, container, vineyardExtended);
        // createView reads question, tvLaneWidth, context and activity, which the super
        // constructor sets, so it must run after the super call; its result is the view that
        // getLayout returns.
        view = createView(layoutInflater, container);
    }

    @Override
    protected View createView(LayoutInflater layoutInflater, ViewGroup container) {
        View view = layoutInflater.inflate(R.layout.question_triebanzahl, container, false);

        ((TextView) view.findViewById(R.id.tv_question_header_label)).setText(question.getText());

        metaInformation = view.findViewById(R.id.ll_meta_box_triebanzahl);
        tvScore = view.findViewById(R.id.tv_score);

        textInputLayout = view.findViewById(R.id.til_triebanzahl);
        input = view.findViewById(R.id.et_triebanzahl);
        // The watcher gets the question id, the input layout and the lane-width label, so typed
        // values are handled there and not in this class; the string passed is the queue title for
        // receiving the question result.
        input.addTextChangedListener(new TriebanzahlTextWatcher(question.getId(), textInputLayout, tvLaneWidth, context.getString(R.string.queue_title_receiving_question_result)));

        ImageButton bInfo = view.findViewById(R.id.ib_info);
        // Each tap adds a new InfoDialogFragment over the activity's content root with an open
        // transition, and addToBackStack lets Back remove it again.
        bInfo.setOnClickListener((View v) -> {
            FragmentManager fragmentManager = activity.getSupportFragmentManager();
            InfoDialogFragment infoDialogFragment = InfoDialogFragment.newInstance(R.drawable.triebanzahl_info);
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);

            transaction.add(android.R.id.content, infoDialogFragment)
                    .addToBackStack(null).commit();
        });

        return view;
    }

    @Override
    public void prepareView(boolean hasResponse, String value, HashMap<Const.RESPONSE_HOLDER_TYPE, QuestionView> responseHolders) {
        // Registration comes before the response check, so the view is in the map even when there
        // is no saved answer.
        responseHolders.put(TYPE, this);

        if (hasResponse) {
            // When hasResponse is true, value must be non-null or isEmpty throws; an empty saved
            // answer only re-enables the hint before the empty text is set.
            if (value.isEmpty()) textInputLayout.setHintEnabled(true);
            // setText notifies the text watcher added in createView, so restoring a saved value
            // runs the same path as typing it.
            input.setText(value);
        }

        // Runs on every prepareView call, with or without a saved answer.
        syncMetaInformation();
    }

    @Override
    public void syncMetaInformation() {
        String title = context.getString(R.string.queue_title_receiving_meta_triebanzahlfreyburg);
        // The job runs in the background and carries the lane-width text as it reads at this
        // moment; this method itself leaves the meta box unchanged.
        jobManagerLazy
                .getValue()
                .addJobInBackground(
                        new GetMetaInformationOfQuestionJob(title, Const.RESPONSE_HOLDER_TYPE.META_TRIEBZAHL_FREYBURG, question.getId(), tvLaneWidth.getText().toString())
                );
    }


    @Override
    public void changeMetaInformation(MetaInformation metaInformation){
        // The argument must be a TriebanzahlFreyburgMetaInformation, or the cast throws
        // ClassCastException.
        TriebanzahlFreyburgMetaInformation triebanzahlFreyburgMetaInformation = (TriebanzahlFreyburgMetaInformation) metaInformation;

        // The this prefix is needed because the parameter of the same name hides the LinearLayout
        // field.
        TextView opt = this.metaInformation.findViewById(R.id.tv_triebanzahl_opt);
        opt.setText(triebanzahlFreyburgMetaInformation.getOpt());
    }

    public EditText getInput() {
        return input;
    }

    @Override
    public View getLayout() {
        return view;
    }
}
