/*
 * Fills the fragment's view pager and tab layout from the inflated view, failing when a view is
 * missing or has the wrong type. Unbinding nulls both fields.
 */
package de.zalrato.vineyardcloud.fragment;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

import de.zalrato.vineyardcloud.R;

public class RunningOrderFragment_ViewBinding implements Unbinder {
  private RunningOrderFragment target;

  public RunningOrderFragment_ViewBinding(RunningOrderFragment target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
  }

  @Override
  public void unbind() {
    RunningOrderFragment target = this.target;
    // A second unbind throws, because the first one cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.tabLayout = null;
  }
}
