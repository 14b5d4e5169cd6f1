/*
 * Asks the user to confirm deleting a point of interest and, on yes, queues a background job that
 * removes it. Both the confirmation message and the job's progress text name the point by its type
 * label. That label is resolved through a resource prefix built from the type's category.
 */
package de.zalrato.vineyardcloud.dialog

import de.zalrato.vineyardcloud.R
import de.zalrato.vineyardcloud.activity.ActivityHolderActivity
import de.zalrato.vineyardcloud.adapter.PoiAdapter
import de.zalrato.vineyardcloud.job.DeletePoiJob
import de.zalrato.vineyardcloud.restclient.model.PointOfInterest
import de.zalrato.vineyardcloud.util.Helper

class DeletePoiDialog(
    val activity: ActivityHolderActivity,
    private val adapter: PoiAdapter,
    private val item: PointOfInterest
) : AbstractDialog(activity) {
    override val negativeText: Int? get() = R.string.message_dialogue_no
    override val title: Int? get() = R.string.really_delete_poi
    override fun positiveClick() {
        val jobManager = activity.app.jobManager
        // The prefix is built from the category; for example, category 3 gives
        // "poi_type_category_3_label_", which is passed with the type label to the lookup.
        val txt = activity.getString(R.string.deleting_poi, Helper.getStringWithPrefix(context, "poi_type_category_" + item.type.category + "_label_", item.type.label))
        jobManager.addJobInBackground(DeletePoiJob(txt, item))
    }

    override fun negativeClick() {
        super.negativeClick()
        adapter.notifyDataSetChanged()
    }

    override val message: Int get() = R.string.delete_poi_message

    override fun doAfterShow() {
        super.doAfterShow()
        // Uses the same lookup as positiveClick, so the confirmation and the progress text name
        // the type identically.
        dialog.setMessage(activity.getString(R.string.delete_poi_message, Helper.getStringWithPrefix(context, "poi_type_category_" + item.type.category + "_label_", item.type.label)))
    }

    override val positiveText: Int get() = R.string.message_dialog_yes
}
