/*
 * Binds one Vineyard "site" object to a planting form held in a ScrollView. setSite stores the
 * site, sets dirty bit 0x1 and requests a rebind; executeBindings then reads the site's fields
 * once, unboxes them, formats the two dates and null-checks them, and pushes the results to four
 * check boxes, four edit texts, a seek bar, a text view and one spinner's visibility. The
 * cultivation program and vine training fields also write back: their listeners copy typed text
 * into whatever site is current when the text changes. mDirtyFlags is the only state shared
 * between the setter and the rebind pass, and it is read and written under synchronized(this).
 */
package de.zalrato.vineyardcloud.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import de.zalrato.vineyardcloud.R;

/**
 * Keeps the root ScrollView and the two write-back listeners here, while the typed view fields it
 * fills are declared by FragmentSitePlantingBinding.
 */
public class FragmentSitePlantingBindingImpl extends FragmentSitePlantingBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Gives slots 12 to 24 of the bindings array to views that are looked up only by id; slots
        // 0 to 11 hold the views that binding expressions write to.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.til_site_vine, 12);
        sViewsWithIds.put(R.id.spSiteCy, 13);
        sViewsWithIds.put(R.id.spSiteRoot, 14);
        sViewsWithIds.put(R.id.spSiteVariety, 15);
        sViewsWithIds.put(R.id.til_site_cultivationProgram, 16);
        sViewsWithIds.put(R.id.til_site_vineTraining, 17);
        sViewsWithIds.put(R.id.til_site_underlay, 18);
        sViewsWithIds.put(R.id.spSiteUnderlay, 19);
        sViewsWithIds.put(R.id.til_site_bbch, 20);
        sViewsWithIds.put(R.id.til_site_planted_date, 21);
        sViewsWithIds.put(R.id.til_site_cleared_date, 22);
        sViewsWithIds.put(R.id.til_site_infested_with, 23);
        sViewsWithIds.put(R.id.spSiteInfested, 24);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener etSiteCultivationProgramandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Fires when the cultivation program text changes and stores the text as a String on
        // mSite; with no site set the edit stays only in the view.
        @Override
        public void onChange() {
            // writes the edited text back to site.cultivationProgram
            java.lang.String cultivationProgram = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etSiteCultivationProgram);
            de.zalrato.vineyardcloud.restclient.model.Vineyard site = mSite;
            if (site != null) {
                site.setCultivationProgram(cultivationProgram);
            }
        }
    };
    /**
     * Fires when the vine training text changes and does the same for vineTraining, again skipping
     * the write when mSite is null.
     */
    private androidx.databinding.InverseBindingListener etSiteVineTrainingandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // writes the edited text back to site.vineTraining
            java.lang.String vineTraining = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etSiteVineTraining);
            de.zalrato.vineyardcloud.restclient.model.Vineyard site = mSite;
            if (site != null) {
                site.setVineTraining(vineTraining);
            }
        }
    };

    public FragmentSitePlantingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 25 covers slots 0 to 24, so it must stay in step with the indexes in
        // sViewsWithIds and with the casts in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    private FragmentSitePlantingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast takes one slot and passes it in the order the superclass constructor declares;
        // the 0 means no observed local fields, so changes inside the site object never reach
        // onFieldChange.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatCheckBox) bindings[10]
            , (androidx.appcompat.widget.AppCompatCheckBox) bindings[11]
            , (androidx.appcompat.widget.AppCompatCheckBox) bindings[3]
            , (androidx.appcompat.widget.AppCompatCheckBox) bindings[4]
            , (android.widget.EditText) bindings[8]
            , (android.widget.EditText) bindings[1]
            , (android.widget.EditText) bindings[7]
            , (android.widget.EditText) bindings[2]
            , (android.widget.SeekBar) bindings[6]
            , (android.widget.Spinner) bindings[9]
            , (android.widget.Spinner) bindings[24]
            , (android.widget.Spinner) bindings[19]
            , (android.widget.Spinner) bindings[13]
            , (android.widget.Spinner) bindings[14]
            , (android.widget.Spinner) bindings[15]
            , (com.google.android.material.textfield.TextInputLayout) bindings[20]
            , (com.google.android.material.textfield.TextInputLayout) bindings[22]
            , (com.google.android.material.textfield.TextInputLayout) bindings[16]
            , (com.google.android.material.textfield.TextInputLayout) bindings[23]
            , (com.google.android.material.textfield.TextInputLayout) bindings[21]
            , (com.google.android.material.textfield.TextInputLayout) bindings[18]
            , (com.google.android.material.textfield.TextInputLayout) bindings[12]
            , (com.google.android.material.textfield.TextInputLayout) bindings[17]
            , (android.widget.TextView) bindings[5]
            );
        // Clears the tag on each view that an expression writes to, meaning slots 0 to 11; views
        // found only through sViewsWithIds keep their tags.
        this.cbDroughtStress.setTag(null);
        this.cbOidiumProne.setTag(null);
        this.cbOrganicEligible.setTag(null);
        this.cbTestingGround.setTag(null);
        this.etSiteClearedDate.setTag(null);
        this.etSiteCultivationProgram.setTag(null);
        this.etSitePlantedDate.setTag(null);
        this.etSiteVineTraining.setTag(null);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.sbSiteBbch.setTag(null);
        this.spSiteInfestedSeverity.setTag(null);
        this.tvSiteBbch.setTag(null);
        setRootTag(root);
        // Sets bit 0x2, so the first pass both fills the views from the site and attaches the two
        // text watchers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x2 alone already satisfies every 0x3 test in
                // executeBindings, including the ones for site values.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending; executeBindings resets the field to 0 before it reads
            // any values.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 7 is the binding variable id of site
        if (7 == variableId) {
            // A non-null variable that is not a Vineyard throws ClassCastException here; null is
            // accepted and clears the site.
            setSite((de.zalrato.vineyardcloud.restclient.model.Vineyard) variable);
        }
        else {
            // Returns false for any other id, so the caller learns this layout has no such
            // variable.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSite(@Nullable de.zalrato.vineyardcloud.restclient.model.Vineyard Site) {
        // The site is stored before its bit is set, so the pass that sees 0x1 reads the new
        // object; field changes made later on the same object show only after another setSite or
        // invalidateAll.
        this.mSite = Site;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because the constructor registers no observed fields, so no object change
        // can mark these bindings dirty.
        return false;
    }

    /**
     * Copies mDirtyFlags under the lock, clears it, and works on the local copy. The copy's low
     * bits 0x1 and 0x2 decide whether the site is read, and higher bits are added to it to record
     * which side of each conditional holds, so a date is formatted only when it exists.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults are what the views get with no site: boxes unchecked, both dates "", both
        // text fields null, progress 0, tvSiteBbch "0", and the infested spinner GONE.
        int androidxDatabindingViewDataBindingSafeUnboxSiteBbch = 0;
        boolean siteInfestedWithNull = false;
        java.lang.String stringFormatEtSiteClearedDateResourcesGetStringR_string_date_formatSiteClearedDate = null;
        de.zalrato.vineyardcloud.restclient.model.Vineyard site = mSite;
        boolean androidxDatabindingViewDataBindingSafeUnboxSiteDroughtStress = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxSiteOrganicEligible = false;
        java.util.Date siteClearedDate = null;
        boolean sitePlantedDateNull = false;
        java.lang.String siteCultivationProgram = null;
        java.lang.String siteVineTraining = null;
        java.lang.Boolean siteOrganicEligible = null;
        java.lang.Boolean siteTestingGround = null;
        java.lang.String stringFormatEtSitePlantedDateResourcesGetStringR_string_date_formatSitePlantedDate = null;
        java.lang.Boolean siteDroughtStress = null;
        java.util.Date sitePlantedDate = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxSiteTestingGround = false;
        java.lang.String siteInfestedWith = null;
        int siteInfestedWithNullViewGONEViewVISIBLE = 0;
        java.lang.Boolean siteOidiumProne = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxSiteOidiumProne = false;
        boolean siteClearedDateNull = false;
        java.lang.Integer siteBbch = null;
        java.lang.String siteBbchString = null;
        java.lang.String siteClearedDateString = null;
        java.lang.String sitePlantedDateString = null;

        // 0x3 matches either a new site (0x1) or a full invalidate (0x2).
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null site every read below stays null; safeUnbox then turns a null
                // Boolean into false and a null Integer into 0.
                if (site != null) {
                    // read site.oidiumProne
                    siteOidiumProne = site.getOidiumProne();
                    // read site.vineTraining
                    siteVineTraining = site.getVineTraining();
                    // read site.testingGround
                    siteTestingGround = site.getTestingGround();
                    // read site.clearedDate
                    siteClearedDate = site.getClearedDate();
                    // read site.plantedDate
                    sitePlantedDate = site.getPlantedDate();
                    // read site.bbch
                    siteBbch = site.getBbch();
                    // read site.droughtStress
                    siteDroughtStress = site.getDroughtStress();
                    // read site.organicEligible
                    siteOrganicEligible = site.getOrganicEligible();
                    // read site.infestedWith
                    siteInfestedWith = site.getInfestedWith();
                    // read site.cultivationProgram
                    siteCultivationProgram = site.getCultivationProgram();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(site.oidiumProne)
                androidxDatabindingViewDataBindingSafeUnboxSiteOidiumProne = androidx.databinding.ViewDataBinding.safeUnbox(siteOidiumProne);
                // read androidx.databinding.ViewDataBinding.safeUnbox(site.testingGround)
                androidxDatabindingViewDataBindingSafeUnboxSiteTestingGround = androidx.databinding.ViewDataBinding.safeUnbox(siteTestingGround);
                // read site.clearedDate == null
                siteClearedDateNull = (siteClearedDate) == (null);
                // read site.plantedDate == null
                sitePlantedDateNull = (sitePlantedDate) == (null);
                // read androidx.databinding.ViewDataBinding.safeUnbox(site.bbch)
                androidxDatabindingViewDataBindingSafeUnboxSiteBbch = androidx.databinding.ViewDataBinding.safeUnbox(siteBbch);
                // read androidx.databinding.ViewDataBinding.safeUnbox(site.droughtStress)
                androidxDatabindingViewDataBindingSafeUnboxSiteDroughtStress = androidx.databinding.ViewDataBinding.safeUnbox(siteDroughtStress);
                // read androidx.databinding.ViewDataBinding.safeUnbox(site.organicEligible)
                androidxDatabindingViewDataBindingSafeUnboxSiteOrganicEligible = androidx.databinding.ViewDataBinding.safeUnbox(siteOrganicEligible);
                // read site.infestedWith == null
                siteInfestedWithNull = (siteInfestedWith) == (null);
            // Each block like this records which side of a condition holds as a branch bit in the
            // local copy, here 0x8000 for oidium-prone true and 0x4000 for false.
            if((dirtyFlags & 0x3L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxSiteOidiumProne) {
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x4000L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxSiteTestingGround) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            // Bit 0x4 (cleared date present) later gates formatting of the cleared date; 0x8 marks
            // the null case.
            if((dirtyFlags & 0x3L) != 0) {
                if(siteClearedDateNull) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
            // Likewise 0x100 (planted date present) gates formatting of the planted date, and
            // 0x200 marks it missing.
            if((dirtyFlags & 0x3L) != 0) {
                if(sitePlantedDateNull) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxSiteDroughtStress) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxSiteOrganicEligible) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }
            // 0x800 records a null infestedWith and 0x400 a non-null one; the visibility itself is
            // taken from siteInfestedWithNull below.
            if((dirtyFlags & 0x3L) != 0) {
                if(siteInfestedWithNull) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }


                // read String.valueOf(androidx.databinding.ViewDataBinding.safeUnbox(site.bbch))
                siteBbchString = java.lang.String.valueOf(androidxDatabindingViewDataBindingSafeUnboxSiteBbch);
                // read site.infestedWith == null ? View.GONE : View.VISIBLE
                siteInfestedWithNullViewGONEViewVISIBLE = ((siteInfestedWithNull) ? (View.GONE) : (View.VISIBLE));
        }
        // 0x4L is set when site.clearedDate is not null
        if ((dirtyFlags & 0x4L) != 0) {

                // read etSiteClearedDate.getResources().getString(R.string.date_format, site.clearedDate)
                stringFormatEtSiteClearedDateResourcesGetStringR_string_date_formatSiteClearedDate = etSiteClearedDate.getResources().getString(R.string.date_format, siteClearedDate);
        }
        // 0x100L is set when site.plantedDate is not null
        if ((dirtyFlags & 0x100L) != 0) {

                // read etSitePlantedDate.getResources().getString(R.string.date_format, site.plantedDate)
                stringFormatEtSitePlantedDateResourcesGetStringR_string_date_formatSitePlantedDate = etSitePlantedDate.getResources().getString(R.string.date_format, sitePlantedDate);
        }

        // A missing date becomes "". For example, a null plantedDate sets 0x200 but not 0x100, so
        // formatting is skipped and the ternary picks "". A present date gets the text built from
        // R.string.date_format with the Date as its argument.
        if ((dirtyFlags & 0x3L) != 0) {

                // read site.clearedDate == null ? "" : etSiteClearedDate.getResources().getString(R.string.date_format, site.clearedDate)
                siteClearedDateString = ((siteClearedDateNull) ? ("") : (stringFormatEtSiteClearedDateResourcesGetStringR_string_date_formatSiteClearedDate));
                // read site.plantedDate == null ? "" : etSitePlantedDate.getResources().getString(R.string.date_format, site.plantedDate)
                sitePlantedDateString = ((sitePlantedDateNull) ? ("") : (stringFormatEtSitePlantedDateResourcesGetStringR_string_date_formatSitePlantedDate));
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // All site values go to the views in one batch, only when the site changed or
            // everything was invalidated.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.cbDroughtStress, androidxDatabindingViewDataBindingSafeUnboxSiteDroughtStress);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.cbOidiumProne, androidxDatabindingViewDataBindingSafeUnboxSiteOidiumProne);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.cbOrganicEligible, androidxDatabindingViewDataBindingSafeUnboxSiteOrganicEligible);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.cbTestingGround, androidxDatabindingViewDataBindingSafeUnboxSiteTestingGround);
            // TextViewBindingAdapter.setText leaves the view alone when the new text equals the
            // current one, so pushing a value back into a two-way field does not restart the edit
            // loop.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etSiteClearedDate, siteClearedDateString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etSiteCultivationProgram, siteCultivationProgram);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etSitePlantedDate, sitePlantedDateString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etSiteVineTraining, siteVineTraining);
            // The seek bar and tvSiteBbch show the same unboxed value; for example, bbch 53 gives
            // progress 53 and text "53".
            androidx.databinding.adapters.SeekBarBindingAdapter.setProgress(this.sbSiteBbch, androidxDatabindingViewDataBindingSafeUnboxSiteBbch);
            // Hides the severity spinner only when infestedWith is null; any non-null string, even
            // an empty one, shows it.
            this.spSiteInfestedSeverity.setVisibility(siteInfestedWithNullViewGONEViewVISIBLE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSiteBbch, siteBbchString);
        }
        // Watchers are attached only on a full invalidate, not on setSite; since the listeners
        // read mSite when they fire, they always write to the current site.
        if ((dirtyFlags & 0x2L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etSiteCultivationProgram, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etSiteCultivationProgramandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etSiteVineTraining, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etSiteVineTrainingandroidTextAttrChanged);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
