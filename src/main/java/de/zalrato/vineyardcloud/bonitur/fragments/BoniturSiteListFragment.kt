/*
 * Shows the stored sites in a sortable, searchable list inside ActivityHolderActivity, with the
 * create button hidden. The fragment listens for ResponseReceivedEvent on the EventBus for its
 * whole lifetime. When a site response arrives, or when the view is first built, loadSitesFromDb
 * reads sites through SiteHandler and hands them to BoniturSitesAdapter, which also does the
 * sorting and text filtering. If no sites are stored and sites were never updated, it asks the
 * host activity to refresh and shows the refresh spinner until a response arrives.
 */
package de.zalrato.vineyardcloud.bonitur.fragments

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.Spinner

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.google.android.material.floatingactionbutton.FloatingActionButton

import de.zalrato.vineyardcloud.Const
import de.zalrato.vineyardcloud.R
import de.zalrato.vineyardcloud.SettingsManager
import de.zalrato.vineyardcloud.VCApplication
import de.zalrato.vineyardcloud.activity.ActivityHolderActivity
import de.zalrato.vineyardcloud.bonitur.adapter.BoniturSitesAdapter
import de.zalrato.vineyardcloud.event.ResponseReceivedEvent
import de.zalrato.vineyardcloud.model.SiteHandler

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.core.KoinComponent

/**
 * A fragment representing a list of sites.
 */
class BoniturSiteListFragment: Fragment(), KoinComponent {

    /**
     * Lazy, so the activity is touched only after attachment; the cast throws if the application
     * is not a VCApplication.
     */
    private val app: VCApplication by lazy { requireActivity().application  as VCApplication}

    private val sitesAdapter : BoniturSitesAdapter by lazy {
        // Created on first use, which needs the fragment to be attached to an
        // ActivityHolderActivity.
        BoniturSitesAdapter(activity as ActivityHolderActivity, requireContext())
    }
    private val rootScope= getKoin().rootScope

    private val settingsManager : SettingsManager by lazy { rootScope.get<SettingsManager>() }


    /**
     * Registered in onCreate and unregistered in onDestroy, so events can arrive while there is no
     * view; the handler below then skips them and the list is reloaded in onViewCreated.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)
    }

    override fun onResume() {
        super.onResume()
        activity?.title = getString(R.string.sites)

        // Site data is requested from the host on every resume, not only when the list is empty.
        val activity : ActivityHolderActivity = activity as ActivityHolderActivity
        activity.refreshSiteData()
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_site_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val activity = requireActivity() as ActivityHolderActivity

        requireView().findViewById<RecyclerView>(R.id.rv_sites).layoutManager = LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.rv_sites).addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))
        requireView().findViewById<RecyclerView>(R.id.rv_sites).adapter = sitesAdapter

        // Hidden so that this list offers no create action.
        requireView().findViewById<FloatingActionButton>(R.id.fab_create_site).hide()

        // The selected position index goes straight to sortBy, so reordering the site_sorter array
        // changes which sort each entry triggers.
        val adapter = ArrayAdapter(  requireContext(), android.R.layout.simple_spinner_item, resources.getStringArray(R.array.site_sorter))
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        requireView().findViewById<Spinner>(R.id.sp_site_sort).adapter = adapter
        requireView().findViewById<Spinner>(R.id.sp_site_sort).onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                sitesAdapter.sortBy(position)
            }
            override fun onNothingSelected(parent: AdapterView<*>) {
                // do nothing
            }
        }

        requireView().findViewById<EditText>(R.id.et_site_search).addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Filtering runs on every keystroke; a null sequence becomes the text "null".
                sitesAdapter.filterByLabel(s.toString())
            }
            override fun afterTextChanged(s: Editable?) {}
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        })

        //load sites from db
        loadSitesFromDb(ResponseReceivedEvent(Const.RESPONSE_HOLDER_TYPE.SITES, null))
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun loadSitesFromDb(event: ResponseReceivedEvent) {
        // Events can arrive before onViewCreated or after the view is destroyed; without this
        // guard, requireView would throw.
        if (view == null) return

        //load sites only in correct context
        if(event.responseHolderType != Const.RESPONSE_HOLDER_TYPE.SITES
            && event.responseHolderType != Const.RESPONSE_HOLDER_TYPE.POST_SITE) return

        val sites = SiteHandler.getSites(app)

        //update only if some data is available, otherwise update data from remote
        if(sites.isNotEmpty() || app.getLastUpdated(Const.RESPONSE_HOLDER_TYPE.SITES) != null){
            sitesAdapter.setItems(sites)
            requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_site_refresh_layout)?.isRefreshing = false
        } else {
            requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_site_refresh_layout)?.isRefreshing = true
            val activity : ActivityHolderActivity = activity as ActivityHolderActivity
            activity.refreshSiteData()
        }

        // A non-null response means a request finished, so the spinner stops even if the branch
        // above just started it.
        if(event.response != null){
            requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_site_refresh_layout)?.isRefreshing = false
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(): BoniturSiteListFragment {
            return BoniturSiteListFragment()
        }
    }
}
