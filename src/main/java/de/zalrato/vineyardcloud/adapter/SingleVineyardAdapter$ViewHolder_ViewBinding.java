/*
 * Connects a SingleVineyardAdapter row holder to its label and radio button. The constructor looks
 * up both required views by id in the row view and stores them on the holder, and unbind sets both
 * fields back to null.
 */
package de.zalrato.vineyardcloud.adapter;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.zalrato.vineyardcloud.R;

public class SingleVineyardAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SingleVineyardAdapter.ViewHolder target;

  public SingleVineyardAdapter$ViewHolder_ViewBinding(SingleVineyardAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvVineyardLabel = Utils.findRequiredViewAsType(source, R.id.tv_vineyard_label, "field 'tvVineyardLabel'", TextView.class);
    target.rbVineyard = Utils.findRequiredViewAsType(source, R.id.rb_vineyard, "field 'rbVineyard'", RadioButton.class);
  }

  @Override
  public void unbind() {
    SingleVineyardAdapter.ViewHolder target = this.target;
    // The first unbind sets the target to null, so any repeated call throws instead of clearing
    // the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvVineyardLabel = null;
    target.rbVineyard = null;
  }
}
