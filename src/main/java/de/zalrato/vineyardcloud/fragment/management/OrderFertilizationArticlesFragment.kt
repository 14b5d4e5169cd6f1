/*
 * Lists the fertilization articles of one order by combining three sources: the order from the
 * fragment arguments, the additional order data held by the parent OrdersFragment, and the article
 * list from CustomerDataHolder. The view sets up the list layout once and then loads it. After
 * that, every ORDER_DATA event that arrives while the view exists rebuilds the adapter, fills it
 * with the articles and sorts it. Hosting is fixed: the parent must be an OrdersFragment and the
 * activity an ActivityHolderActivity, or the casts throw.
 */
package de.zalrato.vineyardcloud.fragment.management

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
import de.zalrato.vineyardcloud.activity.ActivityHolderActivity
import de.zalrato.vineyardcloud.adapter.OrderFertArticlesAdapter
import de.zalrato.vineyardcloud.event.ResponseReceivedEvent
import de.zalrato.vineyardcloud.model.CustomerDataHolder
import de.zalrato.vineyardcloud.restclient.model.FertilizationOrderData
import de.zalrato.vineyardcloud.restclient.model.Order
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class OrderFertilizationArticlesFragment : Fragment() {

    companion object {

        @JvmStatic
        fun newInstance(order: Order): OrderFertilizationArticlesFragment {
            val f = OrderFertilizationArticlesFragment()
            val args = Bundle()
            args.putSerializable("arg_order", order)
            f.arguments = args
            return f
        }
    }

    private val app by lazy { activity!!.application as VCApplication }

    /**
     * A lazy cast of the parent fragment, done on the first load; it throws ClassCastException if
     * the parent is not an OrdersFragment.
     */
    private val ordersFragment by lazy { parentFragment as OrdersFragment }

    /**
     * Set only when arguments exist; newInstance always supplies them under "arg_order".
     */
    private lateinit var order: Order

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Registered before the view exists and kept until onDestroy, so an ORDER_DATA event
        // outside the view lifetime is skipped; onViewCreated reloads the data.
        EventBus.getDefault().register(this)

        arguments?.let { args ->
            order = args.getSerializable("arg_order") as Order
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_order_fertilization_articles, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        this.view!!.findViewById<RecyclerView>(R.id.rv_order_fert_articles).layoutManager = LinearLayoutManager(activity)
        this.view!!.findViewById<RecyclerView>(R.id.rv_order_fert_articles).addItemDecoration(DividerItemDecoration(activity, DividerItemDecoration.HORIZONTAL))

        // The layout manager and divider are set once for each view, while loading can repeat, so
        // that setup stays out of the load method.
        loadFertilizationArticleOrderDataFromDb()
    }

    override fun onDestroy() {
        super.onDestroy()

        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun loadDataFromDb(event: ResponseReceivedEvent) {
        // Events for any other holder type are ignored.
        if (event.responseHolderType != Const.RESPONSE_HOLDER_TYPE.ORDER_DATA) return
        if (view == null) return

        loadFertilizationArticleOrderDataFromDb()
    }

    /**
     * Needs an existing view. It is called from onViewCreated and from the subscriber after its
     * null check. Each call builds a new adapter around the parent's data, cast to
     * FertilizationOrderData. It then reads that adapter back from the RecyclerView, passes it the
     * article list and sorts it.
     */
    private fun loadFertilizationArticleOrderDataFromDb() {
        view!!.findViewById<RecyclerView>(R.id.rv_order_fert_articles).adapter = OrderFertArticlesAdapter(activity as ActivityHolderActivity,
                ordersFragment.additionalOrderData as FertilizationOrderData, order)

        (view!!.findViewById<RecyclerView>(R.id.rv_order_fert_articles).adapter as OrderFertArticlesAdapter).setItems(CustomerDataHolder.getFertArticleList())
        (view!!.findViewById<RecyclerView>(R.id.rv_order_fert_articles).adapter as OrderFertArticlesAdapter).sort()
    }
}
