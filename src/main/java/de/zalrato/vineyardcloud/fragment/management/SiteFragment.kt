/*
 * Shows one vineyard site for editing or creation in a tabbed ViewPager and saves it through a
 * background job. onCreate reads the site id and starting tab from the arguments and looks the
 * site up in SiteHandler, falling back to a new empty Vineyard. The same instance goes to the tab
 * adapter, and validate and the save button later read it. The three public lists are not written
 * in this fragment and go unchanged to PostSiteJob on save. Saving runs validate first, then
 * queues the job, shows a toast and removes the fragment.
 */
package de.zalrato.vineyardcloud.fragment.management

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.Toast
import androidx.appcompat.widget.AppCompatButton
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.tabs.TabLayout
import com.google.android.material.textfield.TextInputLayout
import de.zalrato.vineyardcloud.Const
import de.zalrato.vineyardcloud.R
import de.zalrato.vineyardcloud.VCApplication
import de.zalrato.vineyardcloud.activity.ActivityHolderActivity
import de.zalrato.vineyardcloud.adapter.SiteTabPagerAdapter
import de.zalrato.vineyardcloud.job.PostSiteJob
import de.zalrato.vineyardcloud.model.SiteHandler
import de.zalrato.vineyardcloud.restclient.model.FertilizationVineyardData
import de.zalrato.vineyardcloud.restclient.model.Vineyard

class SiteFragment : Fragment() {

    private val app by lazy {
        requireActivity().application as VCApplication
    }

    private var site: Vineyard? = null

    /**
     * Stays null until onCreate and becomes -1 when the bundle lacks the key; if no stored site
     * has the resulting id, a new site is created.
     */
    private var siteId: Int? = null
    /**
     * May hold Const.SELECT_LAST_TAB, which onViewCreated turns into the index of the adapter's
     * last page.
     */
    private var selectedTab: Int = 0

    /**
     * Stays null unless set from outside; it is passed to PostSiteJob as it is, null included.
     */
    var siteLatLngList: ArrayList<LatLng>? = null

    val fertVineyardDataList = ArrayList<FertilizationVineyardData>()
    /**
     * Entries to delete, handed to the job next to fertVineyardDataList.
     */
    val deleteFertVineyardList = ArrayList<FertilizationVineyardData>()


    companion object {
        /**
         * @param siteId id of site
         * @return A new instance of fragment SiteFragment.
         */
        @JvmStatic
        fun newInstance(siteId: Int, selectedTab: Int) =
            SiteFragment().apply {
                arguments = Bundle().apply {
                    putInt("site_id", siteId)
                    putInt("arg_selected_tab", selectedTab)
                }
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let {
            siteId = it.getInt("site_id", -1)
            selectedTab = it.getInt("arg_selected_tab")
        }
        // A site created below has a null id, which onResume uses to pick the new-site title.
        site = SiteHandler.getSites(app).find {
            it.id == siteId
        } as Vineyard?
        if (site == null) {
            // The empty plot list makes validate report the missing plot instead of reading a null
            // list.
            site = Vineyard()
            site?.isIsTemporary = false
            site?.plots = ArrayList()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_site, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        //Create Tabs
        val adapter = SiteTabPagerAdapter(childFragmentManager, activity as ActivityHolderActivity, site!!)
        view.findViewById<ViewPager>(R.id.vp_tabs_site).adapter = adapter
        // Keeps up to five pages on each side of the current one alive, so tab pages are not
        // rebuilt while switching tabs.
        view.findViewById<ViewPager>(R.id.vp_tabs_site).offscreenPageLimit = 5
        // For example, with four tabs SELECT_LAST_TAB selects item 3; any other value is used as
        // the index directly.
        view.findViewById<ViewPager>(R.id.vp_tabs_site).currentItem =
            if(selectedTab == Const.SELECT_LAST_TAB) adapter.count - 1 else selectedTab
        view.findViewById<TabLayout>(R.id.tabs_site).setupWithViewPager(view.findViewById(R.id.vp_tabs_site))

        //handle the save button
        view.findViewById<AppCompatButton>(R.id.btn_save_site).setOnClickListener {
            // Nothing is queued or closed while any field has an error, so the user stays on the
            // form.
            if (validate()) {
                app.jobManager.addJobInBackground(
                    PostSiteJob(
                        getString(R.string.saving_site, site!!.label),
                        site!!,
                        siteLatLngList,
                        fertVineyardDataList,
                        deleteFertVineyardList
                    )
                )
                // The toast appears once the job is queued, before the job has run.
                Toast.makeText(context, getString(R.string.data_saved), Toast.LENGTH_SHORT)
                    .show()

                //leave fragment
                requireActivity().supportFragmentManager.beginTransaction().remove(this)
                    .commit()
                // Pops immediately so the previous screen is back before the click handler
                // returns.
                requireActivity().supportFragmentManager.popBackStackImmediate()
            }
        }

        //remove loading animation from parent activity
        (activity as ActivityHolderActivity).findViewById<ProgressBar>(R.id.loading_animation).visibility =
            View.GONE

    }

    override fun onResume() {
        super.onResume()
        // onCreate always assigns site, so the !! cannot fail here; a site without an id gets the
        // new-site title.
        requireActivity().title = if(site!!.id == null) getString(R.string.new_site) else site!!.label
    }


    /**
     * validate every input field
     * @return true = no errors
     */
    private fun validate(): Boolean {
        // Every check runs even after an error, so all faulty fields are marked at once.
        var hasError = false

        // Clearing old errors first removes messages from fields the user has since corrected.
        view!!.findViewById<TextInputLayout>(R.id.til_site_label).error = null
        view!!.findViewById<TextInputLayout>(R.id.til_site_winery).error = null
        view!!.findViewById<TextInputLayout>(R.id.til_site_plot).error = null

        if(site?.label.isNullOrEmpty()) {
            // The label, winery and plot fields are on the base-data tab (the second, after the
            // map), so the pager moves there to show the error.
            view!!.findViewById<ViewPager>(R.id.vp_tabs_site).currentItem = 1
            view!!.findViewById<TextInputLayout>(R.id.til_site_label).error = getString(R.string.enter_label)
            hasError = true
        }
        if(site?.wineryId == null){
            view!!.findViewById<ViewPager>(R.id.vp_tabs_site).currentItem = 1
            view!!.findViewById<TextInputLayout>(R.id.til_site_winery).error = getString(R.string.enter_winery)
            hasError = true
        }
        if(site?.plots.isNullOrEmpty()) {
            view!!.findViewById<ViewPager>(R.id.vp_tabs_site).currentItem = 1
            view!!.findViewById<TextInputLayout>(R.id.til_site_plot).error = getString(R.string.enter_at_least_1_plot)
            hasError = true
        }
        // Any plot without an area sets the same plot error; several such plots still yield one
        // message.
        for (plot in site?.plots.orEmpty()) {
            if (plot.area == null) {
                view!!.findViewById<ViewPager>(R.id.vp_tabs_site).currentItem = 1
                view!!.findViewById<TextInputLayout>(R.id.til_site_plot).error = getString(R.string.enter_area)
                hasError = true
            }
        }

        // True only when no check set hasError.
        return !hasError
    }

}
