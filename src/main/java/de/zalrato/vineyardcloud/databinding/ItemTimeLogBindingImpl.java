/*
 * Shows one TimeLogObservable in a list item: the task title sets a text view and an image loaded
 * through TimeLogObservable.loadImage, and the hours and minutes fill the duration text from
 * R.string.overall_time_x. The timelog is observed as local field 0, so its property changes
 * arrive in onFieldChange, which sets one dirty bit per property. executeBindings then redoes only
 * the views whose bits are set. mDirtyFlags is shared by the setter, the change callback and the
 * rebind pass, always under synchronized(this).
 */
package de.zalrato.vineyardcloud.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import de.zalrato.vineyardcloud.R;

public class ItemTimeLogBindingImpl extends ItemTimeLogBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView2;

    public ItemTimeLogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots and no id table, since each of the four views in the layout is written by an
        // expression.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemTimeLogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves the single observed-field slot used by updateRegistration for the
        // timelog.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        this.ivCircleInitials.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.tvDuration.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the full-rebind bit; it lies inside both 0x1d and 0x13, so every view is
                // refreshed.
                mDirtyFlags = 0x10L;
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
        // 9 is the binding variable id of timelog
        if (9 == variableId) {
            setTimelog((de.zalrato.vineyardcloud.model.TimeLogObservable) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTimelog(@Nullable de.zalrato.vineyardcloud.model.TimeLogObservable Timelog) {
        // Moves observation in slot 0 to the new timelog, so its property changes reach
        // onFieldChange; passing null leaves nothing observed.
        updateRegistration(0, Timelog);
        this.mTimelog = Timelog;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the timelog; any other slot returns false and triggers no rebind.
                return onChangeTimelog((de.zalrato.vineyardcloud.model.TimeLogObservable) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTimelog(de.zalrato.vineyardcloud.model.TimeLogObservable Timelog, int fieldId) {
        // whole object
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // taskTitle
        else if (fieldId == 8) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        // hours
        else if (fieldId == 2) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        // minutes
        else if (fieldId == 4) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        // Changes to other properties of the timelog are ignored and leave the views as they are.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String stringFormatTvDurationResourcesGetStringR_string_overall_time_xLong0023Long0025 = null;
        de.zalrato.vineyardcloud.model.TimeLogObservable timelog = mTimelog;
        java.lang.String timelogTaskTitle = null;
        long timelogHours = 0;
        long timelogMinutes = 0;

        // 0x1f is every bit, so any change at all enters this block.
        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x1d means object, hours, minutes or full. For example, a change to minutes alone
            // sets 0x8: the duration is rebuilt because 0x8 & 0x1d is non-zero, and the title is
            // skipped because 0x8 & 0x13 is 0.
            if ((dirtyFlags & 0x1dL) != 0) {

                // With a null timelog, hours and minutes stay 0 and the duration is still
                // formatted from those zeros.
                if (timelog != null) {
                    // read timelog.hours
                    timelogHours = timelog.getHours();
                    // read timelog.minutes
                    timelogMinutes = timelog.getMinutes();
                }

                    // read tvDuration.getResources().getString(R.string.overall_time_x, timelog.hours, timelog.minutes)
                    stringFormatTvDurationResourcesGetStringR_string_overall_time_xLong0023Long0025 = tvDuration.getResources().getString(R.string.overall_time_x, timelogHours, timelogMinutes);
            }
            // 0x13 means object, taskTitle or full; the title stays null when there is no timelog.
            if ((dirtyFlags & 0x13L) != 0) {

                if (timelog != null) {
                    // read timelog.taskTitle
                    timelogTaskTitle = timelog.getTaskTitle();
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x13L) != 0) {

            // The image and the title text share one value, so both refresh together, and
            // loadImage receives null when no timelog is set.
            de.zalrato.vineyardcloud.model.TimeLogObservable.loadImage(this.ivCircleInitials, timelogTaskTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, timelogTaskTitle);
        }
        if ((dirtyFlags & 0x1dL) != 0) {

            // Uses the same 0x1d mask as the block that built the string, so a new text is only
            // set after it was recomputed.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDuration, stringFormatTvDurationResourcesGetStringR_string_overall_time_xLong0023Long0025);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): timelog._all
        flag 1 (0x2L): timelog.taskTitle
        flag 2 (0x4L): timelog.hours
        flag 3 (0x8L): timelog.minutes
        flag 4 (0x10L): null
    flag mapping end*/
}
