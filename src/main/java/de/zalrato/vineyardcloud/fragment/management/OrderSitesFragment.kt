/*
 * Lets the user choose the sites for an order from a list that can be sorted with a spinner and
 * filtered by typed label. A switch can instead select a temporary site drawn on a map in a child
 * OrderTempSiteFragment. The choice is written to the parent OrdersFragment through useTempSite
 * and tempSiteId, which this fragment shares with it. The order is read in onCreate before the
 * lazy adapter is first created in onViewCreated. The switch starts checked when the order holds
 * exactly one site and that site is temporary.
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
import android.widget.FrameLayout
import android.widget.Spinner
import android.widget.Switch
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import de.zalrato.vineyardcloud.R
import de.zalrato.vineyardcloud.VCApplication
import de.zalrato.vineyardcloud.activity.ActivityHolderActivity
import de.zalrato.vineyardcloud.adapter.OrderSitesAdapter
import de.zalrato.vineyardcloud.model.SiteHandler
import de.zalrato.vineyardcloud.restclient.model.Order
import de.zalrato.vineyardcloud.restclient.model.Site

class OrderSitesFragment : Fragment() {
    private lateinit var order: Order
    /**
     * The cast requires the fragment to be hosted by ActivityHolderActivity.
     */
    private val holderActivity: ActivityHolderActivity by lazy { activity as ActivityHolderActivity }
    private val app: VCApplication by lazy { holderActivity.application as VCApplication }
    /**
     * Created on first access, which in onViewCreated comes after onCreate has set order.
     */
    private val orderSitesAdapter: OrderSitesAdapter by lazy { OrderSitesAdapter(app, order) }
    /**
     * Keeps the drawing-help toast to at most one showing per fragment instance.
     */
    private var helpWasShown = false

    companion object {
        @JvmStatic
        fun newInstance(order: Order): OrderSitesFragment {
            val fragment = OrderSitesFragment()
            val args = Bundle()
            args.putSerializable("arg_order", order)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let {
            order = it.getSerializable("arg_order") as Order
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
        requireView().findViewById<RecyclerView>(R.id.rv_order_sites).adapter = orderSitesAdapter

        // Setup temp site switch
        val parentFragment = parentFragment as OrdersFragment
        // The switch is shown only to users with permission to create temporary sites; without it,
        // the switch is hidden and keeps no space.
        requireView().findViewById<Switch>(R.id.sw_temp_site).visibility = if(app.settingsManager.getUserInfo().hasPermissionCreateTempSite()) { View.VISIBLE } else { View.GONE }
        requireView().findViewById<Switch>(R.id.sw_temp_site).setOnCheckedChangeListener { _, checked ->
            requireView().findViewById<FrameLayout>(R.id.map_fragment_container).visibility = if (checked) View.VISIBLE else View.GONE
            parentFragment.useTempSite = checked
            // The help appears only when the user turns the switch on while the fragment is
            // visible, and only the first time.
            if (isVisible && checked && !helpWasShown) {
                helpWasShown = true
                Toast.makeText(context, de.zalrato.vineyardcloud.R.string.draw_site_help, Toast.LENGTH_LONG).show()
            }
        }

        // Only the first site id is checked. It counts only if that site is flagged temporary, and
        // a null flag counts as not temporary.
        val tempSite: Site? = if(!order.siteIds.isNullOrEmpty()) {
           SiteHandler.getSites(app).find { it.id == order.siteIds[0] && (it.isIsTemporary ?: false) }
        } else { null }

        // For example, siteIds [7] with site 7 temporary checks the switch, while [7, 9] leaves it
        // off even though tempSite is found.
        if(!order.siteIds.isNullOrEmpty() && order.siteIds.size == 1 && tempSite != null) {
            // The listener is already attached, so this also shows the map container. isVisible is
            // still false during onViewCreated, so no toast is shown and helpWasShown stays false.
            requireView().findViewById<Switch>(R.id.sw_temp_site).isChecked = true
            parentFragment.useTempSite = true
        }
        // The id is passed to the parent even when the switch stays off, and is null when the
        // first site is not temporary.
        parentFragment.tempSiteId = tempSite?.id



        // Setup temp site fragment
        parentFragmentManager.beginTransaction().replace(R.id.map_fragment_container, OrderTempSiteFragment.newInstance(tempSite?.id)).commit()


        //Setup spinner
        ArrayAdapter(
            requireContext(),
            android.R.layout.simple_spinner_item,
            resources.getStringArray(R.array.site_sorter)
        ).also { adapter ->
            // Specify the layout to use when the list of choices appears
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
            // Apply the adapter to the spinner
            requireView().findViewById<Spinner>(R.id.sp_order_site_sort).adapter = adapter
            // Selects the first sort option without animation, before the selection listener is
            // attached.
            requireView().findViewById<Spinner>(R.id.sp_order_site_sort).setSelection(0, false)
            requireView().findViewById<Spinner>(R.id.sp_order_site_sort).onItemSelectedListener = object: AdapterView.OnItemSelectedListener {
                override fun onItemSelected(parentView: AdapterView<*>, selectedItemView: View?, position: Int, id: Long) {
                    // The position indexes the R.array.site_sorter entries, and the adapter maps
                    // it to a sort order.
                    orderSitesAdapter.sortBy(position)
                }

                override fun onNothingSelected(parentView: AdapterView<*>) {}
            }
        }

        //Setup search
        requireView().findViewById<EditText>(R.id.et_search).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {}
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Filters again on every text change, using the full current text.
                orderSitesAdapter.filterByLabel(s.toString())
            }
        })

    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            // Rebinds all rows whenever this page becomes visible, so site data changed while it
            // was hidden shows up.
            orderSitesAdapter.notifyDataSetChanged()
        }
    }
}
