/*
 * Shows the users of one order in a vertical list with dividers. The order travels as a
 * serializable argument set by newInstance, is read back in onCreate and, together with the
 * application object, is given to OrderUsersAdapter in onViewCreated.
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

import de.zalrato.vineyardcloud.R
import de.zalrato.vineyardcloud.VCApplication
import de.zalrato.vineyardcloud.adapter.OrderUsersAdapter
import de.zalrato.vineyardcloud.restclient.model.Order

class OrderUsersFragment : Fragment() {

    /**
     * Assigned only when arguments exist; without them, onViewCreated throws on first access.
     */
    private lateinit var order: Order

    private val app by lazy {
        // Resolved on first use in onViewCreated, when the activity is attached.
        requireActivity().application as VCApplication
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let {
            order = it.getSerializable("arg_order") as Order
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_order_users, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Layout manager and divider must be set before the adapter so rows are laid out
        // vertically.
        requireView().findViewById<RecyclerView>(R.id.rv_order_users).layoutManager = LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.rv_order_users).addItemDecoration(
                DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
        )
        requireView().findViewById<RecyclerView>(R.id.rv_order_users).adapter = OrderUsersAdapter(app, order)
    }

    companion object {
        @JvmStatic
        fun newInstance(order: Order) =
                OrderUsersFragment().apply {
                    arguments = Bundle().apply {
                        putSerializable("arg_order", order)
                    }
                }
    }
}
