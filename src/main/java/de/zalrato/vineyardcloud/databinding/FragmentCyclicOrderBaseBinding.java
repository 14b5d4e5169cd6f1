/*
 * Holds typed references to the views of the fragment_cyclic_order_base layout and the bindable
 * CyclicOrder that fills them. The static inflate and bind methods create or attach an instance
 * through ViewDataBinding, using the default binding component unless one is passed in. The
 * subclass FragmentCyclicOrderBaseBindingImpl implements setOrder and pushes the order's fields
 * into these views.
 */
package de.zalrato.vineyardcloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;

import de.zalrato.vineyardcloud.R;
import de.zalrato.vineyardcloud.restclient.model.CyclicOrder;

/**
 * The view fields are final and set once in the constructor from views the subclass has already
 * looked up.
 */
public abstract class FragmentCyclicOrderBaseBinding extends ViewDataBinding {
  @NonNull
  public final EditText etOrderDescription;

  @NonNull
  public final EditText etOrderLabel;

  @NonNull
  public final AppCompatRadioButton rbAll;

  @NonNull
  public final AppCompatRadioButton rbAny;

  @NonNull
  public final RadioGroup rgFinishStrategy;

  @NonNull
  public final Spinner spOrderType;

  @NonNull
  public final TextInputLayout tilOrderDescription;

  @NonNull
  public final TextInputLayout tilOrderLabel;

  @NonNull
  public final TextInputLayout tilOrderType;

  @NonNull
  public final TextView tv;

  /**
   * Read by the subclass when it binds, and returned by getOrder; it stays null until setOrder is
   * called.
   */
  @Bindable
  protected CyclicOrder mOrder;

  protected FragmentCyclicOrderBaseBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EditText etOrderDescription, EditText etOrderLabel,
      AppCompatRadioButton rbAll, AppCompatRadioButton rbAny, RadioGroup rgFinishStrategy,
      Spinner spOrderType, TextInputLayout tilOrderDescription, TextInputLayout tilOrderLabel,
      TextInputLayout tilOrderType, TextView tv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etOrderDescription = etOrderDescription;
    this.etOrderLabel = etOrderLabel;
    this.rbAll = rbAll;
    this.rbAny = rbAny;
    this.rgFinishStrategy = rgFinishStrategy;
    this.spOrderType = spOrderType;
    this.tilOrderDescription = tilOrderDescription;
    this.tilOrderLabel = tilOrderLabel;
    this.tilOrderType = tilOrderType;
    this.tv = tv;
  }

  /**
   * The implementation stores the order and schedules a rebind, so passing null clears the bound
   * texts and both radio buttons.
   */
  public abstract void setOrder(@Nullable CyclicOrder order);

  @Nullable
  public CyclicOrder getOrder() {
    return mOrder;
  }

  @NonNull
  public static FragmentCyclicOrderBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component set through DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCyclicOrderBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // All inflate variants end here with the same layout resource; attachToRoot decides whether
    // the inflated view is added to root.
    return ViewDataBinding.<FragmentCyclicOrderBaseBinding>inflateInternal(inflater, R.layout.fragment_cyclic_order_base, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCyclicOrderBaseBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching; the caller must add binding.getRoot() to a
    // view tree.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCyclicOrderBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentCyclicOrderBaseBinding>inflateInternal(inflater, R.layout.fragment_cyclic_order_base, null, false, component);
  }

  /**
   * Binds to a view that is already inflated, which must come from fragment_cyclic_order_base.
   */
  public static FragmentCyclicOrderBaseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCyclicOrderBaseBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the layout id, which makes the library return this binding type.
    return (FragmentCyclicOrderBaseBinding)bind(component, view, R.layout.fragment_cyclic_order_base);
  }
}
