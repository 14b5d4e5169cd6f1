/*
 * Assigns CommentsFragment's list field from the inflated view when constructed and clears it
 * again on unbind. unbind works once; a second call throws because the target reference is already
 * gone.
 */
package de.zalrato.vineyardcloud.fragment.runningorder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.zalrato.vineyardcloud.R;

public class CommentsFragment_ViewBinding implements Unbinder {
  private CommentsFragment target;

  public CommentsFragment_ViewBinding(CommentsFragment target, View source) {
    this.target = target;

    // A required lookup that fails if the layout has no rv_comments view or if that view is not a
    // RecyclerView.
    target.rvComments = Utils.findRequiredViewAsType(source, R.id.rv_comments, "field 'rvComments'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CommentsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvComments = null;
  }
}
