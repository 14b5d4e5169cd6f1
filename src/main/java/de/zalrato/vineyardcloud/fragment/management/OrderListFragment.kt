/*
 * Shows the current user's stored orders in a list that can be swiped, filtered and sorted, and
 * queues the network jobs that refresh them. The list is filled by loadOrdersFromDb, which runs
 * once when the view is created and again for every ORDER or POST_ORDER ResponseReceivedEvent
 * delivered on the main thread. That method either shows the stored orders or, when none are
 * stored or the last update is more than an hour old, queues refreshOrders' jobs and waits for the
 * next event. Filter and sort choices are kept in two fields and reapplied after each reload. The
 * host must be an ActivityHolderActivity with a loading_animation ProgressBar, which this fragment
 * hides once the list is shown.
 */
package de.zalrato.vineyardcloud.fragment.management

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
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
import de.zalrato.vineyardcloud.adapter.OrdersAdapter
import de.zalrato.vineyardcloud.callback.SwipeToDeleteCallback
import de.zalrato.vineyardcloud.data.LocalFactory
import de.zalrato.vineyardcloud.dialog.DeleteOrderDialog
import de.zalrato.vineyardcloud.equipmentservice.job.GetEquipmentsJob
import de.zalrato.vineyardcloud.event.ResponseReceivedEvent
import de.zalrato.vineyardcloud.job.GetAdditionalOrderDatasJob
import de.zalrato.vineyardcloud.job.GetOrderTypesJob
import de.zalrato.vineyardcloud.job.GetOrdersJob
import de.zalrato.vineyardcloud.job.GetSitesJob
import de.zalrato.vineyardcloud.job.GetSitesMapsDataJob
import de.zalrato.vineyardcloud.job.GetUsersJob
import de.zalrato.vineyardcloud.model.CustomerDataHolder
import de.zalrato.vineyardcloud.restclient.model.Order
import de.zalrato.vineyardcloud.util.BaseConverter
import de.zalrato.vineyardcloud.util.changeFragment

import java.util.Calendar
import java.util.Date

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class OrderListFragment : Fragment() {

    /**
     * Lazy, so the first access must come after the fragment is attached to an activity, or
     * requireActivity throws.
     */
    internal val app by lazy {  requireActivity().application as VCApplication }
    /**
     * Created on first use with requireContext, so it too needs an attached fragment; the same
     * instance is reused across view recreations.
     */
    val ordersAdapter by lazy { OrdersAdapter(requireContext()) }
    private var optionsMenu: Menu? = null
    /**
     * Current filter menu id, reapplied after every reload so a chosen filter survives a refresh;
     * starts with all orders shown.
     */
    private var filterId: Int = R.id.action_filter_all
    /**
     * Current sort menu id, reapplied after filtering on every reload; starts as label A to Z.
     */
    private var sortDirectionId: Int = R.id.action_sort_label_a_z

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered here and unregistered in onDestroy, so events can arrive while no view
        // exists; loadOrdersFromDb guards against that.
        EventBus.getDefault().register(this)
        setHasOptionsMenu(true)
    }

    override fun onResume() {
        super.onResume()
        requireActivity().setTitle(getString(R.string.orders))
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)

        optionsMenu = menu

        val filter = menu.findItem(R.id.action_filter)
        if(filter != null) {
            filter.isVisible = true
        }

        val sort = menu.findItem(R.id.action_sort)
        if(sort != null) {
            sort.isVisible = true
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_order_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Opens OrdersFragment with a new Order whose list fields are empty rather than null and
        // whose finish strategy is ANY; the host's loading animation is shown first and is hidden
        // again in loadOrdersFromDb.
        requireView().findViewById<FloatingActionButton>(R.id.fab).setOnClickListener { viewClicked ->
            val activityHolderActivity = activity as ActivityHolderActivity
            activityHolderActivity.findViewById<ProgressBar>(R.id.loading_animation).visibility = View.VISIBLE

            val order = Order()
            order.siteIds = arrayListOf()
            order.assignedUserIds = arrayListOf()
            order.assignedEquipments = arrayListOf()
            order.userStatus = arrayListOf()
            order.finishStrategy = Order.FinishStrategyEnum.ANY

            requireActivity().supportFragmentManager.changeFragment(OrdersFragment.newInstance(order, 0))
        }

        val layoutManager = LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.rv_orders).setLayoutManager(layoutManager)
        requireView().findViewById<RecyclerView>(R.id.rv_orders).addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))
        requireView().findViewById<RecyclerView>(R.id.rv_orders).setAdapter(ordersAdapter)

        // Swipe left deletes an order, swipe right opens it for editing
        val swipeHandler = object : SwipeToDeleteCallback(requireContext()) {

            override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
                if (direction == ItemTouchHelper.LEFT) {
                    // The swiped row's adapter position indexes ordersAdapter.items, so the list
                    // shown must match items.
                    val order = ordersAdapter.items[viewHolder.adapterPosition] as Order
                    val orderType = CustomerDataHolder.orderTypesList.firstOrNull {
                        it.id == order.typeId
                    }

                    val orderTypeGroup = orderType?.group

                    // Only orders whose type group is one of these two are checked for a delete
                    // permission; all others go straight to the dialog.
                    if (orderTypeGroup == "SYSTEM_FERTILIZATION" || orderTypeGroup == "SYSTEM_PLANT_PROTECTION") {
                        val permissionList = app.settingsManager.userInfo.permissionList

                        // Must have permission to delete an order
                        if (!permissionList.contains(orderType!!.permissionDelete)) {
                            Toast.makeText(this@OrderListFragment.context, R.string.missing_permission, Toast.LENGTH_LONG).show()

                            // Rebinds the rows so the swiped row is drawn back in place instead of
                            // staying swiped out.
                            ordersAdapter.notifyDataSetChanged()

                            return
                        }

                        DeleteOrderDialog(activity as ActivityHolderActivity, ordersAdapter, viewHolder).show()
                    } else {
                        DeleteOrderDialog(activity as ActivityHolderActivity, ordersAdapter, viewHolder).show()
                    }
                }

                if (direction == ItemTouchHelper.RIGHT) {
                    activity?.findViewById<ProgressBar>(R.id.loading_animation)?.visibility = View.VISIBLE
                    // Opens the swiped order in OrdersFragment, passing 99 where the add button
                    // passes 0.
                    activity!!.supportFragmentManager.changeFragment(OrdersFragment.newInstance(ordersAdapter.items[viewHolder.adapterPosition] as Order, 99))
                }
            }
        }
        val itemTouchHelper = ItemTouchHelper(swipeHandler)
        itemTouchHelper.attachToRecyclerView(requireView().findViewById<RecyclerView>(R.id.rv_orders))

        // Clears the list and queues the jobs; the spinner stays on until loadOrdersFromDb runs
        // again for a matching event.
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout).setOnRefreshListener {
            requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout)?.isRefreshing = true
            ordersAdapter.clear()

            refreshOrders()
        }

        // Direct call with an ORDER event and no payload, so the stored orders, or a refresh, are
        // loaded as soon as the view exists.
        loadOrdersFromDb(
            ResponseReceivedEvent(
                Const.RESPONSE_HOLDER_TYPE.ORDER,
                null
            )
        )
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Marks the chosen item as checked before dispatching on its id.
        item.isChecked = true

        when (item.itemId) {
            R.id.action_filter_active -> {
                filterId = item.itemId
                ordersAdapter.filter(item.itemId)

                return true
            }
            R.id.action_filter_all -> {
                filterId = item.itemId
                ordersAdapter.filter(item.itemId)

                return true
            }
            R.id.action_filter_done -> {
                filterId = item.itemId
                ordersAdapter.filter(item.itemId)

                return true
            }
            R.id.action_filter_overdue -> {
                filterId = item.itemId
                ordersAdapter.filter(item.itemId)

                return true
            }
            R.id.action_sort_label_a_z -> {
                sortDirectionId = item.itemId
                ordersAdapter.sort(item.itemId)

                return true
            }
            R.id.action_sort_label_z_a -> {
                sortDirectionId = item.itemId
                ordersAdapter.sort(item.itemId)

                return true
            }
            R.id.action_sort_deadline_asc -> {
                sortDirectionId = item.itemId
                ordersAdapter.sort(item.itemId)

                return true
            }
            R.id.action_sort_deadline_desc -> {
                sortDirectionId = item.itemId
                ordersAdapter.sort(item.itemId)

                return true
            }
            else -> super.onOptionsItemSelected(item)
        }

        return true
    }

    /**
     * MAIN thread mode lets this method touch views even when the event is posted from a
     * background job.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun loadOrdersFromDb(event: ResponseReceivedEvent) {
        // The fragment stays registered after its view is destroyed, so events arriving then are
        // dropped here.
        if (view == null) return

        if(event.responseHolderType != Const.RESPONSE_HOLDER_TYPE.ORDER && event.responseHolderType != Const.RESPONSE_HOLDER_TYPE.POST_ORDER) {
            return
        }

        requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout)?.isRefreshing = true

        // Always reads ORDER holders for the current user id, even when the event was POST_ORDER.
        var responseList = LocalFactory.getInstance().getResponseHolder(app.settingsManager.userId, Const.RESPONSE_HOLDER_TYPE.ORDER, null)

        var twoWeeksAgo = Calendar.getInstance()
        // Holds the moment one hour before now; Calendar.add carries across midnight, so 00:30
        // becomes 23:30 of the previous day.
        twoWeeksAgo.add(Calendar.HOUR_OF_DAY , -1)

        val lastUpdatedTimestamp = app.getLastUpdated(Const.RESPONSE_HOLDER_TYPE.ORDER)

        // Reload from the server if nothing is stored yet or the last update is older than one hour
        if((responseList.isEmpty() && lastUpdatedTimestamp == null) || (lastUpdatedTimestamp != null && (lastUpdatedTimestamp as Date).before(twoWeeksAgo.time))) {
            // load newest orders until now
            refreshOrders()
            // Returns with the spinner still on and the list unchanged.
            return
        }

        val savedOrders = BaseConverter.responseHolderOrderListToOrdererList(responseList)

        // Clears before adding so repeated events do not duplicate orders, then filters and sorts
        // with the saved menu choices.
        ordersAdapter.clear()
        ordersAdapter.addAll(savedOrders)
        ordersAdapter.filter(filterId)
        ordersAdapter.sort(sortDirectionId)

        requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout)?.isRefreshing = false
        (activity as ActivityHolderActivity).findViewById<ProgressBar>(R.id.loading_animation).visibility = View.GONE
    }

    /**
     * Queues seven jobs without waiting for them: orders plus order types, site map data,
     * equipment, users, sites and additional order data. The list updates only when a matching
     * ResponseReceivedEvent reaches loadOrdersFromDb.
     */
    private fun refreshOrders() {
        app.jobManager.addJobInBackground(GetOrdersJob(getString(R.string.queue_title_receiving_orders), 1, null))
        app.jobManager.addJobInBackground(GetOrderTypesJob(getString(R.string.queue_title_receiving_order_types)))
        app.jobManager.addJobInBackground(GetSitesMapsDataJob(getString(R.string.queue_title_parcel_coodinates)))
        app.jobManager.addJobInBackground(GetEquipmentsJob(getString(R.string.queue_title_receiving_equipments)))
        app.jobManager.addJobInBackground(GetUsersJob(getString(R.string.queue_title_receiving_users)))
        app.jobManager.addJobInBackground(GetSitesJob(getString(R.string.queue_title_receiving_parcels)))
        app.jobManager.addJobInBackground(GetAdditionalOrderDatasJob(getString(R.string.queue_title_receiving_additional_datas)))
    }

    companion object {
        /**
         * Takes no arguments; all state is built in the lifecycle methods.
         */
        @JvmStatic
        fun newInstance() =
            OrderListFragment()
    }
}
