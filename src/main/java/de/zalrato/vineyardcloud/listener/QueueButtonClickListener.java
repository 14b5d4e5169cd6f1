/*
 * Shows the shared QueueAdapter in a plain AlertDialog that is built anew on each click.
 */
package de.zalrato.vineyardcloud.listener;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import de.zalrato.vineyardcloud.R;
import de.zalrato.vineyardcloud.adapter.QueueAdapter;

/**
 * Opens a dialog listing the queued jobs of the adapter, where failed jobs can be removed.
 */
public class QueueButtonClickListener implements View.OnClickListener {

    private final QueueAdapter queueAdapter;
    private final Context context;

    public QueueButtonClickListener(QueueAdapter queueAdapter, Context context) {
        this.queueAdapter = queueAdapter;
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        // A new RecyclerView per click, built in code, so each dialog gets its own list view
        // around the one adapter.
        RecyclerView recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(queueAdapter);

        // The OK button only closes the dialog; the dismiss listener then runs just as for any
        // other way of closing it.
        new AlertDialog.Builder(context)
                .setView(recyclerView)
                .setPositiveButton(R.string.ok, (dialog, which) -> dialog.dismiss())
                // The adapter outlives the dialog, so it is detached from the dialog's list.
                .setOnDismissListener(dialog -> recyclerView.setAdapter(null))
                .show();
    }
}
