/*
 * Edits a cyclic order across a tabbed pager and saves it with a background job. onCreate reads
 * the order and the starting tab from the arguments that newInstance writes, and onViewCreated
 * builds the pager and wires the save button. On save, validate checks the order's fields, marks
 * errors on the input layouts and moves the pager to the tab of the problem. Only a valid order is
 * queued as an AddCyclicOrderJob, after which the fragment removes itself and pops the back stack.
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
import com.google.android.material.textfield.TextInputLayout
import de.zalrato.vineyardcloud.R
import de.zalrato.vineyardcloud.VCApplication
import de.zalrato.vineyardcloud.activity.ActivityHolderActivity
import de.zalrato.vineyardcloud.adapter.CyclicOrdersTabPagerAdapter
import de.zalrato.vineyardcloud.job.AddCyclicOrderJob
import de.zalrato.vineyardcloud.restclient.model.CyclicOrder
import java.io.Serializable
import java.util.Calendar

class CyclicOrderFragment : Fragment() {
    /**
     * Set only from the arguments in onCreate, so a fragment created without "cyclic_order" throws
     * when onResume or validate reads it.
     */
    private lateinit var order: CyclicOrder
    /**
     * Resolved on first use, which needs the fragment to be attached to an activity.
     */
    private val app: VCApplication by lazy { activity!!.application as VCApplication }
    /**
     * Index of the pager page shown first; 99 stands for the last page.
     */
    private var selectedTab: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // Casting a missing entry to the non-null type throws here rather than later.
            order = it.getSerializable("cyclic_order") as CyclicOrder

            // Falls back to 0, the first tab, when the key is absent.
            selectedTab = it.getInt("arg_selected_tab")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_orders2, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<AppCompatButton>(R.id.btn_save).setOnClickListener {
            if (validate()) {
                // The job receives this same order object and a progress text that includes its
                // label.
                app.jobManager.addJobInBackground(AddCyclicOrderJob(getString(
                        R.string.saving_cyclic_order, this.order.label), order))

                Toast.makeText(context, getString(R.string.data_saved), Toast.LENGTH_SHORT).show()

                // The removal is committed and then the back stack is popped immediately,
                // returning to the previous screen.
                activity!!.supportFragmentManager.let {
                    val ft = it.beginTransaction()
                    ft.remove(this)
                    ft.commit()
                    it.popBackStackImmediate()
                }
            }
        }

        initTabs()

        (activity as ActivityHolderActivity).findViewById<ProgressBar>(R.id.loading_animation)
                .visibility = View.GONE
    }

    override fun onResume() {
        super.onResume()

        // An order without an id has not been saved yet, so it gets the generic title instead of
        // its label.
        activity!!.title = if (order.id == null) getString(R.string.new_cyclic_order) else order.label
    }

    private fun validate(): Boolean {
        var isOk = true
        // Pager page to jump to on failure: 0 for label and type, 1 for parcels, 2 for the
        // repetition fields.
        var position = 2

        // Clears old errors first so fields the user has fixed stop showing them.
        requireView().findViewById<TextInputLayout>(R.id.til_order_type).error = null
        requireView().findViewById<TextInputLayout>(R.id.til_order_label).error = null
        requireView().findViewById<TextInputLayout>(R.id.til_creation_gap).error = null
        requireView().findViewById<TextInputLayout>(R.id.til_repitition_unit).error = null
        requireView().findViewById<TextInputLayout>(R.id.til_interval).error = null
        requireView().findViewById<TextInputLayout>(R.id.til_first_deadline_date).error = null

        // Lower-tab checks run last and overwrite position, so the earliest failing tab wins; a
        // missing creation gap plus an empty label ends on tab 0.
        order.let {
            if (it.creationGap == null) {
                requireView().findViewById<TextInputLayout>(R.id.til_creation_gap).error = getString(R.string.enter_value)

                isOk = false
                position = 2
            }

            if (it.repetitionUnit == null) {
                requireView().findViewById<TextInputLayout>(R.id.til_repitition_unit).error = getString(R.string.enter_value)

                isOk = false
                position = 2
            }

            if (it.repetitionInterval == null) {
                requireView().findViewById<TextInputLayout>(R.id.til_interval).error = getString(R.string.enter_value)

                isOk = false
                position = 2
            }

            if (it.firstDeadlineDate == null) {
                requireView().findViewById<TextInputLayout>(R.id.til_first_deadline_date).error = getString(R.string.enter_value)

                // A missing date keeps whatever position was already set.
                isOk = false
            } else {
                // Calendar.set with a day, month or year below range rolls into the previous unit;
                // a 3 March deadline with a 5-day gap gives 26 February in a non-leap year. A null
                // or unknown unit leaves the date unshifted.
                val deadlineDate = Calendar.getInstance()
                deadlineDate.time = it.firstDeadlineDate

                // Move back by the creation gap to get the date the first order is created
                when (it.repetitionUnit) {
                    "days" -> deadlineDate.set(Calendar.DAY_OF_MONTH, deadlineDate.get(Calendar.DAY_OF_MONTH) - (it.creationGap ?: 0))
                    "months" -> deadlineDate.set(Calendar.MONTH, deadlineDate.get(Calendar.MONTH) - (it.creationGap ?: 0))
                    "years" -> deadlineDate.set(Calendar.YEAR, deadlineDate.get(Calendar.YEAR) - (it.creationGap ?: 0))
                }

                // Today at the same time of day as the deadline
                val minTime = Calendar.getInstance()
                // Copying the time of day makes the comparison depend only on the date.
                minTime.set(Calendar.SECOND, deadlineDate.get(Calendar.SECOND))
                minTime.set(Calendar.MILLISECOND, deadlineDate.get(Calendar.MILLISECOND))
                minTime.set(Calendar.MINUTE, deadlineDate.get(Calendar.MINUTE))
                minTime.set(Calendar.HOUR_OF_DAY, deadlineDate.get(Calendar.HOUR_OF_DAY))

                // A creation date of today or earlier fails; a deadline on the 10th with a 3-day
                // gap fails when today is the 7th.
                if(minTime.after(deadlineDate) || minTime == deadlineDate) {
                    Toast.makeText(context, getString(R.string.error_first_deadline_in_past), Toast.LENGTH_SHORT).show()

                    isOk = false
                }
            }

            // Null and empty both count as no parcel selected.
            if (it.siteIds.isNullOrEmpty()) {
                Toast.makeText(context, getString(R.string.please_select_at_least_one_parcel), Toast.LENGTH_SHORT).show()

                isOk = false
                position = 1
            }

            if (it.typeId == null) {
                requireView().findViewById<TextInputLayout>(R.id.til_order_type).error = getString(R.string.enter_order_type)

                isOk = false
                position = 0
            }

            if (it.label.isNullOrEmpty()) {
                requireView().findViewById<TextInputLayout>(R.id.til_order_label).error = getString(R.string.enter_label)

                isOk = false
                position = 0
            }
        }

        // The pager moves only on failure, so a valid save leaves it where it is.
        if(!isOk) {
            requireView().findViewById<ViewPager>(R.id.vp_tabs).currentItem = position
        }

        return isOk
    }

    private fun initTabs() {
        val adapter = CyclicOrdersTabPagerAdapter(childFragmentManager, activity as ActivityHolderActivity,
                order)
        val viewPager: ViewPager = requireView().findViewById(R.id.vp_tabs)

        // Set up the ViewPager with the sections adapter.
        viewPager.adapter = adapter
        // Keeps up to five pages on each side alive instead of destroying them while the user
        // swipes.
        viewPager.offscreenPageLimit = 5

        // 99 selects the last tab
        viewPager.currentItem = if(selectedTab == 99) {
            // Maps the 99 marker to the last page, whatever the adapter's count is.
            adapter.count - 1
        }
        else {
            selectedTab
        }

        val tabs: TabLayout = requireView().findViewById(R.id.tabLayout)
        // Builds the tabs from the pager's adapter and keeps tab selection and paging in step.
        tabs.setupWithViewPager(requireView().findViewById<ViewPager>(R.id.vp_tabs))
    }

    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param order The cyclic order to show.
         * @param selectedTab The tab to open initially.
         * @return A new instance of fragment CyclicOrderFragment.
         */
        @JvmStatic
        fun newInstance(order: CyclicOrder, selectedTab: Int) =
                CyclicOrderFragment().apply {
                    // These keys must match the ones that onCreate reads.
                    arguments = Bundle().apply {
                        putSerializable("cyclic_order", order as Serializable)
                        putInt("arg_selected_tab", selectedTab)
                    }
                }
    }
}
