/*
 * Attaches the three TextViews of a fertilization article data row to its holder: article label,
 * total amount with unit, and amount per hectare. Each lookup searches the row by id and fails
 * with an exception naming the quoted field if the view is absent or not a TextView.
 */
package de.zalrato.vineyardcloud.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.zalrato.vineyardcloud.R;

public class FertilizationArticleAdapter$ViewHolderData_ViewBinding implements Unbinder {
  private FertilizationArticleAdapter.ViewHolderData target;

  @UiThread
  public FertilizationArticleAdapter$ViewHolderData_ViewBinding(FertilizationArticleAdapter.ViewHolderData target,
      View source) {
    this.target = target;

    target.tvArticleLabel = Utils.findRequiredViewAsType(source, R.id.tv_article_label, "field 'tvArticleLabel'", TextView.class);
    target.tvArticleAmountWithUnit = Utils.findRequiredViewAsType(source, R.id.tv_article_amount_with_unit, "field 'tvArticleAmountWithUnit'", TextView.class);
    target.tvAmountPerHectare = Utils.findRequiredViewAsType(source, R.id.tv_amount_per_hectare, "field 'tvAmountPerHectare'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FertilizationArticleAdapter.ViewHolderData target = this.target;
    // Together with the reset below, this check makes a second unbind throw instead of clearing
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvArticleLabel = null;
    target.tvArticleAmountWithUnit = null;
    target.tvAmountPerHectare = null;
  }
}
