/*
 * Binds a FertilizationVineyardData object to a fertilization form. Twenty text fields show its
 * numeric, date and year values, and eleven triples of radio buttons show which soil-management
 * value each of its eleven enum fields holds. executeBindings does the work whenever the
 * data-binding runtime rebinds, and mDirtyFlags tells it why: bit 0x1 after setVm, bit 0x2 after
 * invalidateAll. Seventeen text fields also write edits back into the object through inverse
 * listeners, which are attached during the 0x2 pass. The two date fields, the year field and the
 * radio buttons only flow from the object to the views. Nothing observes the object itself, so
 * only setVm or invalidateAll refresh the views.
 */
package de.zalrato.vineyardcloud.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import de.zalrato.vineyardcloud.R;
import de.zalrato.vineyardcloud.restclient.model.FertilizationVineyardData;
import de.zalrato.vineyardcloud.util.DataBindingConverter;

/**
 * Concrete binding for one layout. Every view reference comes from one array built by mapBindings:
 * slot 0 is the root, slots 1–53 are the views this class writes to, and slots 54–90 are views
 * kept only because they carry an id.
 */
public class FragmentSiteFertVineyardDataBindingImpl extends FragmentSiteFertVineyardDataBinding  {

    /**
     * There are no included layouts, so mapBindings gets null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view resource ids to array slots so that views without any binding expression still
     * land at a fixed index in the array mapBindings builds.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Null here tells mapBindings there are no include tags to resolve.
        sIncludes = null;
        // The entries below fill slots 54 through 90 in order. Together with the root and the 53
        // bound views, that makes the 91 slots the public constructor asks for.
        sViewsWithIds = new SparseIntArray();
        // Each slot number here must match the index the private constructor reads. Moving an
        // entry changes which view a superclass field receives, and can make that constructor's
        // cast fail at runtime.
        sViewsWithIds.put(R.id.s_fert_vineyard_data_boric_spatial_heterogeneity, 54);
        sViewsWithIds.put(R.id.til_fert_article_data_soil_management_comment, 55);
        sViewsWithIds.put(R.id.til_fert_article_data_quantity, 56);
        sViewsWithIds.put(R.id.til_fert_article_data_boric_comment, 57);
        // The constructor casts slot 58 to TextInputLayout, whatever the id name suggests; the
        // cast follows the slot.
        sViewsWithIds.put(R.id.s_fert_vineyard_data_maturity_index, 58);
        // Slot 59 is the one the constructor casts to AppCompatSpinner.
        sViewsWithIds.put(R.id.s_fert_vineyard_data_is_examined_location, 59);
        sViewsWithIds.put(R.id.til_fert_article_data_quality_comment, 60);
        sViewsWithIds.put(R.id.til_fert_article_data_fertilization_comment, 61);
        // Slot 62 is cast to a plain Spinner in the constructor.
        sViewsWithIds.put(R.id.s_fert_vineyard_data_quantity_heterogeneity, 62);
        sViewsWithIds.put(R.id.til_fert_article_data_comment, 63);
        sViewsWithIds.put(R.id.ll_fert_article_data, 64);
        // Slot 65 starts the run of slots, 65 through 75, that the constructor casts to
        // RadioGroup.
        sViewsWithIds.put(R.id.ll_fert_vineyard_data, 65);
        // Slots 66 to 75 continue the RadioGroup run started at slot 65, giving eleven groups in
        // all.
        sViewsWithIds.put(R.id.rg_fert_article_data_nitrogen, 66);
        sViewsWithIds.put(R.id.rg_fert_article_data_humus, 67);
        sViewsWithIds.put(R.id.rg_fert_article_data_carbonate_nitrogen_ratio, 68);
        sViewsWithIds.put(R.id.rg_fert_article_data_boric, 69);
        sViewsWithIds.put(R.id.rg_fert_article_data_copper, 70);
        sViewsWithIds.put(R.id.rg_fert_article_data_iron, 71);
        sViewsWithIds.put(R.id.rg_fert_article_data_magnesium, 72);
        sViewsWithIds.put(R.id.rg_fert_article_data_manganese, 73);
        sViewsWithIds.put(R.id.rg_fert_article_data_potassium, 74);
        sViewsWithIds.put(R.id.rg_fert_article_data_phosphate, 75);
        // Slot 76 opens a run of TextInputLayout casts that reaches slot 89, with slot 64 and
        // slots 55–58 and 60–63 cast the same way.
        sViewsWithIds.put(R.id.s_fert_vineyard_data_irrigatable, 76);
        sViewsWithIds.put(R.id.til_fert_article_data_boric_content, 77);
        sViewsWithIds.put(R.id.til_fert_article_data_copper_content, 78);
        sViewsWithIds.put(R.id.til_fert_article_data_iron_content, 79);
        sViewsWithIds.put(R.id.til_fert_article_data_magnesium_content, 80);
        sViewsWithIds.put(R.id.til_fert_article_data_manganese_content, 81);
        sViewsWithIds.put(R.id.til_fert_article_data_potassium_content, 82);
        sViewsWithIds.put(R.id.til_fert_article_data_sulfur_content, 83);
        sViewsWithIds.put(R.id.til_fert_article_data_zinc_content, 84);
        sViewsWithIds.put(R.id.til_fert_article_data_nitrogen_percentage, 85);
        sViewsWithIds.put(R.id.til_fert_article_data_carbonate_nitrogen_ratio, 86);
        sViewsWithIds.put(R.id.til_fert_article_data_ph_value, 87);
        sViewsWithIds.put(R.id.til_fert_article_data_target_ph_value, 88);
        sViewsWithIds.put(R.id.til_fert_article_data_ph_acetate, 89);
        // Slot 90, the highest, is the one the constructor casts to AppCompatButton. This class
        // sets no click handler on it.
        sViewsWithIds.put(R.id.bt_fert_vineyard_data_save, 90);
    }
    // inverse bindings: write the edited text back into vm
    private InverseBindingListener etFertVineyardDataBoricContentandroidTextAttrChanged = new InverseBindingListener() {
        // Called by the text watcher that executeBindings attaches in its 0x2 pass, every time the
        // boric content field's text changes.
        @Override
        public void onChange() {
            // getTextString reads the field's current text as a String before it is converted.
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(etFertVineyardDataBoricContent);
            // Reading mVm once into a local keeps the null check and the setter call on the same
            // object, even if setVm swaps the reference meanwhile.
            FertilizationVineyardData vm = mVm;
            // With no vm set the edit is dropped: it stays only in the view and is overwritten by
            // the next rebind.
            if (vm != null) {
                DataBindingConverter.toDouble(callbackArg_0);
                // The converted Double goes straight into the object. Since no field of the object
                // is observed, this does not schedule a rebind, so the view keeps exactly the text
                // the user typed.
                vm.setBoricContent(DataBindingConverter.toDouble(callbackArg_0));
            }
        }
    };
    /**
     * Write-back for the carbonate nitrogen ratio field; its forward direction is the setText call
     * fed by getCarbonateNitrogenRatio in executeBindings.
     */
    private InverseBindingListener etFertVineyardDataCarbonateNitrogenRatioandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // The text is taken from etFertVineyardDataCarbonateNitrogenRatio, the same view the
            // setText in executeBindings fills.
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(etFertVineyardDataCarbonateNitrogenRatio);
            FertilizationVineyardData vm = mVm;
            if (vm != null) {
                DataBindingConverter.toDouble(callbackArg_0);
                // setCarbonateNitrogenRatio receives the converter's Double. The vm local was
                // captured above, so a concurrent setVm cannot redirect the write.
                vm.setCarbonateNitrogenRatio(DataBindingConverter.toDouble(callbackArg_0));
            }
        }
    };
    /**
     * Write-back for copper content. It is attached to its field only in a pass where bit 0x2 was
     * set.
     */
    private InverseBindingListener etFertVineyardDataCopperContentandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(etFertVineyardDataCopperContent);
            FertilizationVineyardData vm = mVm;
            if (vm != null) {
                DataBindingConverter.toDouble(callbackArg_0);
                // The value lands in the object's copper content, which the next forward pass
                // turns back into text through DataBindingConverter.toString.
                vm.setCopperContent(DataBindingConverter.toDouble(callbackArg_0));
            }
        }
    };
    private InverseBindingListener etFertVineyardDataHumusPercentageandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(etFertVineyardDataHumusPercentage);
            FertilizationVineyardData vm = mVm;
            if (vm != null) {
                DataBindingConverter.toDouble(callbackArg_0);
                // setHumusPercentage receives the parsed value only when a vm is present.
                vm.setHumusPercentage(DataBindingConverter.toDouble(callbackArg_0));
            }
        }
    };
    /**
     * Write-back for iron content, wired to etFertVineyardDataIronContent by setTextWatcher in
     * executeBindings.
     */
    private InverseBindingListener etFertVineyardDataIronContentandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(etFertVineyardDataIronContent);
            FertilizationVineyardData vm = mVm;
            if (vm != null) {
                DataBindingConverter.toDouble(callbackArg_0);
                // The converted text becomes the object's iron content; no rebind follows from
                // this call.
                vm.setIronContent(DataBindingConverter.toDouble(callbackArg_0));
            }
        }
    };
    /**
     * Write-back for magnesium content.
     */
    private InverseBindingListener etFertVineyardDataMagnesiumContentandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(etFertVineyardDataMagnesiumContent);
            FertilizationVineyardData vm = mVm;
            if (vm != null) {
                DataBindingConverter.toDouble(callbackArg_0);
                // setMagnesiumContent updates the object that mVm held when the text changed.
                vm.setMagnesiumContent(DataBindingConverter.toDouble(callbackArg_0));
            }
        }
    };
    /**
     * Write-back for manganese content.
     */
    private InverseBindingListener etFertVineyardDataManganeseContentandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(etFertVineyardDataManganeseContent);
            FertilizationVineyardData vm = mVm;
            if (vm != null) {
                DataBindingConverter.toDouble(callbackArg_0);
                // The parsed manganese value replaces whatever the object held; the text is
                // reconverted on every keystroke-driven text change.
                vm.setManganeseContent(DataBindingConverter.toDouble(callbackArg_0));
            }
        }
    };
    /**
     * Write-back for nitrogen percentage.
     */
    private InverseBindingListener etFertVineyardDataNitrogenPercentageandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(etFertVineyardDataNitrogenPercentage);
            FertilizationVineyardData vm = mVm;
            if (vm != null) {
                DataBindingConverter.toDouble(callbackArg_0);
                // setNitrogenPercentage receives the Double from the converter; a missing vm skips
                // it.
                vm.setNitrogenPercentage(DataBindingConverter.toDouble(callbackArg_0));
            }
        }
    };
    /**
     * Write-back for the pH acetate field, which is separate from both pH value fields below.
     */
    private InverseBindingListener etFertVineyardDataPhAcetateandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(etFertVineyardDataPhAcetate);
            FertilizationVineyardData vm = mVm;
            if (vm != null) {
                DataBindingConverter.toDouble(callbackArg_0);
                // The converted text is stored through setPhAcetate.
                vm.setPhAcetate(DataBindingConverter.toDouble(callbackArg_0));
            }
        }
    };
    /**
     * Write-back for the pH value field. The target pH field has its own listener further down, so
     * the two values never share a setter.
     */
    private InverseBindingListener etFertVineyardDataPhValueandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(etFertVineyardDataPhValue);
            FertilizationVineyardData vm = mVm;
            if (vm != null) {
                DataBindingConverter.toDouble(callbackArg_0);
                // setPhValue stores the parsed value on the current vm.
                vm.setPhValue(DataBindingConverter.toDouble(callbackArg_0));
            }
        }
    };
    /**
     * Write-back for phosphate content.
     */
    private InverseBindingListener etFertVineyardDataPhosphateContentandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(etFertVineyardDataPhosphateContent);
            FertilizationVineyardData vm = mVm;
            if (vm != null) {
                DataBindingConverter.toDouble(callbackArg_0);
                // setPhosphateContent is the counterpart of the getPhosphateContent read in
                // executeBindings.
                vm.setPhosphateContent(DataBindingConverter.toDouble(callbackArg_0));
            }
        }
    };
    /**
     * Write-back for potassium content.
     */
    private InverseBindingListener etFertVineyardDataPotassiumContentandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(etFertVineyardDataPotassiumContent);
            FertilizationVineyardData vm = mVm;
            if (vm != null) {
                DataBindingConverter.toDouble(callbackArg_0);
                // The value goes to setPotassiumContent on the captured vm.
                vm.setPotassiumContent(DataBindingConverter.toDouble(callbackArg_0));
            }
        }
    };
    /**
     * Write-back for stone percentage.
     */
    private InverseBindingListener etFertVineyardDataStonePercentageandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(etFertVineyardDataStonePercentage);
            FertilizationVineyardData vm = mVm;
            if (vm != null) {
                DataBindingConverter.toDouble(callbackArg_0);
                // setStonePercentage receives the converted text; without a vm the edit is not
                // kept.
                vm.setStonePercentage(DataBindingConverter.toDouble(callbackArg_0));
            }
        }
    };
    /**
     * Write-back for sulfur content.
     */
    private InverseBindingListener etFertVineyardDataSulfurContentandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(etFertVineyardDataSulfurContent);
            FertilizationVineyardData vm = mVm;
            if (vm != null) {
                DataBindingConverter.toDouble(callbackArg_0);
                // setSulfurContent stores the Double the converter returns.
                vm.setSulfurContent(DataBindingConverter.toDouble(callbackArg_0));
            }
        }
    };
    /**
     * Write-back for target pH value, distinct from the measured pH value handled above.
     */
    private InverseBindingListener etFertVineyardDataTargetPhValueandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(etFertVineyardDataTargetPhValue);
            FertilizationVineyardData vm = mVm;
            if (vm != null) {
                DataBindingConverter.toDouble(callbackArg_0);
                // setTargetPhValue stores the parsed value on the current vm.
                vm.setTargetPhValue(DataBindingConverter.toDouble(callbackArg_0));
            }
        }
    };
    /**
     * Write-back for yield. It is the only inverse listener that converts to an integer rather
     * than a Double.
     */
    private InverseBindingListener etFertVineyardDataYieldandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(etFertVineyardDataYield);
            FertilizationVineyardData vm = mVm;
            if (vm != null) {
                DataBindingConverter.toInt(callbackArg_0);
                // toInt is used because the object's yield is an Integer, matching the getYield
                // read and its toString in executeBindings.
                vm.setYield(DataBindingConverter.toInt(callbackArg_0));
            }
        }
    };
    /**
     * Write-back for zinc content, the last of the seventeen inverse listeners. The period and
     * soil analysis year fields have none.
     */
    private InverseBindingListener etFertVineyardDataZincContentandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(etFertVineyardDataZincContent);
            FertilizationVineyardData vm = mVm;
            if (vm != null) {
                DataBindingConverter.toDouble(callbackArg_0);
                // setZincContent stores the converted text on the captured vm.
                vm.setZincContent(DataBindingConverter.toDouble(callbackArg_0));
            }
        }
    };
    // views
    @NonNull
    private final RelativeLayout mboundView0;
    /**
     * Thirty-three radio buttons in slots 7–39 form eleven consecutive triples, one per
     * soil-management enum. The first button is checked when the enum is null, the second when its
     * value equals the second-row string, and the third when it equals the every-row string.
     */
    @NonNull
    private final RadioButton mboundView10;
    /**
     * mboundView11 and mboundView12 are the second-row and every-row buttons of the
     * soilManagement2 triple, which starts at mboundView10.
     */
    @NonNull
    private final RadioButton mboundView11;
    @NonNull
    private final RadioButton mboundView12;
    /**
     * mboundView13–15 make up the soilManagement3 triple, and each later group of three follows
     * the same pattern up to mboundView37–39 for soilManagement11.
     */
    @NonNull
    private final RadioButton mboundView13;
    @NonNull
    private final RadioButton mboundView14;
    @NonNull
    private final RadioButton mboundView15;
    @NonNull
    private final RadioButton mboundView16;
    @NonNull
    private final RadioButton mboundView17;
    @NonNull
    private final RadioButton mboundView18;
    @NonNull
    private final RadioButton mboundView19;
    @NonNull
    private final RadioButton mboundView20;
    @NonNull
    private final RadioButton mboundView21;
    /**
     * mboundView22–24 belong to soilManagement6; mboundView23 and mboundView24 also supply the
     * resources for that group's string comparisons.
     */
    @NonNull
    private final RadioButton mboundView22;
    @NonNull
    private final RadioButton mboundView23;
    @NonNull
    private final RadioButton mboundView24;
    @NonNull
    private final RadioButton mboundView25;
    @NonNull
    private final RadioButton mboundView26;
    @NonNull
    private final RadioButton mboundView27;
    @NonNull
    private final RadioButton mboundView28;
    @NonNull
    private final RadioButton mboundView29;
    @NonNull
    private final RadioButton mboundView30;
    @NonNull
    private final RadioButton mboundView31;
    @NonNull
    private final RadioButton mboundView32;
    @NonNull
    private final RadioButton mboundView33;
    @NonNull
    private final RadioButton mboundView34;
    @NonNull
    private final RadioButton mboundView35;
    @NonNull
    private final RadioButton mboundView36;
    @NonNull
    private final RadioButton mboundView37;
    @NonNull
    private final RadioButton mboundView38;
    @NonNull
    private final RadioButton mboundView39;
    /**
     * mboundView7–9 are listed last but hold slots 7–9 and form the soilManagement1 triple, the
     * first group in the layout.
     */
    @NonNull
    private final RadioButton mboundView7;
    @NonNull
    private final RadioButton mboundView8;
    @NonNull
    private final RadioButton mboundView9;

    /**
     * Bit 0x1 means the vm reference changed and bit 0x2 means a full rebind was requested. The
     * initial -1 is never seen by executeBindings, because the constructor's invalidateAll assigns
     * 0x2 rather than ORing it in.
     */
    private long mDirtyFlags = -1L;
    /**
     * mapBindings walks the root once, using the layout's binding tags and sViewsWithIds, and
     * fills a 91-slot array that the private constructor then reads by index.
     */
    public FragmentSiteFertVineyardDataBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 91, sIncludes, sViewsWithIds));
    }
    private FragmentSiteFertVineyardDataBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observable fields this binding tracks, which is why onFieldChange
        // never has work. The casts after it must follow the superclass parameter order; a changed
        // index hands the wrong view to a field or fails the cast.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatButton) bindings[90]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[41]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[50]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[42]
            , (android.widget.EditText) bindings[5]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[43]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[44]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[45]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[49]
            , (android.widget.EditText) bindings[2]
            , (android.widget.EditText) bindings[1]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[53]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[51]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[40]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[46]
            , (android.widget.EditText) bindings[4]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[6]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[47]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[52]
            , (android.widget.EditText) bindings[3]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[48]
            , (android.widget.RadioGroup) bindings[65]
            , (android.widget.RadioGroup) bindings[74]
            , (android.widget.RadioGroup) bindings[75]
            , (android.widget.RadioGroup) bindings[66]
            , (android.widget.RadioGroup) bindings[67]
            , (android.widget.RadioGroup) bindings[68]
            , (android.widget.RadioGroup) bindings[69]
            , (android.widget.RadioGroup) bindings[70]
            , (android.widget.RadioGroup) bindings[71]
            , (android.widget.RadioGroup) bindings[72]
            , (android.widget.RadioGroup) bindings[73]
            , (androidx.appcompat.widget.AppCompatSpinner) bindings[59]
            , (android.widget.Spinner) bindings[62]
            , (android.widget.ScrollView) bindings[54]
            , (com.google.android.material.textfield.TextInputLayout) bindings[77]
            , (com.google.android.material.textfield.TextInputLayout) bindings[86]
            , (com.google.android.material.textfield.TextInputLayout) bindings[78]
            , (com.google.android.material.textfield.TextInputLayout) bindings[58]
            , (com.google.android.material.textfield.TextInputLayout) bindings[63]
            , (com.google.android.material.textfield.TextInputLayout) bindings[79]
            , (com.google.android.material.textfield.TextInputLayout) bindings[80]
            , (com.google.android.material.textfield.TextInputLayout) bindings[81]
            , (com.google.android.material.textfield.TextInputLayout) bindings[85]
            , (com.google.android.material.textfield.TextInputLayout) bindings[89]
            , (com.google.android.material.textfield.TextInputLayout) bindings[87]
            , (com.google.android.material.textfield.TextInputLayout) bindings[76]
            , (com.google.android.material.textfield.TextInputLayout) bindings[82]
            , (com.google.android.material.textfield.TextInputLayout) bindings[64]
            , (com.google.android.material.textfield.TextInputLayout) bindings[83]
            , (com.google.android.material.textfield.TextInputLayout) bindings[88]
            , (com.google.android.material.textfield.TextInputLayout) bindings[84]
            , (com.google.android.material.textfield.TextInputLayout) bindings[56]
            , (com.google.android.material.textfield.TextInputLayout) bindings[55]
            , (com.google.android.material.textfield.TextInputLayout) bindings[60]
            , (com.google.android.material.textfield.TextInputLayout) bindings[61]
            , (com.google.android.material.textfield.TextInputLayout) bindings[57]
            );
        // Setting these tags to null removes the binding markers the layout put on the views so
        // mapBindings could find them.
        this.etFertVineyardDataBoricContent.setTag(null);
        this.etFertVineyardDataCarbonateNitrogenRatio.setTag(null);
        this.etFertVineyardDataCopperContent.setTag(null);
        this.etFertVineyardDataHumusPercentage.setTag(null);
        this.etFertVineyardDataIronContent.setTag(null);
        this.etFertVineyardDataMagnesiumContent.setTag(null);
        this.etFertVineyardDataManganeseContent.setTag(null);
        this.etFertVineyardDataNitrogenPercentage.setTag(null);
        // Period end, period start and soil analysis year get text from executeBindings but never
        // a text watcher, so edits in them are not written back to the object.
        this.etFertVineyardDataPeriodEnd.setTag(null);
        this.etFertVineyardDataPeriodStart.setTag(null);
        this.etFertVineyardDataPhAcetate.setTag(null);
        this.etFertVineyardDataPhValue.setTag(null);
        this.etFertVineyardDataPhosphateContent.setTag(null);
        this.etFertVineyardDataPotassiumContent.setTag(null);
        // The soil analysis year field shows a year derived from a Date and, like the period
        // fields, is display-only here.
        this.etFertVineyardDataSoilAnalysisYear.setTag(null);
        this.etFertVineyardDataStonePercentage.setTag(null);
        this.etFertVineyardDataSulfurContent.setTag(null);
        this.etFertVineyardDataTargetPhValue.setTag(null);
        this.etFertVineyardDataYield.setTag(null);
        this.etFertVineyardDataZincContent.setTag(null);
        // The root layout is not a superclass field, so it is kept here and only cleared of its
        // marker tag.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView10 = (android.widget.RadioButton) bindings[10];
        // The null-state buttons 7 and 10 get an empty-string tag, while the other null-state
        // buttons get null. The second and third buttons of every triple get "secondRow" and
        // "everyRow". Nothing in this class reads these tags back.
        this.mboundView10.setTag("");
        this.mboundView11 = (android.widget.RadioButton) bindings[11];
        // Second button of the soilManagement2 triple; its checked state comes from comparing the
        // enum value with the second_row_value string.
        this.mboundView11.setTag("secondRow");
        this.mboundView12 = (android.widget.RadioButton) bindings[12];
        // Third button of the soilManagement2 triple, checked when the value equals the
        // every_row_value string.
        this.mboundView12.setTag("everyRow");
        this.mboundView13 = (android.widget.RadioButton) bindings[13];
        // From here on, each null-state button (13, 16, 19 and onward to 37) gets a null tag.
        this.mboundView13.setTag(null);
        this.mboundView14 = (android.widget.RadioButton) bindings[14];
        this.mboundView14.setTag("secondRow");
        this.mboundView15 = (android.widget.RadioButton) bindings[15];
        this.mboundView15.setTag("everyRow");
        this.mboundView16 = (android.widget.RadioButton) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView17 = (android.widget.RadioButton) bindings[17];
        this.mboundView17.setTag("secondRow");
        this.mboundView18 = (android.widget.RadioButton) bindings[18];
        this.mboundView18.setTag("everyRow");
        this.mboundView19 = (android.widget.RadioButton) bindings[19];
        this.mboundView19.setTag(null);
        this.mboundView20 = (android.widget.RadioButton) bindings[20];
        this.mboundView20.setTag("secondRow");
        this.mboundView21 = (android.widget.RadioButton) bindings[21];
        this.mboundView21.setTag("everyRow");
        this.mboundView22 = (android.widget.RadioButton) bindings[22];
        this.mboundView22.setTag(null);
        this.mboundView23 = (android.widget.RadioButton) bindings[23];
        this.mboundView23.setTag("secondRow");
        this.mboundView24 = (android.widget.RadioButton) bindings[24];
        this.mboundView24.setTag("everyRow");
        this.mboundView25 = (android.widget.RadioButton) bindings[25];
        this.mboundView25.setTag(null);
        this.mboundView26 = (android.widget.RadioButton) bindings[26];
        this.mboundView26.setTag("secondRow");
        this.mboundView27 = (android.widget.RadioButton) bindings[27];
        this.mboundView27.setTag("everyRow");
        this.mboundView28 = (android.widget.RadioButton) bindings[28];
        this.mboundView28.setTag(null);
        this.mboundView29 = (android.widget.RadioButton) bindings[29];
        this.mboundView29.setTag("secondRow");
        this.mboundView30 = (android.widget.RadioButton) bindings[30];
        this.mboundView30.setTag("everyRow");
        this.mboundView31 = (android.widget.RadioButton) bindings[31];
        this.mboundView31.setTag(null);
        this.mboundView32 = (android.widget.RadioButton) bindings[32];
        this.mboundView32.setTag("secondRow");
        this.mboundView33 = (android.widget.RadioButton) bindings[33];
        this.mboundView33.setTag("everyRow");
        this.mboundView34 = (android.widget.RadioButton) bindings[34];
        this.mboundView34.setTag(null);
        this.mboundView35 = (android.widget.RadioButton) bindings[35];
        this.mboundView35.setTag("secondRow");
        this.mboundView36 = (android.widget.RadioButton) bindings[36];
        this.mboundView36.setTag("everyRow");
        this.mboundView37 = (android.widget.RadioButton) bindings[37];
        this.mboundView37.setTag(null);
        this.mboundView38 = (android.widget.RadioButton) bindings[38];
        this.mboundView38.setTag("secondRow");
        this.mboundView39 = (android.widget.RadioButton) bindings[39];
        this.mboundView39.setTag("everyRow");
        // The soilManagement1 triple is assigned last, but it occupies slots 7–9, the lowest of
        // all the radio buttons.
        this.mboundView7 = (android.widget.RadioButton) bindings[7];
        this.mboundView7.setTag("");
        this.mboundView8 = (android.widget.RadioButton) bindings[8];
        this.mboundView8.setTag("secondRow");
        this.mboundView9 = (android.widget.RadioButton) bindings[9];
        this.mboundView9.setTag("everyRow");
        // setRootTag links the root view to this binding so the binding can later be looked up
        // from the view.
        setRootTag(root);
        // Must come after every field is assigned. It sets bit 0x2 and requests the first rebind,
        // which fills all views and attaches the text watchers.
        invalidateAll();
    }

    /**
     * Forces a full rebind by assigning 0x2. Any pending 0x1 is dropped harmlessly, because 0x2 &
     * 0x3 is nonzero, so the 0x2 pass also rereads every vm value.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // requestRebind is called outside the lock. The runtime schedules executeBindings rather
        // than running the bindings here.
        requestRebind();
    }

    /**
     * Reports true between a setVm or invalidateAll and the executeBindings call that clears the
     * flags.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only variable id 10 is accepted, the same id setVm passes to notifyPropertyChanged. Any
     * other id returns false and leaves the binding unchanged. Null under id 10 is accepted and
     * clears the vm.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (10 == variableId) {
            // The cast throws ClassCastException if a non-null object of another type arrives
            // under id 10.
            setVm((FertilizationVineyardData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable FertilizationVineyardData Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // ORing keeps a pending 0x2 intact, so a setVm right after construction still gets the
            // pass that attaches the text watchers.
            mDirtyFlags |= 0x1L;
        }
        // Property change listeners on this binding are told that id 10 changed before the rebind
        // is requested.
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    /**
     * Always false. The superclass was told there are zero observable fields, so no field listener
     * is registered that could land here, and changes made inside the vm never trigger a rebind by
     * themselves.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Copies values from vm into the views in one pass. The 0x3 mask gates reading and writing
     * values, and the 0x2 mask gates installing text watchers. Example: after construction the
     * flags are 0x2, so both blocks run; after a later setVm they are 0x1, so only values are
     * written and the watchers stay as installed.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so a setVm arriving during this pass
        // sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // mVm is read once so the whole pass uses a single object even if setVm replaces it
        // midway.
        FertilizationVineyardData vm = mVm;
        // The locals start at null or false, so every branch skipped below leaves its view with an
        // empty-derived value or an unchecked button.
        java.lang.String vmZincContentToString = null;
        java.lang.String vmYieldToString = null;
        // The Null flags are the only source for the first button of each triple. They become true
        // both when vm is null and when vm holds a null enum.
        boolean vmSoilManagement2Null = false;
        java.lang.String vmHumusPercentageToString = null;
        java.lang.String vmBoricContentToString = null;
        java.lang.String vmSulfurContentToString = null;
        java.lang.String vmPhAcetateToString = null;
        boolean vmSoilManagement1Null = false;
        java.lang.String vmNitrogenPercentageToString = null;
        boolean vmSoilManagement9Null = false;
        java.lang.String vmPhosphateContentToString = null;
        java.lang.String vmPeriodEndToSimpleString = null;
        boolean vmSoilManagement11Null = false;
        boolean vmSoilManagement8Null = false;
        boolean vmSoilManagement10Null = false;
        java.lang.String vmCarbonateNitrogenRatioToString = null;
        java.lang.String vmPhValueToString = null;
        boolean vmSoilManagement7Null = false;
        java.lang.String vmMagnesiumContentToString = null;
        java.lang.String vmCopperContentToString = null;
        boolean vmSoilManagement6Null = false;
        java.lang.String vmPotassiumContentToString = null;
        boolean vmSoilManagement5Null = false;
        java.lang.String vmStonePercentageToString = null;
        java.lang.String vmPeriodStartToSimpleString = null;
        boolean vmSoilManagement4Null = false;
        java.lang.String vmManganeseContentToString = null;
        boolean vmSoilManagement3Null = false;
        java.lang.String vmIronContentToString = null;
        java.lang.String vmTargetPhValueToString = null;
        // When vm is null every getter is skipped, so every enum local stays null and, further
        // down, all eleven null-state buttons are checked.
        FertilizationVineyardData.SoilManagement2Enum vmSoilManagement2 = null;
        FertilizationVineyardData.SoilManagement9Enum vmSoilManagement9 = null;
        java.lang.Double vmPotassiumContent = null;
        FertilizationVineyardData.SoilManagement11Enum vmSoilManagement11 = null;
        FertilizationVineyardData.SoilManagement8Enum vmSoilManagement8 = null;
        java.lang.Integer vmYield = null;
        FertilizationVineyardData.SoilManagement10Enum vmSoilManagement10 = null;
        java.lang.Double vmPhosphateContent = null;
        java.lang.Double vmPhAcetate = null;
        java.lang.Double vmPhValue = null;
        java.lang.Double vmCarbonateNitrogenRatio = null;
        FertilizationVineyardData.SoilManagement1Enum vmSoilManagement1 = null;
        java.util.Date vmPeriodEnd = null;
        java.lang.String vmSoilAnalysisYearToYear = null;
        FertilizationVineyardData.SoilManagement7Enum vmSoilManagement7 = null;
        java.lang.Double vmMagnesiumContent = null;
        java.lang.Double vmCopperContent = null;
        java.lang.Double vmStonePercentage = null;
        FertilizationVineyardData.SoilManagement6Enum vmSoilManagement6 = null;
        FertilizationVineyardData.SoilManagement5Enum vmSoilManagement5 = null;
        java.util.Date vmPeriodStart = null;
        java.lang.Double vmManganeseContent = null;
        FertilizationVineyardData.SoilManagement4Enum vmSoilManagement4 = null;
        java.lang.Double vmNitrogenPercentage = null;
        FertilizationVineyardData.SoilManagement3Enum vmSoilManagement3 = null;
        java.lang.Double vmIronContent = null;
        java.lang.Double vmTargetPhValue = null;
        java.util.Date vmSoilAnalysisYear = null;
        java.lang.Double vmZincContent = null;
        java.lang.Double vmHumusPercentage = null;
        java.lang.Double vmBoricContent = null;
        java.lang.Double vmSulfurContent = null;
        // Second-row and every-row flags turn true only inside the value comparisons below. A null
        // enum, a null value, or a value matching neither string leaves both of those buttons
        // unchecked.
        boolean vmSoilManagement10SecondRow = false;
        boolean vmSoilManagement10EveryRow = false;
        boolean vmSoilManagement11SecondRow = false;
        boolean vmSoilManagement11EveryRow = false;
        boolean vmSoilManagement5SecondRow = false;
        boolean vmSoilManagement5EveryRow = false;
        boolean vmSoilManagement9SecondRow = false;
        boolean vmSoilManagement9EveryRow = false;
        boolean vmSoilManagement3SecondRow = false;
        boolean vmSoilManagement3EveryRow = false;
        boolean vmSoilManagement8SecondRow = false;
        boolean vmSoilManagement8EveryRow = false;
        boolean vmSoilManagement4SecondRow = false;
        boolean vmSoilManagement4EveryRow = false;
        boolean vmSoilManagement6SecondRow = false;
        boolean vmSoilManagement6EveryRow = false;
        boolean vmSoilManagement7SecondRow = false;
        boolean vmSoilManagement7EveryRow = false;
        boolean vmSoilManagement2SecondRow = false;
        boolean vmSoilManagement2EveryRow = false;
        boolean vmSoilManagement1SecondRow = false;
        boolean vmSoilManagement1EveryRow = false;
        // Either bit reaches this block. For example, 0x1 & 0x3 = 1, so a plain setVm rereads all
        // values, while 0x2 from invalidateAll does the same.
        if ((dirtyFlags & 0x3L) != 0) {

                // read vm.zincContent
                vmZincContent = (vm != null) ? vm.getZincContent() : null;
                // read vm.zincContent.toString()
                vmZincContentToString = de.zalrato.vineyardcloud.util.DataBindingConverter.toString(vmZincContent);
                // read vm.yield
                vmYield = (vm != null) ? vm.getYield() : null;
                // read vm.soilManagement2
                vmSoilManagement2 = (vm != null) ? vm.getSoilManagement2() : null;
                // read vm.humusPercentage
                vmHumusPercentage = (vm != null) ? vm.getHumusPercentage() : null;
                // read vm.boricContent
                vmBoricContent = (vm != null) ? vm.getBoricContent() : null;
                // read vm.sulfurContent
                vmSulfurContent = (vm != null) ? vm.getSulfurContent() : null;
                // read vm.phAcetate
                vmPhAcetate = (vm != null) ? vm.getPhAcetate() : null;
                // read vm.soilManagement1
                vmSoilManagement1 = (vm != null) ? vm.getSoilManagement1() : null;
                // read vm.nitrogenPercentage
                vmNitrogenPercentage = (vm != null) ? vm.getNitrogenPercentage() : null;
                // read vm.soilManagement9
                vmSoilManagement9 = (vm != null) ? vm.getSoilManagement9() : null;
                // read vm.phosphateContent
                vmPhosphateContent = (vm != null) ? vm.getPhosphateContent() : null;
                // read vm.periodEnd
                vmPeriodEnd = (vm != null) ? vm.getPeriodEnd() : null;
                // read vm.soilManagement11
                vmSoilManagement11 = (vm != null) ? vm.getSoilManagement11() : null;
                // read vm.soilManagement8
                vmSoilManagement8 = (vm != null) ? vm.getSoilManagement8() : null;
                // read vm.soilManagement10
                vmSoilManagement10 = (vm != null) ? vm.getSoilManagement10() : null;
                // read vm.carbonateNitrogenRatio
                vmCarbonateNitrogenRatio = (vm != null) ? vm.getCarbonateNitrogenRatio() : null;
                // read vm.phValue
                vmPhValue = (vm != null) ? vm.getPhValue() : null;
                // read vm.soilManagement7
                vmSoilManagement7 = (vm != null) ? vm.getSoilManagement7() : null;
                // read vm.magnesiumContent
                vmMagnesiumContent = (vm != null) ? vm.getMagnesiumContent() : null;
                // read vm.copperContent
                vmCopperContent = (vm != null) ? vm.getCopperContent() : null;
                // read vm.soilManagement6
                vmSoilManagement6 = (vm != null) ? vm.getSoilManagement6() : null;
                // read vm.potassiumContent
                vmPotassiumContent = (vm != null) ? vm.getPotassiumContent() : null;
                // read vm.soilManagement5
                vmSoilManagement5 = (vm != null) ? vm.getSoilManagement5() : null;
                // read vm.stonePercentage
                vmStonePercentage = (vm != null) ? vm.getStonePercentage() : null;
                // read vm.periodStart
                vmPeriodStart = (vm != null) ? vm.getPeriodStart() : null;
                // read vm.soilManagement4
                vmSoilManagement4 = (vm != null) ? vm.getSoilManagement4() : null;
                // read vm.manganeseContent
                vmManganeseContent = (vm != null) ? vm.getManganeseContent() : null;
                // read vm.soilManagement3
                vmSoilManagement3 = (vm != null) ? vm.getSoilManagement3() : null;
                // read vm.ironContent
                vmIronContent = (vm != null) ? vm.getIronContent() : null;
                // read vm.targetPhValue
                vmTargetPhValue = (vm != null) ? vm.getTargetPhValue() : null;
                // read vm.soilAnalysisYear
                vmSoilAnalysisYear = (vm != null) ? vm.getSoilAnalysisYear() : null;

                // read vm.yield.toString()
                vmYieldToString = de.zalrato.vineyardcloud.util.DataBindingConverter.toString(vmYield);
                // read null == vm.soilManagement2
                vmSoilManagement2Null = (vmSoilManagement2) == (null);
                // read vm.humusPercentage.toString()
                vmHumusPercentageToString = de.zalrato.vineyardcloud.util.DataBindingConverter.toString(vmHumusPercentage);
                // read vm.boricContent.toString()
                vmBoricContentToString = de.zalrato.vineyardcloud.util.DataBindingConverter.toString(vmBoricContent);
                // read vm.sulfurContent.toString()
                vmSulfurContentToString = de.zalrato.vineyardcloud.util.DataBindingConverter.toString(vmSulfurContent);
                // read vm.phAcetate.toString()
                vmPhAcetateToString = de.zalrato.vineyardcloud.util.DataBindingConverter.toString(vmPhAcetate);
                // read null == vm.soilManagement1
                vmSoilManagement1Null = (vmSoilManagement1) == (null);
                // read vm.nitrogenPercentage.toString()
                vmNitrogenPercentageToString = de.zalrato.vineyardcloud.util.DataBindingConverter.toString(vmNitrogenPercentage);
                // read null == vm.soilManagement9
                vmSoilManagement9Null = (vmSoilManagement9) == (null);
                // read vm.phosphateContent.toString()
                vmPhosphateContentToString = de.zalrato.vineyardcloud.util.DataBindingConverter.toString(vmPhosphateContent);
                // read vm.periodEnd.toSimpleString()
                vmPeriodEndToSimpleString = de.zalrato.vineyardcloud.util.DateUtil.toSimpleString(vmPeriodEnd);
                // read null == vm.soilManagement11
                vmSoilManagement11Null = (vmSoilManagement11) == (null);
                // read null == vm.soilManagement8
                vmSoilManagement8Null = (vmSoilManagement8) == (null);
                // read null == vm.soilManagement10
                vmSoilManagement10Null = (vmSoilManagement10) == (null);
                // read vm.carbonateNitrogenRatio.toString()
                vmCarbonateNitrogenRatioToString = de.zalrato.vineyardcloud.util.DataBindingConverter.toString(vmCarbonateNitrogenRatio);
                // read vm.phValue.toString()
                vmPhValueToString = de.zalrato.vineyardcloud.util.DataBindingConverter.toString(vmPhValue);
                // read null == vm.soilManagement7
                vmSoilManagement7Null = (vmSoilManagement7) == (null);
                // read vm.magnesiumContent.toString()
                vmMagnesiumContentToString = de.zalrato.vineyardcloud.util.DataBindingConverter.toString(vmMagnesiumContent);
                // read vm.copperContent.toString()
                vmCopperContentToString = de.zalrato.vineyardcloud.util.DataBindingConverter.toString(vmCopperContent);
                // read null == vm.soilManagement6
                vmSoilManagement6Null = (vmSoilManagement6) == (null);
                // read vm.potassiumContent.toString()
                vmPotassiumContentToString = de.zalrato.vineyardcloud.util.DataBindingConverter.toString(vmPotassiumContent);
                // read null == vm.soilManagement5
                vmSoilManagement5Null = (vmSoilManagement5) == (null);
                // read vm.stonePercentage.toString()
                vmStonePercentageToString = de.zalrato.vineyardcloud.util.DataBindingConverter.toString(vmStonePercentage);
                // read vm.periodStart.toSimpleString()
                vmPeriodStartToSimpleString = de.zalrato.vineyardcloud.util.DateUtil.toSimpleString(vmPeriodStart);
                // read null == vm.soilManagement4
                vmSoilManagement4Null = (vmSoilManagement4) == (null);
                // read vm.manganeseContent.toString()
                vmManganeseContentToString = de.zalrato.vineyardcloud.util.DataBindingConverter.toString(vmManganeseContent);
                // read null == vm.soilManagement3
                vmSoilManagement3Null = (vmSoilManagement3) == (null);
                // read vm.ironContent.toString()
                vmIronContentToString = de.zalrato.vineyardcloud.util.DataBindingConverter.toString(vmIronContent);
                // read vm.targetPhValue.toString()
                vmTargetPhValueToString = de.zalrato.vineyardcloud.util.DataBindingConverter.toString(vmTargetPhValue);
                // read vm.soilAnalysisYear.toYear()
                vmSoilAnalysisYearToYear = de.zalrato.vineyardcloud.util.DateUtil.toYear(vmSoilAnalysisYear);

            // read vm.soilManagementN.value
            java.lang.String vmSoilManagement2Value = (vmSoilManagement2 != null) ? vmSoilManagement2.getValue() : null;
            // Each enum's value is read only when the enum is non-null. A null value skips that
            // enum's comparisons and leaves its second and third buttons unchecked.
            java.lang.String vmSoilManagement1Value = (vmSoilManagement1 != null) ? vmSoilManagement1.getValue() : null;
            java.lang.String vmSoilManagement9Value = (vmSoilManagement9 != null) ? vmSoilManagement9.getValue() : null;
            java.lang.String vmSoilManagement11Value = (vmSoilManagement11 != null) ? vmSoilManagement11.getValue() : null;
            java.lang.String vmSoilManagement8Value = (vmSoilManagement8 != null) ? vmSoilManagement8.getValue() : null;
            // soilManagement10's value feeds the comparisons for buttons 35 and 36.
            java.lang.String vmSoilManagement10Value = (vmSoilManagement10 != null) ? vmSoilManagement10.getValue() : null;
            java.lang.String vmSoilManagement7Value = (vmSoilManagement7 != null) ? vmSoilManagement7.getValue() : null;
            java.lang.String vmSoilManagement6Value = (vmSoilManagement6 != null) ? vmSoilManagement6.getValue() : null;
            java.lang.String vmSoilManagement5Value = (vmSoilManagement5 != null) ? vmSoilManagement5.getValue() : null;
            java.lang.String vmSoilManagement4Value = (vmSoilManagement4 != null) ? vmSoilManagement4.getValue() : null;
            // soilManagement3 is the last value read; its comparisons use buttons 14 and 15.
            java.lang.String vmSoilManagement3Value = (vmSoilManagement3 != null) ? vmSoilManagement3.getValue() : null;

            // Worked case: if soilManagement2's value equals the every_row_value string, EveryRow
            // is true while SecondRow and Null stay false, so only mboundView12 of its triple is
            // checked below.
            if((vmSoilManagement2Value)!=null) {
                // read vm.soilManagement2.value.equals(@string/every_row_value)
                vmSoilManagement2EveryRow = vmSoilManagement2Value.equals(mboundView12.getResources().getString(R.string.every_row_value));
                // read vm.soilManagement2.value.equals(@string/second_row_value)
                vmSoilManagement2SecondRow = vmSoilManagement2Value.equals(mboundView11.getResources().getString(R.string.second_row_value));
            }
            // soilManagement1 is compared using the resources of mboundView9 and mboundView8, the
            // third and second buttons of its own triple.
            if((vmSoilManagement1Value)!=null) {
                // read vm.soilManagement1.value.equals(@string/every_row_value)
                vmSoilManagement1EveryRow = vmSoilManagement1Value.equals(mboundView9.getResources().getString(R.string.every_row_value));
                // read vm.soilManagement1.value.equals(@string/second_row_value)
                vmSoilManagement1SecondRow = vmSoilManagement1Value.equals(mboundView8.getResources().getString(R.string.second_row_value));
            }
            // soilManagement9 drives buttons 31, 32 and 33; a value matching neither string leaves
            // all three unchecked, since its Null flag is false.
            if((vmSoilManagement9Value)!=null) {
                // read vm.soilManagement9.value.equals(@string/every_row_value)
                vmSoilManagement9EveryRow = vmSoilManagement9Value.equals(mboundView33.getResources().getString(R.string.every_row_value));
                // read vm.soilManagement9.value.equals(@string/second_row_value)
                vmSoilManagement9SecondRow = vmSoilManagement9Value.equals(mboundView32.getResources().getString(R.string.second_row_value));
            }
            // soilManagement11 checks the second-row string first. Each comparison sets its own
            // flag, so the order of the two has no effect.
            if((vmSoilManagement11Value)!=null) {
                // read vm.soilManagement11.value.equals(@string/second_row_value)
                vmSoilManagement11SecondRow = vmSoilManagement11Value.equals(mboundView38.getResources().getString(R.string.second_row_value));
                // read vm.soilManagement11.value.equals(@string/every_row_value)
                vmSoilManagement11EveryRow = vmSoilManagement11Value.equals(mboundView39.getResources().getString(R.string.every_row_value));
            }
            // soilManagement8 drives buttons 28, 29 and 30.
            if((vmSoilManagement8Value)!=null) {
                // read vm.soilManagement8.value.equals(@string/every_row_value)
                vmSoilManagement8EveryRow = vmSoilManagement8Value.equals(mboundView30.getResources().getString(R.string.every_row_value));
                // read vm.soilManagement8.value.equals(@string/second_row_value)
                vmSoilManagement8SecondRow = vmSoilManagement8Value.equals(mboundView29.getResources().getString(R.string.second_row_value));
            }
            // soilManagement10 drives buttons 34, 35 and 36.
            if((vmSoilManagement10Value)!=null) {
                // read vm.soilManagement10.value.equals(@string/every_row_value)
                vmSoilManagement10EveryRow = vmSoilManagement10Value.equals(mboundView36.getResources().getString(R.string.every_row_value));
                // read vm.soilManagement10.value.equals(@string/second_row_value)
                vmSoilManagement10SecondRow = vmSoilManagement10Value.equals(mboundView35.getResources().getString(R.string.second_row_value));
            }
            // soilManagement7 drives buttons 25, 26 and 27; as with soilManagement11, the
            // second-row comparison comes first without changing the result.
            if((vmSoilManagement7Value)!=null) {
                // read vm.soilManagement7.value.equals(@string/second_row_value)
                vmSoilManagement7SecondRow = vmSoilManagement7Value.equals(mboundView26.getResources().getString(R.string.second_row_value));
                // read vm.soilManagement7.value.equals(@string/every_row_value)
                vmSoilManagement7EveryRow = vmSoilManagement7Value.equals(mboundView27.getResources().getString(R.string.every_row_value));
            }
            // soilManagement6 drives buttons 22, 23 and 24.
            if((vmSoilManagement6Value)!=null) {
                // read vm.soilManagement6.value.equals(@string/every_row_value)
                vmSoilManagement6EveryRow = vmSoilManagement6Value.equals(mboundView24.getResources().getString(R.string.every_row_value));
                // read vm.soilManagement6.value.equals(@string/second_row_value)
                vmSoilManagement6SecondRow = vmSoilManagement6Value.equals(mboundView23.getResources().getString(R.string.second_row_value));
            }
            // soilManagement5 drives buttons 19, 20 and 21.
            if((vmSoilManagement5Value)!=null) {
                // read vm.soilManagement5.value.equals(@string/second_row_value)
                vmSoilManagement5SecondRow = vmSoilManagement5Value.equals(mboundView20.getResources().getString(R.string.second_row_value));
                // read vm.soilManagement5.value.equals(@string/every_row_value)
                vmSoilManagement5EveryRow = vmSoilManagement5Value.equals(mboundView21.getResources().getString(R.string.every_row_value));
            }
            // soilManagement4 drives buttons 16, 17 and 18. For example, a value equal to
            // second_row_value checks only mboundView17.
            if((vmSoilManagement4Value)!=null) {
                // read vm.soilManagement4.value.equals(@string/second_row_value)
                vmSoilManagement4SecondRow = vmSoilManagement4Value.equals(mboundView17.getResources().getString(R.string.second_row_value));
                // read vm.soilManagement4.value.equals(@string/every_row_value)
                vmSoilManagement4EveryRow = vmSoilManagement4Value.equals(mboundView18.getResources().getString(R.string.every_row_value));
            }
            // soilManagement3 drives buttons 13, 14 and 15, the last group compared in this pass.
            if((vmSoilManagement3Value)!=null) {
                // read vm.soilManagement3.value.equals(@string/every_row_value)
                vmSoilManagement3EveryRow = vmSoilManagement3Value.equals(mboundView15.getResources().getString(R.string.every_row_value));
                // read vm.soilManagement3.value.equals(@string/second_row_value)
                vmSoilManagement3SecondRow = vmSoilManagement3Value.equals(mboundView14.getResources().getString(R.string.second_row_value));
            }
        }
        // Uses the same mask as the read block, so views are only written with values that were
        // just computed rather than with the null defaults.
        if ((dirtyFlags & 0x3L) != 0) {

            // In the first pass these setText calls run before the watchers are attached below, so
            // the initial text does not echo back through the inverse listeners. In later passes
            // the watchers are live, and a changed text is converted and written back into the
            // same object.
            TextViewBindingAdapter.setText(this.etFertVineyardDataBoricContent, vmBoricContentToString);
            TextViewBindingAdapter.setText(this.etFertVineyardDataCarbonateNitrogenRatio, vmCarbonateNitrogenRatioToString);
            TextViewBindingAdapter.setText(this.etFertVineyardDataCopperContent, vmCopperContentToString);
            TextViewBindingAdapter.setText(this.etFertVineyardDataHumusPercentage, vmHumusPercentageToString);
            TextViewBindingAdapter.setText(this.etFertVineyardDataIronContent, vmIronContentToString);
            TextViewBindingAdapter.setText(this.etFertVineyardDataMagnesiumContent, vmMagnesiumContentToString);
            TextViewBindingAdapter.setText(this.etFertVineyardDataManganeseContent, vmManganeseContentToString);
            TextViewBindingAdapter.setText(this.etFertVineyardDataNitrogenPercentage, vmNitrogenPercentageToString);
            // The period dates are formatted by DateUtil.toSimpleString and have no write-back.
            TextViewBindingAdapter.setText(this.etFertVineyardDataPeriodEnd, vmPeriodEndToSimpleString);
            TextViewBindingAdapter.setText(this.etFertVineyardDataPeriodStart, vmPeriodStartToSimpleString);
            TextViewBindingAdapter.setText(this.etFertVineyardDataPhAcetate, vmPhAcetateToString);
            TextViewBindingAdapter.setText(this.etFertVineyardDataPhValue, vmPhValueToString);
            TextViewBindingAdapter.setText(this.etFertVineyardDataPhosphateContent, vmPhosphateContentToString);
            TextViewBindingAdapter.setText(this.etFertVineyardDataPotassiumContent, vmPotassiumContentToString);
            // The year text comes from DateUtil.toYear applied to a Date. Typing here changes only
            // the view.
            TextViewBindingAdapter.setText(this.etFertVineyardDataSoilAnalysisYear, vmSoilAnalysisYearToYear);
            TextViewBindingAdapter.setText(this.etFertVineyardDataStonePercentage, vmStonePercentageToString);
            TextViewBindingAdapter.setText(this.etFertVineyardDataSulfurContent, vmSulfurContentToString);
            TextViewBindingAdapter.setText(this.etFertVineyardDataTargetPhValue, vmTargetPhValueToString);
            // Yield text comes from an Integer, and its inverse listener converts it back with
            // toInt.
            TextViewBindingAdapter.setText(this.etFertVineyardDataYield, vmYieldToString);
            TextViewBindingAdapter.setText(this.etFertVineyardDataZincContent, vmZincContentToString);
            // Each button gets its own boolean from the block above. With a null enum, only the
            // first button of the triple is set to checked.
            CompoundButtonBindingAdapter.setChecked(this.mboundView10, vmSoilManagement2Null);
            CompoundButtonBindingAdapter.setChecked(this.mboundView11, vmSoilManagement2SecondRow);
            CompoundButtonBindingAdapter.setChecked(this.mboundView12, vmSoilManagement2EveryRow);
            CompoundButtonBindingAdapter.setChecked(this.mboundView13, vmSoilManagement3Null);
            CompoundButtonBindingAdapter.setChecked(this.mboundView14, vmSoilManagement3SecondRow);
            CompoundButtonBindingAdapter.setChecked(this.mboundView15, vmSoilManagement3EveryRow);
            CompoundButtonBindingAdapter.setChecked(this.mboundView16, vmSoilManagement4Null);
            CompoundButtonBindingAdapter.setChecked(this.mboundView17, vmSoilManagement4SecondRow);
            CompoundButtonBindingAdapter.setChecked(this.mboundView18, vmSoilManagement4EveryRow);
            // The soilManagement5 triple receives Null, SecondRow and EveryRow in slot order 19,
            // 20, 21, like every other group here.
            CompoundButtonBindingAdapter.setChecked(this.mboundView19, vmSoilManagement5Null);
            CompoundButtonBindingAdapter.setChecked(this.mboundView20, vmSoilManagement5SecondRow);
            CompoundButtonBindingAdapter.setChecked(this.mboundView21, vmSoilManagement5EveryRow);
            CompoundButtonBindingAdapter.setChecked(this.mboundView22, vmSoilManagement6Null);
            CompoundButtonBindingAdapter.setChecked(this.mboundView23, vmSoilManagement6SecondRow);
            CompoundButtonBindingAdapter.setChecked(this.mboundView24, vmSoilManagement6EveryRow);
            CompoundButtonBindingAdapter.setChecked(this.mboundView25, vmSoilManagement7Null);
            CompoundButtonBindingAdapter.setChecked(this.mboundView26, vmSoilManagement7SecondRow);
            CompoundButtonBindingAdapter.setChecked(this.mboundView27, vmSoilManagement7EveryRow);
            CompoundButtonBindingAdapter.setChecked(this.mboundView28, vmSoilManagement8Null);
            CompoundButtonBindingAdapter.setChecked(this.mboundView29, vmSoilManagement8SecondRow);
            CompoundButtonBindingAdapter.setChecked(this.mboundView30, vmSoilManagement8EveryRow);
            CompoundButtonBindingAdapter.setChecked(this.mboundView31, vmSoilManagement9Null);
            CompoundButtonBindingAdapter.setChecked(this.mboundView32, vmSoilManagement9SecondRow);
            CompoundButtonBindingAdapter.setChecked(this.mboundView33, vmSoilManagement9EveryRow);
            CompoundButtonBindingAdapter.setChecked(this.mboundView34, vmSoilManagement10Null);
            CompoundButtonBindingAdapter.setChecked(this.mboundView35, vmSoilManagement10SecondRow);
            CompoundButtonBindingAdapter.setChecked(this.mboundView36, vmSoilManagement10EveryRow);
            CompoundButtonBindingAdapter.setChecked(this.mboundView37, vmSoilManagement11Null);
            CompoundButtonBindingAdapter.setChecked(this.mboundView38, vmSoilManagement11SecondRow);
            CompoundButtonBindingAdapter.setChecked(this.mboundView39, vmSoilManagement11EveryRow);
            // The soilManagement1 triple is written last. Each call touches a single button, so
            // the order among these calls does not change the final state.
            CompoundButtonBindingAdapter.setChecked(this.mboundView7, vmSoilManagement1Null);
            CompoundButtonBindingAdapter.setChecked(this.mboundView8, vmSoilManagement1SecondRow);
            CompoundButtonBindingAdapter.setChecked(this.mboundView9, vmSoilManagement1EveryRow);
        }
        // Only bit 0x2 reaches this block, and only invalidateAll sets it. The watchers are
        // therefore installed on the first pass and again after any explicit invalidateAll, never
        // after a plain setVm.
        if ((dirtyFlags & 0x2L) != 0) {

            // Only the inverse listener argument is non-null, so the watcher's sole job is to call
            // onChange after a text change. The adapter replaces any watcher it installed earlier
            // on the same view instead of adding a second one.
            TextViewBindingAdapter.setTextWatcher(this.etFertVineyardDataBoricContent, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, etFertVineyardDataBoricContentandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.etFertVineyardDataCarbonateNitrogenRatio, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, etFertVineyardDataCarbonateNitrogenRatioandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.etFertVineyardDataCopperContent, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, etFertVineyardDataCopperContentandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.etFertVineyardDataHumusPercentage, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, etFertVineyardDataHumusPercentageandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.etFertVineyardDataIronContent, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, etFertVineyardDataIronContentandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.etFertVineyardDataMagnesiumContent, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, etFertVineyardDataMagnesiumContentandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.etFertVineyardDataManganeseContent, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, etFertVineyardDataManganeseContentandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.etFertVineyardDataNitrogenPercentage, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, etFertVineyardDataNitrogenPercentageandroidTextAttrChanged);
            // pH acetate and the two pH fields each get their own listener, so an edit in one
            // never reaches another's setter.
            TextViewBindingAdapter.setTextWatcher(this.etFertVineyardDataPhAcetate, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, etFertVineyardDataPhAcetateandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.etFertVineyardDataPhValue, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, etFertVineyardDataPhValueandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.etFertVineyardDataPhosphateContent, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, etFertVineyardDataPhosphateContentandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.etFertVineyardDataPotassiumContent, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, etFertVineyardDataPotassiumContentandroidTextAttrChanged);
            // Stone percentage is wired like the nutrient fields, with a Double conversion in its
            // listener.
            TextViewBindingAdapter.setTextWatcher(this.etFertVineyardDataStonePercentage, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, etFertVineyardDataStonePercentageandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.etFertVineyardDataSulfurContent, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, etFertVineyardDataSulfurContentandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.etFertVineyardDataTargetPhValue, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, etFertVineyardDataTargetPhValueandroidTextAttrChanged);
            // The yield watcher calls the only listener that converts with toInt.
            TextViewBindingAdapter.setTextWatcher(this.etFertVineyardDataYield, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, etFertVineyardDataYieldandroidTextAttrChanged);
            // The zinc watcher completes the seventeen. Period start, period end and soil analysis
            // year are left without one.
            TextViewBindingAdapter.setTextWatcher(this.etFertVineyardDataZincContent, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, etFertVineyardDataZincContentandroidTextAttrChanged);
        }
    }
}
