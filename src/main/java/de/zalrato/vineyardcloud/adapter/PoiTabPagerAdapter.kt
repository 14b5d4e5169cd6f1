/*
 * Supplies the three tab pages for one point of interest: base data, sites and map, each built
 * once in the constructor from the same item. Fragments and titles sit in two parallel lists
 * filled in the same order, so a pager position indexes both.
 */
package de.zalrato.vineyardcloud.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

import de.zalrato.vineyardcloud.R
import de.zalrato.vineyardcloud.activity.ActivityHolderActivity
import de.zalrato.vineyardcloud.fragment.management.PoiBaseFragment
import de.zalrato.vineyardcloud.fragment.management.PoiMapFragment
import de.zalrato.vineyardcloud.fragment.management.PoiSiteFragment
import de.zalrato.vineyardcloud.restclient.model.PointOfInterest

/**
 * Adapter to create and manage POI fragments.
 *
 * @param fm The fragment manager.
 * @property activity The main activity.
 * @param item The POI.
 */
class PoiTabPagerAdapter(fm: FragmentManager, val activity: ActivityHolderActivity, item: PointOfInterest) : FragmentStatePagerAdapter(fm) {
    /**
     * Entry i is the page whose tab label is titles[i]; both lists are filled only in init.
     */
    private val fragments = ArrayList<Fragment>()
    private val titles = ArrayList<String>()

    init {
        // The add order fixes the tab positions: 0 is the POI page, 1 sites, 2 map.
        fragments.add(PoiBaseFragment.newInstance(item))
        titles.add(activity.getString(R.string.poi))
        fragments.add(PoiSiteFragment.newInstance(item))
        titles.add(activity.getString(R.string.sites))
        fragments.add(PoiMapFragment.newInstance(item))
        titles.add(activity.getString(R.string.map))
    }

    /**
     * Returns page
     */
    override fun getItem(position: Int): Fragment {
        // Returns the instance built in init; a position outside 0..2 throws
        // IndexOutOfBoundsException.
        return fragments[position]
    }

    override fun getCount(): Int {
        return fragments.size
    }

    /**
     * Titles were resolved from string resources once, at construction.
     */
    override fun getPageTitle(position: Int): CharSequence? {
        return titles[position]
    }
}
