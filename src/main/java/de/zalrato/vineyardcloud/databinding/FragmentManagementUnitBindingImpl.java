/*
 * Binds a ManagementUnit to the management-unit form: its label goes into an EditText both ways,
 * and whether its id is null decides if a TextView and the site RecyclerView are shown.
 * setManagementunit and invalidateAll set bits in mDirtyFlags under the lock and request a rebind.
 * executeBindings takes and clears those bits, refreshes the label and visibilities, and installs
 * the label watcher on a full refresh.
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
import de.zalrato.vineyardcloud.restclient.model.ManagementUnit;

public class FragmentManagementUnitBindingImpl extends FragmentManagementUnitBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Indices 4 to 6 are found by view id. Indices 0 to 3 are the views whose tags the
        // constructor clears.
        sViewsWithIds.put(R.id.til_management_unit_label, 4);
        sViewsWithIds.put(R.id.tv_no_sites, 5);
        sViewsWithIds.put(R.id.btn_save_management_unit, 6);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView2;

    public FragmentManagementUnitBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 7 sizes the bindings array for indices 0 to 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentManagementUnitBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[2] is not passed to the parent. It is kept privately as mboundView2 so its
        // visibility can follow the unit's id.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatButton) bindings[6]
            , (android.widget.EditText) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (com.google.android.material.textfield.TextInputLayout) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        this.etManagementUnitLabel.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.rvManagementUnitSites.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Leaves only bit 0x2, which both refreshes the values and installs the label
                // watcher.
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
        // Only id 3 is accepted, the same id setManagementunit passes to notifyPropertyChanged.
        // Other ids return false.
        if (3 == variableId) {
            setManagementunit((ManagementUnit) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setManagementunit(@Nullable ManagementUnit Managementunit) {
        this.mManagementunit = Managementunit;
        synchronized(this) {
            // Bit 0x1 re-reads label and id on the next pass without re-installing the watcher.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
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
            dirtyFlags = mDirtyFlags;
            // Clearing under the lock lets a change made during this pass set new bits for another
            // pass.
            mDirtyFlags = 0;
        }
        boolean managementunitIdNull = false;
        // Starts at 0, which is View.VISIBLE, so both views show unless the id turns out null.
        int managementunitIdNullViewGONEViewVISIBLE = 0;
        java.lang.Integer managementunitId = null;
        de.zalrato.vineyardcloud.restclient.model.ManagementUnit managementunit = mManagementunit;
        java.lang.String managementunitLabel = null;

        long dirtyFlagsOrCallbackArg1Null = dirtyFlags & 0x3L;
        if (dirtyFlagsOrCallbackArg1Null != 0) {



                // A null unit leaves label and id null, so the field gets null text and the site
                // views are hidden.
                if ((managementunit) != (null)) {
                    managementunitLabel = managementunit.getLabel();
                    managementunitId = managementunit.getId();
                }

                // read managementunit.id == null
                managementunitIdNull = (managementunitId) == (null);
            // The 0x4 and 0x8 bits live only in the local copy for this pass.
            if((dirtyFlagsOrCallbackArg1Null) != 0) {
                if(managementunitIdNull) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }

                // the site list is hidden while the unit has no id
                if (managementunitIdNull) {
                    managementunitIdNullViewGONEViewVISIBLE = View.GONE;
                }
            }
        // For example, a unit whose getId returns null hides the slot-2 TextView and the site
        // list, while a unit with id 7 keeps the value 0 and shows both. The tv_no_sites view is
        // not touched here.
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.etManagementUnitLabel, managementunitLabel);
            this.mboundView2.setVisibility(managementunitIdNullViewGONEViewVISIBLE);
            this.rvManagementUnitSites.setVisibility(managementunitIdNullViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x2L) != 0) {

            // The listener reads mManagementunit each time it fires, so one watcher serves every
            // later unit.
            TextViewBindingAdapter.setTextWatcher(this.etManagementUnitLabel, null, null, null, etManagementUnitLabelandroidTextAttrChanged);
        }
    }
    // Inverse Binding Event Handlers
    private InverseBindingListener etManagementUnitLabelandroidTextAttrChanged = new InverseBindingListener() {
        // Called on each edit of the label field. It copies the text into the bound unit's label,
        // or does nothing when no unit is bound.
        @Override
        public void onChange() {
            // Inverse of managementunit.label
            //         is managementunit.setLabel((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(etManagementUnitLabel);
            // managementunit != null
            boolean managementunitJavaLangObjectNull = false;
            // managementunit
            de.zalrato.vineyardcloud.restclient.model.ManagementUnit managementunit = mManagementunit;



            managementunitJavaLangObjectNull = (managementunit) != (null);
            if (managementunitJavaLangObjectNull) {




                managementunit.setLabel((java.lang.String) callbackArg_0);
            }
        }
    };
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
