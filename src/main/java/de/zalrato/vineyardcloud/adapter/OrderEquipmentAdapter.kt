/*
 * Shows the equipment of an order as rows taken from OrderEquipmentPresenter by position, with a
 * status icon, a comment text and icons to comment or scan. The row position travels through view
 * tags: onBindViewHolder stores it on the comment and scan icons, and the two shared click
 * listeners read it back. A comment click opens CommentDialog and hands the entered text to the
 * presenter for that index; a scan click passes the index to the startScan callback. getItemCount
 * and getEquipment both come from the presenter, so they must agree on positions.
 */
package de.zalrato.vineyardcloud.adapter

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView
import butterknife.ButterKnife

import de.zalrato.vineyardcloud.R
import de.zalrato.vineyardcloud.task.taskEquipment.CommentDialog
import de.zalrato.vineyardcloud.task.taskEquipment.OrderEquipmentPresenter
import de.zalrato.vineyardcloud.util.Helper

import org.koin.core.Koin
import org.koin.core.KoinComponent

class OrderEquipmentAdapter(
    private val presenter: OrderEquipmentPresenter,
    private val commentDialog: CommentDialog,
    private val startScan: (pos: Int) -> Unit) :
    RecyclerView.Adapter<OrderEquipmentAdapter.ViewHolder>(), KoinComponent {

    class ViewHolder(v: LinearLayout) : RecyclerView.ViewHolder(v) {

        @BindView(R.id.tv_title) lateinit var tvTitle: TextView
        @BindView(R.id.tv_type) lateinit var tvType: TextView
        @BindView(R.id.tv_comment) lateinit var tvComment: TextView
        @BindView(R.id.iv_status) lateinit var ivStatus: ImageView
        @BindView(R.id.iv_comment) lateinit var ivComment: ImageView
        @BindView(R.id.iv_scan) lateinit var ivScan: ImageView

        init {
            ButterKnife.bind(this, v)
        }
    }

    /**
     * The index comes from the tag set in onBindViewHolder; a label "Sprayer 3" gives the dialog
     * suffix " (Sprayer 3)".
     */
    private val commentClick = View.OnClickListener { view ->
        val index = view.tag as Int
        val equipment = presenter.getEquipment(index)
        val suffix = String.format(" (%s)", equipment.equipment.label)

        // The dialog's result is sent back with the same index, so the comment lands on the row
        // that was clicked.
        commentDialog.show(suffix, view.context) { comment ->
            presenter.placeEquipmentComment(comment, index)
        }
    }

    /**
     * Reads the position stored on ivScan by onBindViewHolder and passes it on unchanged.
     */
    private val scanClick = View.OnClickListener { view ->
        startScan(view.tag as Int)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // create a new view
        val v = LayoutInflater.from(parent.context).inflate(R.layout.item_equipment, parent, false) as LinearLayout

        return ViewHolder(v)
    }

    // Replace the contents of a view (invoked by the layout manager)
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Rechecks all assigned equipment on every bind; one match anywhere hides the scan icon on
        // every row.
        var vpa = false
        presenter.getAssignedEquipment().forEach { item ->
            val type = item.equipment.type
            Log.d("Label:", type?.label.toString())

            // a missing type or label counts like a VPA label
            if (type?.label?.indexOf("VPA") != -1) {
                vpa = true
            }
        }

        Log.d("HAS?", vpa.toString())

        val equipment = presenter.getEquipment(position)
        val context = holder.itemView.context

        holder.ivComment.tag = position
        // Equipment whose status is already set gets no comment icon; the same rule hides the scan
        // icon below.
        holder.ivComment.visibility = if (equipment.isStatus) {
            View.GONE
        } else {
            View.VISIBLE
        }

        if (!vpa) {
            holder.ivScan.tag = position
            holder.ivScan.visibility = if (equipment.isStatus) {
                View.GONE
            } else {
                View.VISIBLE
            }
        } else {
            holder.ivScan.visibility = View.GONE
        }

        holder.tvTitle.text = equipment.equipment.label
        // The type label may be null here and is passed to Helper as it is.
        holder.tvType.text = Helper.getStringWithPrefix(context, "equipment_type_", equipment.equipment.type?.label)
        holder.ivStatus.setImageDrawable(
            ContextCompat.getDrawable(
                context, if (equipment.isStatus) R.drawable.ic_check_black_24dp else R.drawable.ic_close_black_24dp
            )
        )

        // An empty comment hides the text view, so a row with no comment takes no space for it.
        holder.tvComment.visibility = if (!equipment.comment.isEmpty()) View.VISIBLE else View.GONE
        holder.tvComment.text = equipment.comment
        // Both listeners are single shared instances; they tell rows apart only by the tags set
        // above.
        holder.ivComment.setOnClickListener(commentClick)
        holder.ivScan.setOnClickListener(scanClick)
    }

    // Return the size of your items set (invoked by the layout manager)
    override fun getItemCount(): Int {
        // The count comes from the presenter rather than a local list, so presenter changes show
        // only once the adapter is notified.
        return presenter.getEquipmentCount()
    }
}
