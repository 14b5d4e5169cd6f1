/*
 * Handles a tap on one answer button of a question. The button's text becomes the answer stored on
 * the active bonitur. The Effect kept in the button's tag goes to the survey's aggregation to
 * refresh the question and total scores. The tapped button is then drawn as selected and the rest
 * of its group as unselected. The aggregation is chosen once, in the constructor, from the survey
 * held by BoniturStateOwner, so a survey must be set before a listener is created.
 */
package de.zalrato.vineyardcloud.listener;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import de.zalrato.vineyardcloud.R;
import de.zalrato.vineyardcloud.bonitur.aggregation.Aggregation;
import de.zalrato.vineyardcloud.bonitur.aggregation.AggregationFactory;
import de.zalrato.vineyardcloud.bonitur.util.BoniturStateOwner;
import de.zalrato.vineyardcloud.boniturservice.model.AnswerDTO;
import de.zalrato.vineyardcloud.boniturservice.model.Effect;

import java.util.List;

import kotlin.Lazy;

import org.koin.java.KoinJavaComponent;

public class ChoiceClickListener implements View.OnClickListener {
    private Lazy<BoniturStateOwner> boniturStateOwnerLazy = KoinJavaComponent.inject(BoniturStateOwner.class);
    private String questionId;
    /**
     * All buttons of the same question, including the tapped one.
     */
    private List<Button> btnGroup;
    private TextView questionScore;
    private EditText totalScore;
    private Aggregation aggregation;

    public ChoiceClickListener(String questionId, TextView questionScore, EditText totalScore, List<Button> btnGroup) {
        this.questionId = questionId;
        this.questionScore = questionScore;
        this.totalScore = totalScore;
        this.btnGroup = btnGroup;
        this.aggregation = AggregationFactory.resolveAggregation(boniturStateOwnerLazy.getValue().getSurvey().getAggregation());
    }

    @Override
    public void onClick(View view) {
        Button btn = (Button) view;
        AnswerDTO answer = buildAnswerDTO(btn);
        //this will add an answer to the bonitur
        boniturStateOwnerLazy.getValue().addAnswerToActiveBonitur(answer);

        // Every button this listener is attached to must carry an Effect as its tag, or this cast
        // fails.
        Effect effectFromAnswer = (Effect) view.getTag();

        //this will update the current total score of the bonitur and update UI
        aggregation.calculateTotalScore(effectFromAnswer, questionScore, totalScore);

        //this will toggle the appearance of buttons in this listeners button group
        setFocused(btn);
    }

    public AnswerDTO buildAnswerDTO(Button btn) {
        AnswerDTO answer = new AnswerDTO();
        answer.setQuestionId(questionId);
        answer.setValue(btn.getText().toString());

        return answer;
    }

    /**
     * Buttons are matched by their text, not by identity. With buttons "1", "2" and "3", tapping
     * "2" fills "2" and resets the other two; another button with the same text as the tapped one
     * would keep its current look.
     */
    private void setFocused(Button button) {
        Context context = button.getContext();
        button.setBackground(context.getDrawable(R.drawable.custom_button_filled));
        button.setTextColor(context.getColor(R.color.colorWhite));

        for (Button b : btnGroup) {
            if (!b.getText().toString().equals(button.getText().toString())) {
                b.setBackground(context.getDrawable(R.drawable.custom_button_unfilled));
                b.setTextColor(context.getColor(R.color.primary600));
                b.clearFocus();
            }
        }
    }



}
