/*
 * Keeps eight numeric input fields of a plant-protection order form in two-way sync with a
 * PlantProtectionOrderData view model. The constructor finds the views in the inflated layout,
 * hands most of them to the base binding and sets the full-invalidation bit. setVm stores a new
 * model and sets its own bit. executeBindings then clears the bits under the object lock, reads
 * the model's getters, turns each value into text and writes it into its field. Text watchers are
 * attached only on a full invalidation, and each one fires an InverseBindingListener that parses
 * the field's text with DataBindingConverter and calls the matching model setter.
 */
package de.zalrato.vineyardcloud.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.TextViewBindingAdapter;

import de.zalrato.vineyardcloud.R;

/**
 * The binding tracks one variable and observes no fields: the base receives a local field count of
 * 0 and onFieldChange returns false. Nothing here registers for changes inside the model, so
 * values a setter changes are not shown again until setVm or invalidateAll runs.
 */
public class FragmentOrderPlantProtection2BindingImpl extends FragmentOrderPlantProtection2Binding {

    /**
     * There are no included sub-layouts, so mapBindings receives null for them.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps layout view ids to their slots in the bindings array. These views are only passed to
     * the base as references, and executeBindings never writes to them.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The slots run from 9 to 27, after the root ScrollView at 0 and the eight bound inputs at
        // 1 to 8.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ll_order_plant_container, 9);
        sViewsWithIds.put(R.id.tv_order_plant_warning, 10);
        sViewsWithIds.put(R.id.til_calculation_method, 11);
        sViewsWithIds.put(R.id.spinner_calculation_method, 12);
        sViewsWithIds.put(R.id.til_base_area, 13);
        sViewsWithIds.put(R.id.spinner_base_area, 14);
        sViewsWithIds.put(R.id.tv_order_plant_ReferencedArea, 15);
        sViewsWithIds.put(R.id.til_working_area, 16);
        sViewsWithIds.put(R.id.tv_empty_hint, 17);
        sViewsWithIds.put(R.id.tv_foliage_height_desc, 18);
        sViewsWithIds.put(R.id.tv_order_foliage_height_hint, 19);
        sViewsWithIds.put(R.id.til_planned_amount_of_water, 20);
        sViewsWithIds.put(R.id.til_base_expanditure, 21);
        sViewsWithIds.put(R.id.ll_order_direktspritzung_container, 22);
        sViewsWithIds.put(R.id.til_speed, 23);
        sViewsWithIds.put(R.id.til_open_jets_count, 24);
        sViewsWithIds.put(R.id.til_jet_pressure, 25);
        sViewsWithIds.put(R.id.tv_order_plant_arrow_up, 26);
        sViewsWithIds.put(R.id.tv_order_plant_arrow_down, 27);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;
    /**
     * This input is held privately and not passed to the base constructor. executeBindings writes
     * jetPressure into it, and mboundView8androidTextAttrChanged reads it back.
     */
    @NonNull
    private final android.widget.EditText mboundView8;

    public FragmentOrderPlantProtection2BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 28 is the size of the bindings array: slot 0, slots 1 to 8 and slots 9 to 27. The count
        // must grow if a view is added to sViewsWithIds at a new index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }
    private FragmentOrderPlantProtection2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast index must line up with the base constructor's parameter order. A wrong index
        // shows up as a ClassCastException or as the wrong view behind a field.
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[5]
            , (android.widget.EditText) bindings[2]
            , (android.widget.EditText) bindings[7]
            , (android.widget.EditText) bindings[4]
            , (android.widget.EditText) bindings[6]
            , (android.widget.EditText) bindings[3]
            , (android.widget.EditText) bindings[1]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.Spinner) bindings[14]
            , (android.widget.Spinner) bindings[12]
            , (com.google.android.material.textfield.TextInputLayout) bindings[13]
            , (com.google.android.material.textfield.TextInputLayout) bindings[21]
            , (com.google.android.material.textfield.TextInputLayout) bindings[11]
            , (com.google.android.material.textfield.TextInputLayout) bindings[18]
            , (com.google.android.material.textfield.TextInputLayout) bindings[25]
            , (com.google.android.material.textfield.TextInputLayout) bindings[24]
            , (com.google.android.material.textfield.TextInputLayout) bindings[20]
            , (com.google.android.material.textfield.TextInputLayout) bindings[23]
            , (com.google.android.material.textfield.TextInputLayout) bindings[19]
            , (com.google.android.material.textfield.TextInputLayout) bindings[16]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[17]
            );
        // Clears the tag on each bound view once it has been located in the bindings array.
        this.etBaseExpenditure.setTag(null);
        this.etFoliageHeight.setTag(null);
        this.etOpenJetsCount.setTag(null);
        this.etPlannedAmountOfWater.setTag(null);
        this.etSpeed.setTag(null);
        this.etSprayBandwidth.setTag(null);
        this.etWorkingArea.setTag(null);
        // The root ScrollView sits at slot 0 and is kept only here.
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView8 = (android.widget.EditText) bindings[8];
        this.mboundView8.setTag(null);
        setRootTag(root);
        // Sets bit 0x2, so the first executeBindings both fills the fields and attaches the text
        // watchers.
        invalidateAll();
    }

    /**
     * Replaces all bits with 0x2 rather than OR-ing it in. executeBindings tests 0x3 for text and
     * 0x2 for watchers, so 0x2 alone already triggers every step and a pending 0x1 loses nothing.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * Returns true while any bit is set, for example right after setVm (0x1) or invalidateAll
     * (0x2). It returns false once executeBindings has reset mDirtyFlags to 0.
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
     * Only variable id 10 is accepted and cast to PlantProtectionOrderData. Any other id leaves
     * the binding untouched and returns false, so the caller can tell it was not handled. An
     * object of another type passed with id 10 fails the cast with a ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (10 == variableId) {
            setVm((de.zalrato.vineyardcloud.restclient.model.PlantProtectionOrderData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the model before setting bit 0x1, so a pass that sees the bit reads the new mVm. Null
     * is allowed; executeBindings then converts null for every field.
     */
    public void setVm(@Nullable de.zalrato.vineyardcloud.restclient.model.PlantProtectionOrderData Vm) {
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding that variable 10 changed, then schedules a rebind.
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    /**
     * No observable fields are registered, so there is no field change to react to.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Snapshots and clears mDirtyFlags under the lock, so a setVm that arrives during this pass
     * sets a fresh bit and leads to another pass instead of being lost. Example: after the
     * constructor the snapshot is 0x2, so both the text block (mask 0x3) and the watcher block
     * (mask 0x2) run. After a later setVm the snapshot is 0x1, so only the texts are rewritten and
     * the watchers attached earlier stay in place.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // mVm is read once into a local, so all eight fields come from the same model even if
        // setVm runs meanwhile.
        de.zalrato.vineyardcloud.restclient.model.PlantProtectionOrderData Vm = mVm;
        java.lang.String vmBaseExpenditureDoubleNull = null;
        java.lang.Double vmFoliageHeightDouble = null;
        java.lang.String vmFoliageHeightDoubleNull = null;
        java.lang.Double vmPlannedAmountOfWaterDouble = null;
        java.lang.Double vmJetPressure = null;
        java.lang.String vmOpenJetsCountIntegerNull = null;
        java.lang.Integer vmOpenJetsCount = null;
        java.lang.String vmPlannedAmountOfWaterDoubleNull = null;
        java.lang.String vmJetPressureDoubleNull = null;
        java.lang.Double vmBaseExpenditureDouble = null;
        java.lang.String vmSpeedDoubleNull = null;
        java.lang.Double vmWorkingAreaDouble = null;
        java.lang.String vmWorkingAreaDoubleNull = null;
        java.lang.Double vmSpeedDouble = null;
        java.lang.Double vmSprayBandwidthDouble = null;
        java.lang.String vmSprayBandwidthDoubleNull = null;

        // This block runs for bit 0x1 or bit 0x2.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null model every getter is skipped and all raw values stay null.
                if (Vm != null) {
                    // read Vm.foliageHeight
                    vmFoliageHeightDouble = Vm.getFoliageHeight();
                    // read Vm.plannedAmountOfWater
                    vmPlannedAmountOfWaterDouble = Vm.getPlannedAmountOfWater();
                    // read Vm.jetPressure
                    vmJetPressure = Vm.getJetPressure();
                    // read Vm.openJetsCount
                    vmOpenJetsCount = Vm.getOpenJetsCount();
                    // read Vm.baseExpenditure
                    vmBaseExpenditureDouble = Vm.getBaseExpenditure();
                    // read Vm.workingArea
                    vmWorkingAreaDouble = Vm.getWorkingArea();
                    // read Vm.speed
                    vmSpeedDouble = Vm.getSpeed();
                    // read Vm.sprayBandwidth
                    vmSprayBandwidthDouble = Vm.getSprayBandwidth();
                }


                // The conversion sits outside the null check, so a null model still writes
                // whatever DataBindingConverter.toString returns for null instead of leaving old
                // values in the fields.
                vmFoliageHeightDoubleNull = de.zalrato.vineyardcloud.util.DataBindingConverter.toString(vmFoliageHeightDouble);
                vmPlannedAmountOfWaterDoubleNull = de.zalrato.vineyardcloud.util.DataBindingConverter.toString(vmPlannedAmountOfWaterDouble);
                vmJetPressureDoubleNull = de.zalrato.vineyardcloud.util.DataBindingConverter.toString(vmJetPressure);
                vmOpenJetsCountIntegerNull = de.zalrato.vineyardcloud.util.DataBindingConverter.toString(vmOpenJetsCount);
                vmBaseExpenditureDoubleNull = de.zalrato.vineyardcloud.util.DataBindingConverter.toString(vmBaseExpenditureDouble);
                vmWorkingAreaDoubleNull = de.zalrato.vineyardcloud.util.DataBindingConverter.toString(vmWorkingAreaDouble);
                vmSpeedDoubleNull = de.zalrato.vineyardcloud.util.DataBindingConverter.toString(vmSpeedDouble);
                vmSprayBandwidthDoubleNull = de.zalrato.vineyardcloud.util.DataBindingConverter.toString(vmSprayBandwidthDouble);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // TextViewBindingAdapter.setText leaves a field alone when its current text already
            // matches. This keeps a value the user just typed, and the cursor position, from being
            // overwritten by the same value coming back.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etBaseExpenditure, vmBaseExpenditureDoubleNull);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etFoliageHeight, vmFoliageHeightDoubleNull);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etOpenJetsCount, vmOpenJetsCountIntegerNull);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etPlannedAmountOfWater, vmPlannedAmountOfWaterDoubleNull);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etSpeed, vmSpeedDoubleNull);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etSprayBandwidth, vmSprayBandwidthDoubleNull);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etWorkingArea, vmWorkingAreaDoubleNull);
            // The jetPressure text goes into the private mboundView8 rather than a base-class
            // field.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, vmJetPressureDoubleNull);
        }
        // Only a full invalidation (0x2) attaches the watchers. Each watcher calls its
        // InverseBindingListener after the text changes, and attaching again replaces the watcher
        // set before instead of adding a second one.
        if ((dirtyFlags & 0x2L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etBaseExpenditure, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etBaseExpenditureandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etFoliageHeight, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etFoliageHeightandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etOpenJetsCount, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etOpenJetsCountandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etPlannedAmountOfWater, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etPlannedAmountOfWaterandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etSpeed, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etSpeedandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etSprayBandwidth, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etSprayBandwidthandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etWorkingArea, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etWorkingAreaandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView8, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView8androidTextAttrChanged);
        }
    }
    // Inverse binding listeners: write edited text back into the view model
    private InverseBindingListener etBaseExpenditureandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of DataBindingConverter.toString(Vm.baseExpenditure)
            //         is Vm.setBaseExpenditure(_control_string_to_model)
            java.lang.String baseExpenditureetBaseExpenditureandroidTextAttrChanged = TextViewBindingAdapter.getTextString(etBaseExpenditure);
            // localize variables for thread safety
            // Vm != null
            boolean vmJavaLangObjectNull = false;
            // Vm
            de.zalrato.vineyardcloud.restclient.model.PlantProtectionOrderData vm = mVm;
            // _control_string_to_model
            java.lang.Double controlStringToModel = null;



            // Vm != null
            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {


                controlStringToModel = de.zalrato.vineyardcloud.util.DataBindingConverter.toDouble(baseExpenditureetBaseExpenditureandroidTextAttrChanged);

                // The setter does not cause a rebind, because this binding does not observe the
                // model. The field keeps exactly what the user typed.
                vm.setBaseExpenditure((controlStringToModel));
            }
        }
    };
    private InverseBindingListener etFoliageHeightandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of DataBindingConverter.toString(Vm.foliageHeight)
            //         is Vm.setFoliageHeight(_control_string_to_model)
            java.lang.String foliageHeightetFoliageHeightandroidTextAttrChanged = TextViewBindingAdapter.getTextString(etFoliageHeight);
            // localize variables for thread safety
            // _control_string_to_model
            java.lang.Double controlStringToModel = null;
            // Vm != null
            boolean vmJavaLangObjectNull = false;
            // Vm
            de.zalrato.vineyardcloud.restclient.model.PlantProtectionOrderData vm = mVm;



            // Vm != null
            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {


                controlStringToModel = de.zalrato.vineyardcloud.util.DataBindingConverter.toDouble(foliageHeightetFoliageHeightandroidTextAttrChanged);

                vm.setFoliageHeight((controlStringToModel));
            }
        }
    };
    /**
     * This listener does the same write-back for etOpenJetsCount into setOpenJetsCount.
     */
    private InverseBindingListener etOpenJetsCountandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of DataBindingConverter.toString(Vm.openJetsCount)
            //         is Vm.setOpenJetsCount(_control_string_to_model)
            java.lang.String openJetsCountetOpenJetsCountandroidTextAttrChanged = TextViewBindingAdapter.getTextString(etOpenJetsCount);
            // localize variables for thread safety
            // Vm != null
            boolean vmJavaLangObjectNull = false;
            // Vm
            de.zalrato.vineyardcloud.restclient.model.PlantProtectionOrderData vm = mVm;
            // _control_string_to_model
            java.lang.Integer controlStringToModel = null;



            // Vm != null
            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {


                controlStringToModel = de.zalrato.vineyardcloud.util.DataBindingConverter.toInt(openJetsCountetOpenJetsCountandroidTextAttrChanged);

                vm.setOpenJetsCount((controlStringToModel));
            }
        }
    };
    private InverseBindingListener etPlannedAmountOfWaterandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of DataBindingConverter.toString(Vm.plannedAmountOfWater)
            //         is Vm.setPlannedAmountOfWater(_control_string_to_model)
            java.lang.String plannedAmountOfWateretPlannedAmountOfWaterandroidTextAttrChanged = TextViewBindingAdapter.getTextString(etPlannedAmountOfWater);
            // localize variables for thread safety
            // _control_string_to_model
            java.lang.Double controlStringToModel = null;
            // Vm != null
            boolean vmJavaLangObjectNull = false;
            // Vm
            de.zalrato.vineyardcloud.restclient.model.PlantProtectionOrderData vm = mVm;



            // Vm != null
            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {


                controlStringToModel = de.zalrato.vineyardcloud.util.DataBindingConverter.toDouble(plannedAmountOfWateretPlannedAmountOfWaterandroidTextAttrChanged);

                vm.setPlannedAmountOfWater((controlStringToModel));
            }
        }
    };
    private InverseBindingListener etSpeedandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of DataBindingConverter.toString(Vm.speed)
            //         is Vm.setSpeed(_control_string_to_model)
            java.lang.String speedetSpeedandroidTextAttrChanged = TextViewBindingAdapter.getTextString(etSpeed);
            // localize variables for thread safety
            // Vm
            de.zalrato.vineyardcloud.restclient.model.PlantProtectionOrderData vm = mVm;
            // _control_string_to_model
            java.lang.Double controlStringToModel = null;
            // Vm != null
            boolean vmJavaLangObjectNull = false;



            // Vm != null
            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {


                controlStringToModel = de.zalrato.vineyardcloud.util.DataBindingConverter.toDouble(speedetSpeedandroidTextAttrChanged);

                vm.setSpeed((controlStringToModel));
            }
        }
    };
    private InverseBindingListener etSprayBandwidthandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of DataBindingConverter.toString(Vm.sprayBandwidth)
            //         is Vm.setSprayBandwidth(_control_string_to_model)
            java.lang.String sprayBandwidthetSprayBandwidthandroidTextAttrChanged = TextViewBindingAdapter.getTextString(etSprayBandwidth);
            // localize variables for thread safety
            // _control_string_to_model
            java.lang.Double controlStringToModel = null;
            // Vm
            de.zalrato.vineyardcloud.restclient.model.PlantProtectionOrderData vm = mVm;
            // Vm != null
            boolean vmJavaLangObjectNull = false;



            // Vm != null
            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {


                controlStringToModel = de.zalrato.vineyardcloud.util.DataBindingConverter.toDouble(sprayBandwidthetSprayBandwidthandroidTextAttrChanged);

                vm.setSprayBandwidth((controlStringToModel));
            }
        }
    };
    private InverseBindingListener etWorkingAreaandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of DataBindingConverter.toString(Vm.workingArea)
            //         is Vm.setWorkingArea(_control_string_to_model)
            java.lang.String workingAreaetWorkingAreaandroidTextAttrChanged = TextViewBindingAdapter.getTextString(etWorkingArea);
            // localize variables for thread safety
            // Vm
            de.zalrato.vineyardcloud.restclient.model.PlantProtectionOrderData vm = mVm;
            // _control_string_to_model
            java.lang.Double controlStringToModel = null;
            // Vm != null
            boolean vmJavaLangObjectNull = false;



            // Vm != null
            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {


                controlStringToModel = de.zalrato.vineyardcloud.util.DataBindingConverter.toDouble(workingAreaetWorkingAreaandroidTextAttrChanged);

                vm.setWorkingArea((controlStringToModel));
            }
        }
    };
    /**
     * Reads mboundView8, the field that shows jetPressure, and writes the parsed Double back
     * through setJetPressure. The order fields, conversions and null handling match the other
     * listeners.
     */
    private InverseBindingListener mboundView8androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of DataBindingConverter.toString(Vm.jetPressure)
            //         is Vm.setJetPressure(_control_string_to_model)
            java.lang.String jetPressuemboundView8androidTextAttrChanged = TextViewBindingAdapter.getTextString(mboundView8);
            // localize variables for thread safety
            // _control_string_to_model
            java.lang.Double controlStringToModel = null;
            // Vm
            de.zalrato.vineyardcloud.restclient.model.PlantProtectionOrderData vm = mVm;
            // Vm != null
            boolean vmJavaLangObjectNull = false;



            // Vm != null
            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {


                controlStringToModel = de.zalrato.vineyardcloud.util.DataBindingConverter.toDouble(jetPressuemboundView8androidTextAttrChanged);

                vm.setJetPressure((controlStringToModel));
            }
        }
    };
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm
        flag 1 (0x2L): null
    flag mapping end*/
}
