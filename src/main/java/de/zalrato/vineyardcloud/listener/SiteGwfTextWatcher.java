/*
 * Every field this watcher is attached to shares one timer, so an edit in any of them restarts the
 * delay, and calculate then reads all five fields together. calculate parses the fields, stores
 * their joined texts as the answer, and either classifies locally and posts the event itself or
 * queues GetCalculationOfQuestionJob with the same joined string. The local path runs on the main
 * thread and needs both a matching calculation entry and a planted date.
 */
package de.zalrato.vineyardcloud.listener;

import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.birbit.android.jobqueue.JobManager;

import de.zalrato.vineyardcloud.Const;
import de.zalrato.vineyardcloud.bonitur.gwf.GwfCalculationEntry;
import de.zalrato.vineyardcloud.bonitur.gwf.GwfCalculationEntryRepository;
import de.zalrato.vineyardcloud.bonitur.util.BoniturStateOwner;
import de.zalrato.vineyardcloud.boniturservice.model.AnswerDTO;
import de.zalrato.vineyardcloud.boniturservice.model.GwfEffect;
import de.zalrato.vineyardcloud.event.ResponseReceivedEvent;
import de.zalrato.vineyardcloud.job.GetCalculationOfQuestionJob;
import de.zalrato.vineyardcloud.restclient.model.VineyardExtended;
import de.zalrato.vineyardcloud.util.DateUtil;

import java.util.Date;

import kotlin.Lazy;

import org.greenrobot.eventbus.EventBus;
import org.koin.java.KoinJavaComponent;

import retrofit2.Response;

/**
 * Watches the five GWF inputs. Once none has changed for 1.5 seconds it stores the answer
 * "grapes1/grapes2/vines1/vines2/deduction" and classifies the grapes per vine: locally with the
 * site's GWF calculation entry of this year, or, without one, by the server. The result arrives as
 * ResponseReceivedEvent QUESTION_SITE_GWF with a GwfEffect carrying the deduction.
 */
public class SiteGwfTextWatcher implements TextWatcher {

    private Lazy<JobManager> jobManagerLazy = KoinJavaComponent.inject(JobManager.class);
    private Lazy<BoniturStateOwner> boniturStateOwnerLazy = KoinJavaComponent.inject(BoniturStateOwner.class);
    private String questionId;
    private EditText traubenanzahl1;
    private EditText traubenanzahl2;
    private EditText stockzahl1;
    private EditText stockzahl2;
    private EditText abschlag;
    /**
     * Supplies wine type, cultivation program and planted date for the local lookup.
     */
    private VineyardExtended vineyardExtended;
    private String jobTitle;
    private Runnable workRunnable;
    private Handler handler = new Handler(Looper.getMainLooper());

    public SiteGwfTextWatcher(String questionId, EditText traubenanzahl1, EditText traubenanzahl2, EditText stockzahl1,
                              EditText stockzahl2, EditText abschlag, VineyardExtended vineyardExtended, String jobTitle) {
        this.questionId = questionId;
        this.traubenanzahl1 = traubenanzahl1;
        this.traubenanzahl2 = traubenanzahl2;
        this.stockzahl1 = stockzahl1;
        this.stockzahl2 = stockzahl2;
        this.abschlag = abschlag;
        this.vineyardExtended = vineyardExtended;
        this.jobTitle = jobTitle;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        handler.removeCallbacks(workRunnable);
        // Stored so the next edit can cancel it; the fields are read only when it runs.
        workRunnable = this::calculate;
        handler.postDelayed(workRunnable, 1500);
    }

    private void calculate() {
        Double grapes1 = parse(traubenanzahl1);
        Double grapes2 = parse(traubenanzahl2);
        Double vines1 = parse(stockzahl1);
        Double vines2 = parse(stockzahl2);
        Double deduction = parse(abschlag);

        // Empty or unreadable fields count as 0; example: grapes 120 and empty, vines 8 and 2 give
        // 120 grapes on 10 vines.
        double grapes = (grapes1 == null ? 0 : grapes1) + (grapes2 == null ? 0 : grapes2);
        double vines = (vines1 == null ? 0 : vines1) + (vines2 == null ? 0 : vines2);
        // vines == 0 also keeps the ratio below from dividing by zero, for example vines1 = 0 with
        // vines2 empty.
        if (grapes1 == null || vines1 == null || vines == 0) {
            // Without the first pair there is nothing to classify; an earlier answer is cleared.
            boniturStateOwnerLazy.getValue().addAnswerToActiveBonitur(buildAnswerDTO(null));
            return;
        }

        // Built from the normalised texts, with empty fields kept as empty parts; the example
        // above gives 120//8/2/ when there is no deduction.
        String value = text(traubenanzahl1) + "/" + text(traubenanzahl2) + "/" + text(stockzahl1) + "/"
                + text(stockzahl2) + "/" + text(abschlag);
        boniturStateOwnerLazy.getValue().addAnswerToActiveBonitur(buildAnswerDTO(value));

        // The entry is looked up for the current year and for the site's wine type and cultivation
        // program, both turned into strings.
        GwfCalculationEntry entry = GwfCalculationEntryRepository.INSTANCE.findByYearAndVarietyLabelAndCultivationProgram(
                DateUtil.toYear(new Date()),
                String.valueOf(vineyardExtended.getWineType()),
                String.valueOf(vineyardExtended.getCultivationProgram()));
        if (entry != null && vineyardExtended.getPlantedDate() != null) {
            // Grapes per vine, 12 in the example, and the planting year are handed to the entry;
            // only the classification of its result is used.
            GwfEffect result = entry.getResult(grapes / vines, DateUtil.toYear(vineyardExtended.getPlantedDate()));
            // The deduction comes from the field, truncated toward zero by intValue: 12.7 becomes
            // 12, and an empty field stays null.
            GwfEffect effect = new GwfEffect(deduction == null ? null : deduction.intValue(), result.getClassification());
            // Wrapped as a successful Retrofit response, so subscribers handle local and server
            // results the same way; it is posted from the main thread.
            EventBus.getDefault().post(new ResponseReceivedEvent(Const.RESPONSE_HOLDER_TYPE.QUESTION_SITE_GWF, Response.success(effect)));
        } else {
            jobManagerLazy.getValue().addJobInBackground(new GetCalculationOfQuestionJob(jobTitle, Const.RESPONSE_HOLDER_TYPE.QUESTION_SITE_GWF, questionId, value));
        }
    }

    private static String text(EditText editText) {
        // Trims and swaps comma for dot: "  3,5 " becomes "3.5".
        return editText.getText().toString().trim().replace(',', '.');
    }

    private static Double parse(EditText editText) {
        try {
            return Double.parseDouble(text(editText));
        } catch (NumberFormatException e) {
            // Empty or non-numeric text gives null, which calculate treats as 0 or as a missing
            // first pair.
            return null;
        }
    }

    private AnswerDTO buildAnswerDTO(String value) {
        AnswerDTO answer = new AnswerDTO();
        answer.setQuestionId(questionId);
        answer.setValue(value);

        return answer;
    }
}
