/*
 * Lets the user edit a plant protection article that arrives in the fragment arguments, then
 * queues a background save job for it. newInstance stores the article in a bundle, and onCreate
 * reads it back into item and builds the map from display label to unit. onViewCreated binds a
 * label field and two spinners so that every edit is written straight into item. The save button
 * runs validate, which reads that same object, before queueing AddPlantArticleJob and leaving the
 * screen. onCreate must run before onViewCreated, because the listeners depend on item and
 * unitMapper being filled.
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
import android.widget.ProgressBar
import android.widget.Spinner
import android.widget.Toast
import androidx.appcompat.widget.AppCompatButton
import androidx.fragment.app.Fragment
import com.google.android.material.textfield.TextInputLayout
import de.zalrato.vineyardcloud.R
import de.zalrato.vineyardcloud.VCApplication
import de.zalrato.vineyardcloud.activity.ActivityHolderActivity
import de.zalrato.vineyardcloud.job.AddPlantArticleJob
import de.zalrato.vineyardcloud.model.CustomerDataHolder
import de.zalrato.vineyardcloud.restclient.model.PlantProtectionArticle
import de.zalrato.vineyardcloud.util.Helper

class PlantArticleFragment : Fragment() {

    /**
     * Only onCreate sets this, from the arguments, so a fragment built without newInstance throws
     * on first access.
     */
    lateinit var item: PlantProtectionArticle
    /**
     * Lazy, so the activity is looked up on first use rather than at construction, when no
     * activity is attached yet; the !! throws if the fragment is detached by then.
     */
    private val app by lazy {
        activity!!.application as VCApplication
    }

    /**
     * Keys are localized display strings, so if two unit resources had the same text, the later
     * put would overwrite the earlier one.
     */
    private val unitMapper = HashMap<String, PlantProtectionArticle.UnitEnum>()

    companion object {
        @JvmStatic
        fun newInstance(item: PlantProtectionArticle): PlantArticleFragment {
            val bundle = Bundle()
            bundle.putSerializable("plant_article", item)
            val fragment = PlantArticleFragment()
            fragment.arguments = bundle

            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let {
            item = it.getSerializable("plant_article") as PlantProtectionArticle
        }

        // Spinner rows are looked up here by their text, so an entry in article_base_units with no
        // matching key here maps to a null unit.
        unitMapper[getString(R.string.unit_dt)] = PlantProtectionArticle.UnitEnum.DT
        unitMapper[getString(R.string.unit_kg)] = PlantProtectionArticle.UnitEnum.KG
        unitMapper[getString(R.string.unit_m3)] = PlantProtectionArticle.UnitEnum.M3
        unitMapper[getString(R.string.unit_l)] = PlantProtectionArticle.UnitEnum.L
        unitMapper[getString(R.string.unit_t)] = PlantProtectionArticle.UnitEnum.T
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_plant_article, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The button works only after validate passes; the toast appears right after the job is
        // queued, not after the job finishes.
        requireView().findViewById<AppCompatButton>(R.id.btn_save_plant_article).setOnClickListener {
            if (validate()) {
                val jm = app.jobManager

                val label = getString(R.string.saving_plant_article, item.label)
                jm.addJobInBackground(AddPlantArticleJob(label, item))
                Toast.makeText(context, getString(R.string.data_saved), Toast.LENGTH_SHORT).show()

                // The fragment is removed in a transaction and the back stack is then popped at
                // once, which returns to the previous screen.
                val transaction = requireActivity().supportFragmentManager.beginTransaction()
                transaction.remove(this)
                transaction.commit()

                requireActivity().supportFragmentManager.popBackStackImmediate()
            }
        }

        val types = CustomerDataHolder.getPlantArticleTypeList()

        val articleBaseUnits = ArrayList<String>()
        // Position 0 is a placeholder, and the real units start at position 1.
        articleBaseUnits.add(getString(R.string.please_choose))
        articleBaseUnits.addAll(resources.getStringArray(R.array.article_base_units))

        val adp =
            ArrayAdapter(requireContext(), android.R.layout.simple_spinner_item, articleBaseUnits)
        adp.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        requireView().findViewById<Spinner>(R.id.sp_plant_base_unit).adapter = adp
        // reverse lookup: unit -> display label
        val mapping =
            unitMapper.entries.associate { (k, v) -> v to k }

        // If item.unit is null or its label is not in the list, indexOf gives -1 and the
        // placeholder is selected; for example, KG maps to the unit_kg text, and that text's
        // position in the list is selected.
        var idx: Int = articleBaseUnits.indexOf(mapping[item.unit])
        requireView().findViewById<Spinner>(R.id.sp_plant_base_unit)
            .setSelection(if (idx == -1) 0 else idx, false)
        requireView().findViewById<Spinner>(R.id.sp_plant_base_unit)
            .onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                // The placeholder is not a key in unitMapper, so choosing it sets unit to null,
                // which validate then rejects.
                item.unit = unitMapper[articleBaseUnits[position]]
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }

        }

        val tempNameList = ArrayList<String>()
        tempNameList.add(getString(R.string.please_choose))
        tempNameList.addAll(
            types.map { Helper.getStringWithPrefix(context, "plant_protection_article_type_", it.label) }
        )
        val adp2 = ArrayAdapter(requireContext(), android.R.layout.simple_spinner_item, tempNameList)
        adp2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)

        requireView().findViewById<Spinner>(R.id.sp_plant_types).adapter = adp2
        // Example: a type third in types gives idx 2 and spinner position 3, and the listener maps
        // position 3 back to types[2]; position 0 maps to null.
        idx = types.indexOf(item.type)
        // spinner positions are shifted by one because of the "please choose" entry
        requireView().findViewById<Spinner>(R.id.sp_plant_types)
            .setSelection(if (idx == -1) 0 else idx + 1, false)
        requireView().findViewById<Spinner>(R.id.sp_plant_types).onItemSelectedListener =
            object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parent: AdapterView<*>?,
                    view: View?,
                    position: Int,
                    id: Long
                ) {
                    item.type = if (position == 0) null else types[position - 1]
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {}
            }

        // The type can only be chosen for a new article (id null); for an existing one it stays
        // fixed.
        requireView().findViewById<Spinner>(R.id.sp_plant_types).isEnabled = item.id == null

        // The text is set before the watcher is attached, so this first fill does not write back
        // into item.
        requireView().findViewById<EditText>(R.id.et_plant_article_label).setText(item.label)
        requireView().findViewById<EditText>(R.id.et_plant_article_label)
            .addTextChangedListener(object :
                TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // Runs on every change; clearing the field stores "", which validate treats as
                    // missing.
                    item.label = s.toString()
                }

                override fun afterTextChanged(s: Editable?) {
                }

            })

        (requireActivity() as ActivityHolderActivity).findViewById<ProgressBar>(R.id.loading_animation).visibility =
            ViewGroup.GONE
    }

    private fun validate(): Boolean {
        // Old errors are cleared so that only the first failing check shows a message.
        requireView().findViewById<TextInputLayout>(R.id.til_plant_article_label).error = null
        requireView().findViewById<TextInputLayout>(R.id.til_plant_article_type).error = null
        requireView().findViewById<TextInputLayout>(R.id.til_plant_article_base_unit).error = null

        // A null id means a new article, so the create permission is checked; otherwise the edit
        // permission is. The checks run in order (permission, label, type, unit) and stop at the
        // first failure.
        if (item.id == null) {
            if (!app.settingsManager.userInfo.hasPermission("PLANT_PROTECTION.CAN_CREATE_ARTICLE")) {
                Toast.makeText(context, R.string.missing_permission, Toast.LENGTH_SHORT).show()
                return false
            }
        } else {
            if (!app.settingsManager.userInfo.hasPermission("PLANT_PROTECTION.CAN_EDIT_ARTICLE")) {
                Toast.makeText(context, R.string.missing_permission, Toast.LENGTH_SHORT).show()
                return false
            }
        }

        if (item.label.isNullOrEmpty()) {
            requireView().findViewById<TextInputLayout>(R.id.til_plant_article_label).error =
                getString(R.string.message_error_field_required)
            return false
        }
        if (item.type == null) {
            requireView().findViewById<TextInputLayout>(R.id.til_plant_article_type).error =
                getString(R.string.message_error_field_required)
            return false
        }
        if (item.unit == null) {
            requireView().findViewById<TextInputLayout>(R.id.til_plant_article_base_unit).error =
                getString(R.string.message_error_field_required)
            return false
        }
        return true
    }
}
