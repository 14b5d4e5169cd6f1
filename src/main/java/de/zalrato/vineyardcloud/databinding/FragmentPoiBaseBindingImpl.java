/*
 * Keeps a point-of-interest form in two-way sync with a PointOfInterest model: a description text
 * field and a rotation label are written from the model and read back into it. The constructor
 * finds the views, clears their tags and sets the full-invalidation bit. setVm records a new model
 * with bit 0x1. executeBindings reads description and rotation, turns the rotation Double into
 * text and writes both views. On a full invalidation it also attaches text watchers whose
 * listeners push edits back through setDescription and setRotation.
 */
package de.zalrato.vineyardcloud.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;

import de.zalrato.vineyardcloud.R;

import top.defaults.colorpicker.ColorPickerView;

public class FragmentPoiBaseBindingImpl extends FragmentPoiBaseBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 3 to 6 hold views that are only passed to the base as references, while slots 0 to
        // 2 are the root ScrollView and the two bound views. The 7 given to mapBindings is the
        // total slot count.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ll_icon_container, 3);
        sViewsWithIds.put(R.id.til_poi_description, 4);
        sViewsWithIds.put(R.id.sb_poi_rotation, 5);
        sViewsWithIds.put(R.id.cpPoiColor, 6);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;

    public FragmentPoiBaseBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentPoiBaseBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The color picker at slot 6 is cast to ColorPickerView, and each index must match the
        // base constructor's parameter order.
        super(bindingComponent, root, 0
            , (ColorPickerView) bindings[6]
            , (android.widget.EditText) bindings[1]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.SeekBar) bindings[5]
            , (com.google.android.material.textfield.TextInputLayout) bindings[4]
            , (android.widget.TextView) bindings[2]
            );
        this.etPoiDescription.setTag(null);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.tvPoiRotation.setTag(null);
        setRootTag(root);
        // Bit 0x2 makes the first pass fill both views and attach the watchers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs, which is enough because 0x2 passes both the 0x3 and
                // the 0x2 masks in executeBindings.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true while any bit is set, and false after executeBindings has reset the flags
        // to 0.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 10 is handled; any other id returns false without touching the binding.
        if (10 == variableId) {
            setVm((de.zalrato.vineyardcloud.restclient.model.PointOfInterest) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Assigns mVm before setting bit 0x1, so the next executeBindings sees the new model. A null
     * model is allowed and yields null description text and the converter's text for a null
     * rotation.
     */
    public void setVm(@Nullable de.zalrato.vineyardcloud.restclient.model.PointOfInterest Vm) {
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    /**
     * No fields are observed, so model changes made through setters do not trigger a rebind from
     * here.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and reset happen together under the lock, so a setVm during the pass sets a
        // fresh bit for another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        de.zalrato.vineyardcloud.restclient.model.PointOfInterest Vm = mVm;
        java.lang.String vmDescription = null;
        java.lang.String vmRotationDoubleNull = null;
        java.lang.Double vmRotation = null;

        // Bit 0x1 alone, after setVm, rewrites the two texts; bit 0x2, after invalidateAll, also
        // attaches the watchers below.
        if ((dirtyFlags & 0x3L) != 0) {



                if (Vm != null) {
                    // read Vm.description
                    vmDescription = Vm.getDescription();
                    // read Vm.rotation
                    vmRotation = Vm.getRotation();
                }


                // Description is a String and is set directly; only rotation needs
                // DataBindingConverter.toString. This line runs even when Vm is null.
                vmRotationDoubleNull = de.zalrato.vineyardcloud.util.DataBindingConverter.toString(vmRotation);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etPoiDescription, vmDescription);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPoiRotation, vmRotationDoubleNull);
        }
        if ((dirtyFlags & 0x2L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etPoiDescription, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etPoiDescriptionandroidTextAttrChanged);
            // The rotation watcher sits on a plain TextView. It fires whenever that view's text
            // changes, including changes made by code elsewhere, and writes them back as the
            // rotation.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.tvPoiRotation, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, tvPoiRotationandroidTextAttrChanged);
        }
    }
    // Inverse binding listeners: write edited text back into the view model
    private InverseBindingListener etPoiDescriptionandroidTextAttrChanged = new InverseBindingListener() {
        // Copies the description text into the model unchanged, with no conversion. With no model
        // bound, the edit is dropped.
        @Override
        public void onChange() {
            // Inverse of Vm.description
            //         is Vm.setDescription(text)
            java.lang.String descriptionetPoiDescriptionandroidTextAttrChanged = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etPoiDescription);
            // localize variables for thread safety
            // Vm
            de.zalrato.vineyardcloud.restclient.model.PointOfInterest vm = mVm;
            // Vm != null
            boolean vmJavaLangObjectNull = false;



            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {




                vm.setDescription(((java.lang.String) descriptionetPoiDescriptionandroidTextAttrChanged));
            }
        }
    };
    private InverseBindingListener tvPoiRotationandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of DataBindingConverter.toString(Vm.rotation)
            //         is Vm.setRotation(_control_string_to_model)
            java.lang.String rotationtvPoiRotationandroidTextAttrChanged = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(tvPoiRotation);
            // localize variables for thread safety
            // Vm
            de.zalrato.vineyardcloud.restclient.model.PointOfInterest vm = mVm;
            // Vm != null
            boolean vmJavaLangObjectNull = false;
            // _control_string_to_model
            java.lang.Double controlStringToModel = null;



            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {


                controlStringToModel = de.zalrato.vineyardcloud.util.DataBindingConverter.toDouble(rotationtvPoiRotationandroidTextAttrChanged);

                vm.setRotation((controlStringToModel));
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
