/*
 * Binds a CyclicOrder to the views of the cyclic-order base form in both directions: its label and
 * description go into two EditTexts, and its finish strategy checks one of two radio buttons. Text
 * typed by the user flows back into the order through two inverse listeners. Changes are tracked
 * in mDirtyFlags, where 0x1 marks a new order and 0x2 a full invalidation. setOrder and
 * invalidateAll set these flags and request a rebind, and executeBindings later reads and clears
 * them under the object lock before updating the views. Listeners are installed only on a full
 * invalidation, while every rebind copies the order's values.
 */
package de.zalrato.vineyardcloud.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.RadioGroupBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.textfield.TextInputLayout;

import de.zalrato.vineyardcloud.R;
import de.zalrato.vineyardcloud.restclient.model.CyclicOrder;

public class FragmentCyclicOrderBaseBindingImpl extends FragmentCyclicOrderBaseBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Views with an id are stored in slots 6 to 10 of the bindings array; slots 0 to 5 hold
        // the root and the views bound by data.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.til_order_type, 6);
        sViewsWithIds.put(R.id.sp_order_type, 7);
        sViewsWithIds.put(R.id.til_order_label, 8);
        sViewsWithIds.put(R.id.til_order_description, 9);
        sViewsWithIds.put(R.id.tv, 10);
    }
    @NonNull
    private final ScrollView scrollView;
    // Inverse Binding Event Handlers
    private InverseBindingListener etOrderDescriptionandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of order.description
            //         is order.setDescription((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(etOrderDescription);
            // localize variables for thread safety
            // order
            CyclicOrder order = mOrder;
            // order != null
            boolean orderJavaLangObjectNull = false;
            // order
            orderJavaLangObjectNull = (order) != (null);
            if (orderJavaLangObjectNull) {
                order.setDescription(((String) (callbackArg_0)));
            }
        }
    };
    /**
     * Same as the description listener, but copies the label text into order.label.
     */
    private InverseBindingListener etOrderLabelandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of order.label
            //         is order.setLabel((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(etOrderLabel);
            // localize variables for thread safety
            // order
            CyclicOrder order = mOrder;
            // order != null
            boolean orderJavaLangObjectNull = false;
            // order
            orderJavaLangObjectNull = (order) != (null);
            if (orderJavaLangObjectNull) {
                order.setLabel(((String) (callbackArg_0)));
            }
        }
    };

    public FragmentCyclicOrderBaseBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an array of 11 slots, one for each view listed in the layout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentCyclicOrderBaseBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0: the order is not observed, so changes made to it after setOrder
        // show only after another rebind.
        super(bindingComponent, root, 0
            , (EditText) bindings[2]
            , (EditText) bindings[1]
            , (AppCompatRadioButton) bindings[5]
            , (AppCompatRadioButton) bindings[4]
            , (RadioGroup) bindings[3]
            , (Spinner) bindings[7]
            , (TextInputLayout) bindings[9]
            , (TextInputLayout) bindings[8]
            , (TextInputLayout) bindings[6]
            , (TextView) bindings[10]
            );
        // Clears the tags of the views bound by position and the root, now that the lookup is
        // done.
        this.etOrderDescription.setTag(null);
        this.etOrderLabel.setTag(null);
        this.scrollView = (ScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.rbAll.setTag(null);
        this.rbAny.setTag(null);
        this.rgFinishStrategy.setTag(null);
        setRootTag(root);
        // Sets the dirty flags to the full-invalidation bit, so the first executeBindings binds
        // the values and installs the text watchers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags rather than OR-ing them, which drops a pending 0x1; the 0x3
                // mask in executeBindings still rebinds the order values.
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
        if (5 == variableId) {
            setOrder((CyclicOrder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Marks only 0x1, so the values are rebound but the text watchers are not installed again.
     */
    public void setOrder(@Nullable CyclicOrder Order) {
        this.mOrder = Order;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always returns false, because no observable fields are registered.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so a setOrder arriving during the
            // view updates sets new flags and schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // order
        CyclicOrder order = mOrder;
        // order.finishStrategy
        CyclicOrder.FinishStrategyEnum orderFinishStrategy = null;
        // order.description
        String orderDescription = null;
        // order.finishStrategy.value.equals("all")
        boolean orderFinishStrategyValueEqualsAll = false;
        // order.finishStrategy.value.equals("any")
        boolean orderFinishStrategyValueEqualsAny = false;
        // order.label
        String orderLabel = null;
        // order != null
        boolean orderJavaLangObjectNull = false;
        // checked state of rbAll
        boolean rbAllChecked = false;
        // order.finishStrategy.value
        String orderFinishStrategyValue = null;
        // checked state of rbAny
        boolean rbAnyChecked = false;
        // id of the radio button to check in rgFinishStrategy
        int boolRbAllRbAny = 0;

        // Either bit triggers a full read of the order, with every read guarded against a null
        // order or a null finish strategy.
        if ((dirtyFlags & 0x3L) != 0) {

                // read order
                order = mOrder;

                // read order != null
                orderJavaLangObjectNull = (order) != (null);

                if (orderJavaLangObjectNull) {
                    // read order.description
                    orderDescription = order.getDescription();
                    // read order.finishStrategy
                    orderFinishStrategy = order.getFinishStrategy();
                    // read order.label
                    orderLabel = order.getLabel();
                }


                // read order.finishStrategy.value
                orderFinishStrategyValue = (orderFinishStrategy != null) ? orderFinishStrategy.getValue() : null;
                // read order.finishStrategy.value.equals("all")
                orderFinishStrategyValueEqualsAll = false;
                // read order.finishStrategy.value.equals("any")
                orderFinishStrategyValueEqualsAny = false;

                // Example: a value of "any" gives rbAllChecked false and rbAnyChecked true; a null
                // strategy leaves both false.
                if(orderFinishStrategyValue != null) {
                    orderFinishStrategyValueEqualsAll = orderFinishStrategyValue.equals("all");
                    orderFinishStrategyValueEqualsAny = orderFinishStrategyValue.equals("any");
                }


                rbAllChecked = orderFinishStrategyValueEqualsAll;
                rbAnyChecked = orderFinishStrategyValueEqualsAny;

            if((dirtyFlags & 0x3L) != 0) {
                if(rbAllChecked) {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x4L;
                        dirtyFlags |= 0x40L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(rbAnyChecked) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                // The group's checked id is rb_all only when "all" matched; in every other case it
                // is rb_any, including when no strategy is set.
                boolRbAllRbAny = ((rbAllChecked) ? (R.id.rb_all) : (R.id.rb_any));
        }

        // Texts and checked states are written together; on a null order both EditTexts receive
        // null.
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.etOrderDescription, orderDescription);
            TextViewBindingAdapter.setText(this.etOrderLabel, orderLabel);
            CompoundButtonBindingAdapter.setChecked(this.rbAll, rbAllChecked);
            CompoundButtonBindingAdapter.setChecked(this.rbAny, rbAnyChecked);
            RadioGroupBindingAdapter.setCheckedButton(this.rgFinishStrategy, boolRbAllRbAny);
        }
        // Installed only on a full invalidation; each watcher calls its inverse listener so that
        // edits flow back into the order.
        if ((dirtyFlags & 0x2L) != 0) {

            TextViewBindingAdapter.setTextWatcher(this.etOrderDescription, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, etOrderDescriptionandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.etOrderLabel, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, etOrderLabelandroidTextAttrChanged);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
