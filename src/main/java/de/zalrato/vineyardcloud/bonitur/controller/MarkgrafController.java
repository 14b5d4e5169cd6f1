/*
 * Wires the done button for this controller variant. A click records a finished-vineyard comment,
 * stamps the active Bonitur DTO with the last known position, and always queues a PostBoniturJob
 * with a copy of the attached files. Only a DTO not flagged as Nachbonitur marks the vineyard
 * finished. Afterwards the files are cleared, a sticky BoniturDoneEvent is posted and the fragment
 * stack is replaced by the running-order fragment.
 */
package de.zalrato.vineyardcloud.bonitur.controller;

import android.content.Context;
import android.text.InputType;
import android.widget.Button;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import de.zalrato.vineyardcloud.R;
import de.zalrato.vineyardcloud.boniturservice.model.Bonitur;
import de.zalrato.vineyardcloud.boniturservice.model.BoniturDTO;
import de.zalrato.vineyardcloud.boniturservice.model.Position;
import de.zalrato.vineyardcloud.db.COMMENT;
import de.zalrato.vineyardcloud.event.BoniturDoneEvent;
import de.zalrato.vineyardcloud.job.PostBoniturJob;
import de.zalrato.vineyardcloud.model.CommentTypeEnum;
import de.zalrato.vineyardcloud.model.TaskExtended;
import de.zalrato.vineyardcloud.model.UserVineyardStatusEnum;
import de.zalrato.vineyardcloud.restclient.model.VineyardExtended;
import de.zalrato.vineyardcloud.util.FragmentManagerExtensionKt;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class MarkgrafController extends Controller {
    public MarkgrafController(FragmentActivity activity, TaskExtended taskExtended, VineyardExtended vineyardExtended) {
        super(activity, taskExtended, vineyardExtended);
    }

    @Override
    public void setupBottomBox(Context appContext, EditText editText, Button doneButton, Bonitur activeBonitur, boolean isNachbonitur) {
        // TYPE_NULL leaves the field visible but gives it no editable input type, so no soft
        // keyboard is offered for it.
        editText.setInputType(InputType.TYPE_NULL);

        doneButton.setOnClickListener(v -> {
            final int taskId = taskExtended.getTask().getId();
            COMMENT comment = localFactoryLazy.getValue().createCommentEntry(taskId, CommentTypeEnum.FINISHED_VINEYARD_MANUAL, vineyardExtended.getLabel(), vineyardExtended.getId());
            final BoniturDTO boniturDTO = boniturStateOwnerLazy.getValue().getActiveBonitur();
            // An active Bonitur must be present in the state owner; a null one fails here.
            boniturDTO.setPosition(new Position(locationStateOwnerLazy.getValue().getLastLat(), locationStateOwnerLazy.getValue().getLastLon()));

            // The file list is copied before clearFiles runs, so the job keeps its attachments.
            jobManagerLazy.getValue().addJobInBackground(new PostBoniturJob(appContext.getString(R.string.queue_title_posting_bonitur), taskId, comment, boniturDTO, new ArrayList<>(boniturStateOwnerLazy.getValue().getFiles().values())));
            // The check reads the DTO's own flag, so a Nachbonitur is still sent but leaves the
            // finished map and the vineyard status untouched.
            if (!boniturDTO.getIsNachbonitur()) {
                // we add bonitur done to map for task vineyard detail view
                boniturStateOwnerLazy.getValue().addFinishedBoniturToMap(vineyardExtended.getId());
                taskExtended.postVinyardStatusChangeEvent(vineyardExtended.getId(), UserVineyardStatusEnum.FINISHED);
            }

            boniturStateOwnerLazy.getValue().clearFiles();

            EventBus.getDefault().postSticky(new BoniturDoneEvent(boniturStateOwnerLazy.getValue().getActiveBonitur(), vineyardExtended));
            FragmentManager fm = activity.getSupportFragmentManager();
            // The back stack is cleared before the fragment change, so no earlier screens remain
            // on it.
            FragmentManagerExtensionKt.clearBackStack(fm);
            FragmentManagerExtensionKt.changeFragment(fm, runningOrderFragmentFactoryLazy.getValue().newInstance());
        });
    }
}
