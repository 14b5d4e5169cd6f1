/*
 * Shows the orders of one site, taken from the current user's locally cached ORDER response and
 * filtered by the site's id. onCreate subscribes to EventBus and queues a GetOrdersJob when the
 * cache holds no orders, and swipe-to-refresh queues the same job. loadFromDb serves as the
 * EventBus subscriber for ResponseReceivedEvent and also does the first fill from onViewCreated.
 * Cached orders therefore appear at once and are replaced when an ORDER event carrying a response
 * arrives. The floating button opens OrdersFragment with a new order preset to this site.
 */
package de.zalrato.vineyardcloud.fragment.management

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager

import de.zalrato.vineyardcloud.Const
import de.zalrato.vineyardcloud.R
import de.zalrato.vineyardcloud.VCApplication
import de.zalrato.vineyardcloud.activity.ActivityHolderActivity
import de.zalrato.vineyardcloud.adapter.SiteOrdersAdapter
import de.zalrato.vineyardcloud.data.LocalFactory
import de.zalrato.vineyardcloud.event.ResponseReceivedEvent
import de.zalrato.vineyardcloud.job.GetOrdersJob
import de.zalrato.vineyardcloud.restclient.model.Order
import de.zalrato.vineyardcloud.restclient.model.Site
import de.zalrato.vineyardcloud.restclient.model.Vineyard
import de.zalrato.vineyardcloud.util.BaseConverter
import de.zalrato.vineyardcloud.util.changeFragment

import kotlin.jvm.JvmStatic

import kotlinx.android.synthetic.main.fragment_site_orders.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SiteOrdersFragment : Fragment() {

    /**
     * Read from the arguments in onCreate, before any view callback or the button handler uses it.
     */
    private lateinit var site: Vineyard
    /**
     * Resolved on first use, which needs the fragment to be attached to an activity.
     */
    private val app: VCApplication by lazy { this.activity!!.application as VCApplication }

    private val siteOrdersAdapter: SiteOrdersAdapter by lazy { SiteOrdersAdapter(context!!) }
    /**
     * Built on first access from the cached ORDER response holder of the current user, then
     * refilled from that cache and filtered in place by loadFromDb.
     */
    private val siteOrderList: ArrayList<Order> by lazy {

        val responseHolder = LocalFactory.getInstance().getResponseHolder(app.settingsManager.userId, Const.RESPONSE_HOLDER_TYPE.ORDER, null)
        BaseConverter.responseHolderOrderListToOrdererList(responseHolder) as ArrayList<Order>
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered before the job is queued, so the fragment is already subscribed when order
        // responses are posted. It is unregistered in onDestroy.
        EventBus.getDefault().register(this)

        arguments?.let {
            site = it.getSerializable(ARG_ITEM) as Vineyard
        }

        // This first access builds the lazy list from the cache, and only an empty result queues a
        // fetch of all orders.
        if (siteOrderList.isEmpty()) {
            app.jobManager.addJobInBackground(GetOrdersJob(getString(R.string.queue_title_receiving_orders), 1, null))
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_site_orders, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        rv_site_orders.layoutManager = LinearLayoutManager(context)
        rv_site_orders.addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))
        rv_site_orders.adapter = siteOrdersAdapter

        // A manual refresh only queues the job. The spinner is turned off in loadFromDb once an
        // ORDER event arrives.
        swipe_site_orders_refresh_layout.setOnRefreshListener {
            swipe_site_orders_refresh_layout?.isRefreshing = true
            app.jobManager.addJobInBackground(GetOrdersJob(getString(R.string.queue_title_receiving_orders), 1, null))
        }

        fab_create_order.setOnClickListener {
            // The new order starts with this site as its only site, with empty user, equipment and
            // status lists, and with finish strategy ANY.
            val order = Order()
            order.siteIds = ArrayList()
            order.siteIds.add(site.id)

            order.assignedUserIds = ArrayList()
            order.assignedEquipments = ArrayList()
            order.userStatus = ArrayList()
            order.finishStrategy = Order.FinishStrategyEnum.ANY

            (this@SiteOrdersFragment.activity as ActivityHolderActivity).findViewById<ProgressBar>(R.id.loading_animation).visibility = ProgressBar.VISIBLE
            this.activity!!.supportFragmentManager.changeFragment(OrdersFragment.newInstance(order, 0))
        }

        // A null response means no new data. With an empty cache the spinner stays on; otherwise
        // the cached list is filtered and shown.
        loadFromDb(ResponseReceivedEvent(Const.RESPONSE_HOLDER_TYPE.ORDER, null))
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    companion object {
        private const val ARG_ITEM = "item"

        @JvmStatic
        fun newInstance(site: Site): SiteOrdersFragment {
            val fragment = SiteOrdersFragment()
            val args = Bundle()
            args.putSerializable(ARG_ITEM, site)
            fragment.arguments = args
            return fragment
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun loadFromDb(event: ResponseReceivedEvent) {
        // Events for other response holder types are ignored.
        if (event.responseHolderType != Const.RESPONSE_HOLDER_TYPE.ORDER) {
            return
        }
        if (event.response == null && siteOrderList.isEmpty()) {
            swipe_site_orders_refresh_layout.isRefreshing = true
        } else {
            // A received response is re-read from the cache before filtering.
            if (event.response != null) {
                val responseHolder = LocalFactory.getInstance().getResponseHolder(app.settingsManager.userId, Const.RESPONSE_HOLDER_TYPE.ORDER, null)
                siteOrderList.clear()
                siteOrderList.addAll(BaseConverter.responseHolderOrderListToOrdererList(responseHolder) as ArrayList<Order>)
            }
            if (site.id != null) {
                // keep only the orders that belong to this site
                siteOrderList.removeAll { e -> e.siteIds != null && !e.siteIds.contains(this.site.id) }
                siteOrdersAdapter.setItems(siteOrderList)
            }
            // This also runs when site.id is null, in which case the adapter is left unchanged.
            swipe_site_orders_refresh_layout?.isRefreshing = false
        }
    }

}
