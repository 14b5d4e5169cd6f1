package de.zalrato.vineyardcloud.fragment.management

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import de.zalrato.vineyardcloud.R
import de.zalrato.vineyardcloud.VCApplication
import de.zalrato.vineyardcloud.adapter.OrderEquipmentsAdapter
import de.zalrato.vineyardcloud.restclient.model.Order

class OrderEquipmentsFragment : Fragment() {

    companion object {

        @JvmStatic
        fun newInstance(order: Order): OrderEquipmentsFragment {
            val f = OrderEquipmentsFragment()
            val args = Bundle()
            args.putSerializable("arg_order", order)
            f.arguments = args
            return f
        }

    }

    private val app by lazy { activity!!.application as VCApplication }

    private lateinit var order: Order

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let { args ->
            order = args.getSerializable("arg_order") as Order
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_order_equipments, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Layout and dividers are set up here; the adapter only once the fragment is shown, as a
        // visible hint delivered before the view existed was skipped.
        this.view!!.findViewById<RecyclerView>(R.id.rv_equipment).layoutManager = LinearLayoutManager(context)
        this.view!!.findViewById<RecyclerView>(R.id.rv_equipment).addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))
        if (userVisibleHint) {
            this.view!!.findViewById<RecyclerView>(R.id.rv_equipment).adapter = OrderEquipmentsAdapter(app, order)
        }

    }

    /**
     * The adapter is only built when the fragment becomes visible; it is rebuilt on every visible
     * hint, not only the first. A hint before the view exists is skipped; onViewCreated sets it.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)

        if (isVisibleToUser && view != null) {
            view!!.findViewById<RecyclerView>(R.id.rv_equipment).adapter = OrderEquipmentsAdapter(app, order)
        }
    }

}
