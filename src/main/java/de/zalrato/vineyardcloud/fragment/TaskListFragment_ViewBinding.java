/*
 * Connects TaskListFragment's five annotated view fields to the views of an inflated layout and
 * later releases them. The constructor looks up each view by id in the given root and assigns it
 * to the target's field. unbind nulls the same fields and works only once per instance.
 */
package de.zalrato.vineyardcloud.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.zalrato.vineyardcloud.R;

public class TaskListFragment_ViewBinding implements Unbinder {
  private TaskListFragment target;

  public TaskListFragment_ViewBinding(TaskListFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent from source or the view has another
    // type; the quoted field description goes into the message.
    target.rvTaskList = Utils.findRequiredViewAsType(source, R.id.taskList, "field 'rvTaskList'", RecyclerView.class);
    target.tvNoTasksAssigned = Utils.findRequiredViewAsType(source, R.id.noTasksAssigned, "field 'tvNoTasksAssigned'", TextView.class);
    target.tvSubjects = Utils.findRequiredViewAsType(source, R.id.txtSubjects, "field 'tvSubjects'", TextView.class);
    target.cvSubjects = Utils.findRequiredViewAsType(source, R.id.cardSubjects, "field 'cvSubjects'", CardView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeContainer, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    TaskListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a second unbind call hits the exception above.
    this.target = null;

    target.rvTaskList = null;
    target.tvNoTasksAssigned = null;
    target.tvSubjects = null;
    target.cvSubjects = null;
    target.swipeRefreshLayout = null;
  }
}
