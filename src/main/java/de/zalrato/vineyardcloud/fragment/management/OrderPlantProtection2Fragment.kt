/*
 * A form page for the plant-protection details of an order. It reads the Order from its arguments
 * and shares the parent OrdersFragment's PlantProtectionOrderData object: it binds that object to
 * the layout, writes spinner choices into it and reads every computed value from it. Two spinners
 * set the calculation method and the area method. Text watchers on the input fields recompute
 * spray output, water and article amounts and two help texts, and each refresh rebuilds the views
 * from the data. When the page becomes visible, it checks that articles exist and all have
 * amounts; otherwise it hides the form and moves the parent ViewPager back one page.
 */
package de.zalrato.vineyardcloud.fragment.management

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import com.google.android.material.textfield.TextInputLayout

import de.zalrato.vineyardcloud.R
import de.zalrato.vineyardcloud.VCApplication
import de.zalrato.vineyardcloud.databinding.FragmentOrderPlantProtection2Binding
import de.zalrato.vineyardcloud.model.SiteHandler
import de.zalrato.vineyardcloud.repository.OrderRepository
import de.zalrato.vineyardcloud.repository.PlantProtectionRepository
import de.zalrato.vineyardcloud.restclient.model.Order
import de.zalrato.vineyardcloud.restclient.model.PlantProtectionOrderData
import de.zalrato.vineyardcloud.restclient.model.Site

/**
 * The fragment keeps no computed values; every figure shown is derived again from
 * additionalOrderData and siteList on each refresh.
 */
class OrderPlantProtection2Fragment : Fragment() {

    /**
     * Resolved lazily, so it must not be read before the fragment is attached to an activity whose
     * application is a VCApplication.
     */
    private val app: VCApplication by lazy { requireActivity().application as VCApplication }
    /**
     * The parent must be an OrdersFragment; any other parent throws a ClassCastException on first
     * access.
     */
    private val ordersFragment: OrdersFragment by lazy { parentFragment as OrdersFragment }
    private lateinit var order: Order
    /**
     * This is the parent's instance, not a copy, so changes made here are visible to the parent
     * and to the other pages that read it.
     */
    private lateinit var additionalOrderData: PlantProtectionOrderData
    private lateinit var plantRepo: PlantProtectionRepository
    /**
     * Holds only the sites whose ids appear in order.siteIds. All area figures in the help text
     * and the amount lists are computed from it.
     */
    private lateinit var siteList: List<Site>

    companion object {

        @JvmStatic
        fun newInstance(order: Order) = OrderPlantProtection2Fragment().apply {
            arguments = Bundle().apply {
                putSerializable("arg_order", order)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments, order stays uninitialized and the site filter two lines below throws.
        arguments?.let {
            order = it.getSerializable("arg_order") as Order
        }

        additionalOrderData = ordersFragment.additionalOrderData as PlantProtectionOrderData
        // The repository wraps the same data object, so hasHerbicide() and the amounts follow the
        // current articles without re-creating it.
        plantRepo = PlantProtectionRepository(additionalOrderData)
        siteList = SiteHandler.getSites(app).filter { order.siteIds.contains(it.id) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = DataBindingUtil.inflate<FragmentOrderPlantProtection2Binding>(
            inflater,
            R.layout.fragment_order_plant_protection2,
            container,
            false
        )
        // The layout's vm is the same object held in additionalOrderData, so the bound fields and
        // the calculations below share one source.
        view.vm = ordersFragment.additionalOrderData as PlantProtectionOrderData

        return view.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Maps the stored method to a spinner position: GROUND to 1, LWF to 2, null to 0. The
        // onItemSelected listener below uses the same mapping in reverse.
        requireView().findViewById<Spinner>(R.id.sp_calculation_method).setSelection(
            when {
                additionalOrderData.calculationMethod == PlantProtectionOrderData.CalculationMethodEnum.GROUND -> 1
                additionalOrderData.calculationMethod == PlantProtectionOrderData.CalculationMethodEnum.LWF -> 2
                else -> 0
            },
            false
        )
        requireView().findViewById<Spinner>(R.id.sp_calculation_method).onItemSelectedListener = object : AdapterView.OnItemSelectedListener {

            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, rowId: Long) {
                when (position) {
                    1 -> {
                        additionalOrderData.calculationMethod = PlantProtectionOrderData.CalculationMethodEnum.GROUND
                        requireView().findViewById<TextInputLayout>(R.id.til_foliage_height).visibility = GONE
                        // Only LWF uses foliage height, so switching to GROUND clears it as well
                        // as hiding its field.
                        additionalOrderData.foliageHeight = null
                    }

                    2 -> {
                        // LWF is refused while any herbicide article is present. The spinner is
                        // moved to position 1, which makes the listener run again and store
                        // GROUND.
                        if (plantRepo.hasHerbicide()) {
                            Toast.makeText(context, getString(R.string.calculation_method_not_available_with_herbicides), Toast.LENGTH_SHORT).show()
                            requireView().findViewById<Spinner>(R.id.sp_calculation_method).setSelection(1)
                        } else {
                            additionalOrderData.calculationMethod = PlantProtectionOrderData.CalculationMethodEnum.LWF
                            requireView().findViewById<TextInputLayout>(R.id.til_foliage_height).visibility = VISIBLE
                        }
                    }

                    else -> {
                        // Position 0 resets the method to null and hides foliage height, but
                        // leaves any entered foliageHeight in the data.
                        additionalOrderData.calculationMethod = null
                        requireView().findViewById<TextInputLayout>(R.id.til_foliage_height).visibility = GONE
                    }
                }

                // Both help texts depend on the calculation method, so they are refreshed after
                // every selection, including the rejected LWF case.
                setWorkingAreaHelpText()
                setAreaMethodHelpText()
            }

            override fun onNothingSelected(parent: AdapterView<*>) {
                // Do nothing.
            }
        }

        // Same mapping for the area method: GROSS to 1, NET to 2, null to 0.
        requireView().findViewById<Spinner>(R.id.sp_area_method).setSelection(
            when {
                additionalOrderData.areaMethod == PlantProtectionOrderData.AreaMethodEnum.GROSS -> 1
                additionalOrderData.areaMethod == PlantProtectionOrderData.AreaMethodEnum.NET -> 2
                else -> 0
            },
            false
        )
        requireView().findViewById<Spinner>(R.id.sp_area_method).onItemSelectedListener = object : AdapterView.OnItemSelectedListener {

            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, rowId: Long) {
                // Position 0 has no branch, so choosing it leaves the previously stored areaMethod
                // unchanged.
                when (position) {
                    1 -> {
                        additionalOrderData.areaMethod = PlantProtectionOrderData.AreaMethodEnum.GROSS
                    }

                    2 -> {
                        additionalOrderData.areaMethod = PlantProtectionOrderData.AreaMethodEnum.NET
                    }
                }

                // The water and article amounts are refreshed here because they are computed from
                // siteList and the data object, which now holds the new area method.
                calculateWaterArticleAmount()
                setWorkingAreaHelpText()
                setAreaMethodHelpText()
            }

            override fun onNothingSelected(parent: AdapterView<*>) {
                // Do nothing.
            }
        }

        // Watches the four inputs of the spray output formula. It ignores the edited text and
        // reads the values from additionalOrderData instead.
        val outputChangeListener = object : TextWatcher {

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                // Do nothing.
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Do nothing.
            }

            override fun afterTextChanged(s: Editable) {
                calculateOutput()
                setAreaMethodHelpText()
            }
        }

        // Watches the inputs that affect the water and article amounts and the area formula,
        // reading them from additionalOrderData as well.
        val workingAreaChangeListener = object : TextWatcher {

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                // Do nothing.
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Do nothing.
            }

            override fun afterTextChanged(s: Editable) {
                calculateWaterArticleAmount()
                setAreaMethodHelpText()
            }
        }

        // Working area and planned amount of water get both watchers, so one edit in either field
        // runs both calculations and refreshes the area help text twice.
        requireView().findViewById<EditText>(R.id.et_planned_amount_of_water).addTextChangedListener(outputChangeListener)
        requireView().findViewById<EditText>(R.id.et_speed).addTextChangedListener(outputChangeListener)
        requireView().findViewById<EditText>(R.id.et_open_jets_count).addTextChangedListener(outputChangeListener)
        requireView().findViewById<EditText>(R.id.et_working_area).addTextChangedListener(outputChangeListener)

        requireView().findViewById<EditText>(R.id.et_spray_bandwidth).addTextChangedListener(workingAreaChangeListener)
        requireView().findViewById<EditText>(R.id.et_working_area).addTextChangedListener(workingAreaChangeListener)
        requireView().findViewById<EditText>(R.id.et_base_expenditure).addTextChangedListener(workingAreaChangeListener)
        requireView().findViewById<EditText>(R.id.et_planned_amount_of_water).addTextChangedListener(workingAreaChangeListener)
        requireView().findViewById<EditText>(R.id.et_foliage_height).addTextChangedListener(workingAreaChangeListener)

        // Initial visibility matches the spinner listener: foliage height is shown only for LWF.
        requireView().findViewById<TextInputLayout>(R.id.til_foliage_height).visibility =
            if (additionalOrderData.calculationMethod == PlantProtectionOrderData.CalculationMethodEnum.LWF) VISIBLE else GONE
        // The spray bandwidth field is shown only when an herbicide article exists, because only
        // the herbicide formulas use it.
        requireView().findViewById<TextInputLayout>(R.id.til_spray_bandwidth).visibility = if (plantRepo.hasHerbicide()) VISIBLE else GONE

        // Fills all computed views once from the stored data, before any field is edited.
        calculateOutput()
        calculateWaterArticleAmount()
        setWorkingAreaHelpText()
        setAreaMethodHelpText()
    }

    /**
     * Runs when this page becomes the visible tab. It requires the view to exist, because
     * requireView() throws otherwise.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            // With no articles there is nothing to calculate, so the form is hidden, a toast is
            // shown and the parent's ViewPager steps back one page.
            if (additionalOrderData.articles.isNullOrEmpty()) {
                requireView().findViewById<LinearLayout>(R.id.ll_plant_protection2_container).visibility = GONE
                Toast.makeText(context, getString(R.string.add_articles_first), Toast.LENGTH_SHORT).show()

                ordersFragment.requireView().findViewById<ViewPager>(R.id.vp_tabs).also {
                    it.currentItem--
                }
            } else {
                // Re-filters the site list each time the page is shown, so area figures use the
                // current sites from SiteHandler.
                siteList = SiteHandler.getSites(app).filter { order.siteIds.contains(it.id) }
                // The first article without amountPerArea triggers the same retreat. The early
                // return also skips the spray bandwidth visibility update at the end.
                for (article in additionalOrderData.articles) {
                    if (article.amountPerArea == null) {
                        requireView().findViewById<LinearLayout>(R.id.ll_plant_protection2_container).visibility = GONE
                        Toast.makeText(context, getString(R.string.enter_all_article_amounts), Toast.LENGTH_SHORT).show()

                        ordersFragment.requireView().findViewById<ViewPager>(R.id.vp_tabs).also {
                            it.currentItem--
                        }
                        return
                    }
                }

                // Only reached when every article has an amount; the form is shown and the amounts
                // and help texts are rebuilt.
                requireView().findViewById<LinearLayout>(R.id.ll_plant_protection2_container).visibility = VISIBLE
                calculateWaterArticleAmount()
                setWorkingAreaHelpText()
                setAreaMethodHelpText()
            }

            // Rechecked on each showing because the articles, and so the herbicide state, may have
            // changed on another page.
            requireView().findViewById<TextInputLayout>(R.id.til_spray_bandwidth).visibility = if (plantRepo.hasHerbicide()) VISIBLE else GONE
        }
    }

    /**
     * Rebuilds the amount list from scratch: one water row in litres first, then one row per entry
     * of the map returned by getArticleAmount (key as label, value as amount). Without a planned
     * water amount, the list is hidden instead.
     */
    private fun calculateWaterArticleAmount() {
        if (additionalOrderData.plannedAmountOfWater == null) {
            requireView().findViewById<LinearLayout>(R.id.ll_water_article_amounts).visibility = GONE
            return
        } else {
            requireView().findViewById<LinearLayout>(R.id.ll_water_article_amounts).visibility = VISIBLE
            // Clears the old rows so that repeated calls, one per keystroke, do not append
            // duplicates.
            requireView().findViewById<LinearLayout>(R.id.ll_water_article_amounts).removeAllViews()
        }

        val waterTextView = TextView(context)
        waterTextView.text = getString(
            R.string.label_with_amount,
            getString(R.string.article_with_unit, getString(R.string.water), getString(R.string.unit_l)),
            plantRepo.getWaterAmount(siteList)
        )
        requireView().findViewById<LinearLayout>(R.id.ll_water_article_amounts).addView(waterTextView)

        // context!! throws if the fragment has been detached when a watcher fires.
        val articleAmounts = plantRepo.getArticleAmount(context!!, siteList)
        articleAmounts.forEach { entry ->
            val textView = TextView(context)
            textView.text = getString(R.string.label_with_amount, entry.key, entry.value)
            requireView().findViewById<LinearLayout>(R.id.ll_water_article_amounts).addView(textView)
        }
    }

    /**
     * Builds up to three lines: the formula in words, the same formula with values, and the result
     * in hectares. The branch is chosen by area method, herbicide presence and calculation method.
     * When no branch matches, for example when areaMethod is null, the text is set to an empty
     * string.
     */
    private fun setAreaMethodHelpText() {
        var helpText = ""
        if (additionalOrderData.areaMethod == PlantProtectionOrderData.AreaMethodEnum.GROSS) {
            if (!plantRepo.hasHerbicide()) {
                if (additionalOrderData.calculationMethod == PlantProtectionOrderData.CalculationMethodEnum.GROUND) {
                    // GROSS without herbicide under GROUND shows only the gross parcel area of
                    // siteList.
                    helpText += "${getString(R.string.plant_protection_parcels_brutto)}\n" +
                            getString(R.string.double_value_space_string_value, OrderRepository.calculateBruttoArea(siteList), getString(R.string.unit_short_ha))
                }
            }
            if (!plantRepo.hasHerbicide()) {
                if (additionalOrderData.calculationMethod == PlantProtectionOrderData.CalculationMethodEnum.LWF &&
                    additionalOrderData.workingArea != null &&
                    additionalOrderData.foliageHeight != null) {
                    // GROSS with LWF: gross area / working area * foliage height * 2 sides.
                    // Example: 2 ha / 2 m * 1.2 m * 2 = 2.4, shown in ha. It is shown only when
                    // workingArea and foliageHeight are set.
                    helpText += "(${getString(R.string.plant_protection_parcels_brutto)} / ${getString(R.string.working_area)}) * " +
                            "${getString(R.string.foliage_height)} * 2 ${getString(R.string.plant_protection_foliage_sides)}" +
                            "\n" +
                            "(${getString(R.string.plant_protection_total_article_amount_x,
                                OrderRepository.calculateBruttoArea(siteList),
                                getString(R.string.unit_short_ha))} / " +
                            "${additionalOrderData.workingArea} ${getString(R.string.unit_short_m)}) * " +
                            "${getString(R.string.plant_protection_total_article_amount_x, additionalOrderData.foliageHeight, getString(R.string.unit_short_m))} * 2 " +
                            getString(R.string.plant_protection_foliage_sides) +
                            "\n" +
                            "= ${getString(R.string.double_value_space_string_value, OrderRepository.calculateBruttoArea(siteList) / additionalOrderData.workingArea!! * additionalOrderData.foliageHeight!! * 2, getString(R.string.unit_short_ha))}"
                }
            }
            // With herbicide under GROSS, the calculation method is not checked. Result = gross
            // area * spray bandwidth / working area; e.g. 2 ha * 0.5 m / 2 m = 0.5 ha.
            if (plantRepo.hasHerbicide()) {
                if (additionalOrderData.workingArea != null && additionalOrderData.sprayBandwidth != null) {
                    helpText += "(${getString(R.string.plant_protection_parcels_brutto)} * ${getString(R.string.spray_bandwidth)}) / ${getString(R.string.working_area)}" +
                            "\n" +
                            "(${getString(R.string.double_value_space_string_value, OrderRepository.calculateBruttoArea(siteList), getString(R.string.unit_short_ha))} * " +
                            "${additionalOrderData.sprayBandwidth}${getString(R.string.unit_short_m)}) / ${additionalOrderData.workingArea}${getString(R.string.unit_short_m)}" +
                            "\n" +
                            "= ${getString(R.string.double_value_space_string_value, OrderRepository.calculateBruttoArea(siteList) * additionalOrderData.sprayBandwidth!! / additionalOrderData.workingArea!!, getString(R.string.unit_short_ha))}"
                }
            }
        }
        if (additionalOrderData.areaMethod == PlantProtectionOrderData.AreaMethodEnum.NET) {
            if (!plantRepo.hasHerbicide()) {
                if (additionalOrderData.calculationMethod == PlantProtectionOrderData.CalculationMethodEnum.GROUND) {
                    // NET without herbicide under GROUND shows the net parcel area of siteList.
                    helpText += "${getString(R.string.plant_protection_parcels_netto)}\n${getString(R.string.double_value_space_string_value, OrderRepository.calculateNetArea(siteList), getString(R.string.unit_short_ha))}"
                }
            }
            if (!plantRepo.hasHerbicide()) {
                if (additionalOrderData.calculationMethod == PlantProtectionOrderData.CalculationMethodEnum.LWF &&
                    additionalOrderData.workingArea != null &&
                    additionalOrderData.foliageHeight != null) {
                    // NET with LWF uses total strike length instead of area: length m * foliage
                    // height m * 2 / 10000 turns square metres into hectares. Example: 5000 * 1.2
                    // * 2 = 12000 m², which is 1.2 ha. It still requires workingArea to be set,
                    // though the formula does not use it.
                    helpText += "${getString(R.string.plant_protection_parcels_strike_length)} * ${getString(R.string.foliage_height)} * 2 ${getString(R.string.plant_protection_foliage_sides)}" +
                            "\n" +
                            "${getString(R.string.double_value_space_string_value, OrderRepository.getTotalStrikeLength(siteList), getString(R.string.unit_short_m))} * " +
                            "${additionalOrderData.foliageHeight} ${getString(R.string.unit_short_m)} * 2 ${getString(R.string.plant_protection_foliage_sides)}" +
                            "\n" +
                            getString(R.string.double_value_space_string_value, OrderRepository.getTotalStrikeLength(siteList) * additionalOrderData.foliageHeight!! * 2 / 10000, getString(R.string.unit_short_ha))
                }
            }
            if (plantRepo.hasHerbicide()) {
                if (additionalOrderData.workingArea != null && additionalOrderData.sprayBandwidth != null) {
                    // NET with herbicide: strike length * spray bandwidth / 10000. Example: 5000 m
                    // * 0.5 m = 2500 m², which is 0.25 ha.
                    helpText += "${getString(R.string.plant_protection_parcels_strike_length)} * ${getString(R.string.spray_bandwidth)}" +
                            "\n" +
                            "${getString(R.string.double_value_space_string_value, OrderRepository.getTotalStrikeLength(siteList), getString(R.string.unit_short_m))} * " +
                            "${getString(R.string.double_value_space_string_value, additionalOrderData.sprayBandwidth, getString(R.string.unit_short_m))}" +
                            "\n" +
                            getString(R.string.double_value_space_string_value, OrderRepository.getTotalStrikeLength(siteList) * additionalOrderData.sprayBandwidth!! / 10000, getString(R.string.unit_short_ha))
                }
            }
        }

        // Always overwrites the view, so an earlier formula disappears when the current
        // combination has none.
        requireView().findViewById<TextView>(R.id.tv_area_method_help_text).text = helpText
    }

    /**
     * Traced case by case, the non-herbicide text is shown unless herbicides are present or the
     * combination is LWF with NET; every other case shows the herbicide text.
     */
    private fun setWorkingAreaHelpText() {
        if (!plantRepo.hasHerbicide() &&
            (additionalOrderData.calculationMethod != PlantProtectionOrderData.CalculationMethodEnum.LWF ||
                    additionalOrderData.areaMethod != PlantProtectionOrderData.AreaMethodEnum.NET)) {
            requireView().findViewById<TextView>(R.id.tv_working_area_help_text).text =
                    getString(R.string.plant_protection_working_area_help_non_herbicide)
            return
        }

        // Reached without herbicide only when the method is LWF and the area method is NET, since
        // the first check failed; the condition is then true.
        if (!plantRepo.hasHerbicide() &&
            (additionalOrderData.calculationMethod != PlantProtectionOrderData.CalculationMethodEnum.LWF ||
                    additionalOrderData.areaMethod == PlantProtectionOrderData.AreaMethodEnum.NET)) {
            requireView().findViewById<TextView>(R.id.tv_working_area_help_text).text =
                    getString(R.string.plant_protection_working_area_help_herbicide)
            return
        }

        // Every case with herbicide articles ends here.
        requireView().findViewById<TextView>(R.id.tv_working_area_help_text).text =
                getString(R.string.plant_protection_working_area_help_herbicide)
    }

    /**
     * Per-jet output = water * speed * working area / (open jets * 600); the total omits the jet
     * count. Example: 400 * 6 * 2 / 600 = 8 in total, or 0.8 for 10 jets. If any of the four
     * inputs is null, both views keep their previous text.
     */
    private fun calculateOutput() {
        if (additionalOrderData.plannedAmountOfWater != null &&
            additionalOrderData.speed != null &&
            additionalOrderData.workingArea != null &&
            additionalOrderData.openJetsCount != null) {
            requireView().findViewById<TextView>(R.id.tv_spray_output).text =
                    getString(
                        R.string.jet_output_total_x,
                        additionalOrderData.plannedAmountOfWater!! * additionalOrderData.speed!! * additionalOrderData.workingArea!! / (additionalOrderData.openJetsCount!! * 600)
                    )

            requireView().findViewById<TextView>(R.id.tv_spray_output_total).text =
                    getString(
                        R.string.jet_output_total_x,
                        additionalOrderData.plannedAmountOfWater!! * additionalOrderData.speed!! * additionalOrderData.workingArea!! / 600
                    )
        }
    }
}
