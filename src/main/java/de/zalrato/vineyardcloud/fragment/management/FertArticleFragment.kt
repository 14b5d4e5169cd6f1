/*
 * Shows a form for creating or editing one fertilization article and saves it in the background.
 * The article arrives in the fragment arguments. The label field, the base-unit spinner, the type
 * spinner and one row per ingredient all write their edits straight into that shared `item`
 * object, so the form keeps no separate state. Saving runs `validate`, queues `AddFertArticleJob`
 * with the same `item`, then removes the fragment and pops the back stack. `unitMapper` is filled
 * in `onCreate` and translates between displayed unit labels and `UnitEnum` values in both
 * directions.
 */
package de.zalrato.vineyardcloud.fragment.management

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.AppCompatButton
import androidx.fragment.app.Fragment

import com.google.android.material.textfield.TextInputLayout

import de.zalrato.vineyardcloud.R
import de.zalrato.vineyardcloud.VCApplication
import de.zalrato.vineyardcloud.activity.ActivityHolderActivity
import de.zalrato.vineyardcloud.job.AddFertArticleJob
import de.zalrato.vineyardcloud.model.CustomerDataHolder
import de.zalrato.vineyardcloud.restclient.model.FertilizationArticle
import de.zalrato.vineyardcloud.restclient.model.FertilizationArticleIngredient
import de.zalrato.vineyardcloud.restclient.model.FertilizationArticleType

import java.util.HashMap

class FertArticleFragment : Fragment() {

    /**
     * Lazy, so the activity is looked up on first use rather than at construction; the `!!` throws
     * if the fragment is detached at that point.
     */
    private val app by lazy {
        activity!!.application as VCApplication
    }

    /**
     * Keyed by the localized unit label, so a spinner label with no entry here looks up as null.
     */
    private val unitMapper = HashMap<String, FertilizationArticle.UnitEnum>()

    /**
     * Set only when arguments exist; reading it without arguments throws
     * UninitializedPropertyAccessException.
     */
    lateinit var item: FertilizationArticle

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // If the key is missing, `getSerializable` returns null and the cast to a non-null
            // type throws.
            item = it.getSerializable("fert_article") as FertilizationArticle
        }
        // These labels must equal entries of `article_base_units`, because the base-unit spinner
        // shows that array and its selections are looked up in this map.
        unitMapper[getString(R.string.unit_dt)] = FertilizationArticle.UnitEnum.DT
        unitMapper[getString(R.string.unit_kg)] = FertilizationArticle.UnitEnum.KG
        unitMapper[getString(R.string.unit_m3)] = FertilizationArticle.UnitEnum.M3
        unitMapper[getString(R.string.unit_l)] = FertilizationArticle.UnitEnum.L
        unitMapper[getString(R.string.unit_t)] = FertilizationArticle.UnitEnum.T
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_fert_article, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Steps run in this order: validate, queue the job, toast, remove the fragment, pop the
        // back stack. The toast therefore appears once the job is queued, whatever the job's
        // outcome.
        requireView().findViewById<AppCompatButton>(R.id.btn_save_fert_article).setOnClickListener {
            if (validate()){
                app.jobManager.addJobInBackground(AddFertArticleJob(this.getString(R.string.saving_fert_article, item.label), item))
                Toast.makeText(context, getString(R.string.data_saved), Toast.LENGTH_SHORT).show()
                val fm = this.activity!!.supportFragmentManager
                val remove = fm.beginTransaction()
                remove.remove(this)
                remove.commit()
                // Runs the pending back-stack pop synchronously rather than scheduling it.
                fm.popBackStackImmediate()
            }
        }
        val fertArticleTypes = CustomerDataHolder.fertArticleTypeList
        val fertArticleBaseUnits = mutableListOf<String>()

        // The placeholder sits at position 0, so every unit label is shifted one position past its
        // index in the resource array.
        fertArticleBaseUnits.add(getString(R.string.please_choose))
        fertArticleBaseUnits.addAll(resources.getStringArray(R.array.article_base_units).asList())

        val baseUnitAdapter = ArrayAdapter<String>(
            requireContext(),
            android.R.layout.simple_spinner_item,
            fertArticleBaseUnits
        )
        baseUnitAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        requireView().findViewById<Spinner>(R.id.sp_fert_base_unit).adapter = baseUnitAdapter
        // Inverts `unitMapper` to find a label for the stored enum. For example, unit KG gives the
        // `unit_kg` label and then that label's position. A null unit or an unlisted label gives
        // -1, and the spinner falls back to the placeholder.
        val mapper4Labels = unitMapper.entries.associateBy({it.value}, {it.key})
        val selIndex = fertArticleBaseUnits.indexOf(mapper4Labels[item.unit])

        requireView().findViewById<Spinner>(R.id.sp_fert_base_unit).setSelection(if (selIndex == -1) 0 else selIndex, false)
        requireView().findViewById<Spinner>(R.id.sp_fert_base_unit).onItemSelectedListener = object : AdapterView.OnItemSelectedListener{
            override fun onItemSelected(
                p0: AdapterView<*>?,
                p1: View?,
                p2: Int,
                p3: Long
            ) {
                // The placeholder, or any label missing from `unitMapper`, sets the unit to null,
                // which `validate` later rejects. The rows are rebuilt so their per-unit text
                // shows the new base unit.
                item.unit = unitMapper[fertArticleBaseUnits[p2]]
                if (item.type != null) setIngredients(item.type!!)
            }

            override fun onNothingSelected(p0: AdapterView<*>?) {
            }

        }

        // Types are matched back by label later, so if two types share a label, the first one in
        // the list wins.
        val types: MutableList<String> = mutableListOf()
        types.add(getString(R.string.please_choose))
        types.addAll(fertArticleTypes.map { ty ->
            ty.label
        })
        val adapter = ArrayAdapter<String>(
            requireContext(),
            android.R.layout.simple_spinner_item,
            types
        )
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)

        requireView().findViewById<Spinner>(R.id.sp_fert_types).adapter = adapter
        // Matches by id because the article's own type object need not be the same instance as the
        // list entry.
        val type = fertArticleTypes.firstOrNull() { ft ->
            ft.id == item.type?.id
        }
        val index = types.indexOf(type?.label)
        requireView().findViewById<Spinner>(R.id.sp_fert_types).setSelection(if (index == -1) 0 else index, false)
        requireView().findViewById<Spinner>(R.id.sp_fert_types).onItemSelectedListener = object : AdapterView.OnItemSelectedListener{
            override fun onItemSelected(
                p0: AdapterView<*>?,
                p1: View?,
                p2: Int,
                p3: Long
            ) {
                // The placeholder matches no type, so `item.type` and the ingredients keep their
                // previous values.
                val ft: FertilizationArticleType? = fertArticleTypes.firstOrNull {
                    it.label == types[p2]
                }
                if (ft != null) {
                    // Drops all entered ingredients, so `setIngredients` recreates each one with
                    // 0.0 KG.
                    item.ingredients?.clear()
                    setIngredients(ft)
                }
            }

            override fun onNothingSelected(p0: AdapterView<*>?) {
            }

        }
        // An article that already has an id cannot change its type.
        requireView().findViewById<Spinner>(R.id.sp_fert_types).isEnabled = item.id == null

        requireView().findViewById<EditText>(R.id.et_fert_article_label).setText(item.label)
        requireView().findViewById<EditText>(R.id.et_fert_article_label).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(p0: Editable?) {

            }

            override fun beforeTextChanged(
                p0: CharSequence?,
                p1: Int,
                p2: Int,
                p3: Int
            ) {
            }

            override fun onTextChanged(
                p0: CharSequence?,
                p1: Int,
                p2: Int,
                p3: Int
            ) {
                // Every keystroke is written to the label, so the saved label is always the
                // current text.
                item.label = p0.toString()
            }
        })
        // Builds the initial ingredient rows when the article already has a type.
        if (item.type != null) setIngredients(item.type!!)

        (activity as ActivityHolderActivity).findViewById<ProgressBar>(R.id.loading_animation).visibility = View.GONE
    }

    /**
     * Rebuilds `ll_ingredients` from scratch and sets `item.type` to the given type. For each
     * ingredient of the type, taken by the type's order, it reuses the article's ingredient with
     * the same ingredient id or adds a new one at 0.0 KG. Each row then writes its edits into that
     * object. For example, a type with A (order 2) and B (order 1), and an article holding only B
     * at 3.5, yields B at 3.5 and a new A at 0.0. Article ingredients that the type lacks stay in
     * `item.ingredients` but get no row.
     */
    @SuppressLint("SetTextI18n")
    fun setIngredients(type: FertilizationArticleType){
        val ingredientLayouts = mutableListOf<View>()
        requireView().findViewById<LinearLayout>(R.id.ll_ingredients).removeAllViews()
        item.type = type
        type.ingredients.sortedBy { it.order }.forEach {
            // When `item.ingredients` is null, the safe call yields null, so a new ingredient is
            // created.
            val ingredient = item.ingredients?.firstOrNull { ii ->
                ii.ingredient.id == it.ingredient.id
            } ?: run {
                val ing = FertilizationArticleIngredient()
                ing.ingredient = it.ingredient
                ing.articleId = item.id
                ing.unit = FertilizationArticleIngredient.UnitEnum.KG
                ing.amount = 0.0
                item.addIngredientsItem(ing)
                ing
            }
            LayoutInflater.from(context).inflate(R.layout.inc_fert_ingredient, null).let { l ->
                val ll = l as LinearLayout
                // The tag links the row to its ingredient object for the sort below.
                ll.tag = ingredient
                ll.findViewById<TextView>(R.id.tv_ingredient_label).text = it.ingredient.label
                val units = resources.getStringArray(R.array.fert_article_ingredient_unit_short)
                val adapter = ArrayAdapter<String>(
                    requireContext(),
                    android.R.layout.simple_spinner_item,
                    units
                )
                adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
                ll.findViewById<Spinner>(R.id.sp_ingredient_unit).adapter = adapter
                // The enum's value string is matched against the short unit array to pick the
                // initial position.
                ll.findViewById<Spinner>(R.id.sp_ingredient_unit).setSelection(units.indexOf(ingredient.unit?.value), false)
                ll.findViewById<Spinner>(R.id.sp_ingredient_unit).onItemSelectedListener = object : AdapterView.OnItemSelectedListener{
                    override fun onItemSelected(
                        p0: AdapterView<*>?,
                        p1: View?,
                        p2: Int,
                        p3: Long
                    ) {
                        ingredient.unit = FertilizationArticleIngredient.UnitEnum.fromValue(units[p2])
                    }

                    override fun onNothingSelected(p0: AdapterView<*>?) {
                    }

                }
                // Shows the article's base unit, which changes only when the rows are rebuilt.
                // That is why the base-unit listener calls `setIngredients`.
                ll.findViewById<TextView>(R.id.tv_ingredient_type_unit).text = getString(R.string.each, item.unit)
                ll.findViewById<EditText>(R.id.et_ingredient_amount).setText(ingredient.amount?.toString() ?: "0")
                ll.findViewById<EditText>(R.id.et_ingredient_amount).addTextChangedListener(object : TextWatcher{
                    override fun afterTextChanged(p0: Editable?) {
                    }

                    override fun beforeTextChanged(
                        p0: CharSequence?,
                        p1: Int,
                        p2: Int,
                        p3: Int
                    ) {

                    }

                    override fun onTextChanged(
                        p0: CharSequence?,
                        p1: Int,
                        p2: Int,
                        p3: Int
                    ) {
                        // Clearing the field leaves the previous amount unchanged. Text that
                        // cannot be parsed, such as "1,5", sets the amount to null, which
                        // `validate` reports; "2.5" stores 2.5.
                        if (p0.toString().isNotEmpty()) {
                            try {
                                ingredient.amount = p0.toString().toDouble()
                            } catch (e: NumberFormatException){
                                ingredient.amount = null
                            }
                        }
                    }

                })
                ingredientLayouts.add(l)
            }
        }

        // Sorts again, this time by the article ingredient's own order field rather than the
        // type's. `sortBy` is stable, so rows with equal values keep the type's order.
        if (ingredientLayouts.size > 1){
            ingredientLayouts.sortBy {
                (it.tag as FertilizationArticleIngredient).order
            }
        }

        // Used only for its side effect of adding the rows in sorted order.
        ingredientLayouts.map {
            requireView().findViewById<LinearLayout>(R.id.ll_ingredients).addView(it)
        }
    }

    /**
     * Clears all four errors first so that only the current failure is shown. It then checks the
     * create or edit permission (chosen by whether `id` is null), the label, the type, the unit
     * and every ingredient amount, stopping at the first failure.
     */
    private fun validate(): Boolean {
        requireView().findViewById<TextInputLayout>(R.id.til_fert_article_label).error =  null
        requireView().findViewById<TextInputLayout>(R.id.til_fert_article_ingredients).error =  null
        requireView().findViewById<TextInputLayout>(R.id.til_fert_article_type).error =  null
        requireView().findViewById<TextInputLayout>(R.id.til_fert_article_base_unit).error =  null
        if (item.id == null && !app.settingsManager.userInfo.hasPermission("FERTILIZATION.CAN_CREATE_ARTICLE")) {
            Toast.makeText(context, R.string.missing_permission, Toast.LENGTH_SHORT).show()
            return false
        } else if (item.id != null && !app.settingsManager.userInfo.hasPermission("FERTILIZATION.CAN_EDIT_ARTICLE")) {
            Toast.makeText(context, R.string.missing_permission, Toast.LENGTH_SHORT).show()
            return false
        }

        if (item.label.isNullOrEmpty()){
            requireView().findViewById<TextInputLayout>(R.id.til_fert_article_label).error = getString(R.string.message_error_field_required)
            return false
        }
        if (item.type == null){
            requireView().findViewById<TextInputLayout>(R.id.til_fert_article_type).error = getString(R.string.message_error_field_required)
            return false
        }
        if (item.unit == null){
            requireView().findViewById<TextInputLayout>(R.id.til_fert_article_base_unit).error = getString(R.string.message_error_field_required)
            return false
        }
        // The `!!` throws if the article has no ingredients list, for example when no type was
        // ever applied.
        for (i in item.ingredients!!) {
            if (i.amount == null){
                requireView().findViewById<TextInputLayout>(R.id.til_fert_article_ingredients).error = getString(R.string.message_error_field_required)
                return false
            }
        }
        return true
    }

    companion object {
        @JvmStatic
        fun newInstance(fertArticle: FertilizationArticle) = FertArticleFragment().apply {
            arguments = Bundle().apply {
                putSerializable("fert_article", fertArticle)
            }
        }
    }
}
