/*
 * Lets the user pick the current site of a task from a dialog. Each click builds a new list of the
 * task's sites inside an AlertDialog, and tapping an entry makes that site the task's current one
 * and closes the dialog.
 */
package de.zalrato.vineyardcloud.listener;

import android.app.AlertDialog;
import android.view.View;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import de.zalrato.vineyardcloud.adapter.SimpleVineyardAdapter;
import de.zalrato.vineyardcloud.model.TaskExtended;
import de.zalrato.vineyardcloud.restclient.model.Site;

public class ChooseParcelClickListener implements View.OnClickListener {
    private TaskExtended taskExtended;
    /**
     * The most recently shown dialog; ocl dismisses this one, and it is replaced on every click.
     */
    private AlertDialog dlg;

    public ChooseParcelClickListener(TaskExtended task) {
        this.taskExtended = task;
    }

    /**
     * Shared by all list items; each item view's tag must be the Site it shows.
     */
    private final View.OnClickListener ocl = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            Site site = (Site) view.getTag();
            // The task's own Site instance is looked up by the tapped site's id rather than using
            // the tagged object directly.
            taskExtended.setCurrentSite(taskExtended.getSiteById((site.getId())));
            if(dlg != null) {
                dlg.dismiss();
            }
        }
    };


    @Override
    public void onClick(View visibleView) {
        RecyclerView rv = new RecyclerView(visibleView.getContext());
        rv.setPadding(10,10,10,10);
        rv.setAdapter(new SimpleVineyardAdapter(taskExtended, ocl));
        LinearLayoutManager llm = new LinearLayoutManager(visibleView.getContext());
        rv.setLayoutManager(llm);
        DividerItemDecoration dividerItemDecoration= new DividerItemDecoration(visibleView.getContext(), llm.getOrientation());
        rv.addItemDecoration(dividerItemDecoration);
        AlertDialog.Builder alertDlg = new AlertDialog.Builder(visibleView.getContext());
        alertDlg.setView(rv);
        dlg = alertDlg.create();
        dlg.show();
    }
}
