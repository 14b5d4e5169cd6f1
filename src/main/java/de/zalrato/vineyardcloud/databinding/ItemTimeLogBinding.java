/*
 * Declares the binding for the item_time_log layout: an initials image, a duration text and a
 * bindable TimeLogObservable that a concrete subclass turns into view content. Each inflate and
 * bind overload ends in ViewDataBinding's inflateInternal or bind with that layout id. The
 * non-deprecated ones fill in DataBindingUtil's default component.
 */
package de.zalrato.vineyardcloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.zalrato.vineyardcloud.model.TimeLogObservable;

/**
 * Subclasses supply the behaviour of setTimelog and build the bindings; this class only holds the
 * views and the current timelog.
 */
public abstract class ItemTimeLogBinding extends ViewDataBinding {

    @NonNull
    public final ImageView ivCircleInitials;

    @NonNull
    public final TextView tvDuration;

    @Bindable
    protected TimeLogObservable mTimelog;

    protected ItemTimeLogBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                 ImageView ivCircleInitials, TextView tvDuration) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivCircleInitials = ivCircleInitials;
        this.tvDuration = tvDuration;
    }

    /**
     * The concrete binding must store the value in mTimelog, because getTimelog returns that
     * field.
     */
    public abstract void setTimelog(@Nullable TimeLogObservable timelog);

    @Nullable
    public TimeLogObservable getTimelog() {
        return mTimelog;
    }

    @NonNull
    public static ItemTimeLogBinding inflate(@NonNull LayoutInflater inflater,
                                             @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot true adds the inflated view to root; with false, root is used only for
        // layout parameters, per LayoutInflater.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemTimeLogBinding inflate(@NonNull LayoutInflater inflater,
                                             @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object
                                                 component) {
        return ViewDataBinding.<ItemTimeLogBinding> inflateInternal(inflater,
                de.zalrato.vineyardcloud.R.layout.item_time_log, root, attachToRoot, component);
    }

    @NonNull
    public static ItemTimeLogBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the caller must add the root view
        // itself.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemTimeLogBinding inflate(@NonNull LayoutInflater inflater,
                                             @Nullable Object component) {
        return ViewDataBinding.<ItemTimeLogBinding> inflateInternal(inflater,
                de.zalrato.vineyardcloud.R.layout.item_time_log, null, false, component);
    }

    @NonNull
    public static ItemTimeLogBinding bind(@NonNull View view) {
        // Wraps a view that already holds the item_time_log layout instead of inflating a new one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemTimeLogBinding bind(@NonNull View view, @Nullable Object component) {
        return (ItemTimeLogBinding) bind(component, view, de.zalrato.vineyardcloud.R.layout.item_time_log);
    }
}
