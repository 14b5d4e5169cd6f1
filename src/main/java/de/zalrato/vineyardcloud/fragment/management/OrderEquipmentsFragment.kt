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

        // Only layout and dividers are set up here; until the fragment is shown the list has no
        // adapter.
        this.view!!.findViewById<RecyclerView>(R.id.rv_equipment).layoutManager = LinearLayoutManager(context)
        this.view!!.findViewById<RecyclerView>(R.id.rv_equipment).addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))

    }

    /**
     * The adapter is only built when the fragment becomes visible; it is rebuilt on every visible
     * hint, not only the first.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)

        if (isVisibleToUser) {
            // Relies on the view already existing; a visible hint delivered before onViewCreated
            // makes view!! throw.
            view!!.findViewById<RecyclerView>(R.id.rv_equipment).adapter = OrderEquipmentsAdapter(app, order)
        }
    }

}
