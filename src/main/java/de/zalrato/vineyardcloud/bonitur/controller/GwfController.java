/*
 * Sets up the GWF bottom box: the total field is always read-only, and the action button submits
 * the classification. A click requires checkIsGwfCompleted, builds a finished-vineyard comment,
 * merges files and signatures into one upload list and stamps the active BoniturDTO with the last
 * known position. It then queues a Bonitur or Nachbonitur post job and marks the vineyard
 * finished. Finally it clears the state owner's files and signatures, posts a sticky
 * BoniturDoneEvent and returns to the running-order screen.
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
import de.zalrato.vineyardcloud.model.CommentTypeEnum;
import de.zalrato.vineyardcloud.model.TaskExtended;
import de.zalrato.vineyardcloud.model.UserVineyardStatusEnum;
import de.zalrato.vineyardcloud.restclient.model.VineyardExtended;
import de.zalrato.vineyardcloud.util.FragmentManagerExtensionKt;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class GwfController extends Controller {

    public GwfController(FragmentActivity activity, TaskExtended taskExtended,
                         VineyardExtended vineyardExtended) {
        super(activity, taskExtended, vineyardExtended);
    }

    @Override
    public void setupBottomBox(Context context, EditText etTotalScore, Button btnAktion, Bonitur bonitur, boolean nachBonitur) {

        // No Bonitur state makes the total editable here; bonitur is only read for its id.
        etTotalScore.setInputType(InputType.TYPE_NULL);

        btnAktion.setOnClickListener(view -> {

            // An incomplete classification only shows a toast; nothing is queued or cleared.
            if (!boniturStateOwnerLazy.getValue().checkIsGwfCompleted()) {
                Toast.makeText(context, "Klassifizierung nicht vollständig!", Toast.LENGTH_LONG).show();
                return;
            }

            int taskId = taskExtended.getTask().getId();

            COMMENT comment = localFactoryLazy
                    .getValue()
                    .createCommentEntry(
                            taskId,
                            CommentTypeEnum.FINISHED_VINEYARD_MANUAL,
                            vineyardExtended.getLabel(),
                            vineyardExtended.getId()
                    );

            // zuerst die Dateien, danach die Unterschriften
            ArrayList files = new ArrayList<>();
            // One raw list holds the file values first and the signatures after them. It is filled
            // before clearFiles and clearSignatures run below, so the job keeps both.
            files.addAll(boniturStateOwnerLazy.getValue().getFiles().values());
            files.addAll(boniturStateOwnerLazy.getValue().getSignatures());

            // The position is set on the DTO returned by the state owner, from the last known
            // latitude and longitude.
            BoniturDTO boniturDTO = boniturStateOwnerLazy.getValue().getActiveBonitur();
            boniturDTO.setPosition(new Position(
                    locationStateOwnerLazy.getValue().getLastLat(),
                    locationStateOwnerLazy.getValue().getLastLon()
            ));

            // bonitur must be non-null when nachBonitur is true, since its id goes into the
            // Nachbonitur job.
            if (nachBonitur) {
                jobManagerLazy.getValue().addJobInBackground(new PostNachboniturJob(
                        context.getString(R.string.queue_title_posting_nachbonitur),
                        taskId,
                        comment,
                        bonitur.getId(),
                        boniturDTO,
                        files)
                );
            } else {
                jobManagerLazy.getValue().addJobInBackground(new PostBoniturJob(
                        context.getString(R.string.queue_title_posting_bonitur),
                        taskId,
                        comment,
                        boniturDTO,
                        files)
                );
            }

            // The vineyard is marked finished and announced before the per-vineyard files and
            // signatures are dropped.
            boniturStateOwnerLazy.getValue().addFinishedBoniturToMap(vineyardExtended.getId());

            taskExtended.postVinyardStatusChangeEvent(vineyardExtended.getId(), UserVineyardStatusEnum.FINISHED);

            boniturStateOwnerLazy.getValue().clearFiles();
            boniturStateOwnerLazy.getValue().clearSignatures();

            // Posted sticky, so a subscriber that registers after the post still receives the
            // latest event.
            EventBus.getDefault().postSticky(new BoniturDoneEvent(
                    boniturStateOwnerLazy.getValue().getActiveBonitur(),
                    vineyardExtended)
            );

            // The back stack is cleared first, so back navigation cannot reopen this finished
            // classification.
            FragmentManager fm = activity.getSupportFragmentManager();
            FragmentManagerExtensionKt.clearBackStack(fm);
            FragmentManagerExtensionKt.changeFragment(fm, runningOrderFragmentFactoryLazy.getValue().newInstance());

        });

    }
}
