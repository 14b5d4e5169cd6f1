/*
 * Attaches a queue row's title, error text, status button, warning icon and pending progress bar
 * to its holder, and clears them on unbind. Each lookup searches the row by id and fails with an
 * exception naming the quoted field if the view is absent or of another type.
 */
package de.zalrato.vineyardcloud.adapter;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.zalrato.vineyardcloud.R;

public class QueueAdapter$ViewHolder_ViewBinding implements Unbinder {
  private QueueAdapter.ViewHolder target;

  @UiThread
  public QueueAdapter$ViewHolder_ViewBinding(QueueAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvError = Utils.findRequiredViewAsType(source, R.id.tv_error, "field 'tvError'", TextView.class);
    // The status view is looked up as an ImageButton, so the layout's iv_status must be one or a
    // subclass.
    target.ivStatus = Utils.findRequiredViewAsType(source, R.id.iv_status, "field 'ivStatus'", ImageButton.class);
    target.ivWarning = Utils.findRequiredViewAsType(source, R.id.iv_warning, "field 'ivWarning'", ImageView.class);
    target.pbPending = Utils.findRequiredViewAsType(source, R.id.pb_pending, "field 'pbPending'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QueueAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // A second unbind throws once target is null.
    this.target = null;

    target.tvTitle = null;
    target.tvError = null;
    target.ivStatus = null;
    target.ivWarning = null;
    target.pbPending = null;
  }
}
