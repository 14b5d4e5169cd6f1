/*
 * Looks up the label text view and the checkbox of a TaskTeamVineyardAdapter row by id and stores
 * them in the holder's fields. unbind clears both fields and may run only once.
 */
package de.zalrato.vineyardcloud.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.zalrato.vineyardcloud.R;

public class TaskTeamVineyardAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TaskTeamVineyardAdapter.ViewHolder target;

  public TaskTeamVineyardAdapter$ViewHolder_ViewBinding(TaskTeamVineyardAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Throws IllegalStateException, naming the quoted field, if the row layout lacks this id or
    // the view found has another type.
    target.tvVineyardLabel = Utils.findRequiredViewAsType(source, R.id.tv_vineyard_label, "field 'tvVineyardLabel'", TextView.class);
    target.cbVineyard = Utils.findRequiredViewAsType(source, R.id.cb_vineyard, "field 'cbVineyard'", CheckBox.class);
  }

  @Override
  public void unbind() {
    TaskTeamVineyardAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvVineyardLabel = null;
    target.cbVineyard = null;
  }
}
