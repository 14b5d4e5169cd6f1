/*
 * Asks the user to confirm deleting the site shown in a given list row and, on yes, queues a
 * background job for the deletion. The site is read from the adapter through the row's position.
 * Cancelling rebinds the list, and the shown message is formatted with the site label.
 */
package de.zalrato.vineyardcloud.dialog

import androidx.recyclerview.widget.RecyclerView
import de.zalrato.vineyardcloud.R
import de.zalrato.vineyardcloud.activity.ActivityHolderActivity
import de.zalrato.vineyardcloud.adapter.SitesAdapter
import de.zalrato.vineyardcloud.job.DeleteSiteJob
import de.zalrato.vineyardcloud.restclient.model.Site

class DeleteSiteDialog(
    val activity: ActivityHolderActivity,
    private val sitesAdapter: SitesAdapter,
    val p0: RecyclerView.ViewHolder
) : AbstractDialog(activity) {

    override val negativeText: Int? get() = R.string.message_dialogue_no
    override val title: Int? get() = R.string.really_delete_site
    /**
     * Resolved once, while the dialog is being built, from the holder's position at that moment,
     * so later changes to the list do not change which site gets deleted.
     */
    private val site: Site = sitesAdapter.items[p0.adapterPosition]

    override fun positiveClick() {
        val jobManager = activity.app.jobManager
        val txt = activity.getString(R.string.deleting_site, site.label)
        jobManager.addJobInBackground(DeleteSiteJob(txt, site))
    }

    override fun negativeClick() {
        super.negativeClick()
        // Rebinds all rows so the list reflects the unchanged data after cancelling.
        sitesAdapter.notifyDataSetChanged()
    }

    override val message: Int get() = R.string.delete_site_dialog_message

    override fun doAfterShow() {
        super.doAfterShow()
        dialog.setMessage(activity.getString(R.string.delete_site_dialog_message, site.label))
    }

    override val positiveText: Int get() = R.string.message_dialog_yes
}
