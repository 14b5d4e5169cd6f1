/*
 * Lists the sites of one point of interest, which is passed in as a serialized "poi" argument. A
 * sort spinner and a label search box both drive the PoiSitesAdapter. onCreate reads the POI
 * before onViewCreated first touches the lazily built adapter, because the adapter needs it. The
 * adapter rebinds its rows on every resume.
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

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import de.zalrato.vineyardcloud.R
import de.zalrato.vineyardcloud.VCApplication
import de.zalrato.vineyardcloud.activity.ActivityHolderActivity
import de.zalrato.vineyardcloud.adapter.PoiSitesAdapter
import de.zalrato.vineyardcloud.restclient.model.PointOfInterest

/**
 * A fragment representing a list of Items.
 */
class PoiSiteFragment : Fragment() {

    /**
     * Set only from the "poi" argument in onCreate. Creating the fragment through newInstance
     * ensures that argument is there before the adapter reads this field.
     */
    private lateinit var item: PointOfInterest

    private val holderActivity: ActivityHolderActivity by lazy { activity as ActivityHolderActivity }
    private val app: VCApplication by lazy { holderActivity.application as VCApplication }
    /**
     * Built on first access in onViewCreated and kept across view recreation, so sort and filter
     * state stay with the same instance.
     */
    private val poiSitesAdapter: PoiSitesAdapter by lazy { PoiSitesAdapter(app, item) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (arguments != null) {
            // The stored value must be a PointOfInterest; a different type fails this cast.
            item = arguments!!.getSerializable("poi") as PointOfInterest
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_poi_site, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<RecyclerView>(R.id.rv_poi_sites).layoutManager = LinearLayoutManager(holderActivity)
        requireView().findViewById<RecyclerView>(R.id.rv_poi_sites).addItemDecoration(DividerItemDecoration(holderActivity, DividerItemDecoration.VERTICAL))
        requireView().findViewById<RecyclerView>(R.id.rv_poi_sites).adapter = poiSitesAdapter

        // Site spinner
        val adapter = ArrayAdapter<String>(requireContext(), android.R.layout.simple_spinner_item,
                resources.getStringArray(R.array.site_sorter))
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        requireView().findViewById<Spinner>(R.id.sp_poi_site_sort).adapter = adapter
        // Selects the first sort option without animation before the listener is attached.
        requireView().findViewById<Spinner>(R.id.sp_poi_site_sort).setSelection(0, false)
        requireView().findViewById<Spinner>(R.id.sp_poi_site_sort).onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            // The view is nullable here, as a callback may arrive without a row view, e.g. after
            // state restore.
            override fun onItemSelected(parent: AdapterView<*>, view: View?, pos: Int, id: Long) {
                // pos indexes R.array.site_sorter, so that array's order must match the adapter's
                // sort cases.
                poiSitesAdapter.sortBy(pos)
            }

            override fun onNothingSelected(parent: AdapterView<*>) {}
        }

        requireView().findViewById<EditText>(R.id.et_search).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Re-filters by the full current text on every change; the other TextWatcher
                // callbacks do nothing.
                poiSitesAdapter.filterByLabel(s.toString())
            }
        })
    }

    override fun onResume() {
        super.onResume()
        // Rebinds every row on each resume, so the rows show the current state of the POI's data
        // when the user returns to this screen.
        poiSitesAdapter.notifyDataSetChanged()
    }

    companion object {

        @JvmStatic
        fun newInstance(poi: PointOfInterest): PoiSiteFragment {
            val fragment = PoiSiteFragment()
            val args = Bundle()
            // Stored under the same "poi" key that onCreate reads.
            args.putSerializable("poi", poi)
            fragment.arguments = args

            return fragment
        }
    }
}
