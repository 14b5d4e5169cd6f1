/*
 * Shows the sites of one cyclic order in a list backed by CyclicOrderSitesAdapter. A spinner picks
 * the sort order and a search field filters by label. The order arrives as a serialized argument
 * and is read in onCreate, then handed to the lazily built adapter. The adapter and the spinner
 * and search callbacks all work on that one order object, and sorting and filtering are passed to
 * the adapter.
 */
package de.zalrato.vineyardcloud.fragment.management

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.Spinner
import android.widget.Switch
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import de.zalrato.vineyardcloud.R
import de.zalrato.vineyardcloud.VCApplication
import de.zalrato.vineyardcloud.activity.ActivityHolderActivity
import de.zalrato.vineyardcloud.adapter.CyclicOrderSitesAdapter
import de.zalrato.vineyardcloud.restclient.model.CyclicOrder

/**
 * Selects the sites of a cyclic order; the checked sites are written straight into the shared
 * order's site ids. Uses the order sites layout without its temporary site part.
 */
class CyclicOrderSitesFragment : Fragment() {
    private lateinit var order: CyclicOrder
    /**
     * The cast fails on first use if the fragment is not yet attached or sits in another host
     * activity.
     */
    private val holderActivity: ActivityHolderActivity by lazy { activity as ActivityHolderActivity }
    private val app: VCApplication by lazy { holderActivity.application as VCApplication }
    /**
     * Created lazily from order, so it must not be touched before onCreate has read the arguments.
     */
    private val cyclicOrderSitesAdapter: CyclicOrderSitesAdapter by lazy { CyclicOrderSitesAdapter(app, order) }

    companion object {
        @JvmStatic
        fun newInstance(order: CyclicOrder): CyclicOrderSitesFragment {
            val fragment = CyclicOrderSitesFragment()
            val args = Bundle()
            // The key must match the one read back in onCreate.
            args.putSerializable("cyclic_order", order)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Without arguments, order stays uninitialized and the first adapter access throws
        // UninitializedPropertyAccessException.
        arguments?.let {
            // The cast throws if the key is missing or holds another type, for example in a
            // fragment created without newInstance.
            order = it.getSerializable("cyclic_order") as CyclicOrder
        }
    }

    // Inflate the layout for this fragment.
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_order_sites, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Setup Recycler
        requireView().findViewById<RecyclerView>(R.id.rv_order_sites).layoutManager = LinearLayoutManager(holderActivity)
        requireView().findViewById<RecyclerView>(R.id.rv_order_sites).addItemDecoration(DividerItemDecoration(holderActivity, DividerItemDecoration.VERTICAL))
        // This first access builds the adapter from order, which onCreate has already set.
        requireView().findViewById<RecyclerView>(R.id.rv_order_sites).adapter = cyclicOrderSitesAdapter

        // Cyclic orders take no temporary sites
        requireView().findViewById<Switch>(R.id.sw_temp_site).visibility = View.GONE

        //Setup spinner
        ArrayAdapter(
            requireContext(),
            android.R.layout.simple_spinner_item,
            resources.getStringArray(R.array.site_sorter)
        ).also { adapter ->
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
            requireView().findViewById<Spinner>(R.id.sp_order_site_sort).adapter = adapter
            // The selection is set before the listener is attached, so this call does not itself
            // trigger a sort.
            requireView().findViewById<Spinner>(R.id.sp_order_site_sort).setSelection(0, false)
            requireView().findViewById<Spinner>(R.id.sp_order_site_sort).onItemSelectedListener = object: AdapterView.OnItemSelectedListener {
                override fun onItemSelected(parentView: AdapterView<*>, selectedItemView: View?, position: Int, id: Long) {
                    // position indexes R.array.site_sorter, so the array order must match what
                    // sortBy expects for each index.
                    cyclicOrderSitesAdapter.sortBy(position)
                }

                override fun onNothingSelected(parentView: AdapterView<*>) {}
            }
        }

        //Setup search
        requireView().findViewById<EditText>(R.id.et_search).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {}
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Filtering runs on every keystroke; clearing the field passes an empty label.
                cyclicOrderSitesAdapter.filterByLabel(s.toString())
            }
        })
    }
}
