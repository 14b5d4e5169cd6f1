/*
 * Shows a dialog that asks for a new lane width for one vineyard. For a parsable number it queues
 * a background job with a Vineyard that holds only the width and the winery id. The positive
 * button's handler is attached in the show listener, so a bad entry leaves the dialog open. show
 * and dismiss only forward to the built dialog.
 */
package de.zalrato.vineyardcloud.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.birbit.android.jobqueue.JobManager;

import de.zalrato.vineyardcloud.R;
import de.zalrato.vineyardcloud.job.UpdateLaneWidthJob;
import de.zalrato.vineyardcloud.restclient.model.Vineyard;
import de.zalrato.vineyardcloud.restclient.model.VineyardExtended;

import kotlin.Lazy;

import org.koin.java.KoinJavaComponent;

public class UpdateLaneWidthDialog {

    private AlertDialog alertDialog;

    /**
     * Koin resolves the JobManager only on the first getValue, which happens when the user
     * confirms.
     */
    private Lazy<JobManager> jobManagerLazy = KoinJavaComponent.inject(JobManager.class);

    public UpdateLaneWidthDialog(Context context, VineyardExtended vineyard) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(context.getString(R.string.lane_width_dialog_title));

        builder.setCancelable(true);
        builder.setMessage(context.getString(R.string.lane_width_dialog_message));
        final EditText editText = new EditText(context);
        editText.setVisibility(View.VISIBLE);
        // The keyboard allows decimals and a minus sign, but the text is still parsed below.
        editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_NUMBER_FLAG_SIGNED);
        builder.setView(editText);

        // The listeners are null here. A handler set through the builder would close the dialog on
        // every click, even on invalid input.
        builder.setPositiveButton(context.getString(R.string.ok), null);
        builder.setNegativeButton(context.getString(R.string.cancel), null);
        alertDialog = builder.create();
        alertDialog.setOnShowListener(dialog -> {
            // getButton returns the button only once the dialog is shown, which is why this runs
            // in the show listener.
            Button button = ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE);
            button.setOnClickListener(l -> {
                final String laneWidthText = editText.getText().toString().trim();
                final int vineyardId = vineyard.getId();
                final Vineyard vineyardToUpdate = new Vineyard();
                // Keep the dialog open when the input is not a number
                final float laneWidth;
                try {
                    // For example, " 2.5 " is trimmed and gives 2.5f. An empty field or "abc"
                    // throws, and the click then does nothing.
                    laneWidth = Float.parseFloat(laneWidthText);
                } catch (NumberFormatException e) {
                    return;
                }
                vineyardToUpdate.setLaneWidth(laneWidth);
                // Only the width and winery id are set on the fresh Vineyard. The vineyard id is
                // passed to the job separately.
                vineyardToUpdate.setWineryId(vineyard.getWineryId());
                jobManagerLazy.getValue().addJobInBackground(new UpdateLaneWidthJob(context.getString(R.string.queue_title_updating_lane_width_site), vineyardId, vineyardToUpdate));
                // The dialog closes only after the job has been queued.
                alertDialog.dismiss();
            });
        });
    }

    public void show() {
        // The null check keeps show from throwing if the dialog was never built.
        if (alertDialog != null) {
            alertDialog.show();
        }
    }

    public void dismiss() {
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
    }
}
