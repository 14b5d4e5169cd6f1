/*
 * Holds typed references to the input views of the fragment_cyclic_order_template layout: creation
 * gap, first deadline date, interval and repetition unit, each with its TextInputLayout. It also
 * holds a bindable CyclicOrder. The static inflate and bind methods create or attach an instance
 * through ViewDataBinding for this layout, and a subclass supplies setOrder.
 */
package de.zalrato.vineyardcloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;

import de.zalrato.vineyardcloud.R;
import de.zalrato.vineyardcloud.restclient.model.CyclicOrder;

/**
 * The view fields are final and assigned once in the constructor.
 */
public abstract class FragmentCyclicOrderTemplateBinding extends ViewDataBinding {
  @NonNull
  public final EditText etCreationGap;

  @NonNull
  public final EditText etFirstDeadlineDate;

  @NonNull
  public final EditText etInterval;

  @NonNull
  public final Spinner spRepititionUnit;

  @NonNull
  public final TextInputLayout tilCreationGap;

  @NonNull
  public final TextInputLayout tilFirstDeadlineDate;

  @NonNull
  public final TextInputLayout tilInterval;

  @NonNull
  public final TextInputLayout tilRepititionUnit;

  /**
   * Holds the order set through setOrder and is returned unchanged by getOrder; null until set.
   */
  @Bindable
  protected CyclicOrder mOrder;

  protected FragmentCyclicOrderTemplateBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EditText etCreationGap, EditText etFirstDeadlineDate,
      EditText etInterval, Spinner spRepititionUnit, TextInputLayout tilCreationGap,
      TextInputLayout tilFirstDeadlineDate, TextInputLayout tilInterval,
      TextInputLayout tilRepititionUnit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etCreationGap = etCreationGap;
    this.etFirstDeadlineDate = etFirstDeadlineDate;
    this.etInterval = etInterval;
    this.spRepititionUnit = spRepititionUnit;
    this.tilCreationGap = tilCreationGap;
    this.tilFirstDeadlineDate = tilFirstDeadlineDate;
    this.tilInterval = tilInterval;
    this.tilRepititionUnit = tilRepititionUnit;
  }

  /**
   * Implemented by a subclass, which decides how the order's values reach the views.
   */
  public abstract void setOrder(@Nullable CyclicOrder order);

  @Nullable
  public CyclicOrder getOrder() {
    return mOrder;
  }

  @NonNull
  public static FragmentCyclicOrderTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCyclicOrderTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id fixes which view tree is inflated; attachToRoot decides whether it is added to
    // root.
    return ViewDataBinding.<FragmentCyclicOrderTemplateBinding>inflateInternal(inflater, R.layout.fragment_cyclic_order_template, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCyclicOrderTemplateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCyclicOrderTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the caller must attach the root view itself.
    return ViewDataBinding.<FragmentCyclicOrderTemplateBinding>inflateInternal(inflater, R.layout.fragment_cyclic_order_template, null, false, component);
  }

  public static FragmentCyclicOrderTemplateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCyclicOrderTemplateBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must come from the template layout for the returned binding to have this type.
    return (FragmentCyclicOrderTemplateBinding)bind(component, view, R.layout.fragment_cyclic_order_template);
  }
}
