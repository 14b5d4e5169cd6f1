package de.zalrato.vineyardcloud.activity

import android.content.Intent
import android.net.Uri
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import com.google.android.material.navigation.NavigationView
import de.zalrato.vineyardcloud.R
import de.zalrato.vineyardcloud.bonitur.fragments.BoniturSiteListFragment
import de.zalrato.vineyardcloud.common.VCSharedPreferences
import de.zalrato.vineyardcloud.dialog.ActionWithActiveTaskDialog
import de.zalrato.vineyardcloud.dialog.WorkStartDialog
import de.zalrato.vineyardcloud.equipmentservice.job.GetEquipmentTypesJob
import de.zalrato.vineyardcloud.equipmentservice.job.GetEquipmentsJob
import de.zalrato.vineyardcloud.fragment.PreferenceFragment
import de.zalrato.vineyardcloud.fragment.TaskListFragment
import de.zalrato.vineyardcloud.fragment.TimeLogFragment
import de.zalrato.vineyardcloud.fragment.management.CyclicOrderListFragment
import de.zalrato.vineyardcloud.fragment.management.DashboardFragment
import de.zalrato.vineyardcloud.fragment.management.FertArticleListFragment
import de.zalrato.vineyardcloud.fragment.management.ManagementUnitListFragment
import de.zalrato.vineyardcloud.fragment.management.OrderListFragment
import de.zalrato.vineyardcloud.fragment.management.PlantArticleListFragment
import de.zalrato.vineyardcloud.fragment.management.PoiListFragment
import de.zalrato.vineyardcloud.fragment.management.SiteListFragment
import de.zalrato.vineyardcloud.job.GetAdditionalOrderDatasJob
import de.zalrato.vineyardcloud.job.GetCostCentersJob
import de.zalrato.vineyardcloud.job.GetCustomersJob
import de.zalrato.vineyardcloud.job.GetCyclicOrdersJob
import de.zalrato.vineyardcloud.job.GetFertArticleTypesJob
import de.zalrato.vineyardcloud.job.GetFertArticlesJob
import de.zalrato.vineyardcloud.job.GetManagementUnitsJob
import de.zalrato.vineyardcloud.job.GetModulesJob
import de.zalrato.vineyardcloud.job.GetOrderTypesJob
import de.zalrato.vineyardcloud.job.GetOrdersJob
import de.zalrato.vineyardcloud.job.GetPlantArticleTypesJob
import de.zalrato.vineyardcloud.job.GetPlantArticlesJob
import de.zalrato.vineyardcloud.job.GetPlotsJob
import de.zalrato.vineyardcloud.job.GetPoiTypesJob
import de.zalrato.vineyardcloud.job.GetPoisJob
import de.zalrato.vineyardcloud.job.GetProfileSettingsJob
import de.zalrato.vineyardcloud.job.GetSitesJob
import de.zalrato.vineyardcloud.job.GetSitesMapsDataJob
import de.zalrato.vineyardcloud.job.GetTenantConfigurationJob
import de.zalrato.vineyardcloud.job.GetTimeLogSettingsJob
import de.zalrato.vineyardcloud.job.GetWineriesJob
import de.zalrato.vineyardcloud.job.ResendBoniturJob
import de.zalrato.vineyardcloud.util.AuthHelper
import de.zalrato.vineyardcloud.util.changeFragment
import de.zalrato.vineyardcloud.util.clearBackStack
import org.koin.core.KoinComponent

/**
 * Hosts the navigation drawer and swaps the main screen between fragments. On start it queues the
 * jobs that load the data those screens read. Menu entries and start screen depend on the
 * permissions in the stored user info.
 */
open class ActivityHolderActivity : BaseActivity(), NavigationView.OnNavigationItemSelectedListener, KoinComponent {

    private val TAG = javaClass.simpleName

    /**
     * Each job gets a localized title as its label. addJobInBackground only enqueues the job, so
     * this method returns before any data has arrived. Screens must cope with data that is still
     * loading.
     */
    override fun startJobs() {

        val profileSettingsTitle = getString(R.string.retrieve_profile_settings)
        jobManager.addJobInBackground(GetProfileSettingsJob(profileSettingsTitle))

        val timeLogSettingsTitle = getString(R.string.time_log_get_settings)
        jobManager.addJobInBackground(GetTimeLogSettingsJob(timeLogSettingsTitle))

        val parcelCoordinatesTitle = getString(R.string.queue_title_parcel_coodinates)
        jobManager.addJobInBackground(GetSitesMapsDataJob(parcelCoordinatesTitle))

        val receivingOrdersTitle = getString(R.string.queue_title_receiving_orders)
        jobManager.addJobInBackground(GetOrdersJob(receivingOrdersTitle))

        val cyclicOrdersTitle = getString(R.string.queue_title_receiving_cyclic_orders)
        jobManager.addJobInBackground(GetCyclicOrdersJob(cyclicOrdersTitle))

        val managementUnitsTitle = getString(R.string.receiving_management_units)
        jobManager.addJobInBackground(GetManagementUnitsJob(managementUnitsTitle))

        // Customers are loaded at start only with ADMIN.CAN_READ_ALL_TENANTS_IN_ACCOUNT.
        // refreshSiteData checks ADMIN.CAN_EDIT_CUSTOMER instead, so one user can get customers
        // from one path and not the other.
        if (settingsManager.getUserInfo().hasPermission("ADMIN.CAN_READ_ALL_TENANTS_IN_ACCOUNT")) {
            val customersTitle = getString(R.string.receiving_customers)
            jobManager.addJobInBackground(GetCustomersJob(customersTitle))
        }

        val tenantConfigurationTitle = getString(R.string.receiving_tenant_configuration)
        jobManager.addJobInBackground(GetTenantConfigurationJob(tenantConfigurationTitle))

        val plotsTitle = getString(R.string.receiving_plots)
        jobManager.addJobInBackground(GetPlotsJob(plotsTitle))

        val orderTypesTitle = getString(R.string.queue_title_receiving_order_types)
        jobManager.addJobInBackground(GetOrderTypesJob(orderTypesTitle))

        val equipmentTypesTitle = getString(R.string.receiving_equipment_types)
        jobManager.addJobInBackground(GetEquipmentTypesJob(equipmentTypesTitle))

        val equipmentsTitle = getString(R.string.queue_title_receiving_equipments)
        jobManager.addJobInBackground(GetEquipmentsJob(equipmentsTitle))

        val modulesTitle = getString(R.string.queue_title_receiving_modules)
        jobManager.addJobInBackground(GetModulesJob(modulesTitle))

        val parcelsTitle = getString(R.string.queue_title_receiving_parcels)
        jobManager.addJobInBackground(GetSitesJob(parcelsTitle))

        val additionalOrderDatasTitle = getString(R.string.queue_title_receiving_additional_datas)
        jobManager.addJobInBackground(GetAdditionalOrderDatasJob(additionalOrderDatasTitle))

        val poiTypesTitle = getString(R.string.queue_title_receiving_poi_types)
        jobManager.addJobInBackground(GetPoiTypesJob(poiTypesTitle))

        val poisTitle = getString(R.string.queue_title_receiving_pois)
        jobManager.addJobInBackground(GetPoisJob(poisTitle))
        
        // Queued for every user with no permission check, so unsent Bonitur results are retried on
        // each start. Its title is a fixed German text, not a string resource.
        jobManager.addJobInBackground(ResendBoniturJob("Nicht gesendete Bonituren erneut senden"))

        // Article types and articles are queued only together and only with the matching
        // permission. Without it, the local article data is not refreshed by this method.
        if(settingsManager.getUserInfo().hasPermission("FERTILIZATION.CAN_USE")) {
            val fertArticleTypesTitle = getString(R.string.queue_title_receiving_fert_article_types)
            jobManager.addJobInBackground(GetFertArticleTypesJob(fertArticleTypesTitle))
            val fertArticlesTitle = getString(R.string.receiving_fert_articles)
            jobManager.addJobInBackground(GetFertArticlesJob(fertArticlesTitle))
        }

        if(settingsManager.getUserInfo().hasPermission("PLANT_PROTECTION.CAN_USE")) {
            val plantArticleTypesTitle = getString(R.string.queue_title_receiving_plant_article_types)
            jobManager.addJobInBackground(GetPlantArticleTypesJob(plantArticleTypesTitle))
            val plantArticlesTitle = getString(R.string.receiving_plant_articles)
            jobManager.addJobInBackground(GetPlantArticlesJob(plantArticlesTitle))
        }
    }

    override fun drawNavigation() {

        val userInfo = settingsManager.getUserInfo()

        // Layouts without R.id.nav_view skip all drawer setup, so every later lookup below can
        // assume the view exists.
        findViewById<NavigationView>(R.id.nav_view) ?: return

        val accountId = settingsManager.accountId

        // This activity handles drawer clicks in onNavigationItemSelected, so every item shown
        // here needs a matching branch there.
        findViewById<NavigationView>(R.id.nav_view).setNavigationItemSelectedListener(this)
        (findViewById<NavigationView>(R.id.nav_view)
            .getHeaderView(0).findViewById<View>(R.id.tv_user_email) as TextView)
            .setText(userInfo.email)
        (findViewById<NavigationView>(R.id.nav_view)
            .getHeaderView(0).findViewById<View>(R.id.tv_user_name) as TextView)
            .setText(userInfo.customerLabel)
        // Entry visibility follows the same permission helpers used elsewhere here. If a helper
        // changes, the drawer and start screen change together.
        findViewById<NavigationView>(R.id.nav_view).getMenu()
            .findItem(R.id.nav_my_tasks).setVisible(userInfo.hasPermissionCanDoOrders())
        findViewById<NavigationView>(R.id.nav_view).getMenu()
            .findItem(R.id.nav_pause_work).setVisible(!userInfo.isTemporaryWorker)
        findViewById<NavigationView>(R.id.nav_view).getMenu()
            .findItem(R.id.nav_time_logs).setVisible(userInfo.hasPermissionTimeLog())
        findViewById<NavigationView>(R.id.nav_view).getMenu()
            .findItem(R.id.nav_tasks).setVisible(userInfo.hasPermissionManagement())
        findViewById<NavigationView>(R.id.nav_view).getMenu()
            .findItem(R.id.nav_dashboard).setVisible(userInfo.hasPermissionManagement())
        findViewById<NavigationView>(R.id.nav_view).getMenu()
            .findItem(R.id.nav_sites).setVisible(userInfo.hasPermissionManagement())
        findViewById<NavigationView>(R.id.nav_view).getMenu()
            .findItem(R.id.nav_management_units).setVisible(userInfo.hasPermissionManagement())
        // The fertilization and plant protection article entries are always hidden here. This
        // holds even though startJobs still loads that data for users with the matching
        // permission.
        findViewById<NavigationView>(R.id.nav_view).getMenu()
            .findItem(R.id.nav_fertilization_articles).setVisible(false)
        findViewById<NavigationView>(R.id.nav_view).getMenu()
            .findItem(R.id.nav_plant_protection_articles).setVisible(false)
        findViewById<NavigationView>(R.id.nav_view).getMenu()
            .findItem(R.id.menu_administration).setVisible(userInfo.hasPermissionManagement())
        findViewById<NavigationView>(R.id.nav_view).getMenu()
            .findItem(R.id.nav_poi).setVisible(userInfo.hasPermissionManagement())
        // Temporary workers see neither preferences nor pause, which matches stop work logging
        // them out directly.
        findViewById<NavigationView>(R.id.nav_view).getMenu()
            .findItem(R.id.nav_item_preferences).setVisible(!userInfo.isTemporaryWorker)
        // Bonitur results are only offered to account 9
        findViewById<NavigationView>(R.id.nav_view).getMenu()
            .findItem(R.id.nav_bonitur_results).setVisible(accountId.toInt() == 9)

    }

    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        val drawerLayout = findViewById<DrawerLayout>(R.id.drawer_layout)
        // The drawer is closed first for every item, including items that only show a dialog or
        // log out.
        drawerLayout.closeDrawer(GravityCompat.START)

        val id = item.getItemId()

        when (id) {
            R.id.nav_my_tasks -> {
                val fm = supportFragmentManager
                // Clearing the back stack before each top-level switch keeps Back from returning
                // to screens of a previous drawer section.
                clearBackStack(fm)

                val fragment = TaskListFragment.newInstance()
                changeFragment(fm, fragment)
            }

            R.id.nav_time_logs -> {
                val fm = supportFragmentManager
                clearBackStack(fm)
                changeFragment(fm, TimeLogFragment.newInstance())
            }

            R.id.nav_tasks -> {
                val fm = supportFragmentManager
                clearBackStack(fm)
                changeFragment(fm, OrderListFragment.newInstance())
            }

            R.id.nav_dashboard -> {
                val fm = supportFragmentManager
                clearBackStack(fm)
                changeFragment(fm, DashboardFragment.newInstance())
            }

            R.id.nav_sites -> {
                val fm = supportFragmentManager
                clearBackStack(fm)
                changeFragment(fm, SiteListFragment.newInstance())
            }

            R.id.nav_poi -> {
                val fm = supportFragmentManager
                clearBackStack(fm)
                changeFragment(fm, PoiListFragment.newInstance())
            }

            R.id.nav_management_units -> {
                val fm = supportFragmentManager
                clearBackStack(fm)
                changeFragment(fm, ManagementUnitListFragment.newInstance())
            }
            R.id.nav_order_templates -> {
                val fm = supportFragmentManager
                clearBackStack(fm)
                changeFragment(fm, CyclicOrderListFragment.newInstance())
            }
            R.id.nav_fertilization_articles -> {
                val fm = supportFragmentManager
                clearBackStack(fm)
                changeFragment(fm, FertArticleListFragment.newInstance())
            }
            R.id.nav_plant_protection_articles -> {
                val fm = supportFragmentManager
                clearBackStack(fm)
                changeFragment(fm, PlantArticleListFragment.newInstance())
            }
            R.id.nav_bonitur_results -> {
                val fm = supportFragmentManager
                clearBackStack(fm)
                changeFragment(fm, BoniturSiteListFragment.newInstance())
            }
            R.id.nav_pause_work -> {
                onPauseStart()

            }

            // Temporary workers are logged out instead of ending work. Other users get the start
            // dialog when no task is active, or a dialog about the active task when one is
            // running.
            R.id.nav_item_stop_work -> {
                if (settingsManager.getUserInfo().isTemporaryWorker) {
                    AuthHelper.logout(this)
                } else if (activeTask == null) {
                    // Any open time log is closed against the idle cost center before the start
                    // dialog appears, so the new work period does not overlap an unfinished one.
                    timeLogManager.finishTheUnfinished(timeLogManager.costCenterIdIdle, null)
                    val dialog = WorkStartDialog(this)
                    dialog.show()
                } else {
                    val dialog = ActionWithActiveTaskDialog(this)
                    dialog.show()
                }
            }

            R.id.nav_item_preferences -> {
                val fm = supportFragmentManager
                clearBackStack(fm)
                changeFragment(fm, PreferenceFragment.newInstance())
            }

            R.id.nav_item_emergency -> {
                // ACTION_DIAL only opens the dialer with the number filled in. The user still has
                // to place the call, so no call permission is needed.
                val callIntent = Intent(Intent.ACTION_DIAL, Uri.parse(
                    "tel:" + settingsManager.emergencyNumber))
                startActivity(callIntent)
            }
            // The toolbar home button shares this handler and acts like Back.
            android.R.id.home -> {
                onBackPressed()
            }
        }
        // True is returned for every id, including ids with no branch, so the clicked item is
        // always treated as selected.
        return true
    }

    override fun showStartFragment() {
        // Shared preferences are set up before any start fragment is created, since those
        // fragments may read them.
        VCSharedPreferences.init(this)
        val fm = supportFragmentManager

        clearBackStack(fm)

        val fragment: Fragment

        // Users with management permission start on the dashboard. All others start on their own
        // task list, which matches the drawer entries shown to each group.
        fragment = if (settingsManager.getUserInfo().hasPermissionManagement()) {
            DashboardFragment.newInstance()
        } else {
            TaskListFragment.newInstance()
        }

        changeFragment(fm, fragment)
    }

    /**
     * Reloads site-related data after site changes. Besides a subset of the startup jobs, it also
     * queues wineries and cost centers, which startJobs never queues.
     */
    fun refreshSiteData() {
        val parcelsTitle = getString(R.string.queue_title_receiving_parcels)
        jobManager.addJobInBackground(GetSitesJob(parcelsTitle))

        val parcelCoordinatesTitle = getString(R.string.queue_title_parcel_coodinates)
        jobManager.addJobInBackground(GetSitesMapsDataJob(parcelCoordinatesTitle))

        val managementUnitsTitle = getString(R.string.receiving_management_units)
        jobManager.addJobInBackground(GetManagementUnitsJob(managementUnitsTitle))

        // This check uses a different permission from the customer load in startJobs.
        if (settingsManager.getUserInfo().hasPermission("ADMIN.CAN_EDIT_CUSTOMER")) {
            val customersTitle = getString(R.string.receiving_customers)
            jobManager.addJobInBackground(GetCustomersJob(customersTitle))
        }

        val wineriesTitle = getString(R.string.receiving_wineries)
        jobManager.addJobInBackground(GetWineriesJob(wineriesTitle))
        val plotsTitle = getString(R.string.receiving_plots)
        jobManager.addJobInBackground(GetPlotsJob(plotsTitle))
        val costCentersTitle = getString(R.string.time_log_get_cost_centers)
        jobManager.addJobInBackground(GetCostCentersJob(costCentersTitle))

        val modulesTitle = getString(R.string.queue_title_receiving_modules)
        jobManager.addJobInBackground(GetModulesJob(modulesTitle))
    }
}
