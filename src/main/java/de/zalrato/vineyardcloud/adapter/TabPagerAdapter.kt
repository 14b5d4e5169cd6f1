/*
 * Supplies the tabs of a pager: the constructor builds a list of fragments and a parallel list of
 * titles, adding the employees and pictures tabs only when the user's permissions allow them.
 * getItem, getPageTitle and getCount read these lists by the same position, so each tab must add
 * its fragment and its title together, in display order. destroyItem removes the fragment through
 * its own fragment manager before passing on to the base class.
 */
package de.zalrato.vineyardcloud.adapter

import android.app.Activity
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import de.zalrato.vineyardcloud.R
import de.zalrato.vineyardcloud.SettingsManager
import de.zalrato.vineyardcloud.fragment.management.OrderPicturesFragment
import de.zalrato.vineyardcloud.fragment.management.OrderTaskTeamFragment
import de.zalrato.vineyardcloud.fragment.runningorder.CommentsFragment
import de.zalrato.vineyardcloud.fragment.runningorder.DetailsFragment
import de.zalrato.vineyardcloud.fragment.runningorder.MapFragment

class TabPagerAdapter(fm: FragmentManager, val activity: Activity, sm: SettingsManager, scopeId: String) : FragmentStatePagerAdapter(fm) {

    /**
     * Fragments are created once in init and reused; position i here matches position i in titles.
     */
    private val fragments = ArrayList<Fragment>()
    private val titles = ArrayList<String>()

    init {
        fragments.add(DetailsFragment.newInstance(scopeId))
        titles.add(activity.getString(R.string.details))

        fragments.add(MapFragment.newInstance())
        titles.add(activity.getString(R.string.map))

        // employees tab (only when supervisor)
        if (sm.userInfo.hasPermission("BASE.CAN_HAVE_ROLE_SUPERVISOR")) {
            fragments.add(OrderTaskTeamFragment.newInstance())
            titles.add(activity.getString(R.string.employees))
        }

        // pictures tab (only when can read files)
        if (sm.userInfo.hasPermissionReadFile()) {
            fragments.add(OrderPicturesFragment.newInstance(null))
            titles.add(activity.getString(R.string.pictures))
        }

        // comments tab
        fragments.add(CommentsFragment.newInstance())
        titles.add(activity.getString(R.string.comments))
    }
    override fun getItem(position: Int) = fragments[position]

    override fun getPageTitle(position: Int) = titles[position]

    /**
     * Three tabs with neither permission, five with both.
     */
    override fun getCount() = fragments.size

    /** Removes the destroyed fragment from its fragment manager. */
    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        val frag = obj as Fragment
        frag.fragmentManager!!.beginTransaction()
                .remove(frag)
                .commit()
        super.destroyItem(container, position, obj)
    }

}
