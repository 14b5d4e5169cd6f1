/*
 * Records a numeric yield answer for one question and feeds it into the survey's total-score
 * aggregation once typing pauses. onTextChanged hides the hint once text is present and marks the
 * input valid whenever it is non-empty. afterTextChanged replaces the pending runnable on the
 * main-thread handler with a new one. When that runnable runs, it either stores a null answer for
 * empty input or parses the number, updates totalScore through the aggregation and stores the
 * number as the answer. The aggregation is resolved in the constructor, so the survey must already
 * be set.
 */
package de.zalrato.vineyardcloud.listener;

import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.widget.EditText;

import com.birbit.android.jobqueue.JobManager;
import com.google.android.material.textfield.TextInputLayout;

import de.zalrato.vineyardcloud.bonitur.aggregation.Aggregation;
import de.zalrato.vineyardcloud.bonitur.aggregation.AggregationFactory;
import de.zalrato.vineyardcloud.bonitur.util.BoniturStateOwner;
import de.zalrato.vineyardcloud.boniturservice.model.AnswerDTO;
import de.zalrato.vineyardcloud.boniturservice.model.DoubleEffect;

import kotlin.Lazy;

import org.koin.java.KoinJavaComponent;

public class ErtragMarkgrafTextWatcher implements TextWatcher {

    private Lazy<JobManager> jobManagerLazy = KoinJavaComponent.inject(JobManager.class);
    private Lazy<BoniturStateOwner> boniturStateOwnerLazy = KoinJavaComponent.inject(BoniturStateOwner.class);
    private String questionId;
    private Runnable workRunnable;
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Written by onTextChanged and read only when the delayed runnable runs, so it reflects the
     * latest text at that time.
     */
    private boolean validInput = false;
    private TextInputLayout textInputLayout;
    private EditText totalScore;
    private Aggregation aggregation;

    public ErtragMarkgrafTextWatcher(String questionId, TextInputLayout textInputLayout, EditText totalScore) {
        this.questionId = questionId;
        this.textInputLayout = textInputLayout;
        this.totalScore = totalScore;
        this.aggregation = AggregationFactory.resolveAggregation(boniturStateOwnerLazy.getValue().getSurvey().getAggregation());
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String sText = s.toString();
        setHint(sText);

        if (sText.isEmpty()) {
            validInput = false;
            return;
        }

        // Any non-empty text clears the error and counts as valid here; whether it is a number is
        // decided later in the runnable.
        textInputLayout.setError(null);
        validInput = true;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Cancels the runnable of the previous edit, so a burst of keystrokes yields a single
        // answer for the final text.
        handler.removeCallbacks(workRunnable);
        workRunnable = () -> {
            AnswerDTO answer;
            // Cleared input still writes an answer with a null value for this question, and the
            // total score is left unchanged.
            if (!validInput) {
                answer = buildAnswerDTO(null);
                boniturStateOwnerLazy.getValue().addAnswerToActiveBonitur(answer);
                return;
            }

            String value = s.toString().replace(',', '.');
            DoubleEffect doubleEffect = new DoubleEffect();
            // Parsed after the comma is replaced, so text such as "1,5" is accepted; incomplete
            // text such as a lone sign or dot is skipped.
            try {
                doubleEffect.setValue(Double.parseDouble(value));
            } catch (NumberFormatException e) {
                return;
            }
            // No question score view is passed, so only the total score field is updated. "12,5"
            // becomes 12.5 as the effect value and "12.5" as the stored answer.
            aggregation.calculateTotalScore(doubleEffect, null, totalScore);

            value = value.replace(',', '.');

            StringBuilder fieldInput = new StringBuilder();
            fieldInput.append(value);

            Log.i("Ertrag-Call: ", fieldInput.toString());


            answer = buildAnswerDTO(fieldInput.toString());
            boniturStateOwnerLazy.getValue().addAnswerToActiveBonitur(answer);
        };

        //Runs only once the input has not changed for 1.5 seconds
        handler.postDelayed(workRunnable, 1500);
    }

    public AnswerDTO buildAnswerDTO(String value) {
        AnswerDTO answer = new AnswerDTO();
        answer.setQuestionId(questionId);
        answer.setValue(value);

        return answer;
    }

    /**
     * The hint is shown only while the field is empty.
     */
    private void setHint(String text) {
        if (text.isEmpty()) {
            textInputLayout.setHintEnabled(true);
        } else {
            textInputLayout.setHintEnabled(false);
        }
    }
}
