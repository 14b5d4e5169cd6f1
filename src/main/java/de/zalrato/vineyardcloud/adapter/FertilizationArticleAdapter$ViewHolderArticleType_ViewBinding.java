/*
 * Attaches the article-type header row's single label TextView to its holder and detaches it on
 * unbind. The constructor finds the view by id within the row and fails with an exception naming
 * the field if it is missing or not a TextView.
 */
package de.zalrato.vineyardcloud.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.zalrato.vineyardcloud.R;

public class FertilizationArticleAdapter$ViewHolderArticleType_ViewBinding implements Unbinder {
  private FertilizationArticleAdapter.ViewHolderArticleType target;

  @UiThread
  public FertilizationArticleAdapter$ViewHolderArticleType_ViewBinding(FertilizationArticleAdapter.ViewHolderArticleType target,
      View source) {
    this.target = target;

    target.tvTypeLabel = Utils.findRequiredViewAsType(source, R.id.tv_type_label, "field 'tvTypeLabel'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FertilizationArticleAdapter.ViewHolderArticleType target = this.target;
    // Only one unbind is allowed per binding; a repeat call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTypeLabel = null;
  }
}
