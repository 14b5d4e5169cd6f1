/*
 * Validates a yield estimate between 1 and 100. Once typing pauses, it stores the estimate
 * together with three other values as one answer and starts a background calculation job for the
 * question. onTextChanged parses the text with a comma accepted as decimal separator, sets or
 * clears the range error on the TextInputLayout and records the outcome in validInput.
 * afterTextChanged schedules a runnable on the main-thread handler that reads that flag. Invalid
 * or empty input stores a null answer; valid input stores a slash-joined string and queues
 * GetCalculationOfQuestionJob with the same string. Each edit removes the pending runnable, so
 * only the latest edit's runnable runs.
 */
package de.zalrato.vineyardcloud.listener;

import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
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

public class ErtragTextWatcher implements TextWatcher {

    private Lazy<JobManager> jobManagerLazy = KoinJavaComponent.inject(JobManager.class);
    private Lazy<BoniturStateOwner> boniturStateOwnerLazy = KoinJavaComponent.inject(BoniturStateOwner.class);
    private String questionId;
    private Runnable workRunnable;
    private String jobTitle;
    private Handler handler = new Handler(Looper.getMainLooper());

    private boolean validInput = false;
    private TextInputLayout textInputLayout;

    /**
     * The texts of etLaubwand and ra are read when the runnable runs, not when the watcher is
     * created, while wine is fixed at construction.
     */
    private EditText etLaubwand;
    private String wine;
    private TextView ra;

    public ErtragTextWatcher(String questionId, TextInputLayout textInputLayout, EditText etLaubwand, String wine, TextView ra, String jobTitle) {
        this.questionId = questionId;
        this.textInputLayout = textInputLayout;
        this.etLaubwand = etLaubwand;
        this.wine = wine;
        this.ra = ra;
        this.jobTitle = jobTitle;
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

        //This is important, so only valid input is parsed and send
        double parsed;
        try {
            // Unparseable text such as "-" or "1,2,3" marks the input invalid but leaves any
            // earlier error message on the layout untouched.
            parsed = Double.parseDouble(sText.replace(',', '.'));
        } catch (NumberFormatException e) {
            validInput = false;
            return;
        }
        // parsed-1 < 0 means below 1, and both bounds are inclusive: "0,5" shows the lower-bound
        // error, "150" the upper-bound error, and "12,5" (12.5) is valid.
        if (parsed-1 < 0) {
            textInputLayout.setError("Die Ertragsschätzung darf nicht weniger als 1 betragen!");
            centerErrorMessage();
            validInput = false;
        } else if (parsed > 100) {
            textInputLayout.setError("Die Ertragsschätzung darf nicht mehr als 100 betragen");
            centerErrorMessage();
            validInput = false;
        } else {
            textInputLayout.setError(null);
            validInput = true;
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        handler.removeCallbacks(workRunnable);
        workRunnable = () -> {
            AnswerDTO answer;
            // Empty, unparseable or out-of-range text writes a null answer and starts no
            // calculation job.
            if (!validInput) {
                answer = buildAnswerDTO(null);
                boniturStateOwnerLazy.getValue().addAnswerToActiveBonitur(answer);
                return;
            }

            String value = s.toString();
            value = value.replace(',', '.');

            // Only the comma is normalised; etLaubwand's text is otherwise appended as it is, even
            // when empty.
            String lt = etLaubwand.getText().toString().replace(',', '.');

            StringBuilder fieldInput = new StringBuilder();
            fieldInput.append(value);
            fieldInput.append("/");
            fieldInput.append(lt);
            fieldInput.append("/");
            fieldInput.append(wine);
            fieldInput.append("/");
            // With "12,5" typed and "1,8" in etLaubwand, the string is "12.5/1.8/" followed by
            // wine, "/" and ra's text.
            fieldInput.append(ra.getText().toString());

            Log.i("Ertrag-Call: ", fieldInput.toString());


            answer = buildAnswerDTO(fieldInput.toString());
            boniturStateOwnerLazy.getValue().addAnswerToActiveBonitur(answer);

            // The job receives the same string that was stored as the answer, tagged with jobTitle
            // and the QUESTION_ERTRAG_FREYBURG response type.
            jobManagerLazy.getValue().addJobInBackground(new GetCalculationOfQuestionJob(jobTitle, Const.RESPONSE_HOLDER_TYPE.QUESTION_ERTRAG_FREYBURG, questionId, fieldInput.toString()));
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

    private void setHint(String text) {
        if (text.isEmpty()) {
            textInputLayout.setHintEnabled(true);
        } else {
            textInputLayout.setHintEnabled(false);
        }
    }

    /**
     * Stretches the error label and its parent to full width and centers the text; does nothing if
     * the layout has no view with id textinput_error.
     */
    private void centerErrorMessage() {
        TextView errorText = textInputLayout.findViewById(R.id.textinput_error);
        if (errorText != null) {
            ViewGroup vg = (ViewGroup) errorText.getParent();
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            vg.setLayoutParams(lp);
            errorText.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            FrameLayout.LayoutParams tp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            errorText.setLayoutParams(tp);
            errorText.setGravity(Gravity.CENTER);
        }
    }
}
