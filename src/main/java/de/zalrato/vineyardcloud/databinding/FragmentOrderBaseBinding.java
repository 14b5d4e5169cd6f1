/*
 * Declares typed handles to the views of the fragment_order_base layout, holds the Order they
 * display, and offers static factories that either inflate that layout or wrap a view inflated
 * from it. Each factory passes the fragment_order_base layout id to
 * ViewDataBinding.inflateInternal or bind, so the instance returned already has every view field
 * filled in by the constructor. The order is stored in mOrder; it is changed only through the
 * abstract setOrder, and getOrder returns whatever was last stored.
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
import de.zalrato.vineyardcloud.restclient.model.Order;

public abstract class FragmentOrderBaseBinding extends ViewDataBinding {
  @NonNull
  public final EditText etOrderDeadline;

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
  public final TextInputLayout tilOrderDeadline;

  @NonNull
  public final TextInputLayout tilOrderDescription;

  @NonNull
  public final TextInputLayout tilOrderLabel;

  @NonNull
  public final TextInputLayout tilOrderType;

  @NonNull
  public final TextView tv;

  /**
   * Last Order handed to setOrder, or null before any call or after setOrder(null); with null the
   * views get no order values.
   */
  @Bindable
  protected Order mOrder;

  /**
   * Receives views already found in the inflated hierarchy and stores each in a final field, so
   * callers can use them at once; _localFieldCount goes to the superclass as the number of
   * observable fields it must track.
   */
  protected FragmentOrderBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etOrderDeadline, EditText etOrderDescription, EditText etOrderLabel,
      AppCompatRadioButton rbAll, AppCompatRadioButton rbAny, RadioGroup rgFinishStrategy,
      Spinner spOrderType, TextInputLayout tilOrderDeadline, TextInputLayout tilOrderDescription,
      TextInputLayout tilOrderLabel, TextInputLayout tilOrderType, TextView tv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etOrderDeadline = etOrderDeadline;
    this.etOrderDescription = etOrderDescription;
    this.etOrderLabel = etOrderLabel;
    this.rbAll = rbAll;
    this.rbAny = rbAny;
    this.rgFinishStrategy = rgFinishStrategy;
    this.spOrderType = spOrderType;
    this.tilOrderDeadline = tilOrderDeadline;
    this.tilOrderDescription = tilOrderDescription;
    this.tilOrderLabel = tilOrderLabel;
    this.tilOrderType = tilOrderType;
    this.tv = tv;
  }

  /**
   * Abstract so that the concrete binding decides how a new order is stored and how the views are
   * scheduled to show it.
   */
  public abstract void setOrder(@Nullable Order order);

  @Nullable
  public Order getOrder() {
    return mOrder;
  }

  /**
   * Uses the default binding component; with attachToRoot true the inflated view is added to root,
   * with false root only supplies layout parameters.
   */
  @NonNull
  public static FragmentOrderBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentOrderBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentOrderBaseBinding>inflateInternal(inflater, R.layout.fragment_order_base, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the caller has to add getRoot() to a
   * container itself.
   */
  @NonNull
  public static FragmentOrderBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentOrderBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentOrderBaseBinding>inflateInternal(inflater, R.layout.fragment_order_base, null, false, component);
  }

  /**
   * Wraps a view that was already inflated from fragment_order_base instead of inflating a new
   * one, again with the default component.
   */
  public static FragmentOrderBaseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentOrderBaseBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentOrderBaseBinding)bind(component, view, R.layout.fragment_order_base);
  }
}
