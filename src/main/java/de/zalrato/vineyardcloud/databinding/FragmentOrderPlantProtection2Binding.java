/*
 * Declares typed handles to the views of the fragment_order_plant_protection2 layout, holds the
 * PlantProtectionOrderData they show, and provides static factories to inflate that layout or wrap
 * a view inflated from it. The constructor only stores the views it is given: input fields,
 * spinners, their text input layouts, two linear layouts and several text views. The data object
 * sits in mVm. It is replaced only through the abstract setVm and read back through getVm. Each
 * factory overload ends in ViewDataBinding.inflateInternal or bind with the
 * fragment_order_plant_protection2 layout id, with the default component used when none is given.
 */
package de.zalrato.vineyardcloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;

import de.zalrato.vineyardcloud.R;
import de.zalrato.vineyardcloud.restclient.model.PlantProtectionOrderData;

public abstract class FragmentOrderPlantProtection2Binding extends ViewDataBinding {
  @NonNull
  public final EditText etBaseExpenditure;

  @NonNull
  public final EditText etFoliageHeight;

  @NonNull
  public final EditText etOpenJetsCount;

  @NonNull
  public final EditText etPlannedAmountOfWater;

  @NonNull
  public final EditText etSpeed;

  @NonNull
  public final EditText etSprayBandwidth;

  @NonNull
  public final EditText etWorkingArea;

  @NonNull
  public final LinearLayout llPlantProtection2Container;

  @NonNull
  public final LinearLayout llWaterArticleAmounts;

  @NonNull
  public final Spinner spAreaMethod;

  @NonNull
  public final Spinner spCalculationMethod;

  @NonNull
  public final TextInputLayout tilBaseArea;

  @NonNull
  public final TextInputLayout tilBaseExpanditure;

  @NonNull
  public final TextInputLayout tilCalculationMethod;

  @NonNull
  public final TextInputLayout tilFoliageHeight;

  @NonNull
  public final TextInputLayout tilJetPressure;

  @NonNull
  public final TextInputLayout tilOpenJetsCount;

  @NonNull
  public final TextInputLayout tilPlannedAmountOfWater;

  @NonNull
  public final TextInputLayout tilSpeed;

  @NonNull
  public final TextInputLayout tilSprayBandwidth;

  @NonNull
  public final TextInputLayout tilWorkingArea;

  @NonNull
  public final TextView tvAreaMethodHelpText;

  @NonNull
  public final TextView tvOrderPlantWarning;

  @NonNull
  public final TextView tvSprayOutput;

  @NonNull
  public final TextView tvSprayOutputTotal;

  @NonNull
  public final TextView tvWorkingAreaHelpText;

  /**
   * Current PlantProtectionOrderData, null until setVm is called; getVm returns it unchanged.
   */
  @Bindable
  protected PlantProtectionOrderData mVm;

  /**
   * Stores each view from the inflated hierarchy in a final field in the order the parameters
   * arrive, so the caller must pass them in exactly this sequence; _localFieldCount is handed to
   * the superclass as the number of observable fields to track.
   */
  protected FragmentOrderPlantProtection2Binding(Object _bindingComponent, View _root,
      int _localFieldCount, EditText etBaseExpenditure, EditText etFoliageHeight,
      EditText etOpenJetsCount, EditText etPlannedAmountOfWater, EditText etSpeed,
      EditText etSprayBandwidth, EditText etWorkingArea, LinearLayout llPlantProtection2Container,
      LinearLayout llWaterArticleAmounts, Spinner spAreaMethod, Spinner spCalculationMethod,
      TextInputLayout tilBaseArea, TextInputLayout tilBaseExpanditure,
      TextInputLayout tilCalculationMethod, TextInputLayout tilFoliageHeight,
      TextInputLayout tilJetPressure, TextInputLayout tilOpenJetsCount,
      TextInputLayout tilPlannedAmountOfWater, TextInputLayout tilSpeed,
      TextInputLayout tilSprayBandwidth, TextInputLayout tilWorkingArea,
      TextView tvAreaMethodHelpText, TextView tvOrderPlantWarning, TextView tvSprayOutput,
      TextView tvSprayOutputTotal, TextView tvWorkingAreaHelpText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etBaseExpenditure = etBaseExpenditure;
    this.etFoliageHeight = etFoliageHeight;
    this.etOpenJetsCount = etOpenJetsCount;
    this.etPlannedAmountOfWater = etPlannedAmountOfWater;
    this.etSpeed = etSpeed;
    this.etSprayBandwidth = etSprayBandwidth;
    this.etWorkingArea = etWorkingArea;
    this.llPlantProtection2Container = llPlantProtection2Container;
    this.llWaterArticleAmounts = llWaterArticleAmounts;
    this.spAreaMethod = spAreaMethod;
    this.spCalculationMethod = spCalculationMethod;
    this.tilBaseArea = tilBaseArea;
    this.tilBaseExpanditure = tilBaseExpanditure;
    this.tilCalculationMethod = tilCalculationMethod;
    this.tilFoliageHeight = tilFoliageHeight;
    this.tilJetPressure = tilJetPressure;
    this.tilOpenJetsCount = tilOpenJetsCount;
    this.tilPlannedAmountOfWater = tilPlannedAmountOfWater;
    this.tilSpeed = tilSpeed;
    this.tilSprayBandwidth = tilSprayBandwidth;
    this.tilWorkingArea = tilWorkingArea;
    this.tvAreaMethodHelpText = tvAreaMethodHelpText;
    this.tvOrderPlantWarning = tvOrderPlantWarning;
    this.tvSprayOutput = tvSprayOutput;
    this.tvSprayOutputTotal = tvSprayOutputTotal;
    this.tvWorkingAreaHelpText = tvWorkingAreaHelpText;
  }

  /**
   * Abstract, so the concrete binding decides how the new data object is stored and when the views
   * are refreshed from it.
   */
  public abstract void setVm(@Nullable PlantProtectionOrderData vm);

  @Nullable
  public PlantProtectionOrderData getVm() {
    return mVm;
  }

  /**
   * Uses the default binding component; attachToRoot decides whether the inflated view is added to
   * root or root only supplies layout parameters.
   */
  @NonNull
  public static FragmentOrderPlantProtection2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Same as the three-argument form, but with a caller-chosen binding component instead of the
   * default.
   */
  @NonNull
  @Deprecated
  public static FragmentOrderPlantProtection2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentOrderPlantProtection2Binding>inflateInternal(inflater, R.layout.fragment_order_plant_protection2, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the caller has to place getRoot() into a
   * container itself.
   */
  @NonNull
  public static FragmentOrderPlantProtection2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes null as the parent and false for attaching, so layout parameters from a parent are not
   * applied at inflation.
   */
  @NonNull
  @Deprecated
  public static FragmentOrderPlantProtection2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentOrderPlantProtection2Binding>inflateInternal(inflater, R.layout.fragment_order_plant_protection2, null, false, component);
  }

  /**
   * Wraps a view already inflated from fragment_order_plant_protection2 instead of inflating a new
   * one, using the default component.
   */
  public static FragmentOrderPlantProtection2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Casts the result of ViewDataBinding.bind for the fragment_order_plant_protection2 layout id to
   * this type, so that the view fields can be used directly.
   */
  @Deprecated
  public static FragmentOrderPlantProtection2Binding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentOrderPlantProtection2Binding)bind(component, view, R.layout.fragment_order_plant_protection2);
  }
}
