/*
 * Shows the user's vineyard sites in a list that can be searched, sorted, refreshed and swiped.
 * Site data comes from local storage through SiteHandler, and the host ActivityHolderActivity is
 * asked to fetch fresh data on resume, on pull-to-refresh and when nothing has been stored yet.
 * When a fetch finishes, a ResponseReceivedEvent arrives over EventBus and loadSitesFromDb reloads
 * the adapter. The fragment stays registered on the bus from onCreate to onDestroy, so events can
 * arrive while no view exists. Swipe actions and the create button open SiteFragment through the
 * activity's fragment manager.
 */
package de.zalrato.vineyardcloud.fragment.management

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.ProgressBar
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import de.zalrato.vineyardcloud.Const
import de.zalrato.vineyardcloud.R
import de.zalrato.vineyardcloud.SettingsManager
import de.zalrato.vineyardcloud.VCApplication
import de.zalrato.vineyardcloud.activity.ActivityHolderActivity
import de.zalrato.vineyardcloud.adapter.SitesAdapter
import de.zalrato.vineyardcloud.event.ResponseReceivedEvent
import de.zalrato.vineyardcloud.model.SiteHandler
import de.zalrato.vineyardcloud.util.changeFragment
import kotlin.jvm.JvmStatic
import kotlinx.android.synthetic.main.fragment_site_list.*
import kotlinx.android.synthetic.main.fragment_site_list.view.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.core.KoinComponent

class SiteListFragment : Fragment(), KoinComponent {

    /**
     * Lazy because the activity is not attached when the fragment is constructed; the first access
     * must happen after attachment.
     */
    private val app by lazy { requireActivity().application as VCApplication }
    /**
     * Shared with SiteSwipeHandler, which reads its items and refreshes it after each swipe; the
     * cast means this fragment only works inside ActivityHolderActivity.
     */
    val sitesAdapter by lazy { SitesAdapter(activity as ActivityHolderActivity) }

    private val rootScope = getKoin().rootScope
    val settingsManager by lazy { rootScope.get<SettingsManager>() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Paired with the unregister in onDestroy, so events are also received between
        // onDestroyView and onDestroy.
        EventBus.getDefault().register(this)
    }

    override fun onResume() {
        super.onResume()
        activity?.setTitle(getString(R.string.sites))
        (activity as ActivityHolderActivity).refreshSiteData()
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_site_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val activity = requireActivity() as ActivityHolderActivity

        requireView().rv_sites.layoutManager = LinearLayoutManager(context)
        requireView().rv_sites.addItemDecoration(
                DividerItemDecoration(context,
                        DividerItemDecoration.VERTICAL)
        )
        requireView().rv_sites.adapter = sitesAdapter

        requireView().swipe_site_refresh_layout.setOnRefreshListener {
            requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout)?.isRefreshing = true
            // The fetch result comes back as a ResponseReceivedEvent handled by loadSitesFromDb,
            // which stops the spinner.
            activity.refreshSiteData()
        }

        // The permission is checked once, when the view is built, so a change of permission shows
        // up only after the view is recreated.
        if (settingsManager.userInfo.hasPermissionCreateSite()) {
            requireView().fab_create_site.show()
            requireView().fab_create_site.setOnClickListener {
                val activityProgress = activity.findViewById<ProgressBar>(R.id.loading_animation)
                // Shows the activity-wide loading indicator before switching to the site screen.
                activityProgress.visibility = View.VISIBLE
                val fragmentManager = activity.supportFragmentManager
                fragmentManager.changeFragment(SiteFragment.newInstance(-1, 0))
            }
        } else {
            requireView().fab_create_site.hide()
        }

        ArrayAdapter<String>(
                requireContext(),
                android.R.layout.simple_spinner_item,
                resources.getStringArray(R.array.site_sorter)
        ).also { adapter ->
            // Specify the layout to use when the list of choices appears
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
            // Apply the adapter to the spinner
            requireView().sp_site_sort.adapter = adapter
        }

        requireView().sp_site_sort.onItemSelectedListener =
                object : AdapterView.OnItemSelectedListener {
                    override fun onItemSelected(
                            parent: AdapterView<*>?,
                            view: View?,
                            position: Int,
                            l: Long
                    ) {
                        // The spinner index is passed on unchanged, so the order of
                        // R.array.site_sorter must match the sort keys that sortBy expects.
                        sitesAdapter.sortBy(position)
                    }

                    override fun onNothingSelected(parent: AdapterView<*>) {
                        // noop
                    }
                }

        requireView().et_site_search.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                //noop
            }

            override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
            ) {
                //noop
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Filters on every keystroke using the full current text.
                sitesAdapter.filterByLabel(s.toString())
            }
        })

        // Swipe left to delete a site, swipe right to open it
        ItemTouchHelper(
                SiteSwipeHandler(
                        activity,
                        this,
                        requireContext()
                )
        ).attachToRecyclerView(requireView().rv_sites)

        // Fills the list from stored data right away, using a synthetic SITES event with no
        // response, so no network result is needed first.
        loadSitesFromDb(ResponseReceivedEvent(Const.RESPONSE_HOLDER_TYPE.SITES, null))
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun loadSitesFromDb(event: ResponseReceivedEvent) {
        // Only site list fetches and site posts trigger a reload; events for other data types are
        // ignored.
        if (event.responseHolderType == Const.RESPONSE_HOLDER_TYPE.SITES || event.responseHolderType == Const.RESPONSE_HOLDER_TYPE.POST_SITE) {
            val sites = SiteHandler.getSites(app)
            // A list that is empty and has never been fetched starts a fetch instead of showing an
            // empty list. If a fetch has already happened, an empty list is shown as it is.
            if (sites.isEmpty() && app.getLastUpdated(Const.RESPONSE_HOLDER_TYPE.SITES) == null) {
                // The safe call covers events that arrive while the view is gone, because the bus
                // registration outlives the view.
                swipe_site_refresh_layout?.isRefreshing = true
                (activity as ActivityHolderActivity).refreshSiteData()
            } else {
                sitesAdapter.setItems(sites)
                swipe_site_refresh_layout?.isRefreshing = false
            }
            // A non-null response means this event reports a finished fetch, so the refresh
            // indicator is cleared on both branches above.
            if (event.response !== null) {
                // After refetching and storing the new site data.
                swipe_site_refresh_layout?.isRefreshing = false
            }
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(): SiteListFragment {
            return SiteListFragment()
        }
    }
}
