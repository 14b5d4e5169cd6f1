/*
 * Finds the dialog's list and search views in the inflated layout and assigns them to its fields,
 * failing if either is missing or has the wrong type; unbind clears them again.
 */
package de.zalrato.vineyardcloud.util;

import android.view.View;
import android.widget.SearchView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.zalrato.vineyardcloud.R;

public class VineyardsDialog_ViewBinding implements Unbinder {
  private VineyardsDialog target;

  public VineyardsDialog_ViewBinding(VineyardsDialog target, View source) {
    this.target = target;

    target.rvVineyards = Utils.findRequiredViewAsType(source, R.id.vineyardRecyclerView, "field 'rvVineyards'", RecyclerView.class);
    target.searchView = Utils.findRequiredViewAsType(source, R.id.vineyardSearchView, "field 'searchView'", SearchView.class);
  }

  @Override
  public void unbind() {
    VineyardsDialog target = this.target;
    // A second unbind throws, because the first call clears the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvVineyards = null;
    target.searchView = null;
  }
}
