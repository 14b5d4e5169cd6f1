/*
 * Abstract binding for the planting form of a Vineyard site. It holds final references to the
 * form's four checkboxes, four edit texts, seek bar, six spinners, eight text-input layouts and
 * one text view, plus a protected bindable mSite that getSite returns. Subclasses create it by
 * passing the views to the constructor and supply setSite. The static inflate and bind methods
 * create or attach a binding for R.layout.fragment_site_planting through ViewDataBinding's
 * helpers, and the overloads without a component use DataBindingUtil's default component.
 */
package de.zalrato.vineyardcloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;

import de.zalrato.vineyardcloud.R;
import de.zalrato.vineyardcloud.restclient.model.Vineyard;

public abstract class FragmentSitePlantingBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatCheckBox cbDroughtStress;
    @NonNull
    public final AppCompatCheckBox cbOidiumProne;
    @NonNull
    public final AppCompatCheckBox cbOrganicEligible;
    @NonNull
    public final AppCompatCheckBox cbTestingGround;
    @NonNull
    public final EditText etSiteClearedDate;
    @NonNull
    public final EditText etSiteCultivationProgram;
    @NonNull
    public final EditText etSitePlantedDate;
    @NonNull
    public final EditText etSiteVineTraining;
    @NonNull
    public final SeekBar sbSiteBbch;
    @NonNull
    public final Spinner spSiteInfestedSeverity;
    @NonNull
    public final Spinner spSiteInfestedWith;
    @NonNull
    public final Spinner spSiteUnderlay;
    @NonNull
    public final Spinner spSiteWineFirst;
    @NonNull
    public final Spinner spSiteWineSecond;
    @NonNull
    public final Spinner spSiteWineThird;
    @NonNull
    public final TextInputLayout tilSiteBbch;
    @NonNull
    public final TextInputLayout tilSiteClearedDate;
    @NonNull
    public final TextInputLayout tilSiteCultivationProgram;
    @NonNull
    public final TextInputLayout tilSiteInfestedWith;
    @NonNull
    public final TextInputLayout tilSitePlantedDate;
    @NonNull
    public final TextInputLayout tilSiteUnderlay;
    @NonNull
    public final TextInputLayout tilSiteVine;
    @NonNull
    public final TextInputLayout tilSiteVineTraining;
    @NonNull
    public final TextView tvSiteBbch;

    @Bindable
    protected Vineyard mSite;

    /**
     * Only stores the given views after handing the component, root and local field count to
     * ViewDataBinding; the argument order must match these parameters, because a swapped spinner
     * or input layout of the same type would compile but bind the wrong view.
     */
    protected FragmentSitePlantingBinding(Object _bindingComponent, View _root, int _localFieldCount,
        AppCompatCheckBox cbDroughtStress, AppCompatCheckBox cbOidiumProne,
        AppCompatCheckBox cbOrganicEligible, AppCompatCheckBox cbTestingGround,
        EditText etSiteClearedDate, EditText etSiteCultivationProgram, EditText etSitePlantedDate,
        EditText etSiteVineTraining, SeekBar sbSiteBbch, Spinner spSiteInfestedSeverity,
        Spinner spSiteInfestedWith, Spinner spSiteUnderlay, Spinner spSiteWineFirst,
        Spinner spSiteWineSecond, Spinner spSiteWineThird, TextInputLayout tilSiteBbch,
        TextInputLayout tilSiteClearedDate, TextInputLayout tilSiteCultivationProgram,
        TextInputLayout tilSiteInfestedWith, TextInputLayout tilSitePlantedDate,
        TextInputLayout tilSiteUnderlay, TextInputLayout tilSiteVine,
        TextInputLayout tilSiteVineTraining, TextView tvSiteBbch) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cbDroughtStress = cbDroughtStress;
        this.cbOidiumProne = cbOidiumProne;
        this.cbOrganicEligible = cbOrganicEligible;
        this.cbTestingGround = cbTestingGround;
        this.etSiteClearedDate = etSiteClearedDate;
        this.etSiteCultivationProgram = etSiteCultivationProgram;
        this.etSitePlantedDate = etSitePlantedDate;
        this.etSiteVineTraining = etSiteVineTraining;
        this.sbSiteBbch = sbSiteBbch;
        this.spSiteInfestedSeverity = spSiteInfestedSeverity;
        this.spSiteInfestedWith = spSiteInfestedWith;
        this.spSiteUnderlay = spSiteUnderlay;
        this.spSiteWineFirst = spSiteWineFirst;
        this.spSiteWineSecond = spSiteWineSecond;
        this.spSiteWineThird = spSiteWineThird;
        this.tilSiteBbch = tilSiteBbch;
        this.tilSiteClearedDate = tilSiteClearedDate;
        this.tilSiteCultivationProgram = tilSiteCultivationProgram;
        this.tilSiteInfestedWith = tilSiteInfestedWith;
        this.tilSitePlantedDate = tilSitePlantedDate;
        this.tilSiteUnderlay = tilSiteUnderlay;
        this.tilSiteVine = tilSiteVine;
        this.tilSiteVineTraining = tilSiteVineTraining;
        this.tvSiteBbch = tvSiteBbch;
    }

    /**
     * The only way this class offers to change the site; what an implementation does with the
     * value, beyond what getSite returns, is up to the subclass.
     */
    public abstract void setSite(@Nullable Vineyard site);
    @Nullable
    public Vineyard getSite() {
        return mSite;
    }

    @NonNull
    public static FragmentSitePlantingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot has LayoutInflater's meaning: true adds the inflated view to root, false
        // only uses root for the view's layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentSitePlantingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates the planting layout and returns its binding typed as this class.
        return ViewDataBinding.<FragmentSitePlantingBinding>inflateInternal(inflater, R.layout.fragment_site_planting, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentSitePlantingBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, which the overload below does by passing null and false, so the
        // view is neither attached nor given layout parameters from a parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentSitePlantingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentSitePlantingBinding>inflateInternal(inflater, R.layout.fragment_site_planting, null, false, component);
    }
    public static FragmentSitePlantingBinding bind(@NonNull View view) {
        // For a view already inflated from fragment_site_planting, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentSitePlantingBinding bind(@NonNull View view, @Nullable Object component) {
        // Looks up or creates the binding for the given view under the planting layout id and
        // casts it to this type.
        return (FragmentSitePlantingBinding)bind(component, view, R.layout.fragment_site_planting);
    }
}
