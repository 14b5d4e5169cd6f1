/*
 * Looks up the nine views of a TasksAdapter task card by id and stores them in the holder's
 * fields. unbind nulls every one of them and throws if it is called a second time.
 */
package de.zalrato.vineyardcloud.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.zalrato.vineyardcloud.R;

public class TasksAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TasksAdapter.ViewHolder target;

  public TasksAdapter$ViewHolder_ViewBinding(TasksAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException, with the quoted field name in its message, when
    // the layout lacks the id or the view has another type.
    target.tvHeader = Utils.findRequiredViewAsType(source, R.id.txtHeadline, "field 'tvHeader'", TextView.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.txtDescription, "field 'tvDescription'", TextView.class);
    target.tvVineyard = Utils.findRequiredViewAsType(source, R.id.txtVineyard, "field 'tvVineyard'", TextView.class);
    target.tvDueDate = Utils.findRequiredViewAsType(source, R.id.txtDueDate, "field 'tvDueDate'", TextView.class);
    target.llTempWorkerCount = Utils.findRequiredViewAsType(source, R.id.ll_worker_count, "field 'llTempWorkerCount'", LinearLayout.class);
    target.tvOrderType = Utils.findRequiredViewAsType(source, R.id.tv_order_type, "field 'tvOrderType'", TextView.class);
    // The adapter hands these three area views to TaskKt.renderAreaFraction on every bind.
    target.layoutAreaFraction = Utils.findRequiredViewAsType(source, R.id.task_remaining_area, "field 'layoutAreaFraction'", LinearLayout.class);
    target.textViewFinishedArea = Utils.findRequiredViewAsType(source, R.id.task_finished_area_value, "field 'textViewFinishedArea'", TextView.class);
    target.textViewTotalArea = Utils.findRequiredViewAsType(source, R.id.task_total_area_value, "field 'textViewTotalArea'", TextView.class);
  }

  @Override
  public void unbind() {
    TasksAdapter.ViewHolder target = this.target;
    // The target field doubles as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHeader = null;
    target.tvDescription = null;
    target.tvVineyard = null;
    target.tvDueDate = null;
    target.llTempWorkerCount = null;
    target.tvOrderType = null;
    target.layoutAreaFraction = null;
    target.textViewFinishedArea = null;
    target.textViewTotalArea = null;
  }
}
