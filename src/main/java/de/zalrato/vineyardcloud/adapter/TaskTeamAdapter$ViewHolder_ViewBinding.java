/*
 * Connects a TaskTeamAdapter row holder to its user label and checkbox. The constructor finds both
 * required views by id in the row view and assigns them to the holder, and unbind clears them.
 */
package de.zalrato.vineyardcloud.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.zalrato.vineyardcloud.R;

public class TaskTeamAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TaskTeamAdapter.ViewHolder target;

  public TaskTeamAdapter$ViewHolder_ViewBinding(TaskTeamAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvUserLabel = Utils.findRequiredViewAsType(source, R.id.tv_user_label, "field 'tvUserLabel'", TextView.class);
    target.cbUser = Utils.findRequiredViewAsType(source, R.id.cb_user, "field 'cbUser'", CheckBox.class);
  }

  @Override
  public void unbind() {
    TaskTeamAdapter.ViewHolder target = this.target;
    // A second unbind finds the target already null and throws, so the views are released exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvUserLabel = null;
    target.cbUser = null;
  }
}
