/*
 * Builds the tab pages for one order when it is constructed, adding a fragment and its title
 * together each time so both lists share indices. Order, sites and employees tabs always come
 * first. Pictures, comments, plant protection and fertilization tabs depend on permission, a saved
 * id and the order's type, and the map tab is always last. FragmentStatePagerAdapter then serves
 * pages and titles straight from these lists, and getItemId maps a fragment class name to its tab
 * index.
 */
package de.zalrato.vineyardcloud.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import de.zalrato.vineyardcloud.R
import de.zalrato.vineyardcloud.SettingsManager
import de.zalrato.vineyardcloud.activity.ActivityHolderActivity
import de.zalrato.vineyardcloud.fragment.management.OrderBaseFragment
import de.zalrato.vineyardcloud.fragment.management.OrderCommentsFragment
import de.zalrato.vineyardcloud.fragment.management.OrderFertilizationArticlesFragment
import de.zalrato.vineyardcloud.fragment.management.OrderFertilizationPlanFragment
import de.zalrato.vineyardcloud.fragment.management.OrderMapFragment
import de.zalrato.vineyardcloud.fragment.management.OrderPicturesFragment
import de.zalrato.vineyardcloud.fragment.management.OrderPlantProtection2Fragment
import de.zalrato.vineyardcloud.fragment.management.OrderPlantProtectionFragment
import de.zalrato.vineyardcloud.fragment.management.OrderSitesFragment
import de.zalrato.vineyardcloud.fragment.management.OrderUsersFragment
import de.zalrato.vineyardcloud.repository.OrderRepository
import de.zalrato.vineyardcloud.restclient.model.Order

class OrdersTabPagerAdapter(fragmentManager: FragmentManager, val activity: ActivityHolderActivity, val order: Order, settingsManager: SettingsManager)
    : FragmentStatePagerAdapter(fragmentManager) {

    /**
     * Parallel to titles: every add here is paired, so getPageTitle(i) always names getItem(i).
     */
    private val fragments = ArrayList<Fragment>()
    private val titles = ArrayList<String>()

    init {
        fragments.add(OrderBaseFragment.newInstance(order))
        titles.add(activity.getString(R.string.order))

        fragments.add(OrderSitesFragment.newInstance(order))
        titles.add(activity.getString(R.string.sites))

        fragments.add(OrderUsersFragment.newInstance(order))
        titles.add(activity.getString(R.string.employees))

        // The pictures tab appears only when the user info grants read-file permission.
        if (settingsManager.userInfo.hasPermissionReadFile()) {
            fragments.add(OrderPicturesFragment.newInstance(order))
            titles.add(activity.getString(R.string.pictures))
        }

        // An order without an id, such as one not yet saved, gets no comments tab.
        if (order.id != null) {
            fragments.add(OrderCommentsFragment.newInstance(order))
            titles.add(activity.getString(R.string.comments))
        }

        // The plant protection and fertilization checks are independent, so both pairs can appear.
        // With every condition true, the tabs are 0–2 fixed, 3 pictures, 4 comments, 5–6 plant
        // protection, 7–8 fertilization and 9 map. With none true, the map tab sits at 3.
        if (OrderRepository.orderIsPlantProtection(activity.app, order)) {
            fragments.add(OrderPlantProtectionFragment.newInstance(order))
            titles.add(activity.getString(R.string.plant_protection_articles))
            fragments.add(OrderPlantProtection2Fragment.newInstance(order))
            titles.add(activity.getString(R.string.order_type_plant_protection))
        }

        if (OrderRepository.orderIsFertilization(activity.app, order)) {
            fragments.add(OrderFertilizationArticlesFragment.newInstance(order))
            titles.add(activity.getString(R.string.fertilization_articles))
            fragments.add(OrderFertilizationPlanFragment.newInstance(order))
            titles.add(activity.getString(R.string.order_type_fertilization_plan))
        }

        // Map fragment is last on pager list
        fragments.add(OrderMapFragment.newInstance(order))
        titles.add(activity.getString(R.string.map))
    }

    /**
     * Matches the exact simple class name and returns the first matching tab's index. It returns
     * defaultId when that tab was not added, e.g. "OrderCommentsFragment" for an order without an
     * id.
     */
    fun getItemId(fragmentName: String, defaultId: Int): Int {
        for (f in fragments) {
            if (f.javaClass.simpleName == fragmentName) {
                return this.fragments.indexOf(f)
            }
        }

        return defaultId
    }

    /**
     * Returns the instances created in init instead of new ones on each call.
     */
    override fun getItem(position: Int): Fragment {
        return this.fragments[position]
    }

    override fun getCount(): Int {
        return this.fragments.size
    }

    override fun getPageTitle(position: Int): CharSequence {
        return this.titles[position]
    }
}
