/*
 * Edits one fertilization-period record for a vineyard site in a form. The record and the site
 * arrive as Serializable arguments, and onCreate swaps the record for a fresh instance rebuilt
 * from its JSON. That instance is bound to the layout and changed directly by the radio groups,
 * date pickers, year picker and spinners wired in onViewCreated. Save runs validate, which stops
 * at the first failed check, marks that field and scrolls to it. On success it appends the record
 * to SiteFragment's list, removes this fragment, pops the back stack and posts a
 * SaveFertVineyardDataEvent.
 */
package de.zalrato.vineyardcloud.fragment.management

import android.app.DatePickerDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.ScrollView
import android.widget.Spinner
import android.widget.Toast
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatSpinner
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.google.android.material.textfield.TextInputLayout
import com.whiteelephant.monthpicker.MonthPickerDialog
import de.zalrato.vineyardcloud.R
import de.zalrato.vineyardcloud.VCApplication
import de.zalrato.vineyardcloud.activity.ActivityHolderActivity
import de.zalrato.vineyardcloud.databinding.FragmentSiteFertVineyardDataBinding
import de.zalrato.vineyardcloud.event.SaveFertVineyardDataEvent
import de.zalrato.vineyardcloud.model.CustomerDataHolder
import de.zalrato.vineyardcloud.restclient.model.FertilizationVineyardData
import de.zalrato.vineyardcloud.restclient.model.FertilizationVineyardData.SoilManagement1Enum
import de.zalrato.vineyardcloud.restclient.model.FertilizationVineyardData.SoilManagement2Enum
import de.zalrato.vineyardcloud.restclient.model.FertilizationVineyardData.SoilManagement3Enum
import de.zalrato.vineyardcloud.restclient.model.FertilizationVineyardData.SoilManagement4Enum
import de.zalrato.vineyardcloud.restclient.model.FertilizationVineyardData.SoilManagement5Enum
import de.zalrato.vineyardcloud.restclient.model.FertilizationVineyardData.SoilManagement6Enum
import de.zalrato.vineyardcloud.restclient.model.FertilizationVineyardData.SoilManagement7Enum
import de.zalrato.vineyardcloud.restclient.model.FertilizationVineyardData.SoilManagement8Enum
import de.zalrato.vineyardcloud.restclient.model.FertilizationVineyardData.SoilManagement9Enum
import de.zalrato.vineyardcloud.restclient.model.FertilizationVineyardData.SoilManagement10Enum
import de.zalrato.vineyardcloud.restclient.model.FertilizationVineyardData.SoilManagement11Enum
import de.zalrato.vineyardcloud.restclient.model.Vineyard
import de.zalrato.vineyardcloud.util.DateUtil
import de.zalrato.vineyardcloud.util.Helper
import de.zalrato.vineyardcloud.util.JsonHelper
import java.util.Calendar
import java.util.Date
import org.greenrobot.eventbus.EventBus

/**
 * Works on one FertilizationVineyardData held in item, which every listener and validate read and
 * write, with site used only for the overlap check.
 */
class SiteFertVineyardDataFragment : Fragment() {

    /**
     * Lazy, so the activity is only looked up when validate first reads the permission settings,
     * well after the fragment is attached.
     */
    private val app: VCApplication by lazy { requireActivity().application as VCApplication }
    /**
     * Working copy of the period being edited. It is lateinit and only set from arguments, so the
     * fragment must be created through newInstance or onCreate fails on first read.
     */
    private lateinit var item: FertilizationVineyardData
    /**
     * The site the period belongs to; validate uses its id to fetch the periods already stored for
     * it.
     */
    private lateinit var site: Vineyard

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // These keys must match the ones written in newInstance.
            item = it.getSerializable("fert_vineyard_data") as FertilizationVineyardData
            site = it.getSerializable("item") as Vineyard
        }
        // Serializing to JSON and parsing back yields a separate object, so edits made in the form
        // stay off the instance held in the arguments until save hands this copy on.
        item = JsonHelper.gson.fromJson(JsonHelper.gson.toJson(item), FertilizationVineyardData::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The cast gives access to the generated binding so the layout's vm variable can be set.
        val binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_site_fert_vineyard_data,
            container,
            false
        ) as FragmentSiteFertVineyardDataBinding

        val view = binding.root
        // The layout reads its initial values from item. Yield, humus, stone and phosphate are
        // checked in validate but never set in this class, so they change only through the
        // layout's bindings or arrive already filled.
        binding.vm = item
        return view
    }

    /**
     * Sets the subtitle each time the fragment becomes active; onStop clears it again.
     */
    override fun onResume() {
        super.onResume()
        (requireActivity() as ActivityHolderActivity).supportActionBar?.subtitle =
            getString(R.string.fertilization_periods)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // One listener serves all eleven radio groups and picks the target field from the group's
        // id; a group whose id is not listed leaves item unchanged.
        val rgCheckedChangeListener =
            RadioGroup.OnCheckedChangeListener { radioGroup, i ->
                val radioButton = view.findViewById<RadioButton>(i)
                // Each radio button's tag holds the wire value that the matching enum's fromValue
                // parses, so the tags in the layout must match those values. The "none" buttons
                // carry an empty tag or none at all, which fromValue turns into null.
                val value: String? = radioButton.tag as String?
                when (radioGroup.id) {
                    // Each group writes only its own soilManagement field, using the enum type of
                    // that field.
                    R.id.rg_soil_management1 -> item.soilManagement1 = SoilManagement1Enum.fromValue(value)
                    R.id.rg_soil_management2 -> item.soilManagement2 = SoilManagement2Enum.fromValue(value)
                    R.id.rg_soil_management3 -> item.soilManagement3 = SoilManagement3Enum.fromValue(value)
                    R.id.rg_soil_management4 -> item.soilManagement4 = SoilManagement4Enum.fromValue(value)
                    R.id.rg_soil_management5 -> item.soilManagement5 = SoilManagement5Enum.fromValue(value)
                    R.id.rg_soil_management6 -> item.soilManagement6 = SoilManagement6Enum.fromValue(value)
                    R.id.rg_soil_management7 -> item.soilManagement7 = SoilManagement7Enum.fromValue(value)
                    R.id.rg_soil_management8 -> item.soilManagement8 = SoilManagement8Enum.fromValue(value)
                    R.id.rg_soil_management9 -> item.soilManagement9 = SoilManagement9Enum.fromValue(value)
                    R.id.rg_soil_management10 -> item.soilManagement10 = SoilManagement10Enum.fromValue(value)
                    R.id.rg_soil_management11 -> item.soilManagement11 = SoilManagement11Enum.fromValue(value)
                }
            }

        // The same listener instance is attached to every group; a new group needs both an entry
        // here and a branch in the when above.
        requireView().findViewById<RadioGroup>(R.id.rg_soil_management1).setOnCheckedChangeListener(
            rgCheckedChangeListener
        )
        requireView().findViewById<RadioGroup>(R.id.rg_soil_management2).setOnCheckedChangeListener(
            rgCheckedChangeListener
        )
        requireView().findViewById<RadioGroup>(R.id.rg_soil_management3).setOnCheckedChangeListener(
            rgCheckedChangeListener
        )
        requireView().findViewById<RadioGroup>(R.id.rg_soil_management4).setOnCheckedChangeListener(
            rgCheckedChangeListener
        )
        requireView().findViewById<RadioGroup>(R.id.rg_soil_management5).setOnCheckedChangeListener(
            rgCheckedChangeListener
        )
        requireView().findViewById<RadioGroup>(R.id.rg_soil_management6).setOnCheckedChangeListener(
            rgCheckedChangeListener
        )
        requireView().findViewById<RadioGroup>(R.id.rg_soil_management7).setOnCheckedChangeListener(
            rgCheckedChangeListener
        )
        requireView().findViewById<RadioGroup>(R.id.rg_soil_management8).setOnCheckedChangeListener(
            rgCheckedChangeListener
        )
        requireView().findViewById<RadioGroup>(R.id.rg_soil_management9).setOnCheckedChangeListener(
            rgCheckedChangeListener
        )
        requireView().findViewById<RadioGroup>(R.id.rg_soil_management10).setOnCheckedChangeListener(
            rgCheckedChangeListener
        )
        requireView().findViewById<RadioGroup>(R.id.rg_soil_management11).setOnCheckedChangeListener(
            rgCheckedChangeListener
        )

        // Saving does nothing beyond validate's own messages unless every check passes.
        requireView().findViewById<AppCompatButton>(R.id.btn_save_fert_vineyard_data)
            .setOnClickListener {
                if (validate()) {

                    // Shown before the fragment closes, using the context that is still attached
                    // at this point.
                    Toast.makeText(
                        context,
                        getString(R.string.save_site_to_save_fert_period),
                        Toast.LENGTH_LONG
                    ).show()

                    // The site form is found by the tag equal to SiteFragment's simple class name,
                    // so it must have been added under that tag.
                    val fragmentManager = requireActivity().supportFragmentManager
                    val siteFragment =
                        fragmentManager.findFragmentByTag(SiteFragment::class.java.simpleName)
                    // If no fragment carries that tag, the list is skipped but the fragment still
                    // closes and the event is still posted.
                    siteFragment?.let { fragment ->
                        (fragment as SiteFragment).fertVineyardDataList.let {
                            // Appends the copy without looking for an entry with the same id.
                            it.add(item)
                        }
                    }
                    // The removal is committed and then popBackStackImmediate runs pending
                    // transactions and pops the top entry at once, so the host screen is back in
                    // place before the event is posted.
                    val ft = fragmentManager.beginTransaction()
                    ft.remove(this@SiteFertVineyardDataFragment)
                    ft.commit()
                    fragmentManager.popBackStackImmediate()

                    // Subscribers get the same instance that was just added to SiteFragment's
                    // list.
                    EventBus.getDefault().post(SaveFertVineyardDataEvent(item))
                }
            }

        // The Calendar lives outside the click listener, so reopening the picker starts on the
        // last chosen day, or on the stored start, or today when none is set.
        Calendar.getInstance().let { startCal ->
            startCal.time = item.periodStart ?: Date()
            requireView().findViewById<EditText>(R.id.et_fert_vineyard_data_period_start)
                .setOnClickListener {
                    val datePickerDialog = DatePickerDialog(
                        requireContext(),
                        { _, year, month, day ->
                            startCal.set(Calendar.YEAR, year)
                            startCal.set(Calendar.MONTH, month)
                            startCal.set(Calendar.DAY_OF_MONTH, day)

                            // Written straight into item, so validate sees the new start without
                            // reading the text field.
                            item.periodStart = startCal.time
                            requireView().findViewById<EditText>(R.id.et_fert_vineyard_data_period_start)
                                .setText(DateUtil.toSimpleString(startCal.time))
                        },
                        startCal.get(Calendar.YEAR),
                        startCal.get(Calendar.MONTH),
                        startCal.get(Calendar.DAY_OF_MONTH)
                    )
                    // Caps the picker at the current end, so a start after the end cannot be
                    // picked; if the end falls on the 30th, the start picker stops at the 30th.
                    if (item.periodEnd != null)
                        datePickerDialog.datePicker.maxDate = item.periodEnd.time
                    datePickerDialog.show()
                }
        }

        // Same scheme as the start date, with its own Calendar keeping the last chosen end.
        Calendar.getInstance().let { endCal ->
            endCal.time = item.periodEnd ?: Date()
            requireView().findViewById<EditText>(R.id.et_fert_vineyard_data_period_end)
                .setOnClickListener {
                    val datePickerDialog = DatePickerDialog(
                        requireContext(),
                        { _, year, month, day ->
                            endCal.set(Calendar.YEAR, year)
                            endCal.set(Calendar.MONTH, month)
                            endCal.set(Calendar.DAY_OF_MONTH, day)

                            // Written into item at once; validate still checks the order, since
                            // the bounds below only hold when the other date is already set.
                            item.periodEnd = endCal.time
                            requireView().findViewById<EditText>(R.id.et_fert_vineyard_data_period_end)
                                .setText(DateUtil.toSimpleString(endCal.time))
                        },
                        endCal.get(Calendar.YEAR),
                        endCal.get(Calendar.MONTH),
                        endCal.get(Calendar.DAY_OF_MONTH)
                    )
                    // Floors the picker at the current start, mirroring the cap set on the start
                    // picker.
                    if (item.periodStart != null)
                        datePickerDialog.datePicker.minDate = item.periodStart.time
                    datePickerDialog.show()
                }
        }

        // The soil analysis date only ever has its year changed; month, day and time come from the
        // stored date or from now.
        Calendar.getInstance().let { soilAnalysisCal ->
            soilAnalysisCal.time = item.soilAnalysisYear ?: Date()
            requireView().findViewById<EditText>(R.id.et_fert_vineyard_data_soil_analysis_year)
                .setOnClickListener {
                    // The month argument is passed from the Calendar, but showYearOnly below
                    // limits the dialog to a year choice.
                    val builder: MonthPickerDialog.Builder = MonthPickerDialog.Builder(
                        requireActivity(),
                        { _, year ->
                            soilAnalysisCal.set(Calendar.YEAR, year)

                            // Stores a full Date whose year is the picked one; for example picking
                            // a year keeps the day and month the Calendar already held.
                            item.soilAnalysisYear = soilAnalysisCal.time
                            requireView().findViewById<EditText>(R.id.et_fert_vineyard_data_soil_analysis_year)
                                .setText(DateUtil.toYear(soilAnalysisCal.time))

                        }, soilAnalysisCal.get(Calendar.YEAR),
                        soilAnalysisCal.get(Calendar.MONTH)
                    )

                    // The activated year is the Calendar's year, so the list opens on the stored
                    // or last picked year.
                    builder.showYearOnly()
                        .setActivatedYear(soilAnalysisCal.get(Calendar.YEAR))
                        .build().show()
                }

            // Fills the field when the view is created, showing the year of the stored date, or
            // the current year when none is stored.
            requireView().findViewById<EditText>(R.id.et_fert_vineyard_data_soil_analysis_year)
                .setText(DateUtil.toYear(soilAnalysisCal.time))
        }

        // Entry 0 of the string array is treated as a no-choice entry; entries 1 to n must follow
        // the order of SoilTypeEnum's constants.
        val soilTypes = resources.getStringArray(R.array.fert_vineyard_data_soil_types)
        // Looks up the localized label for the stored value by resource name, with apostrophes
        // turned into underscores, and finds its position in the array; a value "a'b" would be
        // looked up under the suffix "a_b".
        var soilTypeIndex =
            soilTypes.indexOf(
                Helper.getStringWithPrefix(
                    context,
                    "fert_vineyard_data_soil_type_",
                    item.soilType?.value?.replace("'", "_", true)
                )
            )
        requireView().findViewById<Spinner>(R.id.sp_fert_vineyard_data_soil_type)
            .setSelection(soilTypeIndex)
        requireView().findViewById<Spinner>(R.id.sp_fert_vineyard_data_soil_type)
            .onItemSelectedListener =
            object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parent: AdapterView<*>?,
                    view: View?,
                    position: Int,
                    id: Long
                ) {
                    // Position 0 clears the field; position 3 maps to values()[2], the third enum
                    // constant.
                    item.soilType =
                        if (position != 0) FertilizationVineyardData.SoilTypeEnum.values()[position - 1] else null
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {
                    // nothing
                }
            }

        // Same scheme as the soil type spinner, but the enum value is used in the resource name
        // without any character replacement.
        val growthOptions = resources.getStringArray(R.array.fert_vineyard_data_growth)
        var growthIndex = growthOptions.indexOf(
            Helper.getStringWithPrefix(context, "fert_vineyard_data_growth_", item.growth?.value)
        )
        requireView().findViewById<AppCompatSpinner>(R.id.sp_fert_vineyard_data_growth)
            .setSelection(growthIndex)
        requireView().findViewById<AppCompatSpinner>(R.id.sp_fert_vineyard_data_growth)
            .onItemSelectedListener =
            object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parent: AdapterView<*>?,
                    view: View?,
                    position: Int,
                    id: Long
                ) {
                    // Position 0 clears growth, which validate then rejects as a missing required
                    // field.
                    item.growth =
                        if (position != 0) FertilizationVineyardData.GrowthEnum.values()[position - 1] else null
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {
                    // nothing
                }
            }

        (requireActivity() as ActivityHolderActivity).findViewById<ProgressBar>(R.id.loading_animation).visibility =
            View.GONE
    }

    /**
     * Clears the subtitle that onResume set, so the next screen does not show it.
     */
    override fun onStop() {
        super.onStop()
        (requireActivity() as ActivityHolderActivity).supportActionBar?.subtitle = null
    }

    /**
     * Returns true only if every check passes. The checks run in a fixed order and stop at the
     * first failure, so at most one field shows an error after each call.
     */
    private fun validate(): Boolean {
        // clear all errors
        requireView().findViewById<TextInputLayout>(R.id.til_fert_vineyard_data_period_start).error =
            null
        requireView().findViewById<TextInputLayout>(R.id.til_fert_vineyard_data_period_end).error =
            null
        requireView().findViewById<TextInputLayout>(R.id.til_fert_vineyard_data_yield).error = null
        requireView().findViewById<TextInputLayout>(R.id.til_fert_article_data_growth).error = null
        requireView().findViewById<TextInputLayout>(R.id.til_fert_vineyard_data_soil_analysis_year).error =
            null
        requireView().findViewById<TextInputLayout>(R.id.til_fert_article_data_humus_percentage).error =
            null
        requireView().findViewById<TextInputLayout>(R.id.til_fert_article_data_stone_percentage).error =
            null
        requireView().findViewById<TextInputLayout>(R.id.til_fert_article_data_phosphate_content).error =
            null

        // A period without id is new and needs the create permission; one with an id needs the
        // edit permission. userInfo is asserted non-null, so a missing user info throws here.
        if (item.id == null && !app.settingsManager.userInfo!!.hasPermission("FERTILIZATION.CAN_CREATE_FERTILIZATION_VINEYARD_DATA") ||
            item.id != null && !app.settingsManager.userInfo!!.hasPermission("FERTILIZATION.CAN_EDIT_FERTILIZATION_VINEYARD_DATA")
        ) {
            Toast.makeText(context, R.string.missing_permission, Toast.LENGTH_SHORT).show()
            return false
        }

        // Each required-field failure scrolls the form so the failing field's top edge is at the
        // top, then sets its error text.
        if (item.periodStart == null) {
            requireView().findViewById<ScrollView>(R.id.sv_fert_vineyard_data).scrollTo(
                0,
                requireView().findViewById<TextInputLayout>(R.id.til_fert_vineyard_data_period_start).top
            )
            requireView().findViewById<TextInputLayout>(R.id.til_fert_vineyard_data_period_start).error =
                getString(R.string.message_error_field_required)
            return false
        }
        if (item.periodEnd == null) {
            requireView().findViewById<ScrollView>(R.id.sv_fert_vineyard_data).scrollTo(
                0,
                requireView().findViewById<TextInputLayout>(R.id.til_fert_vineyard_data_period_end).top
            )
            requireView().findViewById<TextInputLayout>(R.id.til_fert_vineyard_data_period_end).error =
                getString(R.string.message_error_field_required)
            return false
        }
        // after is strict, so a period whose start equals its end passes.
        if (item.periodStart.after(item.periodEnd)) {
            requireView().findViewById<TextInputLayout>(R.id.til_fert_vineyard_data_period_end).error =
                getString(R.string.message_error_period_end_before_start)
            return false
        }

        // Overlaps are only checked for a site with an id, against the periods CustomerDataHolder
        // keeps for it, not against SiteFragment's list that save appends to.
        if (site.id != null) {
            val fertVineyardDataList = CustomerDataHolder.getFertVineyardDataList(site.id)
            // Keeps the other stored periods (not the edited one's own stored copy) that it
            // overlaps, counting a match when this item starts before another period ends and
            // ends after that period starts. Equal boundaries do not count, so a
            // period may begin on the day another ends.
            fertVineyardDataList.filter {
                // A stored period from day 1 to day 10 and an edited one from day 5 to day 15
                // overlap, since 5 is before 10 and 15 is after 1.
                it.id != item.id && item.periodStart.before(it.periodEnd) && item.periodEnd.after(it.periodStart)
            }.let {
                if (it.isNotEmpty()) {
                    // The view scrolls to the start field while the overlap message is put on the
                    // end field.
                    requireView().findViewById<ScrollView>(R.id.sv_fert_vineyard_data).scrollTo(
                        0,
                        requireView().findViewById<TextInputLayout>(R.id.til_fert_vineyard_data_period_start).top
                    )
                    requireView().findViewById<TextInputLayout>(R.id.til_fert_vineyard_data_period_end)
                        .apply {
                            error = getString(R.string.period_overlaps)
                        }
                    return false
                }
            }
        }

        // Yield is only required to be present; no range is checked.
        if (item.yield == null) {
            requireView().findViewById<ScrollView>(R.id.sv_fert_vineyard_data).scrollTo(
                0,
                requireView().findViewById<TextInputLayout>(R.id.til_fert_vineyard_data_yield).top
            )
            requireView().findViewById<TextInputLayout>(R.id.til_fert_vineyard_data_yield).error =
                getString(R.string.message_error_field_required)
            return false
        }
        // Growth is null both when never chosen and when the spinner is set back to its first
        // entry.
        if (item.growth == null) {
            requireView().findViewById<ScrollView>(R.id.sv_fert_vineyard_data).scrollTo(
                0,
                requireView().findViewById<TextInputLayout>(R.id.til_fert_article_data_growth).top
            )
            requireView().findViewById<TextInputLayout>(R.id.til_fert_article_data_growth).error =
                getString(R.string.message_error_field_required)
            return false
        }
        // Required even though the field text shows a year from the start; the field only counts
        // once set in item.
        if (item.soilAnalysisYear == null) {
            requireView().findViewById<ScrollView>(R.id.sv_fert_vineyard_data).scrollTo(
                0,
                requireView().findViewById<TextInputLayout>(R.id.til_fert_vineyard_data_soil_analysis_year).top
            )
            requireView().findViewById<TextInputLayout>(R.id.til_fert_vineyard_data_soil_analysis_year).error =
                getString(R.string.message_error_field_required)
            return false
        }
        if (item.soilType == null) {
            requireView().findViewById<ScrollView>(R.id.sv_fert_vineyard_data).scrollTo(
                0,
                requireView().findViewById<TextInputLayout>(R.id.til_fert_vineyard_data_soil_type).top
            )
            requireView().findViewById<TextInputLayout>(R.id.til_fert_vineyard_data_soil_type).error =
                getString(R.string.message_error_field_required)
            return false
        }
        // The bounds are inclusive, so exactly 0 and exactly 100 pass while anything below 0 or
        // above 100 fails.
        if (item.humusPercentage == null || item.humusPercentage < 0 || item.humusPercentage > 100) {
            requireView().findViewById<ScrollView>(R.id.sv_fert_vineyard_data).scrollTo(
                0,
                requireView().findViewById<TextInputLayout>(R.id.til_fert_article_data_humus_percentage).top
            )
            requireView().findViewById<TextInputLayout>(R.id.til_fert_article_data_humus_percentage).error =
                getString(R.string.message_error_field_0_100_required)
            return false
        }
        // Same inclusive 0 to 100 range as humus.
        if (item.stonePercentage == null || item.stonePercentage < 0 || item.stonePercentage > 100) {
            requireView().findViewById<ScrollView>(R.id.sv_fert_vineyard_data).scrollTo(
                0,
                requireView().findViewById<TextInputLayout>(R.id.til_fert_article_data_stone_percentage).top
            )
            requireView().findViewById<TextInputLayout>(R.id.til_fert_article_data_stone_percentage).error =
                getString(R.string.message_error_field_0_100_required)
            return false
        }
        // Only presence is checked for phosphate content.
        if (item.phosphateContent == null) {
            requireView().findViewById<ScrollView>(R.id.sv_fert_vineyard_data).scrollTo(
                0,
                requireView().findViewById<TextInputLayout>(R.id.til_fert_article_data_phosphate_content).top
            )
            requireView().findViewById<TextInputLayout>(R.id.til_fert_article_data_phosphate_content).error =
                getString(R.string.message_error_field_required)
            return false
        }

        return true
    }

    /**
     * newInstance is the way to create this fragment, since onCreate relies on both arguments
     * being present.
     */
    companion object {
        @JvmStatic
        fun newInstance(item: FertilizationVineyardData, vineyard: Vineyard) =
            SiteFertVineyardDataFragment().apply {
                arguments = Bundle().apply {
                    // Both objects are stored as Serializable under the keys that onCreate reads
                    // back.
                    putSerializable("fert_vineyard_data", item)
                    putSerializable("item", vineyard)
                }
            }
    }
}
