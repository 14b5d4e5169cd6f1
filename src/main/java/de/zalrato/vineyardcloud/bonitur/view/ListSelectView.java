/*
 * Shows a generic question's choices as a row of buttons, each with the score text its effect
 * provides shown below it. A leading header cell labels the score row "Pkt.". Every button is
 * tagged with its choice's effect and gets a ChoiceClickListener that also receives the whole
 * button group, the score view and the total score field. The info image is picked by matching the
 * question text exactly. This view uses no meta information, and prepareView restores a saved
 * answer by clicking the button whose label matches it.
 */
package de.zalrato.vineyardcloud.bonitur.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import de.zalrato.vineyardcloud.Const.RESPONSE_HOLDER_TYPE;
import de.zalrato.vineyardcloud.R;
import de.zalrato.vineyardcloud.boniturservice.model.Choice;
import de.zalrato.vineyardcloud.boniturservice.model.DirectValueEffect;
import de.zalrato.vineyardcloud.boniturservice.model.Effect;
import de.zalrato.vineyardcloud.boniturservice.model.GenericQuestion;
import de.zalrato.vineyardcloud.boniturservice.model.GwfEffect;
import de.zalrato.vineyardcloud.boniturservice.model.MetaInformation;
import de.zalrato.vineyardcloud.boniturservice.model.Question;
import de.zalrato.vineyardcloud.fragment.bonitur.InfoDialogFragment;
import de.zalrato.vineyardcloud.listener.ChoiceClickListener;
import de.zalrato.vineyardcloud.restclient.model.VineyardExtended;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ListSelectView extends QuestionView {

    private static final RESPONSE_HOLDER_TYPE TYPE = RESPONSE_HOLDER_TYPE.QUESTION_GENERIC;
    /**
     * Filled in createView in the order of the choice list. The same list is passed to every
     * ChoiceClickListener and is searched by prepareView.
     */
    List<Button> btnGroup = new ArrayList<>();

    public ListSelectView(FragmentActivity activity, LayoutInflater layoutInflater, QuestionView previousView, EditText etTotalScore,
                          TextView tvLaneWidth, Boolean showInfoButton, Question question, ViewGroup container, VineyardExtended vineyard) {
        super(activity, etTotalScore, tvLaneWidth, showInfoButton, question, container, vineyard);
        this.view = createView(layoutInflater, container);
    }

    @Override
    public void syncMetaInformation() {
        //nutzt keine Metainformationen
    }

    @Override
    public void changeMetaInformation(MetaInformation metaInformation) {
        //nutzt keine Metainformationen
    }

    @Override
    public View getLayout() {
        return view;
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container) {

        View choiceView = inflater.inflate(R.layout.question_list_select, container, false);

        TextView questionList = choiceView.findViewById(R.id.tv_question_header_label);
        questionList.setText(question.getText());

        tvScore = choiceView.findViewById(R.id.tv_score);
        LinearLayout linearLayout = choiceView.findViewById(R.id.ll_question_choices);
        HorizontalScrollView horizontalScrollView = choiceView.findViewById(R.id.hsv_question_choices);

        // info image is selected by the question text
        ImageButton ib_info = choiceView.findViewById(R.id.ib_info);
        // final so the click lambda below can capture it.
        final int infoImageID;

        // Exact, case-sensitive match on the question text. For example "TRAUBENZONE AUSGEGEIZT"
        // gives traubenzone_info, and any text not listed gets the error icon.
        switch (question.getText()) {
            case "ANTEIL SCHWACH- U. KURZTRIEBE":
                infoImageID = R.drawable.anteil_info;
                break;
            case "TRAUBENZONE AUSGEGEIZT":
                infoImageID = R.drawable.traubenzone_info;
                break;
            case "ZUSTAND, GESUNDHEIT U. VERSORGUNG DES LAUBES":
                infoImageID = R.drawable.zustand_info;
                break;
            default:
                infoImageID = R.drawable.ic_error_outline_black_48dp;
        }

        ib_info.setOnClickListener(v -> {
            FragmentManager fragmentManager = activity.getSupportFragmentManager();
            Fragment fragment = InfoDialogFragment.newInstance(infoImageID);

            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
            transaction.add(android.R.id.content, fragment).addToBackStack(null).commit();

        });

        // The click listener is set either way; when showInfoButton is false the button is only
        // hidden.
        if (!showInfoButton) {
            ib_info.setVisibility(View.GONE);
        }

        // Add Header item for predefined constant score
        View choiceScoreHeader = inflater.inflate(R.layout.bonitur_choice_item, container, false);
        Button choiceButtonHeader = choiceScoreHeader.findViewById(R.id.btn_choice);
        choiceButtonHeader.setText("");
        // The layout params exist because inflate was given the container as root. INVISIBLE,
        // unlike GONE, still takes up layout space, so the width is cut to 1 pixel to keep the
        // header cell narrow.
        choiceButtonHeader.getLayoutParams().width = 1;
        choiceButtonHeader.setVisibility(View.INVISIBLE);
        TextView choiceText = choiceScoreHeader.findViewById(R.id.tv_choice);
        choiceText.setText("Pkt.");
        linearLayout.addView(choiceScoreHeader);


        // Add row item for each answer potential
        List<Choice> choices = ((GenericQuestion) question).getChoiceList();
        for (int i = 0; i < choices.size(); i++) {
            String choiceValue = choices.get(i).getValue();
            String possibleScore = "";

            Effect effect = choices.get(i).getEffect();
            // Effects that are neither DirectValueEffect nor GwfEffect leave the score text empty.
            if (effect instanceof DirectValueEffect) {
                possibleScore = ((DirectValueEffect) effect).toStringForUI();
            } else if (effect instanceof GwfEffect) {
                // Shrink score select and show that there is no possible score for this bonitur stage.
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) horizontalScrollView.getLayoutParams();
                // With any GwfEffect the choices take 0.75 and the score view 0.25 of the row, and
                // the score shows "-/-". Repeating this for several Gwf choices gives the same
                // result.
                params.weight = 0.75f;

                params = (LinearLayout.LayoutParams) tvScore.getLayoutParams();
                params.weight = 0.25f;

                possibleScore = ((GwfEffect) effect).toStringForUI();
                tvScore.setText("-/-");
            }


            View choiceView1 = inflater.inflate(R.layout.bonitur_choice_item, container, false);
            Button choiceButton = choiceView1.findViewById(R.id.btn_choice);
            choiceButton.setText(choiceValue);
            // The effect is stored as the button's tag, which is the only link from a button back
            // to its choice's effect.
            choiceButton.setTag(choices.get(i).getEffect());
            TextView choiceScore = choiceView1.findViewById(R.id.tv_choice);
            choiceScore.setText(possibleScore);

            btnGroup.add(choiceButton);
            linearLayout.addView(choiceView1);
        }

        // Listeners are set only after the loop, so each one receives the complete group. Every
        // button gets its own listener instance, but all of them share the same list.
        for (Button button : btnGroup) {
            button.setOnClickListener(new ChoiceClickListener(question.getId(), tvScore, etTotalScore, btnGroup));
        }

        return choiceView;
    }

    @Override
    public void prepareView(boolean isResponseNull, String response, HashMap<RESPONSE_HOLDER_TYPE, QuestionView> previousViews) {
        if (isResponseNull) {
            for (Button button : btnGroup) {
                if (response.equals(button.getText().toString())) {
                    button.performClick();
                }
            }
        }
    }
}
