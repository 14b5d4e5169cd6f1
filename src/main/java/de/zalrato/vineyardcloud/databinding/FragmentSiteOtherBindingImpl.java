/*
 * Keeps a Vineyard "site" object and a scrolling form in step: a checkbox, edit texts, a seek bar
 * and a text view show the site's values, and seven of the edit texts also write typed text back
 * into the site. The public constructor lets mapBindings collect the layout's views into a 23-slot
 * array, and the private one hands those slots to the base class and calls invalidateAll.
 * invalidateAll and setSite only set bits in mDirtyFlags, under a lock on this, and ask for a
 * rebind. executeBindings later takes and clears those bits, copies site values into the views
 * when the site or initial-binding bit is set, and attaches the text-change listeners only on the
 * initial-binding pass. Each listener reads its edit text and calls the matching setter on
 * whatever mSite holds at that moment.
 */
package de.zalrato.vineyardcloud.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import de.zalrato.vineyardcloud.R;

public class FragmentSiteOtherBindingImpl extends FragmentSiteOtherBinding  {

    /**
     * No included layouts, so mapBindings gets null for them and resolves every slot from this
     * layout alone.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to fixed slots 13 to 22 of the bindings array so mapBindings can place these
     * views; slots 0 to 12 are the other views it collects.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Each slot number must agree with the casts in the private constructor; for example, slot
        // 21 (til_site_dangerCategory) is the first TextInputLayout passed to the super
        // constructor and slot 13 the last.
        sViewsWithIds.put(R.id.til_site_stickdistance, 13);
        sViewsWithIds.put(R.id.til_site_lane_width, 14);
        sViewsWithIds.put(R.id.til_site_note1, 15);
        sViewsWithIds.put(R.id.til_site_note2, 16);
        sViewsWithIds.put(R.id.til_site_note3, 17);
        sViewsWithIds.put(R.id.til_site_note4, 18);
        sViewsWithIds.put(R.id.til_site_slope, 19);
        sViewsWithIds.put(R.id.til_site_slopeFacing, 20);
        sViewsWithIds.put(R.id.til_site_dangerCategory, 21);
        sViewsWithIds.put(R.id.til_site_flik, 22);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener etSiteDangerCategoryandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs after etSiteDangerCategory's text changes and copies the text, as a String, into
        // the current site's danger category; with no site set, the typed text is simply not
        // stored.
        @Override
        public void onChange() {
            // Inverse of site.dangerCategory
            //         is site.setDangerCategory((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etSiteDangerCategory);
            // localize variables for thread safety
            // site != null
            boolean siteJavaLangObjectNull = false;
            // site
            de.zalrato.vineyardcloud.restclient.model.Vineyard site = mSite;



            // Null test and setter call use the same local copy, so a setSite running in between
            // cannot split them across two different objects.
            siteJavaLangObjectNull = (site) != (null);
            if (siteJavaLangObjectNull) {




                // Writing into the site here touches no dirty bit, so this change does not start a
                // rebind of the form.
                site.setDangerCategory(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    /**
     * Same write-back as the danger-category listener, for etSiteFlik into setFlik; dropped when
     * mSite is null.
     */
    private androidx.databinding.InverseBindingListener etSiteFlikandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of site.flik
            //         is site.setFlik((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etSiteFlik);
            // localize variables for thread safety
            // site != null
            boolean siteJavaLangObjectNull = false;
            // site
            de.zalrato.vineyardcloud.restclient.model.Vineyard site = mSite;



            siteJavaLangObjectNull = (site) != (null);
            if (siteJavaLangObjectNull) {




                site.setFlik(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    /**
     * Write-back for etSiteNote1 into setNote1, skipped when no site is set.
     */
    private androidx.databinding.InverseBindingListener etSiteNote1androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of site.note1
            //         is site.setNote1((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etSiteNote1);
            // localize variables for thread safety
            // site != null
            boolean siteJavaLangObjectNull = false;
            // site
            de.zalrato.vineyardcloud.restclient.model.Vineyard site = mSite;



            siteJavaLangObjectNull = (site) != (null);
            if (siteJavaLangObjectNull) {




                site.setNote1(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    /**
     * Write-back for etSiteNote2 into setNote2, skipped when no site is set.
     */
    private androidx.databinding.InverseBindingListener etSiteNote2androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of site.note2
            //         is site.setNote2((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etSiteNote2);
            // localize variables for thread safety
            // site != null
            boolean siteJavaLangObjectNull = false;
            // site
            de.zalrato.vineyardcloud.restclient.model.Vineyard site = mSite;



            siteJavaLangObjectNull = (site) != (null);
            if (siteJavaLangObjectNull) {




                site.setNote2(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    /**
     * Write-back for etSiteNote3 into setNote3, skipped when no site is set.
     */
    private androidx.databinding.InverseBindingListener etSiteNote3androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of site.note3
            //         is site.setNote3((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etSiteNote3);
            // localize variables for thread safety
            // site != null
            boolean siteJavaLangObjectNull = false;
            // site
            de.zalrato.vineyardcloud.restclient.model.Vineyard site = mSite;



            siteJavaLangObjectNull = (site) != (null);
            if (siteJavaLangObjectNull) {




                site.setNote3(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    /**
     * Write-back for etSiteNote4 into setNote4, skipped when no site is set.
     */
    private androidx.databinding.InverseBindingListener etSiteNote4androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of site.note4
            //         is site.setNote4((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etSiteNote4);
            // localize variables for thread safety
            // site != null
            boolean siteJavaLangObjectNull = false;
            // site
            de.zalrato.vineyardcloud.restclient.model.Vineyard site = mSite;



            siteJavaLangObjectNull = (site) != (null);
            if (siteJavaLangObjectNull) {




                site.setNote4(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    /**
     * Write-back for etSiteSlopeFacing into setSlopeFacing, skipped when no site is set.
     */
    private androidx.databinding.InverseBindingListener etSiteSlopeFacingandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of site.slopeFacing
            //         is site.setSlopeFacing((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etSiteSlopeFacing);
            // localize variables for thread safety
            // site != null
            boolean siteJavaLangObjectNull = false;
            // site
            de.zalrato.vineyardcloud.restclient.model.Vineyard site = mSite;



            siteJavaLangObjectNull = (site) != (null);
            if (siteJavaLangObjectNull) {




                site.setSlopeFacing(((java.lang.String) (callbackArg_0)));
            }
        }
    };

    public FragmentSiteOtherBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 23 is the slot count: indexes 0 to 22, the highest being 22 for til_site_flik in
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    /**
     * Passes 0 as the local field count, since nothing observable is tracked, which matches
     * onFieldChange always returning false; slot 0, the ScrollView root, is kept here rather than
     * in the base class.
     */
    private FragmentSiteOtherBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatCheckBox) bindings[8]
            , (android.widget.EditText) bindings[11]
            , (android.widget.EditText) bindings[12]
            , (android.widget.EditText) bindings[3]
            , (android.widget.EditText) bindings[4]
            , (android.widget.EditText) bindings[5]
            , (android.widget.EditText) bindings[6]
            , (android.widget.EditText) bindings[7]
            , (android.widget.EditText) bindings[9]
            , (android.widget.EditText) bindings[10]
            , (android.widget.SeekBar) bindings[2]
            , (com.google.android.material.textfield.TextInputLayout) bindings[21]
            , (com.google.android.material.textfield.TextInputLayout) bindings[22]
            , (com.google.android.material.textfield.TextInputLayout) bindings[14]
            , (com.google.android.material.textfield.TextInputLayout) bindings[15]
            , (com.google.android.material.textfield.TextInputLayout) bindings[16]
            , (com.google.android.material.textfield.TextInputLayout) bindings[17]
            , (com.google.android.material.textfield.TextInputLayout) bindings[18]
            , (com.google.android.material.textfield.TextInputLayout) bindings[19]
            , (com.google.android.material.textfield.TextInputLayout) bindings[20]
            , (com.google.android.material.textfield.TextInputLayout) bindings[13]
            , (android.widget.TextView) bindings[1]
            );
        // Resets the tag of every bound view to null after mapping, the root ScrollView included.
        this.cbSteep.setTag(null);
        this.etSiteDangerCategory.setTag(null);
        this.etSiteFlik.setTag(null);
        this.etSiteLaneWidth.setTag(null);
        this.etSiteNote1.setTag(null);
        this.etSiteNote2.setTag(null);
        this.etSiteNote3.setTag(null);
        this.etSiteNote4.setTag(null);
        this.etSiteSlope.setTag(null);
        this.etSiteSlopeFacing.setTag(null);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.sbSiteStickdistance.setTag(null);
        this.tvStickdistance.setTag(null);
        // Attaches this binding to the root view so it can be found from that view later.
        setRootTag(root);
        // Sets the initial-binding bit, so the first executeBindings both fills the views and
        // installs the text listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigns 0x2 outright rather than OR-ing it in, replacing the all-ones start value; since
        // 0x2 & 0x3 is non-zero, values are pushed as well as listeners attached.
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads under the same lock the writers use; true while any bit is still waiting for
        // executeBindings.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only id 7, the id setSite also reports to notifyPropertyChanged, is accepted; any other
        // id returns false and changes nothing, and a non-Vineyard value for id 7 fails the cast.
        boolean variableSet = true;
        if (7 == variableId) {
            setSite((de.zalrato.vineyardcloud.restclient.model.Vineyard) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSite(@Nullable de.zalrato.vineyardcloud.restclient.model.Vineyard Site) {
        // Stores the reference before setting bit 0x1, so the rebind this requests reads the new
        // site; null is allowed and clears the views on the next pass.
        this.mSite = Site;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so changes made inside the Vineyard after setSite do not reach the
        // views until setSite or invalidateAll runs again.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and zeroes the bits in one locked step; a setSite that lands after this sets a
        // fresh bit and triggers a later pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        de.zalrato.vineyardcloud.restclient.model.Vineyard site = mSite;
        boolean siteSteep = false;
        java.lang.String siteLaneWidthToString = null;
        java.lang.String siteFlik = null;
        java.lang.String stringValueOfSiteStickDistance = null;
        int siteStickDistance = 0;
        java.lang.String siteNote1 = null;
        java.lang.String siteNote3 = null;
        java.lang.String siteSlopeToString = null;
        java.lang.String siteNote2 = null;
        java.lang.String siteSlopeFacing = null;
        java.lang.String siteDangerCategory = null;
        java.lang.String siteNote4 = null;

        // 0x3 covers both "site changed" and "initial binding"; either one reloads every value
        // from the site.
        if ((dirtyFlags & 0x3L) != 0) {
            java.lang.Integer siteSlope = null;
            java.lang.Boolean siteSteepBoxed = null;
            java.lang.Float siteLaneWidth = null;
            java.lang.Integer siteStickDistanceBoxed = null;

            // With a null site every getter is skipped, so all texts stay null and the boxed
            // numbers and flag stay null.
            if (site != null) {
                siteNote1 = site.getNote1();
                siteDangerCategory = site.getDangerCategory();
                siteSlopeFacing = site.getSlopeFacing();
                siteSlope = site.getSlope();
                siteNote3 = site.getNote3();
                siteSteepBoxed = site.getSteep();
                siteFlik = site.getFlik();
                siteNote4 = site.getNote4();
                siteNote2 = site.getNote2();
                siteLaneWidth = site.getLaneWidth();
                siteStickDistanceBoxed = site.getStickDistance();
            }
            // A slope of 12 becomes "12"; a null slope gives null text rather than "null".
            siteSlopeToString = siteSlope != null ? siteSlope.toString() : null;
            // safeUnbox maps null to false and 0, so with no site the checkbox is unchecked, the
            // seek bar sits at 0 and the stick-distance text reads "0", since String.valueOf(0) is
            // used.
            siteSteep = androidx.databinding.ViewDataBinding.safeUnbox(siteSteepBoxed);
            siteStickDistance = androidx.databinding.ViewDataBinding.safeUnbox(siteStickDistanceBoxed);
            if ((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= siteSteep ? 0x8L : 0x4L;
            }
            // A lane width of 2.5f becomes "2.5"; null stays null text.
            siteLaneWidthToString = siteLaneWidth != null ? siteLaneWidth.toString() : null;
            stringValueOfSiteStickDistance = java.lang.String.valueOf(siteStickDistance);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Pushes every value in one block; etSiteLaneWidth and etSiteSlope are filled here but
            // get no text listener below, so edits to them, like the checkbox and seek bar, are
            // not written back by this class.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.cbSteep, siteSteep);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etSiteDangerCategory, siteDangerCategory);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etSiteFlik, siteFlik);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etSiteLaneWidth, siteLaneWidthToString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etSiteNote1, siteNote1);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etSiteNote2, siteNote2);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etSiteNote3, siteNote3);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etSiteNote4, siteNote4);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etSiteSlope, siteSlopeToString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etSiteSlopeFacing, siteSlopeFacing);
            // Seek bar and label show the same number, e.g. a stick distance of 120 gives progress
            // 120 and the text "120".
            androidx.databinding.adapters.SeekBarBindingAdapter.setProgress(this.sbSiteStickdistance, siteStickDistance);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvStickdistance, stringValueOfSiteStickDistance);
        }
        // Only the initial-binding bit attaches listeners, so they are installed once and kept
        // across later setSite calls, which reuse the same listener objects that read mSite on
        // each change.
        if ((dirtyFlags & 0x2L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etSiteDangerCategory, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etSiteDangerCategoryandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etSiteFlik, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etSiteFlikandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etSiteNote1, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etSiteNote1androidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etSiteNote2, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etSiteNote2androidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etSiteNote3, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etSiteNote3androidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etSiteNote4, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etSiteNote4androidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etSiteSlopeFacing, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etSiteSlopeFacingandroidTextAttrChanged);
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): site
        flag 1 (0x2L): initial binding
        flag 2 (0x4L): site.steep is false
        flag 3 (0x8L): site.steep is true
    flag mapping end*/
}
