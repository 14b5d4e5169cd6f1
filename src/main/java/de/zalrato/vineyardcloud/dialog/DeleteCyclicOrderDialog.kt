/*
 * Confirms deleting the cyclic order at a list row: yes queues a background DeleteCyclicOrderJob
 * with a progress label naming the order, no dismisses and rebinds the list.
 */
package de.zalrato.vineyardcloud.dialog

import androidx.recyclerview.widget.RecyclerView
import de.zalrato.vineyardcloud.R
import de.zalrato.vineyardcloud.activity.ActivityHolderActivity
import de.zalrato.vineyardcloud.adapter.CyclicOrdersAdapter
import de.zalrato.vineyardcloud.job.DeleteCyclicOrderJob
import de.zalrato.vineyardcloud.restclient.model.CyclicOrder

class DeleteCyclicOrderDialog(
    val activity: ActivityHolderActivity,
    private val ordersAdapter: CyclicOrdersAdapter,
    val p0: RecyclerView.ViewHolder
) : AbstractDialog(activity, false) {

    override val title: Int?
        get() = R.string.really_delete_cyclic_order
    override val message: Int
        get() = R.string.delete_cyclic_order_message
    override val positiveText: Int
        get() = R.string.message_dialog_yes
    override val negativeText: Int?
        get() = R.string.message_dialogue_no

    override fun positiveClick() {
        // The position is read at press time, so the holder must still be bound; a detached holder
        // reports no valid position and the lookup fails.
        val order: CyclicOrder = ordersAdapter.items[p0.adapterPosition]
        activity.app.jobManager.addJobInBackground(
            DeleteCyclicOrderJob(
                activity.getString(
                    R.string.deleting_cyclic_order,
                    order.label
                ),
                order
            )
        )
    }

    override fun negativeClick() {
        super.negativeClick()
        // Rebinds all rows from the adapter's items, which this dialog left unchanged.
        ordersAdapter.notifyDataSetChanged()
    }

    override fun doAfterShow() {
        super.doAfterShow()
        // Replaces the unformatted message with one naming the order's label.
        dialog.setMessage(
            activity.getString(
                R.string.delete_cyclic_order_message,
                ordersAdapter.items[p0.adapterPosition].label
            )
        )
    }

}
