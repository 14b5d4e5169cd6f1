/*
 * Edits the base settings of a cyclic order: its order type, chosen from a spinner, and its finish
 * strategy, chosen from a radio group. The order arrives as a Serializable argument, is bound to
 * the layout, and the listeners write each choice straight back into that same object. The type
 * spinner can only be changed for a new order (null id), and a new order only lists types the user
 * has permission to create. Spinner position 0 is a "please choose" placeholder, so position n
 * maps to shownOrderTypes[n - 1].
 */
package de.zalrato.vineyardcloud.fragment.management

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.RadioGroup
import android.widget.Spinner
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import de.zalrato.vineyardcloud.R
import de.zalrato.vineyardcloud.VCApplication
import de.zalrato.vineyardcloud.databinding.FragmentCyclicOrderBaseBinding
import de.zalrato.vineyardcloud.model.CustomerDataHolder
import de.zalrato.vineyardcloud.restclient.model.CyclicOrder
import de.zalrato.vineyardcloud.restclient.model.OrderType
import de.zalrato.vineyardcloud.util.Helper
import kotlin.comparisons.compareBy

class CyclicOrderBaseFragment : Fragment() {


    /**
     * Set only when arguments are present; newInstance always supplies them, so the fragment must
     * be created through it or later reads of order throw.
     */
    private lateinit var order: CyclicOrder
    /**
     * Resolved on first use, which requires the fragment to be attached to an activity at that
     * point.
     */
    private val app by lazy {
        (this.activity!!.application as VCApplication)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            order = it.getSerializable("cyclic_order") as CyclicOrder
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DataBindingUtil.inflate<ViewDataBinding>(
            inflater,
            R.layout.fragment_cyclic_order_base,
            container,
            false
        ) as FragmentCyclicOrderBaseBinding

        val rootView: View = binding.root
        // The binding receives the same order instance that the spinner and radio listeners
        // change.
        binding.order = order
        return rootView
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        val orderTypes =
            CustomerDataHolder.getOrderTypesList().sortedWith(compareBy({ it.getGroupPosition() }, { it.position }))

        val orderTypesDropdown: MutableList<String> = mutableListOf<String>()
        // order types in the same order as their dropdown entries (after the "please choose" entry)
        val shownOrderTypes: MutableList<OrderType> = mutableListOf<OrderType>()
        orderTypesDropdown.add(getString(R.string.please_choose))
        var selectedIdx = 0
        var orderTypeIdx = 0
        for (type in orderTypes) {
            // The permission filter applies only to new orders; an existing order lists every type
            // so that its current type can still be shown.
            if (order.id == null && !app.settingsManager.userInfo.hasPermission(type.getPermissionCreate())) {
                continue
            }
            // selectedIdx counts only the listed types. For example, with listed types A, B and C
            // and a typeId equal to B's id, selectedIdx is 1 and the spinner shows position 2.
            if (type.id == order.typeId) {
                selectedIdx = orderTypeIdx
            }
            orderTypesDropdown.add(Helper.getOrderTypeLabel(context, type))
            shownOrderTypes.add(type)
            orderTypeIdx++
        }
        val orderTypeDropdownAdapter = ArrayAdapter<String>(requireContext(), android.R.layout.simple_spinner_item, orderTypesDropdown)
        orderTypeDropdownAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        requireView().findViewById<Spinner>(R.id.sp_order_type).adapter = orderTypeDropdownAdapter

        val spinnerOrderTypes = requireView().findViewById<Spinner>(R.id.sp_order_type)
        spinnerOrderTypes.isEnabled = this.order.id == null
        spinnerOrderTypes.isClickable = this.order.id == null
        // The added one skips the placeholder entry; a null typeId selects the placeholder itself.
        spinnerOrderTypes.setSelection(if (this.order.typeId == null) 0 else (selectedIdx + 1), false)
        requireView().findViewById<Spinner>(R.id.sp_order_type)
            .onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // Choosing the placeholder clears typeId. Position 3, for instance, maps to
                // shownOrderTypes[2].
                order.typeId =
                    if (position == 0)
                        null
                    else
                        shownOrderTypes.get(position - 1).id
            }

            override fun onNothingSelected(adapterView: AdapterView<*>?) {}
        }

        // Any checked id other than rb_any is stored as ALL.
        requireView().findViewById<RadioGroup>(R.id.rg_finish_strategy).setOnCheckedChangeListener { group, id ->
            if (id == R.id.rb_any) {
                order.finishStrategy = CyclicOrder.FinishStrategyEnum.ANY
            } else {
                order.finishStrategy = CyclicOrder.FinishStrategyEnum.ALL
            }
        }
    }

    companion object {
        /**
         * Lets Java callers reach newInstance as a static method.
         */
        @JvmStatic

        fun newInstance(order: CyclicOrder): CyclicOrderBaseFragment {
            val instance = CyclicOrderBaseFragment()
            val args = Bundle()
            // This key must match the one onCreate reads back.
            args.putSerializable("cyclic_order", order)
            instance.arguments = args
            return instance
        }
    }
}
