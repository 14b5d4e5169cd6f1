/*
 * Frames a point of interest in a tabbed editor and handles its save button. The item arrives in
 * the "poi" argument and goes to PoiTabPagerAdapter, which supplies the tab pages. Users without
 * the BASE.CAN_EDIT_POI permission get a back button instead. Otherwise, saving checks the
 * position, queues an AddPoiJob in the background and leaves the screen.
 */
package de.zalrato.vineyardcloud.fragment.management

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.Toast

import androidx.appcompat.widget.AppCompatButton
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import com.google.android.material.tabs.TabLayout

import de.zalrato.vineyardcloud.R
import de.zalrato.vineyardcloud.VCApplication
import de.zalrato.vineyardcloud.activity.ActivityHolderActivity
import de.zalrato.vineyardcloud.adapter.PoiTabPagerAdapter
import de.zalrato.vineyardcloud.job.AddPoiJob
import de.zalrato.vineyardcloud.restclient.model.PointOfInterest
import de.zalrato.vineyardcloud.util.Helper

class PoiFragment : Fragment() {
    private lateinit var item: PointOfInterest

    private val app: VCApplication by lazy {
        activity!!.application as VCApplication
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let {
            item = it.getSerializable("poi") as PointOfInterest
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_poi, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The adapter gets the same item object that is saved later.
        val sectionsPagerAdapter = PoiTabPagerAdapter(childFragmentManager, activity!! as ActivityHolderActivity, item)
        requireView().findViewById<ViewPager>(R.id.vp_tabs).adapter = sectionsPagerAdapter

        val tabs: TabLayout = requireView().findViewById(R.id.tabs)
        // Connects the tab strip to the pager so tab titles and swipes stay in step.
        tabs.setupWithViewPager(requireView().findViewById(R.id.vp_tabs))

        // Without edit permission the save button only navigates back
        val permission = app.settingsManager.getUserInfo().hasPermission("BASE.CAN_EDIT_POI")
        // The button label and the warning toast are set once here. The click handler below checks
        // the same flag again.
        if (!permission) {
            requireView().findViewById<AppCompatButton>(R.id.btn_save).text = getString(R.string.back)

            Toast.makeText(context, getString(R.string.missing_permission), Toast.LENGTH_LONG).show()
        }

        requireView().findViewById<AppCompatButton>(R.id.btn_save).setOnClickListener {
            if (!permission) {
                // Removes this fragment, then pops the back stack right away to go back to the
                // previous screen.
                activity!!.supportFragmentManager.beginTransaction().remove(this)
                    .commit()
                activity!!.supportFragmentManager.popBackStackImmediate()
            } else if (validate()) {
                // The job runs later on the job manager. The "data saved" toast below appears as
                // soon as the job is queued, before the save has finished.
                app.jobManager.addJobInBackground(
                    AddPoiJob(
                        getString(
                            R.string.saving_poi,
                            item.description
                        ), item
                    )
                )
                Toast.makeText(context, getString(R.string.data_saved), Toast.LENGTH_SHORT).show()
                activity!!.supportFragmentManager.beginTransaction().remove(this)
                    .commit()
                activity!!.supportFragmentManager.popBackStackImmediate()
            }
        }

        (activity!! as ActivityHolderActivity).findViewById<ProgressBar>(R.id.loading_animation).visibility = View.GONE
    }

    override fun onResume() {
        super.onResume()

        // A null id means the POI is new. An existing one takes its title from the localized
        // category of its type.
        activity!!.title =
            if (item.id == null)
                getString(R.string.new_poi)
            else
                Helper.getStringWithPrefix(context, "poi_type_category_", item.type.category)
    }

    /**
     * Both latitude and longitude must be set. If either one is null, a toast appears and saving
     * is blocked.
     */
    private fun validate(): Boolean {
        if(item.latitude == null || item.longitude == null){
            Toast.makeText(context, getString(R.string.enter_position_for_poi), Toast.LENGTH_SHORT).show()
            return false
        }

        return true
    }

    companion object {

        @JvmStatic
        fun newInstance(item: PointOfInterest) =
            PoiFragment().apply {
                // Uses the same "poi" key that onCreate reads.
                arguments = Bundle().apply {
                    putSerializable("poi", item)
                }
            }
    }
}
