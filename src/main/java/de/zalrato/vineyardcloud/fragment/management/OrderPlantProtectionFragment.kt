/*
 * Shows the plant protection articles for an order as a list. The order comes from the fragment
 * arguments, and the article-specific order data is read from the parent OrdersFragment, which
 * must already hold a PlantProtectionOrderData. The fragment stays registered on the EventBus from
 * onCreate to onDestroy. loadDataFromDb rebuilds the list from CustomerDataHolder once from
 * onViewCreated and again on every ORDER_DATA event posted later.
 */
package de.zalrato.vineyardcloud.fragment.management

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import de.zalrato.vineyardcloud.Const
import de.zalrato.vineyardcloud.R
import de.zalrato.vineyardcloud.VCApplication
import de.zalrato.vineyardcloud.adapter.OrderPlantArticlesAdapter
import de.zalrato.vineyardcloud.event.ResponseReceivedEvent
import de.zalrato.vineyardcloud.model.CustomerDataHolder
import de.zalrato.vineyardcloud.restclient.model.Order
import de.zalrato.vineyardcloud.restclient.model.PlantProtectionOrderData
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class OrderPlantProtectionFragment: Fragment() {
    /**
     * Set only if arguments are present, so reading it on a fragment built without newInstance
     * throws.
     */
    private lateinit var order: Order
    private lateinit var additionalOrderData: PlantProtectionOrderData

    /**
     * Resolved on first use, so it needs an attached activity at that moment; otherwise the !!
     * throws.
     */
    private val app: VCApplication by lazy { activity!!.application as VCApplication }
    /**
     * The cast requires this fragment to be a child of OrdersFragment, or first access throws
     * ClassCastException.
     */
    private val ordersFragment: OrdersFragment by lazy { parentFragment as OrdersFragment }

    companion object {
        @JvmStatic
        fun newInstance(order: Order): OrderPlantProtectionFragment {
            val fragment = OrderPlantProtectionFragment()
            val args = Bundle()
            args.putSerializable("arg_order", order)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registering in onCreate and unregistering in onDestroy keeps events arriving while the
        // view is gone; loadDataFromDb ignores events that come in between onDestroyView and
        // onDestroy.
        EventBus.getDefault().register(this)

        arguments?.let {
            order = it.getSerializable("arg_order") as Order
        }

        // The parent must have filled additionalOrderData before this onCreate runs, and with the
        // plant protection type, or the cast fails.
        additionalOrderData = ordersFragment.additionalOrderData as PlantProtectionOrderData
    }

    // Inflate the layout for this fragment.
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_order_plant_protection, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The article load below calls loadDataFromDb directly with a locally built ORDER_DATA
        // event that never goes through the bus, so the list fills at once without waiting for a
        // response.
        super.onViewCreated(view, savedInstanceState)

        // Setup RecyclerView
        requireView().findViewById<RecyclerView>(R.id.rv_order_plant_articles).layoutManager = LinearLayoutManager(activity as Context)
        requireView().findViewById<RecyclerView>(R.id.rv_order_plant_articles).addItemDecoration(DividerItemDecoration(activity as Context, DividerItemDecoration.HORIZONTAL))

        // Load Articles
        ResponseReceivedEvent(Const.RESPONSE_HOLDER_TYPE.ORDER_DATA, null)
                .run { loadDataFromDb(this) }
    }

    override fun onDestroy() {
        super.onDestroy()

        // This pairs with the register call in onCreate, so no events reach a destroyed fragment.
        EventBus.getDefault().unregister(this)
    }

    /**
     * MAIN delivery puts the handler on the UI thread, which it needs because it touches views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun loadDataFromDb(event: ResponseReceivedEvent) {
        // Events for other holder types are ignored.
        if (event.responseHolderType != Const.RESPONSE_HOLDER_TYPE.ORDER_DATA)
            return
        if (view == null)
            return

        // Each call installs a fresh adapter, so the list always reflects the current
        // CustomerDataHolder contents. The items are set first and then sorted.
        requireView().findViewById<RecyclerView>(R.id.rv_order_plant_articles).adapter = OrderPlantArticlesAdapter(app, additionalOrderData)
        (requireView().findViewById<RecyclerView>(R.id.rv_order_plant_articles).adapter as OrderPlantArticlesAdapter).setItems(CustomerDataHolder.getPlantArticleList())
        (requireView().findViewById<RecyclerView>(R.id.rv_order_plant_articles).adapter as OrderPlantArticlesAdapter).sort()
    }
}
