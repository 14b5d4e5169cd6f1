/*
 * Sets up the Freyburg bottom box: the total field is read-only unless the Bonitur awaits a
 * Nachbonitur request, and the action button submits the Bonitur. A click checks completeness
 * through the shared BoniturStateOwner, builds a finished-vineyard comment and stamps the active
 * BoniturDTO with the last known position. It then queues a post job and marks the vineyard
 * finished. Finally it clears the collected files and signatures, posts a sticky BoniturDoneEvent
 * and returns to the running-order screen.
 */
package de.zalrato.vineyardcloud.bonitur.controller;

import android.content.Context;
import android.text.InputType;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import de.zalrato.vineyardcloud.R;
import de.zalrato.vineyardcloud.boniturservice.model.Bonitur;
import de.zalrato.vineyardcloud.boniturservice.model.BoniturDTO;
import de.zalrato.vineyardcloud.boniturservice.model.Position;
import de.zalrato.vineyardcloud.db.COMMENT;
import de.zalrato.vineyardcloud.event.BoniturDoneEvent;
import de.zalrato.vineyardcloud.job.PostBoniturJob;
import de.zalrato.vineyardcloud.job.PostNachboniturJob;
import de.zalrato.vineyardcloud.listener.FreyburgTotalScoreTextWatcher;
import de.zalrato.vineyardcloud.model.CommentTypeEnum;
import de.zalrato.vineyardcloud.model.TaskExtended;
import de.zalrato.vineyardcloud.model.UserVineyardStatusEnum;
import de.zalrato.vineyardcloud.restclient.model.VineyardExtended;
import de.zalrato.vineyardcloud.util.FragmentManagerExtensionKt;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class FreyburgController extends Controller {

    public FreyburgController(FragmentActivity activity, TaskExtended taskExtended,
                              VineyardExtended vineyardExtended) {
        super(activity, taskExtended, vineyardExtended);
    }

    @Override
    public void setupBottomBox(Context context, EditText etTotalScore, Button btnAktion, Bonitur bonitur, boolean nachBonitur) {

        // Read-only by default; TYPE_NULL keeps the keyboard from editing the total.
        etTotalScore.setInputType(InputType.TYPE_NULL);

        // A null bonitur skips this block. Only the REQUEST_NACHBONITUR_NEEDED state makes the
        // total editable in upper case, colours it blue and attaches the Freyburg text watcher.
        if (bonitur != null && bonitur.getBoniturState().equals(Bonitur.BoniturStateEnum.REQUEST_NACHBONITUR_NEEDED)) {
            etTotalScore.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS);
            etTotalScore.setTextColor(context.getResources().getColor(R.color.colorButtonBlue, null));
            etTotalScore.addTextChangedListener(new FreyburgTotalScoreTextWatcher(etTotalScore));
            etTotalScore.setTextIsSelectable(true);
        }

        btnAktion.setOnClickListener(view -> {

            // While the Bonitur is incomplete nothing is sent or cleared; the user only sees a
            // toast.
            if (!boniturStateOwnerLazy.getValue().checkIsBoniturCompleted()) {
                Toast.makeText(context, "Bonitur nicht vollständig!", Toast.LENGTH_LONG).show();
                return;
            }

            int taskId = taskExtended.getTask().getId();

            COMMENT comment = localFactoryLazy
                    .getValue()
                    .createCommentEntry(
                            taskId, CommentTypeEnum.FINISHED_VINEYARD_MANUAL,
                            vineyardExtended.getLabel(), vineyardExtended.getId()
                    );

            // The position is set on the DTO returned by the state owner, from the last known
            // latitude and longitude.
            BoniturDTO boniturDTO = boniturStateOwnerLazy.getValue().getActiveBonitur();
            boniturDTO.setPosition(new Position(
                    locationStateOwnerLazy.getValue().getLastLat(),
                    locationStateOwnerLazy.getValue().getLastLon()
            ));

            // A Nachbonitur post also carries the existing Bonitur's id, so bonitur must be
            // non-null whenever nachBonitur is true.
            if (nachBonitur) {
                jobManagerLazy.getValue().addJobInBackground(new PostNachboniturJob(
                        context.getString(R.string.queue_title_posting_nachbonitur),
                        taskId,
                        comment,
                        bonitur.getId(),
                        boniturDTO,
                        new ArrayList<>(boniturStateOwnerLazy.getValue().getFiles().values()))
                );
            } else {
                // Either job gets a new ArrayList of the file values, built before clearFiles runs
                // below; this controller sends no signatures.
                jobManagerLazy.getValue().addJobInBackground(new PostBoniturJob(
                        context.getString(R.string.queue_title_posting_bonitur),
                        taskId,
                        comment,
                        boniturDTO,
                        new ArrayList<>(boniturStateOwnerLazy.getValue().getFiles().values()))
                );
            }

            // The vineyard is recorded as finished and announced through the task before the
            // per-vineyard state is cleared.
            boniturStateOwnerLazy.getValue().addFinishedBoniturToMap(vineyardExtended.getId());

            taskExtended.postVinyardStatusChangeEvent(vineyardExtended.getId(), UserVineyardStatusEnum.FINISHED);

            // Hier auch die Dateien vom letzten Weinberg entfernen
            boniturStateOwnerLazy.getValue().clearFiles();
            // Signatures are cleared as well, so the next vineyard starts without this one's
            // leftovers.
            boniturStateOwnerLazy.getValue().clearSignatures();

            // Posted sticky, so a subscriber that registers after the post still receives the
            // latest event.
            EventBus.getDefault().postSticky(
                    new BoniturDoneEvent(
                            boniturStateOwnerLazy.getValue().getActiveBonitur(),
                            vineyardExtended
                    )
            );

            // The back stack is cleared before the switch, so back navigation cannot return to
            // this finished Bonitur.
            FragmentManager fm = activity.getSupportFragmentManager();
            FragmentManagerExtensionKt.clearBackStack(fm);
            FragmentManagerExtensionKt.changeFragment(fm, runningOrderFragmentFactoryLazy.getValue().newInstance());

        });
    }
}
