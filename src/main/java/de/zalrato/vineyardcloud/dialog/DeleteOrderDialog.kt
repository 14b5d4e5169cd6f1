/*
 * Confirms deleting the order at a list row. The order is resolved from the holder's current
 * adapter position both when the message is formatted and when the yes button queues a
 * DeleteOrderJob; no dismisses and rebinds the list.
 */
package de.zalrato.vineyardcloud.dialog

import androidx.recyclerview.widget.RecyclerView
import de.zalrato.vineyardcloud.R
import de.zalrato.vineyardcloud.activity.ActivityHolderActivity
import de.zalrato.vineyardcloud.adapter.OrdersAdapter
import de.zalrato.vineyardcloud.job.DeleteOrderJob
import de.zalrato.vineyardcloud.restclient.model.Order

class DeleteOrderDialog(
    val activity: ActivityHolderActivity,
    private val ordersAdapter: OrdersAdapter,
    val p0: RecyclerView.ViewHolder
) : AbstractDialog(activity, false) {

    override val title: Int?
        get() = R.string.really_delete_order
    override val message: Int
        get() = R.string.delete_dialog_message
    override val positiveText: Int
        get() = R.string.message_dialog_yes
    override val negativeText: Int?
        get() = R.string.message_dialogue_no

    override fun positiveClick() {
        // The position is read at press time, so the holder must still be bound; a detached holder
        // gives no valid index and the lookup fails.
        val order: Order = ordersAdapter.items[p0.adapterPosition]
        activity.app.jobManager.addJobInBackground(
            DeleteOrderJob(
                activity.getString(
                    R.string.deleting_order,
                    order.label
                ),
                order
            )
        )
    }

    override fun negativeClick() {
        super.negativeClick()
        // Rebinds all rows from the unchanged items.
        ordersAdapter.notifyDataSetChanged()
    }

    override fun doAfterShow() {
        super.doAfterShow()
        // Names the order's label in the message once the dialog is shown.
        dialog.setMessage(
            activity.getString(
                R.string.delete_dialog_message,
                ordersAdapter.items[p0.adapterPosition].label
            )
        )
    }
}
