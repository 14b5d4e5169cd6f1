/*
 * Binds an EquipmentType's label to the equipment-type form's EditText in both directions.
 * setEquipmenttype and invalidateAll set bits in mDirtyFlags under the lock and request a rebind.
 * executeBindings takes and clears the bits and copies the label into the field. On a full refresh
 * it also installs a watcher whose listener writes typed text back through setLabel.
 */
package de.zalrato.vineyardcloud.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import de.zalrato.vineyardcloud.R;
import de.zalrato.vineyardcloud.equipmentservice.model.equipmentType.EquipmentType;

public class FragmentEquipmentTypeBindingImpl extends FragmentEquipmentTypeBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Indices 2 and 3 are found by view id. Index 0, the root, and index 1, the label field,
        // are the views whose tags the constructor clears.
        sViewsWithIds.put(R.id.til_equipment_type_label, 2);
        sViewsWithIds.put(R.id.btn_save_equipment_type, 3);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public FragmentEquipmentTypeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 4 sizes the bindings array for indices 0 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentEquipmentTypeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatButton) bindings[3]
            , (android.widget.EditText) bindings[1]
            , (com.google.android.material.textfield.TextInputLayout) bindings[2]
            );
        this.etEquipmentTypeLabel.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones start value with the full-refresh bit 0x2 alone. That bit
                // also triggers installing the watcher.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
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
        // Only variable id 1 is accepted, matching the id setEquipmenttype passes to
        // notifyPropertyChanged. Other ids return false.
        if (1 == variableId) {
            setEquipmenttype((EquipmentType) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setEquipmenttype(@Nullable EquipmentType Equipmenttype) {
        this.mEquipmenttype = Equipmenttype;
        synchronized(this) {
            // Bit 0x1 asks the next pass to re-read the label without re-installing the watcher.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock keeps a change that arrives mid-pass for the
            // next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String equipmentTypeLabelJavaLangString = null;
        de.zalrato.vineyardcloud.equipmentservice.model.equipmentType.EquipmentType equipmenttype = mEquipmenttype;

        long dirtyFlagsOrCallbackArg1Null = dirtyFlags & 0x3L;
        if (dirtyFlagsOrCallbackArg1Null != 0) {



                // A null equipment type leaves the label null, so the field is given null text.
                if ((equipmenttype) != (null)) {
                    // read equipmenttype.label
                    equipmentTypeLabelJavaLangString = equipmenttype.getLabel();
                }
            }
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.etEquipmentTypeLabel, equipmentTypeLabelJavaLangString);
        }
        if ((dirtyFlags & 0x2L) != 0) {

            // The listener reads mEquipmenttype each time it fires, so a later setEquipmenttype
            // needs no new watcher.
            TextViewBindingAdapter.setTextWatcher(this.etEquipmentTypeLabel, null, null, null, etEquipmentTypeLabelandroidTextAttrChanged);
        }
    }
    // Inverse Binding Event Handlers
    private InverseBindingListener etEquipmentTypeLabelandroidTextAttrChanged = new InverseBindingListener() {
        // Called on each edit of the label field. It copies the text into the bound equipment
        // type's label, or does nothing when none is bound.
        @Override
        public void onChange() {
            // Inverse of equipmenttype.label
            //         is equipmenttype.setLabel((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(etEquipmentTypeLabel);
            // equipmenttype != null
            boolean equipmenttypeJavaLangObjectNull = false;
            // equipmenttype
            de.zalrato.vineyardcloud.equipmentservice.model.equipmentType.EquipmentType equipmenttype = mEquipmenttype;



            equipmenttypeJavaLangObjectNull = (equipmenttype) != (null);
            if (equipmenttypeJavaLangObjectNull) {




                equipmenttype.setLabel((java.lang.String) callbackArg_0);
            }
        }
    };
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
