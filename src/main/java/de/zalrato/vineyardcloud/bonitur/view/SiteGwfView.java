/*
 * Question view with five text inputs: traubenanzahl1, stockzahl1, traubenanzahl2, stockzahl2 and
 * abschlag. A single SiteGwfTextWatcher, built with the question id, all five fields, the vineyard
 * and the question-result queue title, is attached to every one of them. The view uses no meta
 * information, and prepareView only registers it in the caller's map without restoring a saved
 * answer.
 */
package de.zalrato.vineyardcloud.bonitur.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import de.zalrato.vineyardcloud.Const.RESPONSE_HOLDER_TYPE;
import de.zalrato.vineyardcloud.R;
import de.zalrato.vineyardcloud.boniturservice.model.MetaInformation;
import de.zalrato.vineyardcloud.boniturservice.model.Question;
import de.zalrato.vineyardcloud.listener.SiteGwfTextWatcher;
import de.zalrato.vineyardcloud.restclient.model.VineyardExtended;

import java.util.HashMap;

public class SiteGwfView extends QuestionView {

    /**
     * Key under which prepareView stores this view in previousViews.
     */
    private static final RESPONSE_HOLDER_TYPE TYPE = RESPONSE_HOLDER_TYPE.QUESTION_SITE_GWF;
    private EditText traubenanzahl1;
    private EditText stockzahl1;
    private EditText traubenanzahl2;
    private EditText stockzahl2;
    private EditText abschlag;

    public SiteGwfView(FragmentActivity activity, LayoutInflater layoutInflater, QuestionView previousView, EditText etTotalScore,
                       TextView tvLaneWidth, Boolean showInfoButton, Question question, ViewGroup container, VineyardExtended vineyard) {
        super(activity, etTotalScore, tvLaneWidth, showInfoButton, question, container, vineyard);
        this.view = createView(layoutInflater, container);
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container) {
        View questionsOptView = inflater.inflate(R.layout.question_site_gwf, container, false);

        TextView questionText = questionsOptView.findViewById(R.id.tv_question_header_label);
        questionText.setText(question.getText());

        traubenanzahl1 = questionsOptView.findViewById(R.id.et_traubenanzahl_1);
        stockzahl1 = questionsOptView.findViewById(R.id.et_stockzahl_1);
        traubenanzahl2 = questionsOptView.findViewById(R.id.et_traubenanzahl_2);
        stockzahl2 = questionsOptView.findViewById(R.id.et_stockzahl_2);
        abschlag = questionsOptView.findViewById(R.id.et_abschlag);

        // The watcher's field order is traubenanzahl1, traubenanzahl2, stockzahl1, stockzahl2,
        // then abschlag, which differs from the order the fields are declared. Keep this order if
        // the signature changes.
        SiteGwfTextWatcher siteGwfTextWatcher = new SiteGwfTextWatcher(question.getId(),
                traubenanzahl1, traubenanzahl2, stockzahl1, stockzahl2, abschlag,
                vineyardExtended, context.getString(R.string.queue_title_receiving_question_result));
        // The same instance listens on all five fields, so an edit in any of them triggers it with
        // access to every value.
        traubenanzahl1.addTextChangedListener(siteGwfTextWatcher);
        traubenanzahl2.addTextChangedListener(siteGwfTextWatcher);
        stockzahl1.addTextChangedListener(siteGwfTextWatcher);
        stockzahl2.addTextChangedListener(siteGwfTextWatcher);
        abschlag.addTextChangedListener(siteGwfTextWatcher);
        // tvScore is not passed to the watcher; it is assigned here for the base class.
        tvScore = questionsOptView.findViewById(R.id.tv_score);

        return questionsOptView;
    }

    @Override
    public void syncMetaInformation() {
        //nutzt keine Metainformationen
    }

    @Override
    public void prepareView(boolean isResponseNull, String response, HashMap<RESPONSE_HOLDER_TYPE, QuestionView> previousViews) {
        previousViews.put(TYPE, this);
    }

    @Override
    public void changeMetaInformation(MetaInformation metaInformation) {
        //nutzt keine Metainformationen
    }

    @Override
    public View getLayout() {
        return view;
    }

    /**
     * This view has no single input to expose, so callers always get null.
     */
    public EditText getInput() {
        return null;
    }
}
