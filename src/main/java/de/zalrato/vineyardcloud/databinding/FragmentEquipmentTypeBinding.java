/*
 * Holds the views of the fragment_equipment_type layout and the bound EquipmentType, and offers
 * static factories that either inflate that layout or bind to an existing view. Each factory ends
 * in ViewDataBinding.inflateInternal or bind with that layout id. That call yields the concrete
 * subclass, which fills the view fields through the protected constructor and implements
 * setEquipmenttype.
 */
package de.zalrato.vineyardcloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;

import de.zalrato.vineyardcloud.R;
import de.zalrato.vineyardcloud.equipmentservice.model.equipmentType.EquipmentType;

@SuppressWarnings("unchecked")
public abstract class FragmentEquipmentTypeBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton btnSaveEquipmentType;

  @NonNull
  public final EditText etEquipmentTypeLabel;

  @NonNull
  public final TextInputLayout tilEquipmentTypeLabel;

  /**
   * Written by the subclass's setEquipmenttype and returned by getEquipmenttype. It may be null,
   * in which case the label field gets null text.
   */
  @Bindable
  protected EquipmentType mEquipmenttype;

  /**
   * _localFieldCount goes straight to ViewDataBinding, and the three views are stored as given.
   */
  protected FragmentEquipmentTypeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton btnSaveEquipmentType, EditText etEquipmentTypeLabel,
      TextInputLayout tilEquipmentTypeLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSaveEquipmentType = btnSaveEquipmentType;
    this.etEquipmentTypeLabel = etEquipmentTypeLabel;
    this.tilEquipmentTypeLabel = tilEquipmentTypeLabel;
  }

  public abstract void setEquipmenttype(@Nullable EquipmentType equipmenttype);

  @Nullable
  public EquipmentType getEquipmenttype() {
    return mEquipmenttype;
  }

  @NonNull
  public static FragmentEquipmentTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies DataBindingUtil's default component for callers that do not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static FragmentEquipmentTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies layout parameters. The inflated view is added to root only when attachToRoot
    // is true, as with LayoutInflater.
    return ViewDataBinding.<FragmentEquipmentTypeBinding>inflateInternal(inflater, R.layout.fragment_equipment_type, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentEquipmentTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static FragmentEquipmentTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the caller must add the returned root
    // view to a hierarchy itself.
    return ViewDataBinding.<FragmentEquipmentTypeBinding>inflateInternal(inflater, R.layout.fragment_equipment_type, null, false, component);
  }

  @NonNull
  public static FragmentEquipmentTypeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static FragmentEquipmentTypeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast expects view to be the root of fragment_equipment_type, since bind looks up the
    // binding by that layout id.
    return (FragmentEquipmentTypeBinding)bind(component, view, R.layout.fragment_equipment_type);
  }
}
