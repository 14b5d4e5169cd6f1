/*
 * Gives typed access to the views of the fragment_site_fert_vineyard_data layout and carries one
 * bindable FertilizationVineyardData value for it. A caller gets an instance from a static inflate
 * overload, which builds the view tree from that layout, or from bind, which wraps a tree that
 * already exists. Each short overload forwards to its longer sibling, passing DataBindingUtil's
 * default component. The constructor receives every widget already looked up and keeps it in a
 * final public field, so fragment code reads and writes the views through those fields. The data
 * value goes in through the abstract setVm and comes back through getVm, which returns the
 * protected mVm field.
 */
package de.zalrato.vineyardcloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;

import de.zalrato.vineyardcloud.R;
import de.zalrato.vineyardcloud.restclient.model.FertilizationVineyardData;

/**
 * Abstract, so it cannot be created with new; every instance the static factories below return is
 * a concrete subclass.
 */
public abstract class FragmentSiteFertVineyardDataBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton btnSaveFertVineyardData;

  @NonNull
  public final AppCompatEditText etFertVineyardDataBoricContent;

  @NonNull
  public final AppCompatEditText etFertVineyardDataCarbonateNitrogenRatio;

  @NonNull
  public final AppCompatEditText etFertVineyardDataCopperContent;

  /**
   * Declared as plain EditText, unlike most inputs here, which are AppCompatEditText. Code that
   * needs an AppCompat-only method on this field must cast it first.
   */
  @NonNull
  public final EditText etFertVineyardDataHumusPercentage;

  @NonNull
  public final AppCompatEditText etFertVineyardDataIronContent;

  @NonNull
  public final AppCompatEditText etFertVineyardDataMagnesiumContent;

  @NonNull
  public final AppCompatEditText etFertVineyardDataManganeseContent;

  @NonNull
  public final AppCompatEditText etFertVineyardDataNitrogenPercentage;

  @NonNull
  public final EditText etFertVineyardDataPeriodEnd;

  @NonNull
  public final EditText etFertVineyardDataPeriodStart;

  @NonNull
  public final AppCompatEditText etFertVineyardDataPhAcetate;

  @NonNull
  public final AppCompatEditText etFertVineyardDataPhValue;

  @NonNull
  public final AppCompatEditText etFertVineyardDataPhosphateContent;

  @NonNull
  public final AppCompatEditText etFertVineyardDataPotassiumContent;

  @NonNull
  public final EditText etFertVineyardDataSoilAnalysisYear;

  @NonNull
  public final AppCompatEditText etFertVineyardDataStonePercentage;

  @NonNull
  public final AppCompatEditText etFertVineyardDataSulfurContent;

  @NonNull
  public final AppCompatEditText etFertVineyardDataTargetPhValue;

  @NonNull
  public final EditText etFertVineyardDataYield;

  @NonNull
  public final AppCompatEditText etFertVineyardDataZincContent;

  /**
   * The soil-management groups are numbered 1 to 11 but declared in text order (1, 10, 11, 2, 3,
   * …). The constructor takes them in that same order, so passing them in numeric order would bind
   * group 2 to rgSoilManagement10 and so on.
   */
  @NonNull
  public final RadioGroup rgSoilManagement1;

  @NonNull
  public final RadioGroup rgSoilManagement10;

  @NonNull
  public final RadioGroup rgSoilManagement11;

  @NonNull
  public final RadioGroup rgSoilManagement2;

  @NonNull
  public final RadioGroup rgSoilManagement3;

  @NonNull
  public final RadioGroup rgSoilManagement4;

  @NonNull
  public final RadioGroup rgSoilManagement5;

  @NonNull
  public final RadioGroup rgSoilManagement6;

  @NonNull
  public final RadioGroup rgSoilManagement7;

  @NonNull
  public final RadioGroup rgSoilManagement8;

  @NonNull
  public final RadioGroup rgSoilManagement9;

  /**
   * The growth picker is an AppCompatSpinner, while the soil-type picker below is a plain Spinner.
   * Code must use the declared type of each.
   */
  @NonNull
  public final AppCompatSpinner spFertVineyardDataGrowth;

  @NonNull
  public final Spinner spFertVineyardDataSoilType;

  @NonNull
  public final ScrollView svFertVineyardData;

  /**
   * Holding these as TextInputLayout lets fragment code show a message on each form entry through
   * setError or setHint, instead of on the bare EditText.
   */
  @NonNull
  public final TextInputLayout tilFertArticleDataBoricContent;

  @NonNull
  public final TextInputLayout tilFertArticleDataCarbonateNitrogenRatio;

  @NonNull
  public final TextInputLayout tilFertArticleDataCopperContent;

  @NonNull
  public final TextInputLayout tilFertArticleDataGrowth;

  @NonNull
  public final TextInputLayout tilFertArticleDataHumusPercentage;

  @NonNull
  public final TextInputLayout tilFertArticleDataIronContent;

  @NonNull
  public final TextInputLayout tilFertArticleDataMagnesiumContent;

  @NonNull
  public final TextInputLayout tilFertArticleDataManganeseContent;

  @NonNull
  public final TextInputLayout tilFertArticleDataNitrogenPercentage;

  @NonNull
  public final TextInputLayout tilFertArticleDataPhAcetate;

  @NonNull
  public final TextInputLayout tilFertArticleDataPhValue;

  @NonNull
  public final TextInputLayout tilFertArticleDataPhosphateContent;

  @NonNull
  public final TextInputLayout tilFertArticleDataPotassiumContent;

  @NonNull
  public final TextInputLayout tilFertArticleDataStonePercentage;

  @NonNull
  public final TextInputLayout tilFertArticleDataSulfurContent;

  @NonNull
  public final TextInputLayout tilFertArticleDataTargetPhValue;

  @NonNull
  public final TextInputLayout tilFertArticleDataZincContent;

  @NonNull
  public final TextInputLayout tilFertVineyardDataPeriodEnd;

  @NonNull
  public final TextInputLayout tilFertVineyardDataPeriodStart;

  @NonNull
  public final TextInputLayout tilFertVineyardDataSoilAnalysisYear;

  @NonNull
  public final TextInputLayout tilFertVineyardDataSoilType;

  @NonNull
  public final TextInputLayout tilFertVineyardDataYield;

  @Bindable
  protected FertilizationVineyardData mVm;

  /**
   * _localFieldCount is handed to ViewDataBinding unchanged and tells it how many observable
   * values this binding tracks. The widget arguments must follow the exact parameter order,
   * because many share a type and a swap would still compile.
   */
  protected FragmentSiteFertVineyardDataBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatButton btnSaveFertVineyardData,
      AppCompatEditText etFertVineyardDataBoricContent,
      AppCompatEditText etFertVineyardDataCarbonateNitrogenRatio,
      AppCompatEditText etFertVineyardDataCopperContent,
      EditText etFertVineyardDataHumusPercentage, AppCompatEditText etFertVineyardDataIronContent,
      AppCompatEditText etFertVineyardDataMagnesiumContent,
      AppCompatEditText etFertVineyardDataManganeseContent,
      AppCompatEditText etFertVineyardDataNitrogenPercentage, EditText etFertVineyardDataPeriodEnd,
      EditText etFertVineyardDataPeriodStart, AppCompatEditText etFertVineyardDataPhAcetate,
      AppCompatEditText etFertVineyardDataPhValue,
      AppCompatEditText etFertVineyardDataPhosphateContent,
      AppCompatEditText etFertVineyardDataPotassiumContent,
      EditText etFertVineyardDataSoilAnalysisYear, AppCompatEditText etFertVineyardDataStonePercentage,
      AppCompatEditText etFertVineyardDataSulfurContent,
      AppCompatEditText etFertVineyardDataTargetPhValue, EditText etFertVineyardDataYield,
      AppCompatEditText etFertVineyardDataZincContent, RadioGroup rgSoilManagement1,
      RadioGroup rgSoilManagement10, RadioGroup rgSoilManagement11, RadioGroup rgSoilManagement2,
      RadioGroup rgSoilManagement3, RadioGroup rgSoilManagement4, RadioGroup rgSoilManagement5,
      RadioGroup rgSoilManagement6, RadioGroup rgSoilManagement7, RadioGroup rgSoilManagement8,
      RadioGroup rgSoilManagement9, AppCompatSpinner spFertVineyardDataGrowth,
      Spinner spFertVineyardDataSoilType, ScrollView svFertVineyardData,
      TextInputLayout tilFertArticleDataBoricContent,
      TextInputLayout tilFertArticleDataCarbonateNitrogenRatio,
      TextInputLayout tilFertArticleDataCopperContent, TextInputLayout tilFertArticleDataGrowth,
      TextInputLayout tilFertArticleDataHumusPercentage,
      TextInputLayout tilFertArticleDataIronContent,
      TextInputLayout tilFertArticleDataMagnesiumContent,
      TextInputLayout tilFertArticleDataManganeseContent,
      TextInputLayout tilFertArticleDataNitrogenPercentage,
      TextInputLayout tilFertArticleDataPhAcetate, TextInputLayout tilFertArticleDataPhValue,
      TextInputLayout tilFertArticleDataPhosphateContent,
      TextInputLayout tilFertArticleDataPotassiumContent,
      TextInputLayout tilFertArticleDataStonePercentage,
      TextInputLayout tilFertArticleDataSulfurContent,
      TextInputLayout tilFertArticleDataTargetPhValue,
      TextInputLayout tilFertArticleDataZincContent, TextInputLayout tilFertVineyardDataPeriodEnd,
      TextInputLayout tilFertVineyardDataPeriodStart,
      TextInputLayout tilFertVineyardDataSoilAnalysisYear,
      TextInputLayout tilFertVineyardDataSoilType, TextInputLayout tilFertVineyardDataYield) {
    // Java requires the superclass constructor to run before any field assignment. This call also
    // lets ViewDataBinding record the root view and component before the fields are filled.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSaveFertVineyardData = btnSaveFertVineyardData;
    this.etFertVineyardDataBoricContent = etFertVineyardDataBoricContent;
    this.etFertVineyardDataCarbonateNitrogenRatio = etFertVineyardDataCarbonateNitrogenRatio;
    this.etFertVineyardDataCopperContent = etFertVineyardDataCopperContent;
    this.etFertVineyardDataHumusPercentage = etFertVineyardDataHumusPercentage;
    this.etFertVineyardDataIronContent = etFertVineyardDataIronContent;
    this.etFertVineyardDataMagnesiumContent = etFertVineyardDataMagnesiumContent;
    this.etFertVineyardDataManganeseContent = etFertVineyardDataManganeseContent;
    this.etFertVineyardDataNitrogenPercentage = etFertVineyardDataNitrogenPercentage;
    this.etFertVineyardDataPeriodEnd = etFertVineyardDataPeriodEnd;
    this.etFertVineyardDataPeriodStart = etFertVineyardDataPeriodStart;
    this.etFertVineyardDataPhAcetate = etFertVineyardDataPhAcetate;
    this.etFertVineyardDataPhValue = etFertVineyardDataPhValue;
    this.etFertVineyardDataPhosphateContent = etFertVineyardDataPhosphateContent;
    this.etFertVineyardDataPotassiumContent = etFertVineyardDataPotassiumContent;
    this.etFertVineyardDataSoilAnalysisYear = etFertVineyardDataSoilAnalysisYear;
    this.etFertVineyardDataStonePercentage = etFertVineyardDataStonePercentage;
    this.etFertVineyardDataSulfurContent = etFertVineyardDataSulfurContent;
    this.etFertVineyardDataTargetPhValue = etFertVineyardDataTargetPhValue;
    this.etFertVineyardDataYield = etFertVineyardDataYield;
    this.etFertVineyardDataZincContent = etFertVineyardDataZincContent;
    this.rgSoilManagement1 = rgSoilManagement1;
    this.rgSoilManagement10 = rgSoilManagement10;
    this.rgSoilManagement11 = rgSoilManagement11;
    this.rgSoilManagement2 = rgSoilManagement2;
    this.rgSoilManagement3 = rgSoilManagement3;
    this.rgSoilManagement4 = rgSoilManagement4;
    this.rgSoilManagement5 = rgSoilManagement5;
    this.rgSoilManagement6 = rgSoilManagement6;
    this.rgSoilManagement7 = rgSoilManagement7;
    this.rgSoilManagement8 = rgSoilManagement8;
    this.rgSoilManagement9 = rgSoilManagement9;
    this.spFertVineyardDataGrowth = spFertVineyardDataGrowth;
    this.spFertVineyardDataSoilType = spFertVineyardDataSoilType;
    this.svFertVineyardData = svFertVineyardData;
    this.tilFertArticleDataBoricContent = tilFertArticleDataBoricContent;
    this.tilFertArticleDataCarbonateNitrogenRatio = tilFertArticleDataCarbonateNitrogenRatio;
    this.tilFertArticleDataCopperContent = tilFertArticleDataCopperContent;
    this.tilFertArticleDataGrowth = tilFertArticleDataGrowth;
    this.tilFertArticleDataHumusPercentage = tilFertArticleDataHumusPercentage;
    this.tilFertArticleDataIronContent = tilFertArticleDataIronContent;
    this.tilFertArticleDataMagnesiumContent = tilFertArticleDataMagnesiumContent;
    this.tilFertArticleDataManganeseContent = tilFertArticleDataManganeseContent;
    this.tilFertArticleDataNitrogenPercentage = tilFertArticleDataNitrogenPercentage;
    this.tilFertArticleDataPhAcetate = tilFertArticleDataPhAcetate;
    this.tilFertArticleDataPhValue = tilFertArticleDataPhValue;
    this.tilFertArticleDataPhosphateContent = tilFertArticleDataPhosphateContent;
    this.tilFertArticleDataPotassiumContent = tilFertArticleDataPotassiumContent;
    this.tilFertArticleDataStonePercentage = tilFertArticleDataStonePercentage;
    this.tilFertArticleDataSulfurContent = tilFertArticleDataSulfurContent;
    this.tilFertArticleDataTargetPhValue = tilFertArticleDataTargetPhValue;
    this.tilFertArticleDataZincContent = tilFertArticleDataZincContent;
    this.tilFertVineyardDataPeriodEnd = tilFertVineyardDataPeriodEnd;
    this.tilFertVineyardDataPeriodStart = tilFertVineyardDataPeriodStart;
    this.tilFertVineyardDataSoilAnalysisYear = tilFertVineyardDataSoilAnalysisYear;
    this.tilFertVineyardDataSoilType = tilFertVineyardDataSoilType;
    this.tilFertVineyardDataYield = tilFertVineyardDataYield;
  }

  /**
   * Abstract, so the concrete binding decides how a new value reaches the views. Passing null is
   * allowed by the annotation.
   */
  public abstract void setVm(@Nullable FertilizationVineyardData vm);

  @Nullable
  public FertilizationVineyardData getVm() {
    // Returns only what is currently stored in mVm. It performs no lookup, so it reflects the last
    // value setVm stored.
    return mVm;
  }

  /**
   * With attachToRoot true the new view is added to root. With false, root only supplies layout
   * parameters, which suits a fragment's onCreateView. The default component is passed so that a
   * component set through DataBindingUtil.setDefaultComponent applies here too.
   */
  @NonNull
  public static FragmentSiteFertVineyardDataBinding inflate(@NonNull LayoutInflater inflater,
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
  public static FragmentSiteFertVineyardDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.fragment_site_fert_vineyard_data through the data-binding runtime. The
    // type argument narrows the returned binding to this class.
    return ViewDataBinding.<FragmentSiteFertVineyardDataBinding>inflateInternal(inflater, R.layout.fragment_site_fert_vineyard_data, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root view gets no layout parameters from a container. The
   * caller must add it to a hierarchy itself.
   */
  @NonNull
  public static FragmentSiteFertVineyardDataBinding inflate(@NonNull LayoutInflater inflater) {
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
  public static FragmentSiteFertVineyardDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The fixed null and false mean no parent and no attaching, which matches the single-argument
    // overload above.
    return ViewDataBinding.<FragmentSiteFertVineyardDataBinding>inflateInternal(inflater, R.layout.fragment_site_fert_vineyard_data, null, false, component);
  }

  /**
   * For a view tree already inflated from this layout, for example by a plain LayoutInflater call.
   * The view passed in is expected to be that layout's root.
   */
  @NonNull
  public static FragmentSiteFertVineyardDataBinding bind(@NonNull View view) {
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
  public static FragmentSiteFertVineyardDataBinding bind(@NonNull View view,
      @Nullable Object component) {
    // ViewDataBinding's static bind resolves the binding for the given layout id. The cast narrows
    // its general result to this type.
    return (FragmentSiteFertVineyardDataBinding)bind(component, view, R.layout.fragment_site_fert_vineyard_data);
  }
}
