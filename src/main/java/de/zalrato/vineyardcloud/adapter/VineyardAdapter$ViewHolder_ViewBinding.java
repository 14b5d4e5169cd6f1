/*
 * Looks up the label text view and the checkbox of a VineyardAdapter row by id and stores them in
 * the holder. unbind clears both fields and throws IllegalStateException if it is called again.
 */
package de.zalrato.vineyardcloud.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.zalrato.vineyardcloud.R;

public class VineyardAdapter$ViewHolder_ViewBinding implements Unbinder {
  private VineyardAdapter.ViewHolder target;

  public VineyardAdapter$ViewHolder_ViewBinding(VineyardAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws when the row layout lacks the id or holds a view of another type.
    target.tvVineyardLabel = Utils.findRequiredViewAsType(source, R.id.tv_vineyard_label, "field 'tvVineyardLabel'", TextView.class);
    target.cbvineyard = Utils.findRequiredViewAsType(source, R.id.cb_vineyard, "field 'cbvineyard'", CheckBox.class);
  }

  @Override
  public void unbind() {
    VineyardAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvVineyardLabel = null;
    target.cbvineyard = null;
  }
}
