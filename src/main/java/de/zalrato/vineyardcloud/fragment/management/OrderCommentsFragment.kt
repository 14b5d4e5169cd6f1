/*
 * Shows the comments of one order in a vertical list read from the local store. newInstance puts
 * the order into the fragment arguments, and onCreate restores it. The list loads once when the
 * view is created, by calling the bus subscriber directly, and again for each ORDER_COMMENT event
 * posted on the bus.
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
import de.zalrato.vineyardcloud.adapter.OrderCommentsAdapter
import de.zalrato.vineyardcloud.data.LocalFactory
import de.zalrato.vineyardcloud.event.ResponseReceivedEvent
import de.zalrato.vineyardcloud.restclient.model.Order
import de.zalrato.vineyardcloud.util.BaseConverter
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class OrderCommentsFragment : Fragment() {

    companion object {

        @JvmStatic
        fun newInstance(order: Order): OrderCommentsFragment {
            val f = OrderCommentsFragment()
            val args = Bundle()
            // The key must match the one read back in onCreate.
            args.putSerializable("arg_order", order)
            f.arguments = args
            return f
        }

    }

    /**
     * Resolved on first use, which must happen while the fragment is attached, because activity!!
     * throws otherwise.
     */
    private val app by lazy { activity!!.application as VCApplication }

    /**
     * Set only when arguments exist, so a fragment built without newInstance throws on the first
     * read of order.id.
     */
    private lateinit var order: Order

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let { args ->
            order = args.getSerializable("arg_order") as Order
        }

        // Registered in onCreate and unregistered in onDestroy, so events can arrive while no view
        // exists; such events are skipped below.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()

        EventBus.getDefault().unregister(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_order_comments, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The synthetic ORDER_COMMENT event passes the type filter, so the first load takes the
        // same path as bus updates.
        loadCommentsFromDb(ResponseReceivedEvent(Const.RESPONSE_HOLDER_TYPE.ORDER_COMMENT, null))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun loadCommentsFromDb(event: ResponseReceivedEvent) {
        if (event.responseHolderType != Const.RESPONSE_HOLDER_TYPE.ORDER_COMMENT) return
        if (view == null) return

        // Keyed by the settings user id, the holder type and this order's id.
        val responseHolder = LocalFactory.getInstance().getResponseHolder(app.settingsManager.userId, Const.RESPONSE_HOLDER_TYPE.ORDER_COMMENT, order.id)
        // The cast assumes the converter returns an ArrayList; any other List type throws
        // ClassCastException.
        val orderComments = BaseConverter.responseHolderOrderCommentListToOrderCommentList(responseHolder) as ArrayList

        view!!.findViewById<RecyclerView>(R.id.rv_order_comments).layoutManager = LinearLayoutManager(context)
        view!!.findViewById<RecyclerView>(R.id.rv_order_comments).addItemDecoration(DividerItemDecoration(context, LinearLayoutManager.VERTICAL))
        // Each load installs a new adapter, so the list shows whatever comments are stored at that
        // moment.
        view!!.findViewById<RecyclerView>(R.id.rv_order_comments).adapter = OrderCommentsAdapter(app, orderComments)
    }

}
