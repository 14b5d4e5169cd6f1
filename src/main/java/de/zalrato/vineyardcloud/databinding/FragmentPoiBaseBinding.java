/*
 * Declares the layout binding for a point-of-interest form. It holds public references to a color
 * picker, a description input, an icon container, a rotation seek bar and a rotation label, plus
 * the bound PointOfInterest. Static factories inflate or bind the fragment_poi_base layout and
 * return the binding.
 */
package de.zalrato.vineyardcloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;

import de.zalrato.vineyardcloud.R;
import de.zalrato.vineyardcloud.restclient.model.PointOfInterest;

import top.defaults.colorpicker.ColorPickerView;

 @SuppressWarnings("unchecked")
public abstract class FragmentPoiBaseBinding extends ViewDataBinding {

    /**
     * Only setVm, which subclasses implement, changes this field. getVm returns it as it is, and
     * it is null until a model is assigned.
     */
    @Nullable
        @Bindable
    protected PointOfInterest mVm;
    // views
    @NonNull public final ColorPickerView cpPoiColor;
    @NonNull public final EditText etPoiDescription;
    @NonNull public final LinearLayout llIconContainer;
    @NonNull public final SeekBar sbPoiRotation;
    @NonNull public final TextInputLayout tilPoiDescription;
    @NonNull public final TextView tvPoiRotation;
    /**
     * localFieldCount goes straight to ViewDataBinding. The views arrive already found by the
     * subclass and are stored unchanged.
     */
    protected FragmentPoiBaseBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount
        , @NonNull ColorPickerView cpPoiColor
        , @NonNull EditText etPoiDescription
        , @NonNull LinearLayout llIconContainer
        , @NonNull SeekBar sbPoiRotation
        , @NonNull TextInputLayout tilPoiDescription
        , @NonNull TextView tvPoiRotation
    ) {
        super(bindingComponent, root, localFieldCount);
        this.cpPoiColor = cpPoiColor;
        this.etPoiDescription = etPoiDescription;
        this.llIconContainer = llIconContainer;
        this.sbPoiRotation = sbPoiRotation;
        this.tilPoiDescription = tilPoiDescription;
        this.tvPoiRotation = tvPoiRotation;
    }
    public abstract void setVm(@Nullable PointOfInterest Vm);
    @Nullable
    public PointOfInterest getVm() {
        return mVm;
    }
    /**
     * Uses the default DataBindingComponent. attachToRoot decides whether the inflated views are
     * added to root, as with LayoutInflater.
     */
    @NonNull
    public static FragmentPoiBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentPoiBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast succeeds only if the binding created for fragment_poi_base is a
        // FragmentPoiBaseBinding.
        return (FragmentPoiBaseBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_poi_base, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentPoiBaseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentPoiBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent and without attaching, so the caller must add the root view
        // itself.
        return (FragmentPoiBaseBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_poi_base, null, false, bindingComponent);
    }
    @NonNull
    public static FragmentPoiBaseBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentPoiBaseBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast requires the view to come from the fragment_poi_base layout.
        return (FragmentPoiBaseBinding)bind(bindingComponent, view, R.layout.fragment_poi_base);
    }
}
