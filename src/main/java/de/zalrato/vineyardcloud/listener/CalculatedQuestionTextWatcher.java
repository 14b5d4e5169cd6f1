/*
 * Validates on every change and defers the real work: onTextChanged sets the error and validInput,
 * afterTextChanged replaces the pending runnable on the main-thread handler, and the runnable,
 * when it finally runs, reads validInput and the current text. The answer store and the job queue
 * both come from Koin lazily, at their first use. The class is package-private and gets its holder
 * type from a subclass such as LaubwandTextWatcher.
 */
package de.zalrato.vineyardcloud.listener;

import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import com.birbit.android.jobqueue.JobManager;
import com.google.android.material.textfield.TextInputLayout;

import de.zalrato.vineyardcloud.Const;
import de.zalrato.vineyardcloud.R;
import de.zalrato.vineyardcloud.bonitur.util.BoniturStateOwner;
import de.zalrato.vineyardcloud.boniturservice.model.AnswerDTO;
import de.zalrato.vineyardcloud.job.GetCalculationOfQuestionJob;

import kotlin.Lazy;

import org.koin.java.KoinJavaComponent;

/**
 * Watches a numeric question input; once the text has not changed for 1.5 seconds it stores the
 * answer and queues the server calculation of the question's score with "value/lane width" as
 * parameter. The result arrives as ResponseReceivedEvent of the given holder type.
 */
class CalculatedQuestionTextWatcher implements TextWatcher {

    private Lazy<JobManager> jobManagerLazy = KoinJavaComponent.inject(JobManager.class);
    private Lazy<BoniturStateOwner> boniturStateOwnerLazy = KoinJavaComponent.inject(BoniturStateOwner.class);
    private Const.RESPONSE_HOLDER_TYPE responseHolderType;
    private String questionId;
    private TextInputLayout textInputLayout;
    private TextView tvLaneWidth;
    private String jobTitle;
    private Runnable workRunnable;
    /**
     * Bound to the main looper, so the runnable runs on the UI thread and may read the views.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Set by the last onTextChanged; the runnable reads it only when it runs, so it reflects the
     * final text.
     */
    private boolean validInput = false;

    CalculatedQuestionTextWatcher(Const.RESPONSE_HOLDER_TYPE responseHolderType, String questionId, TextInputLayout textInputLayout, TextView tvLaneWidth, String jobTitle) {
        this.responseHolderType = responseHolderType;
        this.questionId = questionId;
        this.textInputLayout = textInputLayout;
        this.tvLaneWidth = tvLaneWidth;
        this.jobTitle = jobTitle;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String sText = s.toString();
        // The hint is shown only while the field is empty.
        textInputLayout.setHintEnabled(sText.isEmpty());

        if (sText.isEmpty()) {
            textInputLayout.setError(null);
            validInput = false;
            return;
        }

        try {
            // Parsed only to validate; example: "12,5" becomes "12.5" and is valid, while "12.5.1"
            // fails and shows the error.
            Double.parseDouble(sText.replace(',', '.'));
            textInputLayout.setError(null);
            validInput = true;
        } catch (NumberFormatException e) {
            textInputLayout.setError(textInputLayout.getContext().getString(R.string.enter_value));
            validInput = false;
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Cancelling the pending run means only the last of several quick edits is processed;
        // typing 1, 12, 12,5 within 1.5 seconds gives a single run with 12.5.
        handler.removeCallbacks(workRunnable);
        workRunnable = () -> {
            if (!validInput) {
                // Empty or invalid input clears an earlier answer for this question.
                boniturStateOwnerLazy.getValue().addAnswerToActiveBonitur(buildAnswerDTO(null));
                return;
            }
            // Comma decimals are normalised to dots for the stored and sent value.
            String value = s.toString().replace(',', '.');
            boniturStateOwnerLazy.getValue().addAnswerToActiveBonitur(buildAnswerDTO(value));

            // The lane width is also read at run time; example: value 12.5 and lane width 2.0 give
            // 12.5/2.0.
            String params = value + "/" + tvLaneWidth.getText().toString();
            jobManagerLazy.getValue().addJobInBackground(new GetCalculationOfQuestionJob(jobTitle, responseHolderType, questionId, params));
        };

        handler.postDelayed(workRunnable, 1500);
    }

    private AnswerDTO buildAnswerDTO(String value) {
        AnswerDTO answer = new AnswerDTO();
        answer.setQuestionId(questionId);
        answer.setValue(value);

        return answer;
    }
}
