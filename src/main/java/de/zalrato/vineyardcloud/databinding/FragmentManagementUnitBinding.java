/*
 * Holds the views of the fragment_management_unit layout and the bound ManagementUnit, and offers
 * static factories that inflate that layout or bind to an existing view. Every factory ends in
 * ViewDataBinding.inflateInternal or bind with that layout id. That call yields the concrete
 * subclass, which fills the five view fields through the protected constructor and implements
 * setManagementunit.
 */
package de.zalrato.vineyardcloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;

import de.zalrato.vineyardcloud.R;
import de.zalrato.vineyardcloud.restclient.model.ManagementUnit;

@SuppressWarnings("unchecked")
public abstract class FragmentManagementUnitBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton btnSaveManagementUnit;

  @NonNull
  public final EditText etManagementUnitLabel;

  /**
   * The subclass hides this list whenever the bound unit's id is null.
   */
  @NonNull
  public final RecyclerView rvManagementUnitSites;

  @NonNull
  public final TextInputLayout tilManagementUnitLabel;

  @NonNull
  public final TextView tvNoSites;

  /**
   * Set through the subclass's setManagementunit and returned by getManagementunit. It may be
   * null, which empties the label and hides the site list.
   */
  @Bindable
  protected ManagementUnit mManagementunit;

  /**
   * The view arguments are stored in the order given. The subclass passes them from its bindings
   * array in this same order.
   */
  protected FragmentManagementUnitBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton btnSaveManagementUnit, EditText etManagementUnitLabel,
      RecyclerView rvManagementUnitSites, TextInputLayout tilManagementUnitLabel,
      TextView tvNoSites) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSaveManagementUnit = btnSaveManagementUnit;
    this.etManagementUnitLabel = etManagementUnitLabel;
    this.rvManagementUnitSites = rvManagementUnitSites;
    this.tilManagementUnitLabel = tilManagementUnitLabel;
    this.tvNoSites = tvNoSites;
  }

  public abstract void setManagementunit(@Nullable ManagementUnit managementunit);

  @Nullable
  public ManagementUnit getManagementunit() {
    return mManagementunit;
  }

  @NonNull
  public static FragmentManagementUnitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component when the caller supplies none.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static FragmentManagementUnitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The inflated view joins root only when attachToRoot is true. Otherwise root serves only for
    // layout parameters, as with LayoutInflater.
    return ViewDataBinding.<FragmentManagementUnitBinding>inflateInternal(inflater, R.layout.fragment_management_unit, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentManagementUnitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static FragmentManagementUnitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the caller must place the returned root view itself.
    return ViewDataBinding.<FragmentManagementUnitBinding>inflateInternal(inflater, R.layout.fragment_management_unit, null, false, component);
  }

  @NonNull
  public static FragmentManagementUnitBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static FragmentManagementUnitBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast expects view to be the root of fragment_management_unit, the layout id bind looks
    // up.
    return (FragmentManagementUnitBinding)bind(component, view, R.layout.fragment_management_unit);
  }
}
