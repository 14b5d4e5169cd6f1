/*
 * Binds one Vineyard to the site-base screen in both directions. executeBindings copies the site's
 * label, region, district, wine location, leased flags and count values into the views, and four
 * InverseBindingListeners copy text-field edits back into the same Vineyard. The setters and
 * executeBindings share a bit mask, mDirtyFlags: setSite raises 0x1, invalidateAll sets 0x2, and
 * requestRebind schedules executeBindings, which snapshots and clears the mask under the object's
 * lock. Bit 0x2 also gates installing the text watchers, so they are attached on the first full
 * bind rather than on every site change.
 */
package de.zalrato.vineyardcloud.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import de.zalrato.vineyardcloud.R;
import de.zalrato.vineyardcloud.restclient.model.Vineyard;

public class FragmentSiteBaseBindingImpl extends FragmentSiteBaseBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots 11 through 27 of the 28-entry array that mapBindings builds, so views
     * that carry only an id can be picked up by index. The constructor reads slots 0 to 10 for the
     * views this class updates.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No included layouts, so mapBindings looks nothing up through include tags.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_calculated_fields, 11);
        sViewsWithIds.put(R.id.til_site_region, 12);
        sViewsWithIds.put(R.id.til_site_district, 13);
        sViewsWithIds.put(R.id.til_site_wine_location, 14);
        sViewsWithIds.put(R.id.historyElementListContainer, 15);
        sViewsWithIds.put(R.id.ll_plots, 16);
        sViewsWithIds.put(R.id.til_site_management_unit, 17);
        sViewsWithIds.put(R.id.ll_area_code, 18);
        sViewsWithIds.put(R.id.til_site_cost_center, 19);
        sViewsWithIds.put(R.id.til_site_area_code, 20);
        sViewsWithIds.put(R.id.til_site_areaCode, 21);
        sViewsWithIds.put(R.id.llAreacodes, 22);
        sViewsWithIds.put(R.id.mapListContainer, 23);
        sViewsWithIds.put(R.id.tv_number_of_plots, 24);
        sViewsWithIds.put(R.id.btnSaveSiteBase, 25);
        sViewsWithIds.put(R.id.btnDeleteSite, 26);
        sViewsWithIds.put(R.id.llTitles, 27);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;
    /**
     * Bound text views with no public field. Slot 10 shows the grapevine count, 9 the average
     * strike length and 8 the row-count text. Each is hidden whenever its value is null.
     */
    @NonNull
    private final android.widget.TextView mboundView10;
    @NonNull
    private final android.widget.TextView mboundView8;
    @NonNull
    private final android.widget.TextView mboundView9;
    // Inverse Binding Event Handlers
    private InverseBindingListener etSiteDistrictandroidTextAttrChanged = new InverseBindingListener() {
        // Runs when the district field's text changes. It reads the current text and writes it
        // into the bound site, so the Vineyard follows the user's typing. With no site bound the
        // edit is dropped and only the view keeps it.
        @Override
        public void onChange() {
            // Inverse of site.district
            String text = TextViewBindingAdapter.getTextString(etSiteDistrict);
            // Reads mSite once into a local, so the null check and the setter call see the same
            // object even if setSite runs in between.
            Vineyard site = mSite;
            if (site != null) {
                site.setDistrict(text);
            }
        }
    };
    private InverseBindingListener etSiteLabelandroidTextAttrChanged = new InverseBindingListener() {
        // Same pattern for the label field: the text is written back through setLabel only when a
        // site is bound.
        @Override
        public void onChange() {
            // Inverse of site.label
            String text = TextViewBindingAdapter.getTextString(etSiteLabel);
            Vineyard site = mSite;
            if (site != null) {
                site.setLabel(text);
            }
        }
    };
    private InverseBindingListener etSiteRegionandroidTextAttrChanged = new InverseBindingListener() {
        // Region field: each change goes to setRegion on the current site, or nowhere if mSite is
        // null.
        @Override
        public void onChange() {
            // Inverse of site.region
            String text = TextViewBindingAdapter.getTextString(etSiteRegion);
            Vineyard site = mSite;
            if (site != null) {
                site.setRegion(text);
            }
        }
    };
    private InverseBindingListener etSiteWineLocationandroidTextAttrChanged = new InverseBindingListener() {
        // Wine-location field: each change goes to setWineLocation on the current site, or nowhere
        // if mSite is null.
        @Override
        public void onChange() {
            // Inverse of site.wineLocation
            String text = TextViewBindingAdapter.getTextString(etSiteWineLocation);
            Vineyard site = mSite;
            if (site != null) {
                site.setWineLocation(text);
            }
        }
    };

    /**
     * Public entry point. mapBindings walks the view tree under root and fills a 28-slot array,
     * using the binding markers on bound views and sViewsWithIds for views that carry only an id.
     * The private constructor then takes views out of that array by slot.
     */
    public FragmentSiteBaseBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }
    private FragmentSiteBaseBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast takes one slot. The argument order must match the base constructor's parameter
        // order, because a view is assigned by position; if a slot holds a different view class,
        // the cast fails at run time.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatMultiAutoCompleteTextView) bindings[25]
            , (androidx.appcompat.widget.AppCompatCheckBox) bindings[5]
            , (androidx.appcompat.widget.AppCompatCheckBox) bindings[6]
            , (android.widget.EditText) bindings[22]
            , (android.widget.EditText) bindings[3]
            , (android.widget.EditText) bindings[1]
            , (android.widget.EditText) bindings[2]
            , (android.widget.EditText) bindings[4]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.LinearLayout) bindings[26]
            , (android.widget.Spinner) bindings[20]
            , (android.widget.Spinner) bindings[18]
            , (android.widget.Spinner) bindings[16]
            , (com.google.android.material.textfield.TextInputLayout) bindings[21]
            , (com.google.android.material.textfield.TextInputLayout) bindings[19]
            , (com.google.android.material.textfield.TextInputLayout) bindings[13]
            , (com.google.android.material.textfield.TextInputLayout) bindings[11]
            , (com.google.android.material.textfield.TextInputLayout) bindings[17]
            , (com.google.android.material.textfield.TextInputLayout) bindings[24]
            , (com.google.android.material.textfield.TextInputLayout) bindings[12]
            , (com.google.android.material.textfield.TextInputLayout) bindings[14]
            , (com.google.android.material.textfield.TextInputLayout) bindings[15]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[7]
            );
        // Clears the tags that mapBindings used to find the bound views, leaving those tags free
        // for other use.
        this.cbLeased.setTag(null);
        this.cbUnderLeased.setTag(null);
        this.etSiteDistrict.setTag(null);
        this.etSiteLabel.setTag(null);
        this.etSiteRegion.setTag(null);
        this.etSiteWineLocation.setTag(null);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView10 = (android.widget.TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.tvNetArea.setTag(null);
        // Records this binding on the root, so that DataBindingUtil can later find the binding
        // from that view.
        setRootTag(root);
        // Schedules the first bind. invalidateAll also replaces the all-ones initial mask with 0x2
        // alone, so the first pass both fills the views and installs the text watchers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x2 on its own already makes executeBindings refresh
                // every view, since each refresh tests 0x3.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit counts as work still to do, whether a pending site change (0x1) or a full
        // refresh (0x2).
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only id 7, the site variable, is recognised. Any other id leaves the binding unchanged
        // and returns false, so the caller can tell that nothing was applied. A value for id 7
        // that is not a Vineyard fails the cast with ClassCastException.
        boolean variableSet = true;
        // 7 is the binding id of the site variable
        if (7 == variableId) {
            setSite((Vineyard) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSite(@Nullable Vineyard Site) {
        // The field is written before the flag is raised, so a bind triggered by that flag reads
        // the new site.
        this.mSite = Site;
        synchronized(this) {
            // ORing keeps any 0x2 still pending from invalidateAll, so the watchers still get
            // installed on that pass.
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of the @Bindable site property that it changed, then asks for a rebind.
        // The views update on the next executeBindings, not inside this call.
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count passed to super is 0, so no observable fields are registered and a
        // field change is never acted on.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and zeroes the mask under the lock. A setSite that arrives during the bind then
        // raises a fresh bit for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Integer siteAvgStrikeLength = null;
        Boolean siteUnderLeased = null;
        String siteLabel = null;
        Integer siteNumberOfRows = null;
        // Reads the site once into a local, so the whole pass works on one object.
        Vineyard site = mSite;
        Double siteArea = null;
        Integer siteNumberOfGrapevines = null;
        String siteRegion = null;
        Boolean siteLeased = null;
        String siteWineLocation = null;
        String siteDistrict = null;
        String avgStrikeLengthText = null;
        String calculatedFieldsText = null;
        String numberOfGrapevinesText = null;
        boolean siteLeasedBoolean = false;
        boolean siteUnderLeasedBoolean = false;
        int avgStrikeLengthVisibility = 0;
        int areaVisibility = 0;
        int numberOfRowsVisibility = 0;
        int numberOfGrapevinesVisibility = 0;

        // Runs when 0x1 or 0x2 is set, and then recomputes every value derived from the site. With
        // a null site, all getters are skipped, leaving every string and count null. The format
        // strings are still built from null counts, but their views are set to GONE. safeUnbox
        // turns a null leased or underLeased into false.
        if ((dirtyFlags & 0x3L) != 0) {

                if (site != null) {
                    // read site.avgStrikeLength
                    siteAvgStrikeLength = site.getAvgStrikeLength();
                    // read site.label
                    siteLabel = site.getLabel();
                    // read site.region
                    siteRegion = site.getRegion();
                    // read site.area
                    siteArea = site.getArea();
                    // read site.leased
                    siteLeased = site.getLeased();
                    // read site.underLeased
                    siteUnderLeased = site.getUnderLeased();
                    // read site.district
                    siteDistrict = site.getDistrict();
                    // read site.wineLocation
                    siteWineLocation = site.getWineLocation();
                    // read site.numberOfRows
                    siteNumberOfRows = site.getNumberOfRows();
                    // read site.numberOfGrapevines
                    siteNumberOfGrapevines = site.getNumberOfGrapevines();
                }

                // read @string/avg_strike_length
                avgStrikeLengthText = String.format(mboundView9.getResources().getString(R.string.avg_strike_length), siteAvgStrikeLength);
                // read site.avgStrikeLength == null
                boolean siteAvgStrikeLengthNull = siteAvgStrikeLength == null;
                // read site.area == null
                boolean siteAreaNull = siteArea == null;
                // read safe_unbox(site.leased)
                siteLeasedBoolean = ViewDataBinding.safeUnbox(siteLeased);
                // read safe_unbox(site.underLeased)
                siteUnderLeasedBoolean = ViewDataBinding.safeUnbox(siteUnderLeased);
                // read site.numberOfRows == null
                boolean siteNumberOfRowsNull = siteNumberOfRows == null;
                // read @string/calculated_fields
                calculatedFieldsText = String.format(mboundView8.getResources().getString(R.string.calculated_fields), siteNumberOfRows);
                // read @string/number_of_grapevines
                numberOfGrapevinesText = String.format(mboundView10.getResources().getString(R.string.number_of_grapevines), siteNumberOfGrapevines);
                // read site.numberOfGrapevines == null
                boolean siteNumberOfGrapevinesNull = siteNumberOfGrapevines == null;
            if ((dirtyFlags & 0x3L) != 0) {
                if(siteAvgStrikeLengthNull) {
                        dirtyFlags |= 0x8L;
                    }
                    else {
                        dirtyFlags |= 0x4L;
                    }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if(siteAreaNull) {
                        dirtyFlags |= 0x800L;
                    }
                    else {
                        dirtyFlags |= 0x400L;
                    }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if(siteLeasedBoolean) {
                        dirtyFlags |= 0x20L;
                    }
                    else {
                        dirtyFlags |= 0x10L;
                    }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if(siteUnderLeasedBoolean) {
                        dirtyFlags |= 0x80L;
                    }
                    else {
                        dirtyFlags |= 0x40L;
                    }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if(siteNumberOfRowsNull) {
                        dirtyFlags |= 0x200L;
                    }
                    else {
                        dirtyFlags |= 0x100L;
                    }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if(siteNumberOfGrapevinesNull) {
                        dirtyFlags |= 0x2000L;
                    }
                    else {
                        dirtyFlags |= 0x1000L;
                    }
            }

                // read site.avgStrikeLength == null ? View.GONE : View.VISIBLE
                avgStrikeLengthVisibility = siteAvgStrikeLengthNull ? View.GONE : View.VISIBLE;
                // read site.area == null ? View.GONE : View.VISIBLE
                areaVisibility = siteAreaNull ? View.GONE : View.VISIBLE;
                // read site.numberOfRows == null ? View.GONE : View.VISIBLE
                numberOfRowsVisibility = siteNumberOfRowsNull ? View.GONE : View.VISIBLE;
                // read site.numberOfGrapevines == null ? View.GONE : View.VISIBLE
                numberOfGrapevinesVisibility = siteNumberOfGrapevinesNull ? View.GONE : View.VISIBLE;
        }
        // Applies the values. Example: for a site with numberOfRows 120, area null and leased
        // null, mboundView8 shows the formatted row text and is VISIBLE, tvNetArea is GONE and
        // cbLeased is unchecked. Text is set before the watchers below are attached, so on the
        // first pass these values do not echo back into the site.
        if ((dirtyFlags & 0x3L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.cbLeased, siteLeasedBoolean);
            CompoundButtonBindingAdapter.setChecked(this.cbUnderLeased, siteUnderLeasedBoolean);
            TextViewBindingAdapter.setText(this.etSiteDistrict, siteDistrict);
            TextViewBindingAdapter.setText(this.etSiteLabel, siteLabel);
            TextViewBindingAdapter.setText(this.etSiteRegion, siteRegion);
            TextViewBindingAdapter.setText(this.etSiteWineLocation, siteWineLocation);
            TextViewBindingAdapter.setText(this.mboundView10, numberOfGrapevinesText);
            this.mboundView10.setVisibility(numberOfGrapevinesVisibility);
            TextViewBindingAdapter.setText(this.mboundView8, calculatedFieldsText);
            this.mboundView8.setVisibility(numberOfRowsVisibility);
            TextViewBindingAdapter.setText(this.mboundView9, avgStrikeLengthText);
            this.mboundView9.setVisibility(avgStrikeLengthVisibility);
            this.tvNetArea.setVisibility(areaVisibility);
        }
        // Only a full refresh (0x2) attaches the watchers. setSite raises only 0x1, so the same
        // listeners go on serving whatever site mSite holds later, since they read mSite at each
        // change.
        if ((dirtyFlags & 0x2L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etSiteDistrict, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etSiteDistrictandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etSiteLabel, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etSiteLabelandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etSiteRegion, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etSiteRegionandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etSiteWineLocation, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etSiteWineLocationandroidTextAttrChanged);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): site
        flag 1 (0x2L): null
        flag 2 (0x4L): site.avgStrikeLength == null ? View.GONE : View.VISIBLE
        flag 3 (0x8L): site.avgStrikeLength == null ? View.GONE : View.VISIBLE
        flag 4 (0x10L): safe_unbox(site.leased)
        flag 5 (0x20L): safe_unbox(site.leased)
        flag 6 (0x40L): safe_unbox(site.underLeased)
        flag 7 (0x80L): safe_unbox(site.underLeased)
        flag 8 (0x100L): site.numberOfRows == null ? View.GONE : View.VISIBLE
        flag 9 (0x200L): site.numberOfRows == null ? View.GONE : View.VISIBLE
        flag 10 (0x400L): site.area == null ? View.GONE : View.VISIBLE
        flag 11 (0x800L): site.area == null ? View.GONE : View.VISIBLE
        flag 12 (0x1000L): site.numberOfGrapevines == null ? View.GONE : View.VISIBLE
        flag 13 (0x2000L): site.numberOfGrapevines == null ? View.GONE : View.VISIBLE
    flag mapping end*/
}
