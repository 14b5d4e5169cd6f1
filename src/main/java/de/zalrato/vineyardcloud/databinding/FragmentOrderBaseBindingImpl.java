/*
 * Binds an Order to the order form: Order fields are copied into the text fields and
 * finish-strategy radio buttons, and typed description and label text is written back into the
 * same Order. setOrder and invalidateAll set bits in mDirtyFlags under a lock and ask for a
 * rebind; executeBindings then takes and clears those bits and updates only what they cover. Bit
 * 0x1 means the order changed and bit 0x2 means a full refresh. Both bits refresh every displayed
 * value, but the text watchers are attached only on a 0x2 pass.
 */
package de.zalrato.vineyardcloud.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import de.zalrato.vineyardcloud.R;

public class FragmentOrderBaseBindingImpl extends FragmentOrderBaseBinding  {

    /**
     * No included layouts, so mapBindings only has to resolve this layout's own views.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Assigns slots 7 to 12 of the bindings array to views found by id; slots 0 to 6 hold the
        // root and the views this class writes to.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.til_order_type, 7);
        sViewsWithIds.put(R.id.sp_order_type, 8);
        sViewsWithIds.put(R.id.til_order_label, 9);
        sViewsWithIds.put(R.id.til_order_description, 10);
        sViewsWithIds.put(R.id.tv, 11);
        sViewsWithIds.put(R.id.til_order_deadline, 12);
    }
    /**
     * Root ScrollView taken from slot 0, kept only so its tag can be cleared.
     */
    @NonNull
    private final android.widget.ScrollView mboundView0;
    // Inverse Binding Event Handlers
    private InverseBindingListener etOrderDescriptionandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of Order.getDescription()
            String etOrderDescriptionTextString = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etOrderDescription);
            // localize variables for thread safety
            // Order
            de.zalrato.vineyardcloud.restclient.model.Order order = mOrder;
            // Order != null
            boolean orderJavaLangObjectNull = false;
            // Order.setDescription(etOrderDescriptionTextString)
            // Order != null
            orderJavaLangObjectNull = (order) != (null);
            // Order != null
            if (orderJavaLangObjectNull) {
                order.setDescription(((java.lang.String) (etOrderDescriptionTextString)));
            }
        }
    };
    /**
     * Same pattern as the description listener, writing the typed text back through setLabel; the
     * deadline field has no such listener, so edits to it never reach the order.
     */
    private InverseBindingListener etOrderLabelandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of Order.getLabel()
            String etOrderLabelTextString = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etOrderLabel);
            // localize variables for thread safety
            // Order
            de.zalrato.vineyardcloud.restclient.model.Order order = mOrder;
            // Order != null
            boolean orderJavaLangObjectNull = false;
            // Order.setLabel(etOrderLabelTextString)
            // Order != null
            orderJavaLangObjectNull = (order) != (null);
            // Order != null
            if (orderJavaLangObjectNull) {
                order.setLabel(((java.lang.String) (etOrderLabelTextString)));
            }
        }
    };

    /**
     * Asks mapBindings for a 13-slot array, indices 0 to 12, that holds every view the constructor
     * needs.
     */
    public FragmentOrderBaseBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    /**
     * Passes 0 as the local field count because no observable fields are watched, then casts each
     * slot to its view type in the order the superclass constructor expects.
     */
    private FragmentOrderBaseBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[6]
            , (android.widget.EditText) bindings[2]
            , (android.widget.EditText) bindings[1]
            , (androidx.appcompat.widget.AppCompatRadioButton) bindings[5]
            , (androidx.appcompat.widget.AppCompatRadioButton) bindings[4]
            , (android.widget.RadioGroup) bindings[3]
            , (android.widget.Spinner) bindings[8]
            , (com.google.android.material.textfield.TextInputLayout) bindings[12]
            , (com.google.android.material.textfield.TextInputLayout) bindings[10]
            , (com.google.android.material.textfield.TextInputLayout) bindings[9]
            , (com.google.android.material.textfield.TextInputLayout) bindings[7]
            , (android.widget.TextView) bindings[11]
            );
        // Clears the tags that were read while mapping the views, so these views carry no binding
        // tags after construction.
        this.etOrderDeadline.setTag(null);
        this.etOrderDescription.setTag(null);
        this.etOrderLabel.setTag(null);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.rbAll.setTag(null);
        this.rbAny.setTag(null);
        this.rgFinishStrategy.setTag(null);
        // Marks the root as owned by this binding, then invalidateAll makes the first
        // executeBindings pass fill in the views and attach the watchers.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets the flags to exactly 0x2 instead of OR-ing it in; a pending 0x1 is dropped, but nothing
     * is lost because the 0x3 mask still refreshes every value.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * Returns true while any dirty bit is set, meaning an executeBindings pass is still due.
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
     * Variable id 5 is the one setOrder also passes to notifyPropertyChanged; for any other id,
     * false tells the caller that this binding has no such variable.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (5 == variableId) {
            setOrder((de.zalrato.vineyardcloud.restclient.model.Order) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the order first and then sets bit 0x1 under the lock, so the pass that follows reads
     * the new value. Listeners for property 5 are notified before the rebind is requested.
     */
    @Override
    public void setOrder(@Nullable de.zalrato.vineyardcloud.restclient.model.Order Order) {
        this.mOrder = Order;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    /**
     * Always false, because no observable fields are registered; changes made inside the Order
     * object do not refresh the views until setOrder or invalidateAll runs again.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Copies the dirty bits and resets them inside the lock, so a setOrder during this pass starts
     * a new pass instead of being lost; mOrder is read into a local once for the same reason.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // Order
        de.zalrato.vineyardcloud.restclient.model.Order order = mOrder;
        // Order.getFinishStrategy()
        de.zalrato.vineyardcloud.restclient.model.Order.FinishStrategyEnum orderFinishStrategy = null;
        // Order.getLabel()
        java.lang.String orderLabel = null;
        // Order.getFinishStrategy().getValue()
        java.lang.String orderFinishStrategyValue = null;
        // Order.getDescription()
        java.lang.String orderDescription = null;
        // Order.getDeadlineDate()
        java.util.Date orderDeadlineDate = null;
        // Order.getDeadlineDate() formatted with R.string.date_format
        java.lang.String orderDeadlineDateText = null;
        // androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(rbAny, Order.getFinishStrategy().getValue() == "any")
        boolean orderFinishStrategyValueEnumAnyValueRbAnyAndroidCheckedBoolean = false;
        // Order.getFinishStrategy().getValue() == "any"
        boolean orderFinishStrategyValueEnumAnyValue = false;
        // androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(rbAll, Order.getFinishStrategy().getValue() == "all")
        boolean orderFinishStrategyValueEnumAllValueRbAllAndroidCheckedBoolean = false;
        // Order.getFinishStrategy().getValue() == "all"
        boolean orderFinishStrategyValueEnumAllValue = false;

        // Either bit recomputes all values; the deadline date is used as the format argument of
        // the date_format string, and with no order that argument is null.
        if ((dirtyFlags & 0x3L) != 0) {

                // With a null order the date, description, strategy and label all stay null, so
                // the text fields are cleared and neither radio button is checked.
                if (order != null) {
                    // read Order.getDeadlineDate()
                    orderDeadlineDate = order.getDeadlineDate();
                    // read Order.getDescription()
                    orderDescription = order.getDescription();
                    // read Order.getFinishStrategy()
                    orderFinishStrategy = order.getFinishStrategy();
                    // read Order.getLabel()
                    orderLabel = order.getLabel();
                }


                // read etOrderDeadline.getResources().getString(R.string.date_format, orderDeadlineDate)
                orderDeadlineDateText = etOrderDeadline.getResources().getString(R.string.date_format, orderDeadlineDate);
                // read Order.getFinishStrategy().getValue()
                orderFinishStrategyValue = orderFinishStrategy != null ? orderFinishStrategy.getValue() : null;


                // read (OrderFinishStrategyValue) == ("all")
                orderFinishStrategyValueEnumAllValue = orderFinishStrategyValue != null ? orderFinishStrategyValue.equals("all") : false;
                // read (OrderFinishStrategyValue) == ("any")
                orderFinishStrategyValueEnumAnyValue = orderFinishStrategyValue != null ? orderFinishStrategyValue.equals("any") : false;
            // Example: a strategy value of "all" makes the rbAll flag true; null, "any" or any
            // other value makes it false.
            if((dirtyFlags & 0x3L) != 0) {
                if(orderFinishStrategyValueEnumAllValue) {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x80L;
                                    // read androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(rbAll, Order.getFinishStrategy().getValue() == "all")
                                    orderFinishStrategyValueEnumAllValueRbAllAndroidCheckedBoolean = true;
                }
                else {
                        dirtyFlags |= 0x4L;
                        dirtyFlags |= 0x40L;
                                    // read androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(rbAll, Order.getFinishStrategy().getValue() == "all")
                                    orderFinishStrategyValueEnumAllValueRbAllAndroidCheckedBoolean = false;
                }
            }

            // Works like the check above, but compares with "any"; both flags can be false, but
            // they can never both be true.
            if((dirtyFlags & 0x3L) != 0) {
                if(orderFinishStrategyValueEnumAnyValue) {
                        dirtyFlags |= 0x20L;
                                    // read androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(rbAny, Order.getFinishStrategy().getValue() == "any")
                                    orderFinishStrategyValueEnumAnyValueRbAnyAndroidCheckedBoolean = true;
                }
                else {
                        dirtyFlags |= 0x10L;
                                    // read androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(rbAny, Order.getFinishStrategy().getValue() == "any")
                                    orderFinishStrategyValueEnumAnyValueRbAnyAndroidCheckedBoolean = false;
                }
            }
        }

        // Pushes all computed values in one block; on a 0x2 pass this happens before the watchers
        // are attached below, so the first fill of the text does not call back into the order's
        // setters.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etOrderDeadline, orderDeadlineDateText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etOrderDescription, orderDescription);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etOrderLabel, orderLabel);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.rbAll, orderFinishStrategyValueEnumAllValueRbAllAndroidCheckedBoolean);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.rbAny, orderFinishStrategyValueEnumAnyValueRbAnyAndroidCheckedBoolean);
            // Runs after the two setChecked calls and picks rb_all only when the value is "all";
            // in every other case, null included, it picks rb_any.
            androidx.databinding.adapters.RadioGroupBindingAdapter.setCheckedButton(this.rgFinishStrategy, (((orderFinishStrategyValueEnumAllValue) ? (R.id.rb_all) : (R.id.rb_any))));
        }
        // Attached only when bit 0x2 is set, which means at construction and after invalidateAll;
        // a plain setOrder keeps the existing watchers.
        if ((dirtyFlags & 0x2L) != 0) {

            // Only the after-change hook is wired, through the inverse listener; the before and
            // on-change callbacks are null.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etOrderDescription, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etOrderDescriptionandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etOrderLabel, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etOrderLabelandroidTextAttrChanged);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
