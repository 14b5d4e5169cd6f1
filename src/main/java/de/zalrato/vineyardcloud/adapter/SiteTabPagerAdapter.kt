/*
 * Builds the tab pages for one site: map, master data, planting, other, orders and, only when the
 * current user holds the FERTILIZATION.CAN_USE permission, fertilization periods. Every fragment
 * is created once in the constructor from the same site and kept with its title in two parallel
 * lists, so the tab count is five or six and stays fixed for the adapter's lifetime. With
 * BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the visible page is resumed.
 */
package de.zalrato.vineyardcloud.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

import de.zalrato.vineyardcloud.R
import de.zalrato.vineyardcloud.activity.ActivityHolderActivity
import de.zalrato.vineyardcloud.fragment.management.SiteBaseFragment
import de.zalrato.vineyardcloud.fragment.management.SiteFertVineyardDataListFragment
import de.zalrato.vineyardcloud.fragment.management.SiteMapFragment
import de.zalrato.vineyardcloud.fragment.management.SiteOrdersFragment
import de.zalrato.vineyardcloud.fragment.management.SiteOtherFragment
import de.zalrato.vineyardcloud.fragment.management.SitePlantingFragment
import de.zalrato.vineyardcloud.restclient.model.Site

/**
 * Adapter to create and manage site fragments.
 *
 * @param fm The fragment manager.
 * @property activity The main activity.
 * @param site The site.
 */
class SiteTabPagerAdapter(fm: FragmentManager, val activity: ActivityHolderActivity, site: Site) : FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    /**
     * Entry i is the page whose tab label is titles[i]; each fragment add is paired with its title
     * add.
     */
    private val fragments = ArrayList<Fragment>()
    private val titles = ArrayList<String>()

    init {
        // The add order fixes the tab positions; the map is position 0, the page a ViewPager shows
        // first by default.
        fragments.add(SiteMapFragment.newInstance(site))
        titles.add(activity.getString(R.string.map))

        fragments.add(SiteBaseFragment.newInstance(site))
        titles.add(activity.getString(R.string.master_data))

        fragments.add(SitePlantingFragment.newInstance(site))
        titles.add(activity.getString(R.string.planting))

        fragments.add(SiteOtherFragment.newInstance(site))
        titles.add(activity.getString(R.string.other))

        fragments.add(SiteOrdersFragment.newInstance(site))
        titles.add(activity.getString(R.string.orders))

        // The permission is read once, at construction, so a later permission change shows up only
        // with a new adapter. When present, this tab is always at position 5.
        if (activity.app.settingsManager.getUserInfo().hasPermission("FERTILIZATION.CAN_USE"))
        {
            fragments.add(SiteFertVineyardDataListFragment.newInstance(site))
            titles.add(activity.getString(R.string.fertilization_periods))
        }
    }

    /**
     * Returns page
     */
    override fun getItem(position: Int): Fragment {
        // Returns the prebuilt instance; a position past the last tab throws
        // IndexOutOfBoundsException.
        return fragments[position]
    }

    /**
     * Either 5 or 6, depending on the permission check in init.
     */
    override fun getCount(): Int {
        return fragments.size
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return titles[position]
    }
}
