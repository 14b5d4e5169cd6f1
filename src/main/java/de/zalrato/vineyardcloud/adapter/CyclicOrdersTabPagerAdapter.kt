/*
 * Builds the four tabs of one cyclic order's detail screen, each a fragment made for the same
 * order. The fragments and their titles are created once in init and kept in two parallel lists,
 * so index n in one matches index n in the other, and the pager asks for pages and titles by that
 * index.
 */
package de.zalrato.vineyardcloud.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

import de.zalrato.vineyardcloud.R
import de.zalrato.vineyardcloud.activity.ActivityHolderActivity
import de.zalrato.vineyardcloud.fragment.management.CyclicOrderBaseFragment
import de.zalrato.vineyardcloud.fragment.management.CyclicOrderMapFragment
import de.zalrato.vineyardcloud.fragment.management.CyclicOrderSitesFragment
import de.zalrato.vineyardcloud.fragment.management.CyclicOrderTemplateFragment
import de.zalrato.vineyardcloud.restclient.model.CyclicOrder

class CyclicOrdersTabPagerAdapter(fm: FragmentManager, val activity: ActivityHolderActivity, val order: CyclicOrder) : FragmentStatePagerAdapter(fm) {
    private val fragments = ArrayList<Fragment>()
    private val titles = ArrayList<String>()

    /**
     * The order of adds sets the tab order; each fragment must be added together with its title to
     * keep both lists aligned.
     */
    init {
        fragments.add(CyclicOrderBaseFragment.newInstance(order))
        titles.add(activity.getString(R.string.base))
        fragments.add(CyclicOrderSitesFragment.newInstance(order))
        titles.add(activity.getString(R.string.sites))
        fragments.add(CyclicOrderTemplateFragment.newInstance(order))
        titles.add(activity.getString(R.string.template))
        fragments.add(CyclicOrderMapFragment.newInstance(order))
        titles.add(activity.getString(R.string.map))
    }

    override fun getItem(p0: Int): Fragment {
        return fragments[p0]
    }

    override fun getCount(): Int {
        return fragments.size
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return titles.get(position)
    }
}
