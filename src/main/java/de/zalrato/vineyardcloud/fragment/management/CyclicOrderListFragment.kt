/*
 * Shows the customer's cyclic orders in a list that can be filtered, sorted, swiped and pulled to
 * refresh, and sends creation and editing to CyclicOrderFragment. The list is always copied from
 * CustomerDataHolder.cyclicOrdersList: once when the view is created, and again each time an
 * EventBus ResponseReceivedEvent of type CYCLIC_ORDER or POST_CYCLIC_ORDER is received.
 * Pull-to-refresh only queues background jobs, so the list changes only when such an event is
 * later received. The fragment stays subscribed from onCreate to onDestroy, so the event handler
 * must cope with having no view. The activity's loading_animation bar is shown before each
 * navigation and hidden after each reload.
 */
package de.zalrato.vineyardcloud.fragment.management

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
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

import de.zalrato.vineyardcloud.Const
import de.zalrato.vineyardcloud.R
import de.zalrato.vineyardcloud.VCApplication
import de.zalrato.vineyardcloud.activity.ActivityHolderActivity
import de.zalrato.vineyardcloud.adapter.CyclicOrdersAdapter
import de.zalrato.vineyardcloud.callback.SwipeToDeleteCallback
import de.zalrato.vineyardcloud.dialog.DeleteCyclicOrderDialog
import de.zalrato.vineyardcloud.event.ResponseReceivedEvent
import de.zalrato.vineyardcloud.job.GetCyclicOrdersJob
import de.zalrato.vineyardcloud.job.GetOrderTypesJob
import de.zalrato.vineyardcloud.job.GetSitesJob
import de.zalrato.vineyardcloud.job.GetSitesMapsDataJob
import de.zalrato.vineyardcloud.model.CustomerDataHolder
import de.zalrato.vineyardcloud.restclient.model.CyclicOrder
import de.zalrato.vineyardcloud.util.changeFragment

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class CyclicOrderListFragment : Fragment() {

    /**
     * Resolved on first use, which is in a swipe or refresh callback, so the fragment must be
     * attached to its activity by then.
     */
    private val app: VCApplication by lazy { activity!!.application as VCApplication }
    /**
     * As a lazy property the adapter belongs to the fragment, not the view, so a recreated view
     * gets the same instance with its items, filter and sort.
     */
    val ordersAdapter: CyclicOrdersAdapter by lazy { CyclicOrdersAdapter(context!!) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registering here rather than in onViewCreated keeps events flowing while the view is
        // torn down; onDestroy balances it.
        EventBus.getDefault().register(this)
        setHasOptionsMenu(true)
    }

    override fun onResume() {
        super.onResume()
        activity!!.title = getString(R.string.cyclic_orders)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_cyclic_order_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<FloatingActionButton>(R.id.fab).setOnClickListener { _ ->
            val activity = activity as ActivityHolderActivity
            activity.findViewById<ProgressBar>(R.id.loading_animation).visibility = View.VISIBLE

            // A new order starts with an empty site list rather than none, and is passed with 0,
            // whereas opening an existing order passes 99.
            val cyclicOrder = CyclicOrder()
            cyclicOrder.siteIds = ArrayList()
            activity!!.supportFragmentManager.changeFragment(CyclicOrderFragment.newInstance(cyclicOrder, 0))
        }

        val layoutManager = LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.rv_orders).layoutManager = layoutManager
        requireView().findViewById<RecyclerView>(R.id.rv_orders).addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))
        requireView().findViewById<RecyclerView>(R.id.rv_orders).adapter = ordersAdapter

        // Swiping left deletes the order, swiping right opens it
        val swipeHandler = object : SwipeToDeleteCallback(context!!) {
            // The row position is read at the moment of the swipe, so it must still match the
            // adapter's items list.
            override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
                if(direction == ItemTouchHelper.LEFT) {
                    val order = ordersAdapter.items[viewHolder.adapterPosition] as CyclicOrder

                    // If the order's typeId matches no loaded order type, the group is null and
                    // the else branch opens the delete dialog without a permission check.
                    when(CustomerDataHolder.orderTypesList.find { it.id == order.typeId }?.group) {
                        "SYSTEM_FERTILIZATION", "SYSTEM_PLANT_PROTECTION" -> {
                            // The lookup is repeated here; it cannot be null because a missing
                            // type would have produced a null group and taken the else branch.
                            if(!app.settingsManager.userInfo.permissionList.contains(CustomerDataHolder.orderTypesList.find { it.id == order.typeId }!!.permissionDelete)) {
                                Toast.makeText(context, R.string.missing_permission, Toast.LENGTH_LONG).show()
                                // The swipe has already moved the row off screen while the item is
                                // still in the adapter, so a full redraw puts it back.
                                ordersAdapter.notifyDataSetChanged()
                                return
                            }
                            else {
                                // The dialog is given the adapter and view holder and handles the
                                // rest of the deletion itself.
                                DeleteCyclicOrderDialog(activity as ActivityHolderActivity, ordersAdapter, viewHolder).show()
                            }
                        }
                        else -> {
                            DeleteCyclicOrderDialog(activity as ActivityHolderActivity, ordersAdapter, viewHolder).show()
                        }
                    }
                }
                else if(direction == ItemTouchHelper.RIGHT) {
                    activity?.findViewById<ProgressBar>(R.id.loading_animation)?.visibility = View.VISIBLE
                    activity!!.supportFragmentManager.changeFragment(CyclicOrderFragment.newInstance(ordersAdapter.items[viewHolder.adapterPosition] as CyclicOrder, 99))
                }
            }
        }

        //Filter and sort callbacks
        requireView().findViewById<EditText>(R.id.et_cyclic_order_search).addTextChangedListener(object : TextWatcher{
            override fun afterTextChanged(p0: Editable?) {
                // no op
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                // no op
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                // Each keystroke filters again using the whole current text, not just the changed
                // characters.
                ordersAdapter.filterByLabel("$p0")
            }
        })
        requireView().findViewById<Spinner>(R.id.sp_cyclic_order_sort).onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onNothingSelected(p0: AdapterView<*>) {
                //no op
            }

            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // The spinner position is passed directly, so the order of the spinner entries
                // must match the sort codes that sortBy expects.
                ordersAdapter.sortBy(position)
            }
        }

        ItemTouchHelper(swipeHandler).attachToRecyclerView(requireView().findViewById(R.id.rv_orders))
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout).setOnRefreshListener {
            // This indicator is cleared only in loadOrdersFromDb, so it keeps spinning until a
            // matching response event is received.
            requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout)?.isRefreshing = true
            refreshOrders()
        }

        // A synthetic event with a null payload passes the type check, so the list is filled from
        // cached data without waiting for a network response.
        loadOrdersFromDb(ResponseReceivedEvent(Const.RESPONSE_HOLDER_TYPE.CYCLIC_ORDER, null))
    }

    /**
     * Runs on the main thread because it touches views. The fragment stays registered from
     * onCreate to onDestroy, so an event can arrive while no view exists; such events are skipped
     * because onViewCreated reloads the list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun loadOrdersFromDb(responseReceivedEvent: ResponseReceivedEvent) {
        if (view == null) return

        // For example, an event of any type other than CYCLIC_ORDER or POST_CYCLIC_ORDER returns
        // here and leaves the list and the loading bar as they are.
        if(responseReceivedEvent.responseHolderType != Const.RESPONSE_HOLDER_TYPE.CYCLIC_ORDER && responseReceivedEvent.responseHolderType != Const.RESPONSE_HOLDER_TYPE.POST_CYCLIC_ORDER)
            return

        // This is set and cleared within the same main-thread call, so in practice its only effect
        // is to end a running pull-to-refresh.
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout)?.isRefreshing = true
        ordersAdapter.setItems(CustomerDataHolder.cyclicOrdersList)
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout)?.isRefreshing = false

        (activity as ActivityHolderActivity).findViewById<ProgressBar>(R.id.loading_animation).visibility = View.GONE
    }

    private fun refreshOrders(){
        // Order types and sites are queued again along with the orders, because swipe-to-delete
        // uses CustomerDataHolder.orderTypesList to look up the group and permission.
        app.jobManager.addJobInBackground(GetCyclicOrdersJob(getString(R.string.queue_title_receiving_cyclic_orders)))
        app.jobManager.addJobInBackground(GetOrderTypesJob(getString(R.string.queue_title_receiving_order_types)))
        app.jobManager.addJobInBackground(GetSitesMapsDataJob(getString(R.string.queue_title_parcel_coodinates)))
        app.jobManager.addJobInBackground(GetSitesJob(getString(R.string.queue_title_receiving_parcels)))
    }

    companion object {

        /**
         * Lets Java callers use CyclicOrderListFragment.newInstance() without going through
         * Companion.
         */
        @JvmStatic
        fun newInstance(): CyclicOrderListFragment {
            return CyclicOrderListFragment()
        }
    }
}
