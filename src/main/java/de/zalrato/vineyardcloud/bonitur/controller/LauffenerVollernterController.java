/*
 * Wires the done button of the Bonitur screen for this controller variant. A click records a
 * finished-vineyard comment, stamps the active Bonitur DTO with the last known position, and
 * queues it with its attached files as a background job. The job is the Nachbonitur one when the
 * screen was opened for a Nachbonitur. The click then marks the vineyard finished, empties the
 * shared Bonitur state, posts a sticky BoniturDoneEvent and replaces the fragment stack with the
 * running-order fragment. The lazy collaborators are inherited from Controller.
 */
package de.zalrato.vineyardcloud.bonitur.controller;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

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

public class LauffenerVollernterController extends Controller {
    public LauffenerVollernterController(FragmentActivity activity, TaskExtended taskExtended, VineyardExtended vineyardExtended) {
        super(activity, taskExtended, vineyardExtended);
    }

    @Override
    public void setupBottomBox(Context appContext, EditText editText, Button doneButton, Bonitur activeBonitur, boolean isNachbonitur) {
        // INVISIBLE rather than GONE hides the field but keeps its space in the layout; nothing on
        // this path reads text from it.
        editText.setVisibility(View.INVISIBLE);
        LinearLayout editTextLayout = (LinearLayout) editText.getParent();

        doneButton.setOnClickListener(v -> {
            final int taskId = taskExtended.getTask().getId();
            COMMENT comment = localFactoryLazy.getValue().createCommentEntry(taskId, CommentTypeEnum.FINISHED_VINEYARD_MANUAL, vineyardExtended.getLabel(), vineyardExtended.getId());
            final BoniturDTO boniturDTO = boniturStateOwnerLazy.getValue().getActiveBonitur();
            // An active Bonitur must be present in the state owner when the button is pressed, or
            // setPosition fails with a NullPointerException. The position is the last fix held by
            // the location state owner.
            boniturDTO.setPosition(new Position(locationStateOwnerLazy.getValue().getLastLat(), locationStateOwnerLazy.getValue().getLastLon()));

            // The files map values are copied into a new list, so the queued job keeps them after
            // clearFiles below empties the state owner.
            if (isNachbonitur) {
                jobManagerLazy.getValue().addJobInBackground(new PostNachboniturJob(appContext.getString(R.string.queue_title_posting_nachbonitur), taskId, comment, activeBonitur.getId(), boniturDTO, new ArrayList<>(boniturStateOwnerLazy.getValue().getFiles().values())));
            }
            else {
                jobManagerLazy.getValue().addJobInBackground(new PostBoniturJob(appContext.getString(R.string.queue_title_posting_bonitur), taskId, comment, boniturDTO, new ArrayList<>(boniturStateOwnerLazy.getValue().getFiles().values())));
            }

            // we add bonitur done to map for task vineyard detail view
            boniturStateOwnerLazy.getValue().addFinishedBoniturToMap(vineyardExtended.getId());
            // This runs for both job kinds, so a Nachbonitur also sets the vineyard status to
            // FINISHED.
            taskExtended.postVinyardStatusChangeEvent(vineyardExtended.getId(), UserVineyardStatusEnum.FINISHED);

            boniturStateOwnerLazy.getValue().clearFiles();
            boniturStateOwnerLazy.getValue().clearSignatures();

            // Sticky posting keeps this event available to subscribers that register after it is
            // posted.
            EventBus.getDefault().postSticky(new BoniturDoneEvent(boniturStateOwnerLazy.getValue().getActiveBonitur(), vineyardExtended));
            FragmentManager fm = activity.getSupportFragmentManager();
            // The back stack is cleared before the fragment change, so no earlier screens stay
            // reachable with Back.
            FragmentManagerExtensionKt.clearBackStack(fm);
            FragmentManagerExtensionKt.changeFragment(fm, runningOrderFragmentFactoryLazy.getValue().newInstance());
        });
    }
}
