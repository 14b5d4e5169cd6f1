/*
 * Binds the views of the order-detail layout to fields of an OrderDetailFragment and wires two of
 * its buttons to the fragment's click handlers. The constructor looks up each required view in the
 * source view by resource ID and assigns it, cast to its widget type, to a field of the target
 * fragment. The select-equipment and running-order buttons also get debounced click listeners and
 * are kept in fields of this class. unbind reverses all of this and may be called only once; a
 * second call throws IllegalStateException.
 */
package de.zalrato.vineyardcloud.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.zalrato.vineyardcloud.R;

public class OrderDetailFragment_ViewBinding implements Unbinder {
  /**
   * Fragment that receives the bound views; unbind sets it to null, and that null is how a
   * repeated unbind is detected.
   */
  private OrderDetailFragment target;

  /**
   * Kept only so unbind can remove the click listener that the constructor attached to this
   * button.
   */
  private View selectEquipmentClickView;

  private View runningOrderClickView;

  /**
   * source is the root view that is searched; each lookup throws if the ID is missing or the view
   * has the wrong type, and the quoted text names the field in that error.
   */
  public OrderDetailFragment_ViewBinding(final OrderDetailFragment target, View source) {
    this.target = target;

    View view;
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.txtDescription, "field 'tvDescription'", TextView.class);
    target.tvVineyard = Utils.findRequiredViewAsType(source, R.id.txtVineyard, "field 'tvVineyard'", TextView.class);
    target.tvDueDate = Utils.findRequiredViewAsType(source, R.id.txtDueDate, "field 'tvDueDate'", TextView.class);
    target.tvTempWorkerCount = Utils.findRequiredViewAsType(source, R.id.tv_tmp_worker_count, "field 'tvTempWorkerCount'", TextView.class);
    // The view is looked up once and used both for the field and for the listener, so both refer
    // to the same button.
    view = Utils.findRequiredView(source, R.id.go_to_select_equipment, "field 'btnSelectEquipment' and method 'onSelectEquipmentClick'");
    target.btnSelectEquipment = Utils.castView(view, R.id.go_to_select_equipment, "field 'btnSelectEquipment'", Button.class);
    selectEquipmentClickView = view;
    // The debouncing listener suppresses rapid repeat clicks, so the handler is not run twice for
    // a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelectEquipmentClick();
      }
    });
    // Only this button is bound without a listener, so unbind has no listener to remove for it.
    target.btnSelectWorker = Utils.findRequiredViewAsType(source, R.id.go_to_select_worker, "field 'btnSelectWorker'", Button.class);
    view = Utils.findRequiredView(source, R.id.go_to_running_order, "field 'btnRunningOrder' and method 'onGotoOrderClick'");
    target.btnRunningOrder = Utils.castView(view, R.id.go_to_running_order, "field 'btnRunningOrder'", Button.class);
    runningOrderClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGotoOrderClick();
      }
    });
    target.tvHeader = Utils.findRequiredViewAsType(source, R.id.txtHeadline, "field 'tvHeader'", TextView.class);
    target.tvOrderType = Utils.findRequiredViewAsType(source, R.id.tv_order_type, "field 'tvOrderType'", TextView.class);
    target.layoutAreaFraction = Utils.findRequiredViewAsType(source, R.id.task_remaining_area, "field 'layoutAreaFraction'", LinearLayout.class);
    target.textViewFinishedArea = Utils.findRequiredViewAsType(source, R.id.task_finished_area_value, "field 'textViewFinishedArea'", TextView.class);
    target.textViewTotalArea = Utils.findRequiredViewAsType(source, R.id.task_total_area_value, "field 'textViewTotalArea'", TextView.class);
    target.taskTeamWrapper = Utils.findRequiredViewAsType(source, R.id.ll_taskTeam_wrapper, "field 'taskTeamWrapper'", LinearLayout.class);
    target.equipmentWrapper = Utils.findRequiredViewAsType(source, R.id.ll_equipment_wrapper, "field 'equipmentWrapper'", LinearLayout.class);
    target.taskTeamContent = Utils.findRequiredViewAsType(source, R.id.ll_taskTeam, "field 'taskTeamContent'", LinearLayout.class);
    target.equipmentContent = Utils.findRequiredViewAsType(source, R.id.ll_equipment, "field 'equipmentContent'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    OrderDetailFragment target = this.target;
    // A second call reaches this check with target already null and fails instead of clearing a
    // fragment that may be bound again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDescription = null;
    target.tvVineyard = null;
    target.tvDueDate = null;
    target.tvTempWorkerCount = null;
    target.btnSelectEquipment = null;
    target.btnSelectWorker = null;
    target.btnRunningOrder = null;
    target.tvHeader = null;
    target.tvOrderType = null;
    target.layoutAreaFraction = null;
    target.textViewFinishedArea = null;
    target.textViewTotalArea = null;
    target.taskTeamWrapper = null;
    target.equipmentWrapper = null;
    target.taskTeamContent = null;
    target.equipmentContent = null;

    // Removing the listeners drops the anonymous listeners' reference to the fragment, so the
    // buttons no longer keep it reachable.
    selectEquipmentClickView.setOnClickListener(null);
    selectEquipmentClickView = null;
    runningOrderClickView.setOnClickListener(null);
    runningOrderClickView = null;
  }
}
