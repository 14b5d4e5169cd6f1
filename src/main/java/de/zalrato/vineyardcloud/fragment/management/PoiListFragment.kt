/*
 * Shows the points of interest held in CustomerDataHolder as a list the user can sort, filter by
 * label, refresh by pulling down, and swipe left to delete. The list is filled by loadFromDb,
 * which runs once at the end of onViewCreated and again for every POI or POST_POI
 * ResponseReceivedEvent on the main thread. If nothing is cached and POI data has never been
 * updated, it queues background jobs to fetch the data. One PoiAdapter instance lives as long as
 * the fragment, so each new view reuses it and its items.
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
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.Spinner
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.google.android.material.floatingactionbutton.FloatingActionButton

import de.zalrato.vineyardcloud.Const.RESPONSE_HOLDER_TYPE
import de.zalrato.vineyardcloud.R
import de.zalrato.vineyardcloud.VCApplication
import de.zalrato.vineyardcloud.activity.ActivityHolderActivity
import de.zalrato.vineyardcloud.adapter.PoiAdapter
import de.zalrato.vineyardcloud.callback.SwipeToDeleteCallback
import de.zalrato.vineyardcloud.dialog.DeletePoiDialog
import de.zalrato.vineyardcloud.event.ResponseReceivedEvent
import de.zalrato.vineyardcloud.job.GetPoiTypesJob
import de.zalrato.vineyardcloud.job.GetPoisJob
import de.zalrato.vineyardcloud.model.CustomerDataHolder
import de.zalrato.vineyardcloud.repository.PoiRepository
import de.zalrato.vineyardcloud.restclient.model.PointOfInterest
import de.zalrato.vineyardcloud.util.changeFragment

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class PoiListFragment : Fragment() {

    /**
     * Lazy, and reached through activity!!, so it must first be read while the fragment is
     * attached; after that the cached instance is reused.
     */
    private val app: VCApplication by lazy { activity!!.application as VCApplication }
    /**
     * Created on first access, here in onViewCreated, and kept for the fragment's whole life, not
     * rebuilt per view. Sorting, filtering, swipe handling and loadFromDb all work on this one
     * instance.
     */
    private val adapter: PoiAdapter by lazy { PoiAdapter(context!!) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered in onCreate and unregistered in onDestroy, so events still reach this
        // fragment while its view is destroyed; loadFromDb skips them, as onViewCreated reloads.
        EventBus.getDefault().register(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_poi_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The create button is wired up only for users with the create-POI permission; for
        // everyone else it is hidden.
        if (app.settingsManager.userInfo.hasPermissionCreatePoi()) {
            requireView().findViewById<FloatingActionButton>(R.id.fab_create_poi).setOnClickListener {
                (activity as ActivityHolderActivity).findViewById<ProgressBar>(R.id.loading_animation).visibility = View.VISIBLE

                // Opens the edit screen with a fresh POI from the repository, replacing this list.
                changeFragment(activity!!.supportFragmentManager,
                        PoiFragment.newInstance(PoiRepository.getNewPoi(null)))
            }
        } else {
            requireView().findViewById<FloatingActionButton>(R.id.fab_create_poi).hide()
        }

        val linearLayoutManager = LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.rv_poi).layoutManager = linearLayoutManager
        requireView().findViewById<RecyclerView>(R.id.rv_poi).addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))
        requireView().findViewById<RecyclerView>(R.id.rv_poi).adapter = adapter

        val swipeToDeleteCallback = object : SwipeToDeleteCallback(context!!) {
            override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
                when (direction) {
                    // A right swipe never deletes anything. Redrawing the data set brings the
                    // swiped row back into place.
                    ItemTouchHelper.RIGHT -> adapter.notifyDataSetChanged() // Reset position
                    ItemTouchHelper.LEFT -> {
                        // Deletion is checked when the user swipes, not when the view is set up,
                        // so the gesture stays available to every user.
                        if (app.settingsManager.userInfo.hasPermission("BASE.CAN_DELETE_POI")) {
                            // The row's current adapter position is used to pick the POI from the
                            // adapter's items, which are cast to PointOfInterest.
                            val poi = adapter.items[viewHolder.adapterPosition] as PointOfInterest

                            // The dialog receives the adapter together with the POI, so any change
                            // it makes to the list goes through the same adapter.
                            DeletePoiDialog(activity as ActivityHolderActivity, adapter, poi).show()
                        } else {
                            Toast.makeText(context, R.string.missing_permission, Toast.LENGTH_LONG).show()
                        }
                    }
                }
            }
        }
        val itemTouchHelper = ItemTouchHelper(swipeToDeleteCallback)
        itemTouchHelper.attachToRecyclerView(requireView().findViewById(R.id.rv_poi))

        /*
         * Swipe down to refresh view
         */
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_poi_refresh_layout).setOnRefreshListener {
            // Pulling down forces a fresh fetch whether or not data is cached. The spinner is
            // turned off by loadFromDb when the response event arrives.
            requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_poi_refresh_layout)?.isRefreshing = true
            app.jobManager.addJobInBackground(GetPoisJob(getString(R.string.queue_title_receiving_pois)))
        }

        val spinnerArrayAdapter = ArrayAdapter<String>(context!!, android.R.layout.simple_spinner_item,
                resources.getStringArray(R.array.poi_sorter))
        spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        requireView().findViewById<Spinner>(R.id.sp_poi_sort).adapter = spinnerArrayAdapter
        requireView().findViewById<Spinner>(R.id.sp_poi_sort).onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, pos: Int, id: Long) {
                // pos is the index in R.array.poi_sorter. It is passed to the adapter as is, so
                // the order of that array must match the adapter's sort cases.
                adapter.sortBy(pos)
            }

            override fun onNothingSelected(parent: AdapterView<*>) {}
        }

        requireView().findViewById<EditText>(R.id.et_poi_search).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Filters again on every change using the whole current text. The other two
                // TextWatcher callbacks are left empty on purpose.
                adapter.filterByLabel(s.toString())
            }
        })

        // A built event of type POI with no response shows the cached list at once, or starts the
        // first sync if nothing is cached. Because response is null, it does not stop a refresh
        // spinner.
        loadFromDb(ResponseReceivedEvent(RESPONSE_HOLDER_TYPE.POI, null))
    }

    override fun onResume() {
        super.onResume()
        // The title is set on every resume, so it is restored when the user returns from another
        // fragment in the same activity.
        activity!!.title = getString(R.string.poi)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /*
     * Events
     */

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun loadFromDb(event: ResponseReceivedEvent) {
        // Events can arrive while the view is destroyed. Without this check, requireView below
        // would throw.
        if (view == null) return

        if (event.responseHolderType == RESPONSE_HOLDER_TYPE.POI
                || event.responseHolderType == RESPONSE_HOLDER_TYPE.POST_POI) {
            val poiList = CustomerDataHolder.getPoisList()
            // Example: on the very first open the list is empty and the POI timestamp is null, so
            // types and POIs are fetched. If the list is empty but a timestamp exists, the empty
            // list is shown and the spinner is stopped.
            if (poiList.isEmpty() && app.getLastUpdated(RESPONSE_HOLDER_TYPE.POI) == null) {
                // If database was not yet synced, load further information from customer database.
                requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_poi_refresh_layout)?.isRefreshing = true
                // POI types are queued before the POIs themselves.
                app.jobManager.addJobInBackground(GetPoiTypesJob(getString(R.string.queue_title_receiving_poi_types)))
                app.jobManager.addJobInBackground(GetPoisJob(getString(R.string.queue_title_receiving_pois)))
            } else {
                adapter.setItems(poiList)
                requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_poi_refresh_layout)?.isRefreshing = false
            }

            // Any event that carries a response stops the spinner, even in the branch above that
            // just turned it on.
            if (event.response != null) {
                requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_poi_refresh_layout)?.isRefreshing = false
            }
        }
    }

    companion object {

        @JvmStatic
        fun newInstance() = PoiListFragment()
    }
}
