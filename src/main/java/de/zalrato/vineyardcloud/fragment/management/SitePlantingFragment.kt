/*
 * Lets the user edit a vineyard site's planting data by changing the Vineyard object from the
 * arguments directly; nothing here saves it. onViewCreated wires every view: six spinners through
 * setupSpinner, whose choices are pooled from all sites SiteHandler returns, two date fields
 * through setupDatePicker, and a seek bar and four check boxes that write straight into the site.
 * Both helpers take lambdas that read or write one site property, so another field needs only one
 * more call.
 */
package de.zalrato.vineyardcloud.fragment.management

import android.app.DatePickerDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.CheckBox
import android.widget.EditText
import android.widget.SeekBar
import android.widget.Spinner
import android.widget.TextView

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment

import de.zalrato.vineyardcloud.R
import de.zalrato.vineyardcloud.VCApplication
import de.zalrato.vineyardcloud.databinding.FragmentSitePlantingBinding
import de.zalrato.vineyardcloud.model.SiteHandler
import de.zalrato.vineyardcloud.restclient.model.Site
import de.zalrato.vineyardcloud.restclient.model.Vineyard

import java.util.Calendar
import java.util.Date

import kotlin.jvm.JvmStatic

/**
 * Planting data of a site. Cultivation program and vine training are bound two-way; the other
 * views are filled by the binding and write back into the same site object here.
 */
class SitePlantingFragment : Fragment() {

    // Set from the fragment arguments in onCreate; accessing it before that throws.
    private lateinit var site: Vineyard
    /**
     * Resolved on first use, after the fragment is attached.
     */
    private val app: VCApplication by lazy { requireActivity().application as VCApplication }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // newInstance accepts any Site, but this cast needs a Vineyard, so passing another
            // kind of Site throws here.
            site = it.getSerializable(ARG_ITEM) as Vineyard
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        val binding: FragmentSitePlantingBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_site_planting, container, false)

        val view = binding.root
        // Binds the layout fields to the same site object that the listeners below change.
        binding.site = site

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The choices of each spinner are the values the customer's sites already carry.
        val sites = SiteHandler.getSites(app).filterIsInstance<Vineyard>()
        setupSpinner(view.findViewById(R.id.sp_site_wine_first), site.wineFirst, sites.map { it.wineFirst }) { site.wineFirst = it }
        setupSpinner(view.findViewById(R.id.sp_site_wine_second), site.wineSecond, sites.map { it.wineSecond }) { site.wineSecond = it }
        setupSpinner(view.findViewById(R.id.sp_site_wine_third), site.wineThird, sites.map { it.wineThird }) { site.wineThird = it }
        setupSpinner(view.findViewById(R.id.spSiteUnderlay), site.underlay, sites.map { it.underlay }) { site.underlay = it }
        setupSpinner(view.findViewById(R.id.sp_site_infested_severity), site.infestedSeverity, sites.map { it.infestedSeverity }) { site.infestedSeverity = it }
        setupSpinner(view.findViewById(R.id.sp_site_infested_with), site.infestedWith, sites.map { it.infestedWith }) {
            site.infestedWith = it
            // The severity belongs to an infestation, so it is shown only with one.
            requireView().findViewById<Spinner>(R.id.sp_site_infested_severity).visibility = if (it == null) View.GONE else View.VISIBLE
        }

        view.findViewById<SeekBar>(R.id.sb_site_bbch).setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, i: Int, fromUser: Boolean) {
                // Only moves by the user are stored; the binding setting the bar leaves bbch as
                // it is, so a missing value stays missing.
                if (fromUser) {
                    site.bbch = i
                    requireView().findViewById<TextView>(R.id.tv_site_bbch).text = i.toString()
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {

            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {

            }
        })

        // The date is read through a getter lambda at each click, so the picker opens on the date
        // last chosen.
        setupDatePicker(view.findViewById(R.id.et_site_planted_date), { site.plantedDate }) { site.plantedDate = it }
        setupDatePicker(view.findViewById(R.id.et_site_cleared_date), { site.clearedDate }) { site.clearedDate = it }

        // Click listeners fire only on user taps, not when the binding sets the checked state, so
        // binding the views writes nothing back.
        view.findViewById<CheckBox>(R.id.cb_organic_eligible).setOnClickListener { site.organicEligible = (it as CheckBox).isChecked }
        view.findViewById<CheckBox>(R.id.cb_testing_ground).setOnClickListener { site.testingGround = (it as CheckBox).isChecked }
        view.findViewById<CheckBox>(R.id.cb_drought_stress).setOnClickListener { site.droughtStress = (it as CheckBox).isChecked }
        view.findViewById<CheckBox>(R.id.cb_oidium_prone).setOnClickListener { site.oidiumProne = (it as CheckBox).isChecked }
    }

    /**
     * Fills the spinner with "please choose" (no value) and the known values, selects the site's
     * value and hands each later choice to setValue.
     */
    private fun setupSpinner(spinner: Spinner, value: String?, knownValues: List<String?>, setValue: (String?) -> Unit) {
        // Example: known values b, null, "", a, b with site value c give a, b, c; nulls and empty
        // strings are dropped, duplicates merged and the rest sorted in String order, which puts
        // upper case before lower case.
        val values = (knownValues + value).filterNotNull().filter { it.isNotEmpty() }.distinct().sorted()
        // The please-choose label comes first, so label position p maps to values[p - 1].
        val labels: MutableList<String> = mutableListOf(getString(R.string.please_choose))
        labels.addAll(values)
        val adapter = ArrayAdapter<String>(requireContext(), android.R.layout.simple_spinner_item, labels)
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        spinner.adapter = adapter
        // For value c the selection is 2 + 1 = 3; a null or empty value is not in values, so
        // indexOf gives -1 and the selection is 0.
        spinner.setSelection(values.indexOf(value) + 1, false)
        spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, selectedView: View?, position: Int, id: Long) {
                // The listener captures values, so positions map back to the same sorted list;
                // position 0 hands null to setValue and clears the property.
                setValue(if (position == 0) null else values[position - 1])
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
    }

    /**
     * Opens a date picker on the field's date (today when there is none) and shows the chosen
     * date in the format the binding uses.
     */
    private fun setupDatePicker(editText: EditText, getDate: () -> Date?, setDate: (Date) -> Unit) {
        editText.setOnClickListener {
            // A new Calendar per click: year, month and day come from the stored date or today,
            // and the time of day is kept from that date or from now.
            val currentDate = Calendar.getInstance()
            getDate()?.let { currentDate.time = it }
            DatePickerDialog(requireContext(), { _, year, monthOfYear, dayOfMonth ->
                currentDate.set(Calendar.YEAR, year)
                currentDate.set(Calendar.MONTH, monthOfYear)
                currentDate.set(Calendar.DAY_OF_MONTH, dayOfMonth)
                // The month from the dialog is zero-based, as Calendar.MONTH is, so it needs no
                // conversion.
                setDate(currentDate.time)
                editText.setText(getString(R.string.date_format, currentDate.time))
            }, currentDate.get(Calendar.YEAR), currentDate.get(Calendar.MONTH), currentDate.get(Calendar.DAY_OF_MONTH)).show()
        }
    }

    companion object {
        /**
         * Key shared by newInstance and onCreate.
         */
        private val ARG_ITEM = "item"

        @JvmStatic
        fun newInstance(site: Site): SitePlantingFragment {
            val fragment = SitePlantingFragment()
            val args = Bundle()
            args.putSerializable(ARG_ITEM, site)
            fragment.arguments = args
            return fragment
        }
    }
}
