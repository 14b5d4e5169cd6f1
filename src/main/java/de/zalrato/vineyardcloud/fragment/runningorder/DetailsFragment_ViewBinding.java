/*
 * Looks up each view of the details screen by id in the inflated layout and assigns it to the
 * matching DetailsFragment field. It also wires the comment and cancel buttons to the fragment's
 * click handlers. Every lookup is required, so the constructor fails if any view is missing or has
 * another type. unbind nulls every field, detaches both button listeners, and may be called only
 * once.
 */
package de.zalrato.vineyardcloud.fragment.runningorder;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.zalrato.vineyardcloud.R;

public class DetailsFragment_ViewBinding implements Unbinder {
  private DetailsFragment target;

  /**
   * The two button views are kept here because their click listeners capture the fragment. unbind
   * needs these references to remove the listeners after the target's own fields are nulled.
   */
  private View btnCommentView;

  private View btnCancelView;

  public DetailsFragment_ViewBinding(final DetailsFragment target, View source) {
    this.target = target;

    // Reused for both buttons: each button needs the plain View to attach its listener and a cast
    // copy for the fragment field.
    View view;
    target.tvHeader = Utils.findRequiredViewAsType(source, R.id.txtHeadline, "field 'tvHeader'", TextView.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.txtDescription, "field 'tvDescription'", TextView.class);
    target.vineyard = Utils.findRequiredViewAsType(source, R.id.txtVineyard, "field 'vineyard'", TextView.class);
    target.dueDate = Utils.findRequiredViewAsType(source, R.id.txtDueDate, "field 'dueDate'", TextView.class);
    target.tempWorkerCount = Utils.findRequiredViewAsType(source, R.id.tv_tmp_worker_count, "field 'tempWorkerCount'", TextView.class);
    target.tvOrderType = Utils.findRequiredViewAsType(source, R.id.tv_order_type, "field 'tvOrderType'", TextView.class);
    // The lookup and the type cast are split so that the same view instance both gets the listener
    // and is stored on the fragment.
    view = Utils.findRequiredView(source, R.id.btnComment, "field 'btnComment' and method 'onBtnCommentClick'");
    target.btnComment = Utils.castView(view, R.id.btnComment, "field 'btnComment'", ImageButton.class);
    btnCommentView = view;
    // The debouncing listener filters out clicks that repeat in quick succession, so a fast double
    // tap calls onBtnCommentClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnCommentClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnCancel, "field 'btnCancel' and method 'onBtnCancelClick'");
    target.btnCancel = Utils.castView(view, R.id.btnCancel, "field 'btnCancel'", ImageButton.class);
    btnCancelView = view;
    // This listener uses the same debouncing as the comment button and forwards the click to
    // onBtnCancelClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnCancelClick(p0);
      }
    });
    target.llAdditionalData = Utils.findRequiredViewAsType(source, R.id.ll_data_container, "field 'llAdditionalData'", LinearLayout.class);
    target.tvShowPathStatus = Utils.findRequiredViewAsType(source, R.id.tv_show_path_status, "field 'tvShowPathStatus'", TextView.class);
    target.layoutAreaFraction = Utils.findRequiredViewAsType(source, R.id.task_remaining_area, "field 'layoutAreaFraction'", LinearLayout.class);
    target.textViewFinishedArea = Utils.findRequiredViewAsType(source, R.id.task_finished_area_value, "field 'textViewFinishedArea'", TextView.class);
    target.textViewTotalArea = Utils.findRequiredViewAsType(source, R.id.task_total_area_value, "field 'textViewTotalArea'", TextView.class);
  }

  @Override
  public void unbind() {
    DetailsFragment target = this.target;
    // target is nulled right after this check, so a repeated unbind fails here instead of clearing
    // the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHeader = null;
    target.tvDescription = null;
    target.vineyard = null;
    target.dueDate = null;
    target.tempWorkerCount = null;
    target.tvOrderType = null;
    target.btnComment = null;
    target.btnCancel = null;
    target.llAdditionalData = null;
    target.tvShowPathStatus = null;
    target.layoutAreaFraction = null;
    target.textViewFinishedArea = null;
    target.textViewTotalArea = null;

    // Removing the listeners drops the views' references to the anonymous listeners, which hold
    // the fragment through the captured target.
    btnCommentView.setOnClickListener(null);
    btnCommentView = null;
    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
  }
}
