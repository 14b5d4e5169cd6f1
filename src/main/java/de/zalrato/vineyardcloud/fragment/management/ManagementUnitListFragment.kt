/*
 * Shows the customer's management units in a swipeable, sortable and filterable list, with
 * pull-to-refresh and a button that starts editing a new unit. The list is filled from
 * CustomerDataHolder.managementUnitList by loadFromDb, which runs once after the view is built and
 * again for every ResponseReceivedEvent posted on the EventBus. When nothing is cached and no
 * update time is recorded, it queues a GetManagementUnitsJob instead, and the job's result comes
 * back later as another event. The bus subscription lasts from onCreate to onDestroy, so events
 * can also be handled while no view exists, which is why loadFromDb reaches views through the
 * nullable view.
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

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.google.android.material.floatingactionbutton.FloatingActionButton

import de.zalrato.vineyardcloud.Const
import de.zalrato.vineyardcloud.R
import de.zalrato.vineyardcloud.VCApplication
import de.zalrato.vineyardcloud.activity.ActivityHolderActivity
import de.zalrato.vineyardcloud.adapter.ManagementUnitsAdapter
import de.zalrato.vineyardcloud.callback.SwipeToDeleteCallback
import de.zalrato.vineyardcloud.dialog.DeleteManagementUnitDialog
import de.zalrato.vineyardcloud.event.ResponseReceivedEvent
import de.zalrato.vineyardcloud.job.GetManagementUnitsJob
import de.zalrato.vineyardcloud.model.CustomerDataHolder
import de.zalrato.vineyardcloud.restclient.model.ManagementUnit
import de.zalrato.vineyardcloud.util.changeFragment

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ManagementUnitListFragment : Fragment() {

    companion object {

        /**
         * Factory method to create a new instance of this fragment.
         *
         * @return A new instance of fragment ManagementUnitListFragment.
         */
        @JvmStatic
        fun newInstance(): ManagementUnitListFragment {
            return ManagementUnitListFragment()
        }
    }

    /**
     * Resolved lazily because requireActivity only succeeds once the fragment is attached; the
     * first use happens in onViewCreated or in an event handler.
     */
    private val app: VCApplication by lazy {
        this.requireActivity().application as VCApplication
    }

    /**
     * One adapter per fragment instance, created on first use and kept in a field, so it outlives
     * a rebuilt view and keeps its sort and filter state across it.
     */
    private val managementUnitAdapter: ManagementUnitsAdapter by lazy {
        ManagementUnitsAdapter(requireContext())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registering here and unregistering in onDestroy ties the subscription to the fragment's
        // lifetime rather than to its view's.
        EventBus.getDefault().register(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_management_unit_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Shows the host activity's loading animation, then opens ManagementUnitFragment with an
        // empty ManagementUnit that carries only the signed-in user's customer id.
        this.requireView().findViewById<FloatingActionButton>(R.id.fab_create_management_unit).setOnClickListener {
            (activity as ActivityHolderActivity).findViewById<ProgressBar>(R.id.loading_animation).visibility =
                View.VISIBLE
            val manUnit = ManagementUnit()
            manUnit.customerId = app.settingsManager.userInfo.customerId.toInt()
            requireActivity().supportFragmentManager.changeFragment(ManagementUnitFragment.newInstance(manUnit))
        }

        val layoutManager = LinearLayoutManager(this.context)
        this.requireView().findViewById<RecyclerView>(R.id.rv_management_units).layoutManager =
            layoutManager
        this.requireView().findViewById<RecyclerView>(R.id.rv_management_units).addItemDecoration(
            DividerItemDecoration(
                this.context,
                DividerItemDecoration.VERTICAL
            )
        )
        this.requireView().findViewById<RecyclerView>(R.id.rv_management_units).adapter =
            managementUnitAdapter

        // A left swipe asks for confirmation through DeleteManagementUnitDialog. A right swipe
        // only calls notifyDataSetChanged, which redraws every row and so brings the swiped row
        // back without removing anything.
        val swipeHandler = object : SwipeToDeleteCallback(requireContext()) {
            override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
                when (direction) {
                    ItemTouchHelper.LEFT -> {
                        // adapterPosition indexes the adapter's items, and the cast expects the
                        // entry at that position to be a ManagementUnit.
                        val managementUnit =
                            managementUnitAdapter.items[viewHolder.adapterPosition] as ManagementUnit
                        DeleteManagementUnitDialog(
                            activity as ActivityHolderActivity,
                            managementUnitAdapter,
                            managementUnit
                        ).show()
                    }
                    ItemTouchHelper.RIGHT -> {
                        managementUnitAdapter.notifyDataSetChanged()
                    }
                }
            }
        }
        val itemTouchHelper = ItemTouchHelper(swipeHandler)
        itemTouchHelper.attachToRecyclerView(this.requireView().findViewById(R.id.rv_management_units))

        //set refresh functionality of swipe refresher
        this.requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_management_unit_refresh_layout)
            .setOnRefreshListener {
                val pullToRefresh = requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout)
                if (pullToRefresh != null) {
                    pullToRefresh.isRefreshing = true
                }
                // Runs the fetch in the background; its result reaches loadFromDb later as a
                // ResponseReceivedEvent.
                app.jobManager.addJobInBackground(GetManagementUnitsJob(getString(R.string.receiving_management_units)))
            }
        // setup sorting spinner
        ArrayAdapter(
            requireContext(),
            android.R.layout.simple_spinner_item, resources.getStringArray(R.array.management_unit_sorter)
        ).also { adapter ->
            // Specify the layout to use when the list of choices appears
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
            // Apply the adapter to the spinner
            this.requireView().findViewById<Spinner>(R.id.sp_management_unit_sort).adapter = adapter
        }
        // The selected position goes straight to sortBy, so the order of entries in
        // R.array.management_unit_sorter decides which sort each choice applies.
        this.requireView().findViewById<Spinner>(R.id.sp_management_unit_sort).onItemSelectedListener =
        object : AdapterView.OnItemSelectedListener {
            override fun onNothingSelected(p0: AdapterView<*>?) {
                // do nothing
            }

            override fun onItemSelected(p0: AdapterView<*>?, p1: View?, p2: Int, p3: Long) {
                managementUnitAdapter.sortBy(p2)
            }
        }

        // set filter text
        this.requireView().findViewById<EditText>(R.id.et_management_unit_search).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(p0: Editable?) {
                // do nothing
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                // do nothing
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                // Re-filters on every text change using the whole current text, not just the
                // edited part.
                managementUnitAdapter.filterByLabel(p0.toString())
            }
        })
        // A synthetic MANAGEMENT_UNIT event with a null response fills the list from the cache
        // right away, or starts the first fetch. Because the response is null, the final block of
        // loadFromDb leaves the refresh indicator alone.
        this.loadFromDb(ResponseReceivedEvent(Const.RESPONSE_HOLDER_TYPE.MANAGEMENT_UNIT, null))
    }

    override fun onResume() {
        super.onResume()
        // Set in onResume so the title is applied again each time this fragment resumes, not just
        // when it is first created.
        requireActivity().title = getString(R.string.management_units)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Runs on the main thread because it changes views and the adapter. Only the MANAGEMENT_UNIT
     * and POST_MANAGEMENT_UNIT types are handled; any other type is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun loadFromDb(event: ResponseReceivedEvent) {
        if (event.responseHolderType == Const.RESPONSE_HOLDER_TYPE.MANAGEMENT_UNIT ||
            event.responseHolderType == Const.RESPONSE_HOLDER_TYPE.POST_MANAGEMENT_UNIT
        ) {
            val items = CustomerDataHolder.managementUnitList
            // A fetch is queued only when the cache is empty and no update time is recorded. If
            // the list is empty but an update time exists, the empty list is shown and no new
            // request starts. For example, on first launch the check is empty plus null, so a job
            // is queued; when its event arrives, setItems shows whatever the cache holds by then.
            if (items.isEmpty() && app.getLastUpdated(Const.RESPONSE_HOLDER_TYPE.MANAGEMENT_UNIT) == null) {
                val pullToRefresh = view?.findViewById<SwipeRefreshLayout>(R.id.swipe_site_refresh_layout)
                if (pullToRefresh != null) {
                    pullToRefresh.isRefreshing = true
                }
                app.jobManager.addJobInBackground(GetManagementUnitsJob(getString(R.string.receiving_management_units)))
            } else {
                managementUnitAdapter.setItems(items)
                val pullToRefresh = view?.findViewById<SwipeRefreshLayout>(R.id.swipe_site_refresh_layout)
                if (pullToRefresh != null) {
                    pullToRefresh.isRefreshing = false
                }
            }
            // A non-null response means this event comes from a finished request, so the spinner
            // started by pull-to-refresh is stopped. Calls with a null response, like the one from
            // onViewCreated, skip this step.
            if (event.response != null) {
                val pullToRefresh = view?.findViewById<SwipeRefreshLayout>(R.id.swipe_management_unit_refresh_layout)
                if (pullToRefresh != null) {
                    pullToRefresh.isRefreshing = false
                }
            }
        }
    }
}
