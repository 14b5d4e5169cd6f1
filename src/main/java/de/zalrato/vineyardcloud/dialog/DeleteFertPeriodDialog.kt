/*
 * Confirms deleting a fertilization period entry locally, without a job: yes adds the entry to the
 * SiteFragment's deleteFertVineyardList and drops it from the adapter, no only dismisses.
 */
package de.zalrato.vineyardcloud.dialog

import de.zalrato.vineyardcloud.R
import de.zalrato.vineyardcloud.activity.ActivityHolderActivity
import de.zalrato.vineyardcloud.adapter.FertVineyardDataAdapter
import de.zalrato.vineyardcloud.fragment.management.SiteFragment
import de.zalrato.vineyardcloud.restclient.model.FertilizationVineyardData

class DeleteFertPeriodDialog(
    val activity: ActivityHolderActivity,
    private val adapter: FertVineyardDataAdapter,
    private val fertVineyardData: FertilizationVineyardData
) : AbstractDialog(activity, false) {
    override val title: Int?
        get() = R.string.really_delete_fert_period
    override val message: Int
        get() = R.string.delete_fert_period_message
    override val positiveText: Int
        get() = R.string.message_dialog_yes
    override val negativeText: Int?
        get() = R.string.message_dialogue_no

    override fun positiveClick() {

        // The fragment is looked up by a tag equal to SiteFragment's simple class name; if none is
        // found, the entry is only removed from the displayed list.
        val fragment = activity.supportFragmentManager.findFragmentByTag(
            SiteFragment::class.java.simpleName
        )
        if (fragment != null) {
            (fragment as SiteFragment).deleteFertVineyardList.add(fertVineyardData)
        }

        adapter.items.remove(fertVineyardData)
        adapter.notifyDataSetChanged()

    }
}
