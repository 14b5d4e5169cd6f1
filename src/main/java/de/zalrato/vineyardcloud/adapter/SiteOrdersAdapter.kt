/*
 * Shows a site's orders as rows, each with its label and a round initial badge colored by order
 * state, and opens an order when its row is tapped. Callers replace the whole list through
 * setItems, which rebinds every row. Binding stores each Order in its row view's tag, and the
 * single shared click listener reads it back, shows the loading spinner and swaps in
 * OrdersFragment. The context must be an ActivityHolderActivity, because the listener casts it.
 */
package de.zalrato.vineyardcloud.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.amulyakhare.textdrawable.TextDrawable

import de.zalrato.vineyardcloud.R
import de.zalrato.vineyardcloud.activity.ActivityHolderActivity
import de.zalrato.vineyardcloud.fragment.management.OrdersFragment
import de.zalrato.vineyardcloud.model.UserOrderStatusEnum
import de.zalrato.vineyardcloud.restclient.model.Order
import de.zalrato.vineyardcloud.util.changeFragment

import java.util.Locale

class SiteOrdersAdapter(val context: Context) : RecyclerView.Adapter<SiteOrdersAdapter.ViewHolder>() {
    /**
     * Public and mutable; setItems is the path that also notifies the RecyclerView.
     */
    val items = ArrayList<Order>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(context)
        return ViewHolder(inflater.inflate(R.layout.item_site_order, parent, false))
    }
    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val order = this.items[position]
        holder.tvSiteOrderLabel.text = order.label

        // Badge color rule: finished orders get vineyard_finished; unfinished orders with
        // assignedUserIds null or empty get vineyard_redo; all others keep primary. Example: an
        // open order with assignedUserIds = [] is drawn in vineyard_redo.
        var id: Int = ContextCompat.getColor(context, R.color.primary)
        if( order.status == UserOrderStatusEnum.FINISHED.value) {
            id = ContextCompat.getColor(context, R.color.vineyard_finished)
        }else if (order.status != UserOrderStatusEnum.FINISHED.value && (order.assignedUserIds == null || order.assignedUserIds!!.isEmpty())) {
            id = ContextCompat.getColor(context, R.color.vineyard_redo)
        }

        // The badge shows the label's first character uppercased with the default locale, e.g.
        // "nordhang" gives "N"; an empty label gives a blank badge.
        val tb = TextDrawable.builder()
                .buildRound(if (order.label.isNotEmpty()) order.label.substring(0, 1).uppercase(Locale.getDefault()) else "", id)

        holder.ivSiteOrderInitials.setImageDrawable(tb)
        // The tag lets the click listener recover the order without looking up the adapter
        // position.
        holder.itemView.tag = order

    }

    /**
     * Clears before adding, so the passed list replaces the old contents instead of being
     * appended.
     */
    fun setItems(orderList: List<Order>) {
        this.items.clear()
        this.items.addAll(orderList)
        notifyDataSetChanged()
    }

    /**
     * Inner, so each holder can reach the adapter's clickListener.
     */
    inner class ViewHolder constructor(root: View) : RecyclerView.ViewHolder(root) {
        val tvSiteOrderLabel: TextView = root.findViewById(R.id.tv_site_order_label)
        val ivSiteOrderInitials: ImageView = root.findViewById(R.id.iv_site_order_circle_initials)

        init {
            // clickListener is set while the adapter is constructed, before onCreateViewHolder can
            // run, so it is already initialized here.
            root.setOnClickListener(clickListener)
        }

    }

    /**
     * Shows the activity's spinner before the fragment change starts.
     */
    private val clickListener = View.OnClickListener { v ->
        (this.context as ActivityHolderActivity).findViewById<ProgressBar>(R.id.loading_animation).visibility = View
            .VISIBLE
        val fm = (this.context as ActivityHolderActivity).supportFragmentManager
        val o = v.tag as Order
        fm.changeFragment(OrdersFragment.newInstance(o, 0))

    }
}
