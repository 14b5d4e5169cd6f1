/*
 * Shows a cyclic order's template settings on a data-bound layout and writes the first deadline
 * and the unit back into the CyclicOrder received through newInstance. The order is read from the
 * arguments in onCreate, given to the binding in onCreateView, and the date picker and spinner are
 * wired in onViewCreated, so all three work on the one object; nothing is saved here.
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
import android.widget.Spinner
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import de.zalrato.vineyardcloud.R
import de.zalrato.vineyardcloud.databinding.FragmentCyclicOrderTemplateBinding
import de.zalrato.vineyardcloud.restclient.model.CyclicOrder
import java.util.Calendar

/**
 * Edits when the orders of a cyclic order are made: first deadline, repetition interval and unit,
 * and how many units ahead each order is created. Interval and creation gap are bound two-way;
 * deadline and unit are written into the shared order here.
 */
class CyclicOrderTemplateFragment : Fragment() {

    /**
     * Reading it before onCreate has run throws, since a lateinit property has no default value.
     */
    private lateinit var order: CyclicOrder

    /**
     * The units CyclicOrderFragment counts the creation gap in, in the order of the unit labels.
     */
    private val repetitionUnits = listOf("days", "months", "years")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments order stays uninitialised and onCreateView throws; use newInstance.
        arguments?.let {
            // A Bundle without this key yields null and the cast throws, so the fragment cannot
            // start without an order.
            order = it.getSerializable("cyclic_order") as CyclicOrder
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding: FragmentCyclicOrderTemplateBinding = DataBindingUtil.inflate(inflater,
            R.layout.fragment_cyclic_order_template, container, false)
        binding.order = order
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The picker opens on the first deadline, or on today for a new cyclic order.
        val currentDate = Calendar.getInstance()
        // The Calendar is made once per view, so after a choice the next picker opens on that
        // chosen date; only year, month and day are replaced later, so the time of day of the
        // stored date, or of now, stays in the saved deadline.
        order.firstDeadlineDate?.let { currentDate.time = it }
        view.findViewById<EditText>(R.id.et_first_deadline_date).setOnClickListener {
            DatePickerDialog(requireContext(), { _, year, monthOfYear, dayOfMonth ->
                currentDate.set(Calendar.YEAR, year)
                // DatePickerDialog reports the month zero-based, as Calendar.MONTH expects, so it
                // is set unchanged.
                currentDate.set(Calendar.MONTH, monthOfYear)
                currentDate.set(Calendar.DAY_OF_MONTH, dayOfMonth)
                order.firstDeadlineDate = currentDate.time
                requireView().findViewById<EditText>(R.id.et_first_deadline_date).setText(getString(R.string.date_format, currentDate.time))
            }, currentDate.get(Calendar.YEAR), currentDate.get(Calendar.MONTH), currentDate.get(Calendar.DAY_OF_MONTH)).show()
        }

        val labels: MutableList<String> = mutableListOf(getString(R.string.please_choose))
        // The please-choose entry comes first, then the resource array, whose order has to match
        // repetitionUnits because positions are mapped by index.
        labels.addAll(resources.getStringArray(R.array.repetition_units))
        val adapter = ArrayAdapter<String>(requireContext(), android.R.layout.simple_spinner_item, labels)
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        val spinnerUnit = view.findViewById<Spinner>(R.id.sp_repitition_unit)
        spinnerUnit.adapter = adapter
        // Position 0 is "please choose"; an unknown unit also shows it.
        spinnerUnit.setSelection(repetitionUnits.indexOf(order.repetitionUnit) + 1, false)
        spinnerUnit.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, selectedView: View?, position: Int, id: Long) {
                // Example: position 2 is the second array label and stores "months"; position 0
                // stores null, so picking please-choose clears the unit.
                order.repetitionUnit = if (position == 0) null else repetitionUnits[position - 1]
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(order: CyclicOrder): CyclicOrderTemplateFragment {
            val instance = CyclicOrderTemplateFragment()
            val args = Bundle()
            // The order travels as a Serializable so it survives fragment recreation.
            args.putSerializable("cyclic_order", order)
            instance.arguments = args
            return instance
        }
    }
}
