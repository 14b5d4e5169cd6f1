/*
 * Shows and edits the base fields of one order (label, type, deadline, finish strategy) inside an
 * OrdersFragment parent, writing every change straight into the Order taken from the arguments.
 * newInstance stores the order in the argument bundle; onCreate reads it back, onCreateView binds
 * it to the layout, and onViewCreated wires the input listeners. Choosing a type also sets or
 * clears the parent's additionalOrderData and asks the parent to rebuild its tabs, so this
 * fragment must be hosted as a child of OrdersFragment.
 */
package de.zalrato.vineyardcloud.fragment.management

import android.app.DatePickerDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.RadioGroup
import android.widget.Spinner
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import de.zalrato.vineyardcloud.R
import de.zalrato.vineyardcloud.VCApplication
import de.zalrato.vineyardcloud.databinding.FragmentOrderBaseBinding
import de.zalrato.vineyardcloud.model.CustomerDataHolder
import de.zalrato.vineyardcloud.repository.OrderRepository
import de.zalrato.vineyardcloud.restclient.model.FertilizationOrderData
import de.zalrato.vineyardcloud.restclient.model.Order
import de.zalrato.vineyardcloud.restclient.model.PlantProtectionOrderData
import de.zalrato.vineyardcloud.util.Helper
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date

/**
 * A simple [Fragment] subclass to display the base data of an order.
 * Use the [OrderBaseFragment.newInstance] factory method to
 * create an instance of this fragment.
 *
 */
class OrderBaseFragment : Fragment() {
    /**
     * Set in onCreate only when arguments exist; without them the first read in onCreateView
     * throws.
     */
    private lateinit var order: Order
    /**
     * The cast fails with an exception if the parent is missing or is not an OrdersFragment.
     */
    private val ordersFragment by lazy {
        parentFragment as OrdersFragment
    }
    private val app by lazy {
        requireActivity().application as VCApplication
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            order = it.getSerializable(ARG_ORDER) as Order
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding: FragmentOrderBaseBinding = DataBindingUtil.inflate(inflater,
            R.layout.fragment_order_base, container, false)
        val view = binding.root
        binding.order = order
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Kept for the type listener, which overwrites the label field whenever the selection
        // changes.
        val editText = view.findViewById<View>(R.id.et_order_label) as EditText
        val spinner = view.findViewById<View>(R.id.sp_order_type) as Spinner

        // A new order gets today as its deadline, so the calendar below always has a time to start
        // from.
        if (order.deadlineDate == null) {
            order.deadlineDate = Date()
        }

        // One calendar is shared by every opening of the picker, so each dialog opens on the last
        // chosen date.
        val currentDate = Calendar.getInstance()
        currentDate.time = order.deadlineDate
        view.findViewById<View>(R.id.et_order_deadline).setOnClickListener {
            DatePickerDialog(requireContext(), { _, year, monthOfYear, dayOfMonth ->
                currentDate.set(Calendar.YEAR, year)
                // Calendar.MONTH and the picker's month are both zero-based, so the value is
                // stored unchanged.
                currentDate.set(Calendar.MONTH, monthOfYear)
                currentDate.set(Calendar.DAY_OF_MONTH, dayOfMonth)
                order.deadlineDate = currentDate.time
                (requireView().findViewById<View>(R.id.et_order_deadline) as EditText).setText(SimpleDateFormat.getDateInstance().format(currentDate.time))
            }, currentDate.get(Calendar.YEAR), currentDate.get(Calendar.MONTH), currentDate.get(Calendar.DAY_OF_MONTH)).show()
        }

        // Types are ordered by groupPosition, then by position; an existing order (id set) sees
        // all of them, a new one only those whose create permission the user holds.
        val orderTypes = CustomerDataHolder.getOrderTypesList().sortedWith(compareBy({it.groupPosition}, {it.position}))
            .filter { order.id != null || app.settingsManager.userInfo.hasPermission(it.permissionCreate) }
        var selection = 0
        val labels: MutableList<String> = ArrayList()
        labels.add(getString(R.string.please_choose))
        for (type in orderTypes) {
            if (order.id == null && !app.settingsManager.userInfo.hasPermission(type.permissionCreate)) {
                continue
            }
            // Labels already holds the "please choose" entry, so labels.size - 1 is this type's
            // index in orderTypes; the spinner position is that index plus one.
            if (type.id == order.typeId) {
                selection = labels.size - 1
            }
            labels.add(Helper.getOrderTypeLabel(context, type))
        }
        val adapter = ArrayAdapter<String>(requireContext(),
            android.R.layout.simple_spinner_item, labels)
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        (view.findViewById<View>(R.id.sp_order_type) as Spinner).adapter = adapter
        (view.findViewById<View>(R.id.sp_order_type) as Spinner).isEnabled = order.id == null
        (view.findViewById<View>(R.id.sp_order_type) as Spinner).isClickable = order.id == null
        (view.findViewById<View>(R.id.sp_order_type) as Spinner).setSelection(if (order.typeId == null) 0 else selection + 1, false)
        (view.findViewById<View>(R.id.sp_order_type) as Spinner).onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?,
                                        selectedView: View?, position: Int, id: Long) {
                // Spinner positions are offset by the leading placeholder: position 0 clears the
                // type, position 3 picks orderTypes[2].
                order.typeId = if (position == 0) null else orderTypes[position - 1].id
                // The label field shows the placeholder, then the type's label, but an existing
                // order label takes precedence over both.
                var preferedLabel = getString(R.string.please_choose)
                if (order.typeId != null) {
                    preferedLabel = Helper.getOrderTypeLabel(context,
                        orderTypes[position - 1])
                }
                if (order.label != null) {
                    preferedLabel = order.label
                }
                editText.setText(preferedLabel)
                // Extra order data is created only when none of the matching kind exists yet, so data
                // already entered on the parent is kept when the selection fires again.
                if (OrderRepository.orderIsPlantProtection(app, order) && ordersFragment.additionalOrderData !is PlantProtectionOrderData) {
                    val additionalOrderData = PlantProtectionOrderData()
                    // The dataType string is set by hand, and orderId stays null for an order that
                    // has not been saved yet.
                    additionalOrderData.dataType = "PlantProtectionOrderData"
                    additionalOrderData.orderId = order.id
                    ordersFragment.additionalOrderData = additionalOrderData
                    val bundle = Bundle()
                    bundle.putSerializable(OrderBaseFragment.ARG_ORDER, order)
                    // Called after additionalOrderData is replaced, so the rebuilt tabs see the
                    // new data.
                    ordersFragment.initTabs()
                }
                if (OrderRepository.orderIsFertilization(app, order) && ordersFragment.additionalOrderData !is FertilizationOrderData) {
                    val additionalOrderData = FertilizationOrderData()
                    additionalOrderData.dataType = "FertilizationOrderData"
                    additionalOrderData.orderId = order.id
                    // Starts with an empty article list instead of null.
                    additionalOrderData.articles = ArrayList()
                    ordersFragment.additionalOrderData = additionalOrderData
                    val bundle = Bundle()
                    bundle.putSerializable(OrderBaseFragment.ARG_ORDER, order)
                    ordersFragment.initTabs()
                }
                // Any type that is neither plant protection nor fertilization, including no type,
                // drops the parent's extra data.
                if (!OrderRepository.orderIsPlantProtection(app, order) && !OrderRepository.orderIsFertilization(app, order)) {
                    ordersFragment.additionalOrderData = null
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
        (view.findViewById<View>(R.id.rg_finish_strategy) as RadioGroup).setOnCheckedChangeListener { group, checkedId ->
            if (checkedId == R.id.rb_any) {
                // Only rb_any maps to ANY; every other checked id, including the -1 sent when the
                // group is cleared, maps to ALL.
                order.finishStrategy = Order.FinishStrategyEnum.ANY
            } else {
                order.finishStrategy = Order.FinishStrategyEnum.ALL
            }
        }
    }

    companion object {
        private const val ARG_ORDER = "arg_order"

        /**
         * Use this factory method to create a new instance
         * of this fragment using the provided parameters.
         *
         * @return A new instance of fragment OrderBaseFragment.
         */
        @JvmStatic
        fun newInstance(order: Order): OrderBaseFragment {
            // The order goes into the arguments instead of a field, so the fragment can read it
            // again in onCreate after being recreated.
            val fragment = OrderBaseFragment()
            val args = Bundle()
            args.putSerializable(ARG_ORDER, order)
            fragment.setArguments(args)
            return fragment
        }
    }
}
