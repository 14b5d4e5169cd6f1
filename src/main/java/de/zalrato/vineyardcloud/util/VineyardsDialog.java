/*
 * Shows a dialog that lists the task's unfinished sites in a searchable list and lets the user
 * pick one. Typing in the search field filters the adapter. The OK button's listener is attached
 * in the show listener, so a click closes the dialog only after the selection has been checked. On
 * a valid choice the chosen site goes to the caller's callback; in both closing paths sticky
 * EventBus events are posted that set related state to OFF, zero or null.
 */
package de.zalrato.vineyardcloud.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.SearchView;
import android.widget.Toast;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import de.zalrato.vineyardcloud.R;
import de.zalrato.vineyardcloud.adapter.SingleVineyardAdapter;
import de.zalrato.vineyardcloud.event.RcpStateEvent;
import de.zalrato.vineyardcloud.event.VehicleVelocityEvent;
import de.zalrato.vineyardcloud.event.VpaCurrentDataEvent;
import de.zalrato.vineyardcloud.event.VpaStateEvent;
import de.zalrato.vineyardcloud.event.VpaStatisticDataEvent;
import de.zalrato.vineyardcloud.model.CommentTypeEnum;
import de.zalrato.vineyardcloud.model.TaskExtended;
import de.zalrato.vineyardcloud.restclient.model.Site;
import de.zalrato.vineyardcloud.websocket.rcpstate.RcpState;
import de.zalrato.vineyardcloud.websocket.vpastate.VpaState;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class VineyardsDialog {

    private final String TAG = getClass().getSimpleName();

    /**
     * Filled by ButterKnife.bind in the constructor and null before that call.
     */
    @BindView(R.id.vineyardRecyclerView)
    RecyclerView rvVineyards;
    @BindView(R.id.vineyardSearchView)
    SearchView searchView;
    private final SingleVineyardAdapter adapter;

    public VineyardsDialog(Context context, TaskExtended taskExtended, VineyardsDialogPositiveClick vineyardDialogPositiveClick) {
        // Inflated with no parent because the view is handed to the AlertDialog builder as its
        // content.
        View view = LayoutInflater.from(context).inflate(R.layout.single_vineyard_dialog, null);
        ButterKnife.bind(this, view);

        DividerItemDecoration itemDecor = new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);
        rvVineyards.addItemDecoration(itemDecor);

        List<Site> notFinishedSites = taskExtended.getUnfinishedSitesIgnoringOtherUsers();
        Log.d(TAG, "unfinished Sites Ignoring Other Users found: " + notFinishedSites.size());

        adapter = new SingleVineyardAdapter(notFinishedSites);
        rvVineyards.setAdapter(adapter);

        searchView.setActivated(true);
        searchView.onActionViewExpanded();
        searchView.clearFocus();

        // Returning true marks the close as handled, so the SearchView skips its own close
        // handling and the adapter is only told to redraw.
        searchView.setOnCloseListener(() -> {
            adapter.notifyDataSetChanged();
            return true;
        });

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Filtering runs on each keystroke through the adapter's Filter; returning false
                // leaves the SearchView's default handling in place.
                adapter.getFilter().filter(newText);
                return false;
            }
        });

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder
                .setTitle(R.string.time_log_choose_site)
                .setView(view)
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(context.getString(android.R.string.ok), null);
        AlertDialog dialog = builder.create();

        dialog.setOnShowListener(dialogInterface -> {
            Button btn = ((AlertDialog) dialogInterface).getButton(DialogInterface.BUTTON_POSITIVE);
            btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Branch order matters: with no selection and a non-empty list, the dialog
                    // stays open with a hint. An empty list is handled next, whatever the
                    // selection. The selected position is used only otherwise, so get() never
                    // receives -1.
                    if (adapter.getSelectedItemPosition() < 0 && adapter.getVineyardList().size() != 0) {
                        Toast.makeText(context, R.string.choose_parcel, Toast.LENGTH_SHORT).show();
                    } else if (adapter.getVineyardList().size() == 0) {
                        Toast.makeText(context, "Ending with no Parcels", Toast.LENGTH_SHORT).show();
                        // Finishes the task when no unfinished site is left, passing 0 and a
                        // manual-finish comment type; only the RCP and VPA state events are posted
                        // on this path.
                        taskExtended.finishIfAllVineyardsAreFinished(0, CommentTypeEnum.FINISHED_VINEYARD_MANUAL);
                        dialogInterface.dismiss();
                        unsubscribeToRcpStateObservable();
                        unsubscribeToVpaStateObservable();
                    } else {
                        // Hands the selected site to the caller, then posts all five reset events.
                        vineyardDialogPositiveClick.onVineyardsDialogPositiveClick(adapter.getVineyardList().get(adapter.getSelectedItemPosition()));
                        dialogInterface.dismiss();
                        unsubscribeToRcpStateObservable();
                        unsubscribeToVpaStateObservable();
                        unsubscribeToVehicleVelocityObservable();
                        unsubscribeToCurrentDataObservable();
                        unsubscribeToStatisticDataObservable();
                    }
                }
            });
        });

        dialog.show();
    }

    /**
     * Nothing is unsubscribed here: a sticky OFF event is posted, and the bus also delivers it to
     * subscribers that register later.
     */
    private void unsubscribeToRcpStateObservable() {
        Log.d(TAG, "unsubscribing to rcpState Observable...");
        EventBus.getDefault().postSticky(new RcpStateEvent(RcpState.OFF));
    }

    private void unsubscribeToVpaStateObservable() {
        Log.d(TAG, "unsubscribing to vpaState Observable...");
        EventBus.getDefault().postSticky(new VpaStateEvent(VpaState.OFF));
    }

    private void unsubscribeToVehicleVelocityObservable() {
        Log.d(TAG, "Unsubscribing to VehicleVelocityObservable...");
        // Velocity is reset to 0, while the current-data and statistic-data events below carry
        // null instead.
        EventBus.getDefault().postSticky(new VehicleVelocityEvent((double) 0));
    }

    private void unsubscribeToCurrentDataObservable() {
        Log.d(TAG, "Unsubscribing to CurrentDataObservable...");
        EventBus.getDefault().postSticky(new VpaCurrentDataEvent(null));
    }

    private void unsubscribeToStatisticDataObservable() {
        Log.d(TAG, "Unsubscribing to StatisticDataObservable...");
        EventBus.getDefault().postSticky(new VpaStatisticDataEvent(null));
    }

    /**
     * Receives the site picked in the list when OK is pressed with a valid selection.
     */
    public interface VineyardsDialogPositiveClick {
        void onVineyardsDialogPositiveClick(Site chosenVineyard);
    }
}
