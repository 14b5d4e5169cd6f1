/*
 * Connects a SimpleVineyardAdapter row holder to its label view. The constructor looks up the
 * required TextView by id inside the row view and stores it on the holder, and unbind clears that
 * field again.
 */
package de.zalrato.vineyardcloud.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.zalrato.vineyardcloud.R;

public class SimpleVineyardAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SimpleVineyardAdapter.ViewHolder target;

  public SimpleVineyardAdapter$ViewHolder_ViewBinding(SimpleVineyardAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvVineyardLabel = Utils.findRequiredViewAsType(source, R.id.tv_vineyard_label, "field 'tvVineyardLabel'", TextView.class);
  }

  @Override
  public void unbind() {
    SimpleVineyardAdapter.ViewHolder target = this.target;
    // The target is set to null on the first unbind, so a second call fails here and each binding
    // can be released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvVineyardLabel = null;
  }
}
