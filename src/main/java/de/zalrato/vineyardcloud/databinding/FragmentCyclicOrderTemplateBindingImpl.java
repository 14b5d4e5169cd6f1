/*
 * Binds a CyclicOrder to the cyclic-order template form. The creation gap, the repetition interval
 * and the first deadline date go into three EditText fields, and edits to the gap and interval
 * fields are written back into the same order. setOrder and invalidateAll set bits in mDirtyFlags
 * under the object lock and request a rebind. executeBindings later takes and clears those bits
 * and refreshes what they call for. Bit 0x1 marks a new order, bit 0x2 marks a full refresh that
 * also installs the text watchers, and bits 0x4 and 0x8 record whether the deadline date is
 * present or null.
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
import de.zalrato.vineyardcloud.restclient.model.CyclicOrder;

public class FragmentCyclicOrderTemplateBindingImpl extends FragmentCyclicOrderTemplateBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 4 to 8 of the bindings array are found by view id through this map. Slots 0 to 3
        // are the views whose tags the constructor clears afterwards.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.til_cyclic_order_creation_gap, 4);
        sViewsWithIds.put(R.id.til_cyclic_order_interval, 5);
        sViewsWithIds.put(R.id.til_cyclic_order_first_deadline, 6);
        sViewsWithIds.put(R.id.spinner3, 7);
        sViewsWithIds.put(R.id.btn_cyclic_order_numbers, 8);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;

    public FragmentCyclicOrderTemplateBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 9 sizes the bindings array, giving one slot to each index from 0 to 8 that the
        // private constructor reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentCyclicOrderTemplateBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts must follow the parent constructor's parameter order. The 0 means no
        // observable fields are tracked, which is why onFieldChange can always return false.
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[3]
            , (android.widget.EditText) bindings[1]
            , (android.widget.EditText) bindings[2]
            , (android.widget.Spinner) bindings[7]
            , (com.google.android.material.textfield.TextInputLayout) bindings[8]
            , (com.google.android.material.textfield.TextInputLayout) bindings[4]
            , (com.google.android.material.textfield.TextInputLayout) bindings[5]
            , (com.google.android.material.textfield.TextInputLayout) bindings[6]
            );
        this.etCreationGap.setTag(null);
        this.etFirstDeadlineDate.setTag(null);
        this.etInterval.setTag(null);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules a first executeBindings pass, so the fields get text and watchers even if
        // setOrder is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing replaces the all-ones start value of mDirtyFlags
                // with the full-refresh bit alone. Bit 0x2 still passes the 0x3 checks in
                // executeBindings, so all three values are re-read.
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
        // Only id 5 is handled, the same id setOrder passes to notifyPropertyChanged. Any other id
        // changes nothing and returns false, telling the caller the variable was not accepted.
        if (5 == variableId) {
            setOrder((CyclicOrder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setOrder(@Nullable CyclicOrder Order) {
        // The order is stored before the lock is taken, and executeBindings copies mOrder into a
        // local when it runs.
        this.mOrder = Order;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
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
            // The bits are copied and cleared under the lock, so a change made while bindings run
            // sets fresh bits for another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.util.Date orderFirstDeadlineDate = null;
        java.lang.Integer orderCreationGap = null;
        boolean orderFirstDeadlineDateNull = false;
        java.lang.String javaLangStringOrderCreationGap = null;
        java.lang.String AppDeadlineDate = null;
        android.content.res.Resources etFirstDeadlineDateAndroidRes = null;
        de.zalrato.vineyardcloud.restclient.model.CyclicOrder Order = mOrder;
        java.lang.Integer orderRepetitionInterval = null;
        java.lang.String javaLangStringOrderRepetitionInterval = null;

        // Both a new order (0x1) and a full refresh (0x2) require re-reading all three values.
        long dirtyFlagsOrCallbackArg1Null = dirtyFlags & 0x3L;
        if (dirtyFlagsOrCallbackArg1Null != 0) {



                // With a null order all three values stay null: the deadline text becomes empty,
                // and the other two fields get whatever DataBindingConverter.toString returns for
                // null.
                if (Order != null) {
                    // read order.creationGap
                    orderCreationGap = Order.getCreationGap();
                    // read order.firstDeadlineDate
                    orderFirstDeadlineDate = Order.getFirstDeadlineDate();
                    // read order.repetitionInterval
                    orderRepetitionInterval = Order.getRepetitionInterval();
                }
                // callback convert
                javaLangStringOrderCreationGap = de.zalrato.vineyardcloud.util.DataBindingConverter.toString(orderCreationGap);


                // read order.firstDeadlineDate == null
                orderFirstDeadlineDateNull = (orderFirstDeadlineDate) == (null);
                // callback convert
                javaLangStringOrderRepetitionInterval = de.zalrato.vineyardcloud.util.DataBindingConverter.toString(orderRepetitionInterval);
            // The 0x4 and 0x8 bits are set only on the local copy, so they steer this pass alone.
            if((dirtyFlagsOrCallbackArg1Null) != 0) {
                if(orderFirstDeadlineDateNull) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
        }

        if ((dirtyFlags & 0x3L) != 0) {

            // Bit 0x4 means the date is non-null, so the R.string.date_format pattern is applied
            // only when there is a date to format.
            if((dirtyFlags & 0x4L) != 0) {

                    // read etFirstDeadlineDate.getResources()
                    etFirstDeadlineDateAndroidRes = this.etFirstDeadlineDate.getResources();
                    // read etFirstDeadlineDate.getResources().getString(R.string.date_format, order.firstDeadlineDate)
                    AppDeadlineDate = etFirstDeadlineDateAndroidRes.getString(R.string.date_format, orderFirstDeadlineDate);
            }
            if(orderFirstDeadlineDateNull) {
                // A null date gives an empty field instead of passing null into the format string.
                AppDeadlineDate = "";
            }

            TextViewBindingAdapter.setText(this.etCreationGap, javaLangStringOrderCreationGap);
            TextViewBindingAdapter.setText(this.etFirstDeadlineDate, AppDeadlineDate);
            TextViewBindingAdapter.setText(this.etInterval, javaLangStringOrderRepetitionInterval);
        }
        // Watchers are attached only on a full refresh, because the listeners read mOrder each
        // time they fire. The deadline date field gets no watcher, so typed dates are not written
        // back.
        if ((dirtyFlags & 0x2L) != 0) {

            TextViewBindingAdapter.setTextWatcher(this.etCreationGap, null, null, null, etCreationGapandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.etInterval, null, null, null, etIntervalandroidTextAttrChanged);
        }
    }
    // Inverse Binding Event Handlers
    private InverseBindingListener etCreationGapandroidTextAttrChanged = new InverseBindingListener() {
        // Runs on each text change in the creation-gap field. It converts the current text with
        // DataBindingConverter.toInt and stores the result as the order's creation gap.
        @Override
        public void onChange() {
            // Inverse of order.creationGap
            //         is order.setCreationGap((java.lang.Integer) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(etCreationGap);
            // order != null
            boolean orderJavaLangObjectNull = false;
            // order
            de.zalrato.vineyardcloud.restclient.model.CyclicOrder Order = mOrder;
            de.zalrato.vineyardcloud.util.DataBindingConverter.toInt(callbackArg_0);


            orderJavaLangObjectNull = (Order) != (null);
            // With no order bound, the edit is dropped.
            if (orderJavaLangObjectNull) {




                Order.setCreationGap(((java.lang.Integer) (de.zalrato.vineyardcloud.util.DataBindingConverter.toInt(callbackArg_0))));
            }
        }
    };
    private InverseBindingListener etIntervalandroidTextAttrChanged = new InverseBindingListener() {
        // Works like the creation-gap listener but for the interval field, writing the converted
        // text to the order's repetition interval. A null order drops the edit.
        @Override
        public void onChange() {
            // Inverse of order.repetitionInterval
            //         is order.setRepetitionInterval((java.lang.Integer) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(etInterval);
            // order != null
            boolean orderJavaLangObjectNull = false;
            // order
            de.zalrato.vineyardcloud.restclient.model.CyclicOrder Order = mOrder;
            de.zalrato.vineyardcloud.util.DataBindingConverter.toInt(callbackArg_0);


            orderJavaLangObjectNull = (Order) != (null);
            if (orderJavaLangObjectNull) {




                Order.setRepetitionInterval(((java.lang.Integer) (de.zalrato.vineyardcloud.util.DataBindingConverter.toInt(callbackArg_0))));
            }
        }
    };
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
