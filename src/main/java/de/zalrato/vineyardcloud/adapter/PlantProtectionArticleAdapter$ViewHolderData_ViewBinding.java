/*
 * Attaches the three TextViews of a plant protection article row to its holder: label, ratio and
 * total amount. The constructor searches the row by id and fails with an exception naming the
 * quoted field if a view is absent or not a TextView. Unbind clears those fields again.
 */
package de.zalrato.vineyardcloud.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.zalrato.vineyardcloud.R;

public class PlantProtectionArticleAdapter$ViewHolderData_ViewBinding implements Unbinder {
  private PlantProtectionArticleAdapter.ViewHolderData target;

  @UiThread
  public PlantProtectionArticleAdapter$ViewHolderData_ViewBinding(PlantProtectionArticleAdapter.ViewHolderData target,
      View source) {
    this.target = target;

    target.tvArticleLabel = Utils.findRequiredViewAsType(source, R.id.tv_article_label, "field 'tvArticleLabel'", TextView.class);
    target.tvArticleRatio = Utils.findRequiredViewAsType(source, R.id.tv_article_ratio, "field 'tvArticleRatio'", TextView.class);
    target.tvArticleTotalAmount = Utils.findRequiredViewAsType(source, R.id.tv_article_amount, "field 'tvArticleTotalAmount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlantProtectionArticleAdapter.ViewHolderData target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // After this reset, a second unbind throws.
    this.target = null;

    target.tvArticleLabel = null;
    target.tvArticleRatio = null;
    target.tvArticleTotalAmount = null;
  }
}
