/*
 * Shows one management unit through data binding, lists the sites that belong to it, and queues a
 * background save job. newInstance puts the unit into the arguments bundle, onCreate reads it back
 * into the lateinit field, and onCreateView binds it, so that field must be set before the view is
 * built. The save button checks the label, enqueues AddManagementUnitJob, then removes this
 * fragment and pops the back stack. A unit whose id is null is treated as new.
 */
package de.zalrato.vineyardcloud.fragment.management

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatButton
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textfield.TextInputLayout
import de.zalrato.vineyardcloud.R
import de.zalrato.vineyardcloud.VCApplication
import de.zalrato.vineyardcloud.activity.ActivityHolderActivity
import de.zalrato.vineyardcloud.adapter.SitesAdapter
import de.zalrato.vineyardcloud.databinding.FragmentManagementUnitBinding
import de.zalrato.vineyardcloud.job.AddManagementUnitJob
import de.zalrato.vineyardcloud.model.SiteHandler
import de.zalrato.vineyardcloud.restclient.model.ManagementUnit

class ManagementUnitFragment : Fragment() {

    /**
     * Lazy, so the activity is first read after the fragment is attached; the !! throws if it is
     * read while detached.
     */
    private val app by lazy { activity!!.application as VCApplication }
    private val sitesAdapter by lazy { SitesAdapter(activity as ActivityHolderActivity) }

    private lateinit var managementUnit: ManagementUnit

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let {
            // If arguments is null, managementUnit stays unset and onCreateView throws when it
            // reads it.
            managementUnit = it.getSerializable("management_unit") as ManagementUnit
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        val binding = DataBindingUtil.inflate<FragmentManagementUnitBinding>(inflater,
                R.layout.fragment_management_unit, container, false)
        // The layout gets the same instance that validate and the save job read later.
        binding.managementunit = managementUnit
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<AppCompatButton>(R.id.btn_save_management_unit)
            .setOnClickListener {
                if(validate()) {
                    app.jobManager.addJobInBackground(
                        AddManagementUnitJob(
                            getString(R.string.saving_management_unit, managementUnit.label),
                            managementUnit))
                    Toast.makeText(context, getString(R.string.data_saved), Toast.LENGTH_SHORT).show()
                    val manager = activity!!.supportFragmentManager
                    // commit only schedules the removal; popBackStackImmediate runs pending
                    // transactions first, then pops the top back-stack entry.
                    with (manager.beginTransaction()) {
                        remove(this@ManagementUnitFragment)
                        commit()
                        manager.popBackStackImmediate()
                    }
                }
            }

        requireView().findViewById<RecyclerView>(R.id.rv_management_unit_sites).let {
            it.layoutManager = LinearLayoutManager(context)
            it.addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))
            it.adapter = sitesAdapter
        }
        // Kotlin == matches nulls, so for a new unit (id null) any site whose managementUnitId is
        // null is listed.
        val sites = SiteHandler.getSites(app).filter { it.managementUnitId == managementUnit.id }
        sitesAdapter.setItems(sites)
        // The empty-state text shows only for a saved unit with no sites; a new unit hides it even
        // when the list is empty.
        requireView().findViewById<TextView>(R.id.tv_no_sites).visibility =
            if(sites.isEmpty() && managementUnit.id != null) View.VISIBLE else View.GONE

        (activity as ActivityHolderActivity).findViewById<ProgressBar>(R.id.loading_animation).visibility =
            View.GONE
    }

    override fun onResume() {
        super.onResume()

        // Set on every resume, so the title comes back when the user returns to this fragment.
        activity!!.title =
                if(managementUnit.id == null)
                    getString(R.string.new_management_unit)
                else
                    managementUnit.label
    }

    private fun validate(): Boolean {
        // A label of only spaces passes this check.
        if(managementUnit.label.isNullOrEmpty()) {
            requireView().findViewById<TextInputLayout>(R.id.til_management_unit_label).error =
                    getString(R.string.message_error_field_required)
            return false
        }
        return true
    }

    companion object {
        @JvmStatic
        fun newInstance(managementUnit: ManagementUnit): ManagementUnitFragment {
            return ManagementUnitFragment().apply {
                arguments = Bundle().apply {
                    putSerializable("management_unit", managementUnit)
                }
            }
        }
    }

}
