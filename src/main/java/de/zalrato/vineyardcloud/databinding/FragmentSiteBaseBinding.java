/*
 * Exposes the views of the site-base layout as typed final fields and holds the Vineyard that the
 * layout shows. The wiring from values to views is left to a concrete subclass through the
 * abstract setSite. Callers get an instance from one of the static inflate or bind factories, each
 * of which ends in ViewDataBinding with R.layout.fragment_site_base, and then call setSite;
 * getSite returns that same stored reference. The subclass constructor passes each view in the
 * fixed parameter order below, so which field a view lands in depends only on its argument
 * position.
 */
package de.zalrato.vineyardcloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.zalrato.vineyardcloud.R;
import de.zalrato.vineyardcloud.restclient.model.Vineyard;

public abstract class FragmentSiteBaseBinding extends ViewDataBinding {

    @NonNull
    public final androidx.appcompat.widget.AppCompatMultiAutoCompleteTextView acTvFlurNumber;

    @NonNull
    public final androidx.appcompat.widget.AppCompatCheckBox cbLeased;

    @NonNull
    public final androidx.appcompat.widget.AppCompatCheckBox cbUnderLeased;

    @NonNull
    public final EditText etNewAreaCode;

    @NonNull
    public final EditText etSiteDistrict;

    @NonNull
    public final EditText etSiteLabel;

    @NonNull
    public final EditText etSiteRegion;

    @NonNull
    public final EditText etSiteWineLocation;

    @NonNull
    public final LinearLayout llAreaCodes;

    @NonNull
    public final LinearLayout llPlots;

    @NonNull
    public final Spinner spSiteCostCenter;

    @NonNull
    public final Spinner spSiteManagementUnit;

    @NonNull
    public final Spinner spSiteWinery;

    @NonNull
    public final com.google.android.material.textfield.TextInputLayout tilSiteAreaCode;

    @NonNull
    public final com.google.android.material.textfield.TextInputLayout tilSiteCostCenter;

    @NonNull
    public final com.google.android.material.textfield.TextInputLayout tilSiteDistrict;

    @NonNull
    public final com.google.android.material.textfield.TextInputLayout tilSiteLabel;

    @NonNull
    public final com.google.android.material.textfield.TextInputLayout tilSiteManagementUnit;

    @NonNull
    public final com.google.android.material.textfield.TextInputLayout tilSitePlot;

    @NonNull
    public final com.google.android.material.textfield.TextInputLayout tilSiteRegion;

    @NonNull
    public final com.google.android.material.textfield.TextInputLayout tilSiteWineLocation;

    @NonNull
    public final com.google.android.material.textfield.TextInputLayout tilSiteWinery;

    @NonNull
    public final TextView tvBruttoArea;

    @NonNull
    public final TextView tvNetArea;

    @Bindable
    protected Vineyard mSite;

    /**
     * Receives each view, already located by the subclass, and stores it in the matching field.
     * _localFieldCount tells the ViewDataBinding superclass how many observable fields the
     * subclass watches. Java requires the super call to come first, before any field is assigned.
     */
    protected FragmentSiteBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
        androidx.appcompat.widget.AppCompatMultiAutoCompleteTextView acTvFlurNumber,
        androidx.appcompat.widget.AppCompatCheckBox cbLeased,
        androidx.appcompat.widget.AppCompatCheckBox cbUnderLeased, EditText etNewAreaCode,
        EditText etSiteDistrict, EditText etSiteLabel, EditText etSiteRegion,
        EditText etSiteWineLocation, LinearLayout llAreaCodes, LinearLayout llPlots,
        Spinner spSiteCostCenter, Spinner spSiteManagementUnit, Spinner spSiteWinery,
        com.google.android.material.textfield.TextInputLayout tilSiteAreaCode,
        com.google.android.material.textfield.TextInputLayout tilSiteCostCenter,
        com.google.android.material.textfield.TextInputLayout tilSiteDistrict,
        com.google.android.material.textfield.TextInputLayout tilSiteLabel,
        com.google.android.material.textfield.TextInputLayout tilSiteManagementUnit,
        com.google.android.material.textfield.TextInputLayout tilSitePlot,
        com.google.android.material.textfield.TextInputLayout tilSiteRegion,
        com.google.android.material.textfield.TextInputLayout tilSiteWineLocation,
        com.google.android.material.textfield.TextInputLayout tilSiteWinery, TextView tvBruttoArea,
        TextView tvNetArea) {
        super(_bindingComponent, _root, _localFieldCount);
        this.acTvFlurNumber = acTvFlurNumber;
        this.cbLeased = cbLeased;
        this.cbUnderLeased = cbUnderLeased;
        this.etNewAreaCode = etNewAreaCode;
        this.etSiteDistrict = etSiteDistrict;
        this.etSiteLabel = etSiteLabel;
        this.etSiteRegion = etSiteRegion;
        this.etSiteWineLocation = etSiteWineLocation;
        this.llAreaCodes = llAreaCodes;
        this.llPlots = llPlots;
        this.spSiteCostCenter = spSiteCostCenter;
        this.spSiteManagementUnit = spSiteManagementUnit;
        this.spSiteWinery = spSiteWinery;
        this.tilSiteAreaCode = tilSiteAreaCode;
        this.tilSiteCostCenter = tilSiteCostCenter;
        this.tilSiteDistrict = tilSiteDistrict;
        this.tilSiteLabel = tilSiteLabel;
        this.tilSiteManagementUnit = tilSiteManagementUnit;
        this.tilSitePlot = tilSitePlot;
        this.tilSiteRegion = tilSiteRegion;
        this.tilSiteWineLocation = tilSiteWineLocation;
        this.tilSiteWinery = tilSiteWinery;
        this.tvBruttoArea = tvBruttoArea;
        this.tvNetArea = tvNetArea;
    }

    /**
     * The subclass implements this to store the site, mark the binding dirty and schedule a
     * rebind. Callers use it rather than writing mSite directly, so that the views refresh.
     */
    public abstract void setSite(@Nullable Vineyard site);

    @Nullable
    public Vineyard getSite() {
        // Returns the stored reference itself, so edits that the subclass's inverse text listeners
        // write into the site show up on this same object.
        return mSite;
    }

    @NonNull
    public static FragmentSiteBaseBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default binding component. attachToRoot decides whether the inflated
        // root is added to root, as with LayoutInflater.inflate.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentSiteBaseBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates the site-base layout and returns its binding. The component is passed through
        // for any custom adapters it supplies and may be null.
        return ViewDataBinding.<FragmentSiteBaseBinding>inflateInternal(inflater, R.layout.fragment_site_base, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentSiteBaseBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent container, so the new root stays detached and gets no layout
        // params from a container.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentSiteBaseBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // The null root and false attach flag mean the caller must add getRoot() to a parent
        // before the screen can show.
        return ViewDataBinding.<FragmentSiteBaseBinding>inflateInternal(inflater, R.layout.fragment_site_base, null, false, component);
    }

    public static FragmentSiteBaseBinding bind(@NonNull View view) {
        // Wraps a view hierarchy that was already inflated from the site-base layout instead of
        // inflating a new one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentSiteBaseBinding bind(@NonNull View view, @Nullable Object component) {
        // Passes the layout id so the superclass can match the view against this layout. The cast
        // relies on the returned binding being of this layout's binding type.
        return (FragmentSiteBaseBinding)bind(component, view, R.layout.fragment_site_base);
    }
}
