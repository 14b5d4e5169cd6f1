/*
 * Confirms deleting a given management unit: yes queues a background DeleteManagementUnitJob whose
 * label names the unit, no dismisses and rebinds the list; the message is filled in with the
 * unit's label after showing.
 */
package de.zalrato.vineyardcloud.dialog

import de.zalrato.vineyardcloud.R
import de.zalrato.vineyardcloud.activity.ActivityHolderActivity
import de.zalrato.vineyardcloud.adapter.ManagementUnitsAdapter
import de.zalrato.vineyardcloud.job.DeleteManagementUnitJob
import de.zalrato.vineyardcloud.restclient.model.ManagementUnit

class DeleteManagementUnitDialog(
    val activity: ActivityHolderActivity,
    private val adapter: ManagementUnitsAdapter,
    private val managementUnit: ManagementUnit
): AbstractDialog(activity, false) {
    override val title: Int?
        get() = R.string.really_delete_management_unit
    override val message: Int
        get() = R.string.delete_management_unit_message
    override val positiveText: Int
        get() = R.string.message_dialog_yes
    override val negativeText: Int?
        get() = R.string.message_dialogue_no

    override fun positiveClick() {
        // Only queues the job; the adapter items stay as they are here.
        activity.app.jobManager.addJobInBackground(
            DeleteManagementUnitJob(
                activity.getString(
                    R.string.deleting_management_unit,
                    managementUnit.label
                ), managementUnit
            )
        )
    }

    override fun negativeClick() {
        super.negativeClick()
        // Rebinds all rows from the adapter's items, which this dialog never modifies.
        adapter.notifyDataSetChanged()
    }

    override fun doAfterShow() {
        super.doAfterShow()

        // Overwrites the unformatted message set at construction with one naming the unit.
        dialog.setMessage(
            activity.getString(
                R.string.delete_management_unit_message,
                managementUnit.label
            )
        )
    }

}
