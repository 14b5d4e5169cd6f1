/*
 * Edits the base data of one vineyard site passed in through the fragment arguments: its plots
 * with their areas, its area codes with planted years, its management unit, winery, cost center
 * and leased flags. The single site object is shared state: every text watcher, checkbox and
 * spinner listener writes straight into it, and paintPlots and paintAreaCodes rebuild their rows
 * from it after each add or remove. Lookup lists come from CustomerDataHolder. loadDataFromDb
 * fills the spinners from them, and it runs once per type from onViewCreated and again whenever
 * EventBus delivers a ResponseReceivedEvent on the main thread. When a list is empty and has never
 * been updated, a MissingDataDialog is shown, and existing sites turn read-only for users without
 * modify permission.
 */
package de.zalrato.vineyardcloud.fragment.management

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.MultiAutoCompleteTextView
import android.widget.Spinner
import android.widget.TextView

import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatMultiAutoCompleteTextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment

import de.zalrato.vineyardcloud.Const
import de.zalrato.vineyardcloud.R
import de.zalrato.vineyardcloud.SettingsManager
import de.zalrato.vineyardcloud.VCApplication
import de.zalrato.vineyardcloud.activity.ActivityHolderActivity
import de.zalrato.vineyardcloud.databinding.FragmentSiteBaseBinding
import de.zalrato.vineyardcloud.db.SiteMapData
import de.zalrato.vineyardcloud.dialog.MissingDataDialog
import de.zalrato.vineyardcloud.event.ResponseReceivedEvent
import de.zalrato.vineyardcloud.model.CustomerDataHolder
import de.zalrato.vineyardcloud.restclient.model.AreaCode
import de.zalrato.vineyardcloud.restclient.model.Plot
import de.zalrato.vineyardcloud.restclient.model.Site
import de.zalrato.vineyardcloud.restclient.model.Vineyard

import java.math.BigDecimal
import java.math.RoundingMode

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.android.ext.android.inject

class SiteBaseFragment : Fragment() {

    /**
     * Assigned in onCreate only when arguments exist; without them every later access throws
     * UninitializedPropertyAccessException.
     */
    lateinit var site: Vineyard
    private val app: VCApplication by lazy { requireActivity().application as VCApplication }
    /**
     * Sum of all plot areas at scale 4, rewritten by every calculateBruttoArea call and shown in
     * tv_brutto_area.
     */
    var bruttoArea = BigDecimal.ZERO
    private val settingsManager: SettingsManager by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered here and unregistered in onDestroy, so events can arrive while no view
        // exists; loadDataFromDb returns early in that case.
        EventBus.getDefault().register(this)
        arguments?.let {
            // The stored argument must be a Vineyard, otherwise this cast throws
            // ClassCastException.
            site = it.getSerializable("item") as Vineyard
        }
    }

    override fun onCreateView( inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment

        val binding = DataBindingUtil.inflate<FragmentSiteBaseBinding>(inflater, R.layout.fragment_site_base, container, false)
        val view = binding.root
        // The layout's bound variable is the same instance that the listeners below mutate.
        binding.site = site
        return view
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Clears and rebuilds one row per plot; called after each plot is added or removed and on a
     * PLOT event, so rows never outlive their plot.
     */
    private fun paintPlots() {
        requireView().findViewById<LinearLayout>(R.id.ll_plots).removeAllViews()
        // Recomputed before the rows are built so the total written at the end matches the current
        // plots.
        calculateBruttoArea()
        site.plots.orEmpty().forEach { plot ->
            val plotShow = LayoutInflater.from(context)
                .inflate(R.layout.inc_plot_show, null)
            // The tag links the row back to its Plot object.
            plotShow.tag = plot
            val et_plot_area = plotShow.findViewById<EditText>(R.id.et_plot_area)
            // String.format uses the default locale, so a German device shows "0,1235" for
            // 0.12345; the watcher below turns commas back into points before parsing.
            if (plot.area != null) et_plot_area.setText(
                String.format(
                    "%.4f",
                    plot.area.toDouble()
                )
            )
            // Added after setText, so filling in the stored area does not fire the watcher.
            et_plot_area.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {}

                override fun beforeTextChanged(
                    input: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                }

                override fun onTextChanged(
                    input: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                    val area = input.toString() + ""
                    try {
                        // "1,25" becomes BigDecimal("1.25"). Empty or non-numeric text throws
                        // NumberFormatException, the field shows an error and plot.area keeps its
                        // previous value.
                        plot.area = BigDecimal(area.replace(",", "."))
                        calculateBruttoArea()
                        // Keeps the total label in step with each keystroke without rebuilding the
                        // rows.
                        requireView().findViewById<TextView>(R.id.tv_brutto_area).text =
                            getString(R.string.brutto_area, bruttoArea.toDouble())
                    } catch (e: Exception) {
                        et_plot_area.error = getString(R.string.enter_plot_area)
                    }
                }
            }
            )
            // Only existing sites (non-null id) are locked; a new site stays editable whatever the
            // permissions.
            if (site.id != null && !settingsManager.userInfo.hasPermissionModifySite()) {
                et_plot_area.isEnabled = false
            }
            plotShow.findViewById<TextView>(R.id.tv_plot_label).text = plot.label
            requireView().findViewById<LinearLayout>(R.id.ll_plots).addView(plotShow)
            // Removal rebuilds the whole list, which also recalculates the total.
            plotShow.findViewById<ImageButton>(R.id.ib_remove_plot).setOnClickListener {
                site.plots.remove(plot)
                paintPlots()
            }
        }
        // bruttoArea already has scale 4 from calculateBruttoArea, so setScale(4) needs no
        // rounding here.
        requireView().findViewById<TextView>(R.id.tv_brutto_area).text =
            getString(R.string.brutto_area, bruttoArea.setScale(4).toDouble())
    }

    fun calculateBruttoArea(): BigDecimal {
        bruttoArea = BigDecimal.ZERO
        site.plots.orEmpty().forEach { plot ->
            if (plot.area != null) {
                // setScale(4) rounds HALF_UP, so an area with more than four decimals is rounded
                // to four places. For example, 0.1234 + 0.5 gives 0.6234.
                bruttoArea = bruttoArea.add(plot.area).setScale(4, RoundingMode.HALF_UP)
            }
        }
        // The result is both returned and kept in the bruttoArea field.
        return bruttoArea
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each initial load passes a null-payload event, so this is the same code path that
        // EventBus later uses for refreshed data.
        loadDataFromDb(
            ResponseReceivedEvent(
                Const.RESPONSE_HOLDER_TYPE.MANAGEMENT_UNIT,
                null
            )
        )

        // Plots are painted before the autocomplete is wired, so the rows exist before any new
        // plot can be added.
        paintPlots()

        val flurNumberTV = requireView().findViewById<AppCompatMultiAutoCompleteTextView>(R.id.ac_tv_flur_number)
        loadPlotsFromDb(flurNumberTV)
        loadDataFromDb(ResponseReceivedEvent(Const.RESPONSE_HOLDER_TYPE.WINERY, null))
        loadDataFromDb(
            ResponseReceivedEvent(
                Const.RESPONSE_HOLDER_TYPE.TIME_LOG_COST_CENTER,
                null
            )
        )
        loadDataFromDb(
            ResponseReceivedEvent(
                Const.RESPONSE_HOLDER_TYPE.SITES_MAPS_DATA,
                null
            )
        )

        // Same permission rule as the plot rows: only existing sites are locked for users lacking
        // modify rights.
        if (site.id != null && !settingsManager.userInfo.hasPermissionModifySite()) {
            requireView().findViewById<EditText>(R.id.et_site_district).isEnabled = false
            requireView().findViewById<EditText>(R.id.et_site_wine_location).isEnabled = false
            requireView().findViewById<Spinner>(R.id.sp_site_winery).isEnabled = false
            requireView().findViewById<AppCompatMultiAutoCompleteTextView>(R.id.ac_tv_flur_number).isEnabled = false
        }
        // site.area goes through toString into BigDecimal and rounds HALF_UP to four places, e.g.
        // 1.23456 becomes 1.2346; a null area passes null to the format.
        requireView().findViewById<TextView>(R.id.tv_net_area).text = getString(
            R.string.net_area,
            site.area?.let { BigDecimal(it.toString()).setScale(4, RoundingMode.HALF_UP) }?.toDouble()
        )

        // The listener flips the stored flag rather than reading the checkbox, treating null as
        // false, so the flag and the box only agree while both start in step.
        requireView().findViewById<AppCompatCheckBox>(R.id.cb_leased).setOnClickListener{
            if(site.leased == null) site.leased = true else site.leased = !site.leased!!
        }

        requireView().findViewById<AppCompatCheckBox>(R.id.cb_underLeased).setOnClickListener{
            if(site.underLeased == null) site.underLeased = true else site.underLeased = !site.underLeased!!
        }
        initAreaCodesInput()
        paintAreaCodes()
    }

    /**
     * Adds an area code when the keyboard sends GO or DONE; returning false leaves the event
     * unconsumed so the IME's default handling still runs.
     */
    private fun initAreaCodesInput() {
        requireView().findViewById<EditText>(R.id.et_new_areaCode).setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_GO || actionId == EditorInfo.IME_ACTION_DONE) {
                // Empty input is ignored. No duplicate check happens here, so the same label can
                // be added twice.
                if (requireView().findViewById<EditText>(R.id.et_new_areaCode).text != null && requireView().findViewById<EditText>(R.id.et_new_areaCode).text.isNotEmpty()) {
                    val newCode = AreaCode()
                    newCode.label =requireView().findViewById<EditText>(R.id.et_new_areaCode).text.toString()
                    site.addAreaCodeItem(newCode)
                    requireView().findViewById<EditText>(R.id.et_new_areaCode).setText("")
                    // The field is cleared first and the list is then rebuilt from site.areaCodes.
                    paintAreaCodes()
                }
            }
            false
        }
    }

    /**
     * Rebuilds one row per area code from site.areaCodes, mirroring paintPlots; a null list leaves
     * the container empty.
     */
    private fun paintAreaCodes() {
        requireView().findViewById<LinearLayout>(R.id.ll_areaCodes).removeAllViews()
        // Logs the whole site through its toString on every repaint.
        Log.d("AREACODES", site.toString())
        site.areaCodes?.forEach { areaCode ->
            val areaCodeShow = LayoutInflater.from(context).inflate(R.layout.inc_areacode_show, null)
            areaCodeShow.tag = areaCode
            val et_plantedYear = areaCodeShow.findViewById<EditText>(R.id.et_areaCode_plantedYear)
            if (areaCode.plantedYear != null) {
                // Filled in before the watcher is attached, so the initial value is not written
                // back.
                et_plantedYear.setText(areaCode.plantedYear)
            }
            et_plantedYear.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {}

                override fun beforeTextChanged(
                    input: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                }

                override fun onTextChanged(
                    input: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                    // The planted year is stored as raw text on every change, with no parsing, so
                    // any text, including empty text, is accepted.
                    val plantedYear = input.toString() + ""
                    try {
                        areaCode.plantedYear = plantedYear
                    } catch (e: Exception) {
                        et_plantedYear.error = getString(R.string.enter_plot_area)
                    }
                }
            }
            )
            if (site.id != null && !settingsManager.userInfo.hasPermissionModifySite()) {
                et_plantedYear.isEnabled = false
            }
            areaCodeShow.findViewById<TextView>(R.id.tv_areaCode_label).text = areaCode.label
            requireView().findViewById<LinearLayout>(R.id.ll_areaCodes).addView(areaCodeShow)
            areaCodeShow.findViewById<ImageButton>(R.id.ib_remove_areaCode).setOnClickListener {
                // A row exists only for codes in a non-null list, so areaCodes is set whenever
                // this runs.
                site.areaCodes.remove(areaCode)
                paintAreaCodes()
            }
        }
    }

    /**
     * Each pair of performClick calls toggles the checkbox twice and runs its listener twice, so
     * the box and the flag end where they started. They are skipped for a null flag because two
     * clicks would turn null into true and then false.
     */
    override fun onResume() {
        super.onResume()
        if(site.leased != null) {
            requireView().findViewById<AppCompatCheckBox>(R.id.cb_leased).performClick()
            requireView().findViewById<AppCompatCheckBox>(R.id.cb_leased).performClick()
        }
        if(site.underLeased != null) {
            requireView().findViewById<AppCompatCheckBox>(R.id.cb_underLeased).performClick()
            requireView().findViewById<AppCompatCheckBox>(R.id.cb_underLeased).performClick()
        }
    }

    /**
     * Subscribed on the main thread and also called directly from onViewCreated.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun loadDataFromDb(event: ResponseReceivedEvent) {
        // Events arriving before onCreateView or after the view is gone are dropped.
        if (view == null) return
        when (event.responseHolderType) {
            Const.RESPONSE_HOLDER_TYPE.MANAGEMENT_UNIT -> {
                val managementUnitList = CustomerDataHolder.managementUnitList
                if (managementUnitList.isNotEmpty()) {
                    val managementUnitLabelList = java.util.ArrayList<String?>()
                    // A placeholder at index 0 shifts every entry by one, so spinner position p
                    // maps to managementUnitList[p - 1].
                    managementUnitLabelList.add(0, getString(R.string.please_choose))
                    managementUnitLabelList.addAll(managementUnitList.map { it.label })
                    requireView().findViewById<Spinner>(R.id.sp_site_management_unit).adapter = ArrayAdapter(requireContext(), android.R.layout.simple_spinner_item, managementUnitLabelList)
                    (requireView().findViewById<Spinner>(R.id.sp_site_management_unit).adapter as ArrayAdapter<*>).setDropDownViewResource(
                        android.R.layout.simple_spinner_item
                    )
                    val managementUnit =
                        managementUnitList.firstOrNull { site.managementUnitId == it.id }
                    // The unit is found by id but selected by label; if two units share a label,
                    // indexOf picks the first. A missing or unknown id selects the placeholder.
                    requireView().findViewById<Spinner>(R.id.sp_site_management_unit).setSelection(
                        if (site.managementUnitId != null && managementUnit != null) managementUnitLabelList.indexOf(
                            managementUnit.label
                        ) else 0, false
                    )
                    requireView().findViewById<Spinner>(R.id.sp_site_management_unit).onItemSelectedListener =
                        object : AdapterView.OnItemSelectedListener {
                            override fun onItemSelected(
                                parent: AdapterView<*>?,
                                view1: View?,
                                position: Int,
                                l: Long
                            ) {
                                // Choosing the placeholder stores 0 as the management unit id.
                                site.managementUnitId =
                                    if (position == 0) 0 else managementUnitList[position - 1].id
                            }

                            override fun onNothingSelected(parent: AdapterView<*>?) {

                            }
                        }
                } else {
                    // The dialog appears only when the list is empty and this type has never been
                    // updated.
                    if (app.getLastUpdated(Const.RESPONSE_HOLDER_TYPE.MANAGEMENT_UNIT) == null)
                        MissingDataDialog(activity as ActivityHolderActivity).show()
                }
            }
            // Refreshed plot data repaints the rows and rebinds the autocomplete to the new
            // plotsList.
            Const.RESPONSE_HOLDER_TYPE.PLOT -> {
                paintPlots()
                val flurNumberTV = requireView().findViewById<AppCompatMultiAutoCompleteTextView>(R.id.ac_tv_flur_number)
                loadPlotsFromDb(flurNumberTV)
            }
            Const.RESPONSE_HOLDER_TYPE.WINERY -> {
                val wineriesList = CustomerDataHolder.wineriesList
                if (wineriesList.isNotEmpty()) {
                    val listItems = java.util.ArrayList<String?>()
                    listItems.add(0, getString(R.string.please_choose))
                    listItems.addAll(wineriesList.map { it.label })
                    requireView().findViewById<Spinner>(R.id.sp_site_winery).adapter = ArrayAdapter(requireContext(), android.R.layout.simple_spinner_item, listItems)
                    (requireView().findViewById<Spinner>(R.id.sp_site_winery).adapter as ArrayAdapter<*>).setDropDownViewResource(
                        android.R.layout.simple_spinner_item
                    )
                    // An unknown or absent winery id falls back to the placeholder at 0.
                    val wineryPreselectIndex = if (site.wineryId != null) {
                        val preselectWinery = wineriesList.firstOrNull { site.wineryId == it.id }
                        if (preselectWinery != null) listItems.indexOf(preselectWinery.label) else 0
                    } else 0
                    requireView().findViewById<Spinner>(R.id.sp_site_winery).setSelection(wineryPreselectIndex, false)
                    // Posting delays installing the listener until the queued message runs on the
                    // main thread, after the selection above has been set.
                    requireView().findViewById<Spinner>(R.id.sp_site_winery).post {
                        requireView().findViewById<Spinner>(R.id.sp_site_winery).onItemSelectedListener =
                            object : AdapterView.OnItemSelectedListener {
                                override fun onItemSelected(
                                    parent: AdapterView<*>?, view: View?, position: Int, id: Long
                                ) {
                                    // The placeholder clears the winery id to null.
                                    site.wineryId =
                                        if (position == 0) null else wineriesList[position - 1].id
                                }

                                override fun onNothingSelected(parent: AdapterView<*>?) {

                                }
                            }
                    }
                } else {
                    if (app.getLastUpdated(Const.RESPONSE_HOLDER_TYPE.WINERY) == null)
                        MissingDataDialog(activity as ActivityHolderActivity).show()
                }
            }
            Const.RESPONSE_HOLDER_TYPE.TIME_LOG_COST_CENTER -> {
                val costCenterList = CustomerDataHolder.costCenterList
                if (costCenterList.isNotEmpty()) {
                    val costCenterLabelList = java.util.ArrayList<String?>()
                    costCenterLabelList.add(0, getString(R.string.please_choose))
                    costCenterLabelList.addAll(costCenterList.map { it.label })
                    requireView().findViewById<Spinner>(R.id.sp_site_cost_center).adapter = ArrayAdapter(requireContext(), android.R.layout.simple_spinner_item, costCenterLabelList)
                    (requireView().findViewById<Spinner>(R.id.sp_site_cost_center).adapter as ArrayAdapter<*>).setDropDownViewResource(
                        android.R.layout.simple_spinner_dropdown_item
                    )
                    val preselectWinery =
                        costCenterList.firstOrNull { site.costCenterId == it.id }
                    requireView().findViewById<Spinner>(R.id.sp_site_cost_center).setSelection(
                        if (site.costCenterId != null && preselectWinery != null) {
                            // Falls back to the placeholder when the label cannot be found in the
                            // list.
                            if (costCenterLabelList.indexOf(preselectWinery.label) != -1) costCenterLabelList.indexOf(
                                preselectWinery.label
                            ) else 0
                        } else 0, false
                    )
                    requireView().findViewById<Spinner>(R.id.sp_site_cost_center).onItemSelectedListener =
                        object : AdapterView.OnItemSelectedListener {
                            override fun onItemSelected(
                                parent: AdapterView<*>?,
                                view: View?,
                                position: Int,
                                l: Long
                            ) {
                                site.costCenterId =
                                    if (position == 0) null else costCenterList[position - 1].id
                            }

                            override fun onNothingSelected(parent: AdapterView<*>?) {

                            }
                        }
                } else {
                    if (app.getLastUpdated(Const.RESPONSE_HOLDER_TYPE.TIME_LOG_COST_CENTER) == null)
                        MissingDataDialog(activity as ActivityHolderActivity).show()
                }
            }
            Const.RESPONSE_HOLDER_TYPE.SITES_MAPS_DATA -> {
                val allSiteMapData: Collection<SiteMapData>? = CustomerDataHolder.siteMapData
                // Only checks that map data exists; nothing from it is displayed here.
                if ((allSiteMapData == null || allSiteMapData.isEmpty()) && app.getLastUpdated(Const.RESPONSE_HOLDER_TYPE.SITES_MAPS_DATA) == null) {
                    MissingDataDialog(activity as ActivityHolderActivity).show()
                }
            }
            else -> {}
        }
    }

    /**
     * Wires the flur-number field so that typing a label and pressing GO or DONE, or picking a
     * suggestion, adds a plot to the site and repaints.
     */
    private fun loadPlotsFromDb(flurNumberTV: AppCompatMultiAutoCompleteTextView) {
        // Captured once per call; a PLOT event calls this again so the handlers see fresh data.
        val plotsList = CustomerDataHolder.plotsList

        flurNumberTV.setOnEditorActionListener { v, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_GO || actionId == EditorInfo.IME_ACTION_DONE) {
                if (flurNumberTV.text != null && flurNumberTV.text.isNotEmpty()) {
                    val label = flurNumberTV.text.toString()
                    // A label that matches a known plot adds that Plot; any other label adds a new
                    // one. For example, "12/3" with no match becomes a new Plot labelled "12/3".
                    val labelIndex: Int =
                        plotsList.map { it.label }.indexOf(v.text.toString())
                    site.addPlotsItem(extractByIndexOrLabel(labelIndex, label, plotsList))
                    paintPlots()
                    flurNumberTV.setText("")
                }
            }
            false
        }

        if (plotsList.isNotEmpty()) {
            // Suggestions show after one typed character, and CommaTokenizer lets several
            // comma-separated labels appear in the field.
            val listItems =
                ArrayAdapter(
                    requireContext(),
                    android.R.layout.simple_list_item_multiple_choice,
                    plotsList.map { it.label }
                )
            flurNumberTV.setAdapter(listItems)
            flurNumberTV.findViewById<AppCompatMultiAutoCompleteTextView>(R.id.ac_tv_flur_number).setTokenizer(
                MultiAutoCompleteTextView.CommaTokenizer()
            )
            flurNumberTV.setThreshold(1)
            flurNumberTV.setDropDownAnchor(R.id.linearLayout)
            // The index comes from the clicked row's text, while label is the whole field text,
            // which is used only when that index is -1.
            flurNumberTV.setOnItemClickListener { _, view, _, _ ->
                val label = flurNumberTV.text.toString()
                val labelIndex: Int =
                    plotsList.map { it.label }.indexOf(
                        (view as TextView).text.toString()
                    )

                site.addPlotsItem(extractByIndexOrLabel(labelIndex, label, plotsList))
                paintPlots()
                flurNumberTV.setText("")
            }
        } else {
            if (app.getLastUpdated(Const.RESPONSE_HOLDER_TYPE.PLOT) == null)
                MissingDataDialog(activity as ActivityHolderActivity).show()
        }
    }

    /**
     * Index -1 builds a new Plot with the given label and the user's customer id. Any other index
     * returns the Plot instance held in the collection itself, so editing its area in a row also
     * changes the entry in CustomerDataHolder.plotsList.
     */
    private fun extractByIndexOrLabel(labelIndex: Int, label: String, collection: ArrayList<Plot>): Plot {
        return when (labelIndex) {
            -1 -> {
                val plot = Plot()
                plot.label = label
                // Converts the user info's customerId with toInt before assigning it.
                plot.customerId = settingsManager.userInfo.customerId.toInt()
                plot
            }
            else -> collection[labelIndex]
        }
    }

    companion object {

        /**
         * Stores the item under "item", the key onCreate reads it back from.
         */
        @JvmStatic
        fun newInstance(item: Site): SiteBaseFragment {
            val args = Bundle()
            args.putSerializable("item", item)
            val fragment = SiteBaseFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
