/*
 * Gives typed access to the views of the fragment_site_other layout and carries one bindable
 * Vineyard value named site. Instances come only from the static inflate and bind factories. Their
 * short forms pass DataBindingUtil's default component to the long forms, which call
 * ViewDataBinding with R.layout.fragment_site_other. The constructor stores each looked-up widget
 * in a final public field, and the site value is set through the abstract setSite and read through
 * getSite.
 */
package de.zalrato.vineyardcloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;

import de.zalrato.vineyardcloud.R;
import de.zalrato.vineyardcloud.restclient.model.Vineyard;

public abstract class FragmentSiteOtherBinding extends ViewDataBinding {
  /**
   * Each widget field is final and set once in the constructor, so it names the same view for the
   * binding's whole lifetime.
   */
  @NonNull
  public final AppCompatCheckBox cbSteep;

  @NonNull
  public final EditText etSiteDangerCategory;

  @NonNull
  public final EditText etSiteFlik;

  @NonNull
  public final EditText etSiteLaneWidth;

  @NonNull
  public final EditText etSiteNote1;

  @NonNull
  public final EditText etSiteNote2;

  @NonNull
  public final EditText etSiteNote3;

  @NonNull
  public final EditText etSiteNote4;

  @NonNull
  public final EditText etSiteSlope;

  @NonNull
  public final EditText etSiteSlopeFacing;

  /**
   * Stick distance is the only value here with no matching EditText field. Its input widget is
   * this SeekBar.
   */
  @NonNull
  public final SeekBar sbSiteStickdistance;

  @NonNull
  public final TextInputLayout tilSiteDangerCategory;

  @NonNull
  public final TextInputLayout tilSiteFlik;

  @NonNull
  public final TextInputLayout tilSiteLaneWidth;

  @NonNull
  public final TextInputLayout tilSiteNote1;

  @NonNull
  public final TextInputLayout tilSiteNote2;

  @NonNull
  public final TextInputLayout tilSiteNote3;

  @NonNull
  public final TextInputLayout tilSiteNote4;

  @NonNull
  public final TextInputLayout tilSiteSlope;

  @NonNull
  public final TextInputLayout tilSiteSlopeFacing;

  @NonNull
  public final TextInputLayout tilSiteStickdistance;

  @NonNull
  public final TextView tvStickdistance;

  @Bindable
  protected Vineyard mSite;

  /**
   * _localFieldCount goes straight to ViewDataBinding. The many EditText and TextInputLayout
   * arguments share types, so a swap in order compiles but binds the wrong view to a field.
   */
  protected FragmentSiteOtherBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatCheckBox cbSteep, EditText etSiteDangerCategory, EditText etSiteFlik,
      EditText etSiteLaneWidth, EditText etSiteNote1, EditText etSiteNote2, EditText etSiteNote3,
      EditText etSiteNote4, EditText etSiteSlope, EditText etSiteSlopeFacing,
      SeekBar sbSiteStickdistance, TextInputLayout tilSiteDangerCategory, TextInputLayout tilSiteFlik,
      TextInputLayout tilSiteLaneWidth, TextInputLayout tilSiteNote1, TextInputLayout tilSiteNote2,
      TextInputLayout tilSiteNote3, TextInputLayout tilSiteNote4, TextInputLayout tilSiteSlope,
      TextInputLayout tilSiteSlopeFacing, TextInputLayout tilSiteStickdistance,
      TextView tvStickdistance) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cbSteep = cbSteep;
    this.etSiteDangerCategory = etSiteDangerCategory;
    this.etSiteFlik = etSiteFlik;
    this.etSiteLaneWidth = etSiteLaneWidth;
    this.etSiteNote1 = etSiteNote1;
    this.etSiteNote2 = etSiteNote2;
    this.etSiteNote3 = etSiteNote3;
    this.etSiteNote4 = etSiteNote4;
    this.etSiteSlope = etSiteSlope;
    this.etSiteSlopeFacing = etSiteSlopeFacing;
    this.sbSiteStickdistance = sbSiteStickdistance;
    this.tilSiteDangerCategory = tilSiteDangerCategory;
    this.tilSiteFlik = tilSiteFlik;
    this.tilSiteLaneWidth = tilSiteLaneWidth;
    this.tilSiteNote1 = tilSiteNote1;
    this.tilSiteNote2 = tilSiteNote2;
    this.tilSiteNote3 = tilSiteNote3;
    this.tilSiteNote4 = tilSiteNote4;
    this.tilSiteSlope = tilSiteSlope;
    this.tilSiteSlopeFacing = tilSiteSlopeFacing;
    this.tilSiteStickdistance = tilSiteStickdistance;
    this.tvStickdistance = tvStickdistance;
  }

  /**
   * Abstract, so the concrete binding decides how a new Vineyard reaches the views. A null
   * argument is permitted.
   */
  public abstract void setSite(@Nullable Vineyard site);

  @Nullable
  public Vineyard getSite() {
    return mSite;
  }

  /**
   * attachToRoot true adds the inflated view to root. With false, root only supplies layout
   * parameters.
   */
  @NonNull
  public static FragmentSiteOtherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(LayoutInflater, int, ViewGroup, boolean, DataBindingComponent)
   */
  @NonNull
  @Deprecated
  @SuppressWarnings(value = {"unchecked", "deprecation"})
  public static FragmentSiteOtherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.fragment_site_other through the data-binding runtime, typed to this class.
    return ViewDataBinding.<FragmentSiteOtherBinding>inflateInternal(inflater, R.layout.fragment_site_other, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSiteOtherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(LayoutInflater, int, ViewGroup, boolean, DataBindingComponent)
   */
  @NonNull
  @Deprecated
  @SuppressWarnings(value = {"unchecked", "deprecation"})
  public static FragmentSiteOtherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The fixed null parent and false attach flag mean the caller must place the returned root
    // view itself.
    return ViewDataBinding.<FragmentSiteOtherBinding>inflateInternal(inflater, R.layout.fragment_site_other, null, false, component);
  }

  /**
   * Wraps a view tree already inflated from fragment_site_other, using the default component.
   */
  @NonNull
  public static FragmentSiteOtherBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(View, DataBindingComponent)
   */
  @NonNull
  @Deprecated
  @SuppressWarnings(value = {"unchecked", "deprecation"})
  public static FragmentSiteOtherBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows ViewDataBinding's general result to this binding type.
    return (FragmentSiteOtherBinding)bind(component, view, R.layout.fragment_site_other);
  }
}
