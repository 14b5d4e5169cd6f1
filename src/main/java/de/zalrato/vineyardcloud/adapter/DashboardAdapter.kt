/*
 * Shows orders as cards in a RecyclerView and tracks one selected order through `selectedId`.
 * Tapping a card selects its order, tells the listener and rebinds every card. Binding fills in
 * the label, the user and parcel counts, the progress text and the status icon, and picks the
 * background colour by selection. Binding also stores the order in the view's tag, which the click
 * listener and `onViewAttachedToWindow` read back. Cards shrink to 70% when detached and grow back
 * when attached, and `setItems` replaces the list and selects its first order.
 */
package de.zalrato.vineyardcloud.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import de.zalrato.vineyardcloud.R
import de.zalrato.vineyardcloud.model.UserOrderStatusEnum
import de.zalrato.vineyardcloud.restclient.model.Order

/**
 * Adapter to show current order states
 *
 * @param context Activity or Fragment context
 * @param listener Click handler
 */
class DashboardAdapter(val context: Context, listener: ShowWorkerListener) :
    RecyclerView.Adapter<DashboardAdapter.ViewHolder>() {

    /**
     * List that `onBindViewHolder` reads by position; `setItems` replaces it as a whole and resets
     * the selection at the same time.
     */
    val items = ArrayList<Order>()

    /**
     * Id of the selected order, or -1 for an empty list; bind and attach compare it with each
     * order's id to choose colour, scale and elevation.
     */
    private var selectedId = -1

    /**
     * Reads the Order that `onBindViewHolder` stored in the tag; the `!!` throws if that order has
     * no id.
     */
    private val clickListener = View.OnClickListener { v ->
        selectedId = (v.tag as Order).id!!
        listener.showOrder(v.tag as Order)
        v.requestFocus()
        // Rebinds every card so the previously selected card loses its highlight colour.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(context)
                .inflate(R.layout.item_dashboard_order, parent, false), clickListener
        )
    }

    override fun getItemCount(): Int = items.size

    /**
     * Shrink the card after leaving screen
     *
     * @param holder Current view holder
     */
    override fun onViewDetachedFromWindow(holder: ViewHolder) {
        super.onViewDetachedFromWindow(holder)

        // Shrinking to 0.7 here gives `onViewAttachedToWindow` something to grow back to 1 when
        // the card reappears.
        holder.itemView.scaleX = 0.7f
        holder.itemView.scaleY = 0.7f
    }

    /**
     * Apply zoom effect after screen change
     * Set final elevation after moving into frame
     *
     * @param holder Current view holder
     */
    override fun onViewAttachedToWindow(holder: ViewHolder) {
        super.onViewAttachedToWindow(holder)

        // The tag is already set because RecyclerView binds a holder before attaching it. The
        // selected card jumps straight to full size, and the others grow from 0.7 to 1 over 500 ms
        // after a 150 ms delay.
        if (selectedId == (holder.itemView.tag as Order).id) {
            holder.itemView.scaleX = 1f
            holder.itemView.scaleY = 1f
        } else {
            // Shortly delay the zoom animation
            holder.itemView.postDelayed({
                holder.itemView.animate()
                    .scaleX(1f)
                    .setDuration(500)

                holder.itemView.animate()
                    .scaleY(1f)
                    .setDuration(500)
            }, 150)
        }

        (holder.itemView as CardView).cardElevation =
            if (selectedId == (holder.itemView.tag as Order).id) 0f else 2f
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val order = items[position]

        holder.tvDashboardOrderLabel.text = order.label
        holder.tvUserCount.text = order.assignedUserIds.size.toString()
        holder.tvParcelCount.text = order.siteIds.size.toString()
        holder.tvProgress.text = getDisplayString(order)

        // Compares the raw status with each enum's `value`; any other status, null included, shows
        // the stop icon.
        when (order.status) {
            UserOrderStatusEnum.PAUSED.value -> holder.ivProgress.setImageResource(R.drawable.ic_pause_24dp)
            UserOrderStatusEnum.STARTED.value -> holder.ivProgress.setImageResource(R.drawable.ic_play_arrow_24dp)
            else -> holder.ivProgress.setImageResource(R.drawable.ic_stop_24dp)
        }

        (holder.itemView as CardView).setCardBackgroundColor(
            ContextCompat.getColor(
                context,
                if (selectedId == order.id) R.color.selected_dashboard_card else R.color.white
            )
        )

        // Read back by the click listener and by `onViewAttachedToWindow`.
        holder.itemView.tag = order
    }

    /**
     * Apply display string format based on area available or not
     *
     * @param order Order with informations to create correct format
     * @return Correct formated string
     */
    private fun getDisplayString(order: Order): String {
        // Example: total 12.5 and done 3.0 use the area fraction template. A total of 1200, or
        // either value null, falls back to the progress percentage; exactly 999.9 still uses the
        // fraction.
        return if (order.areaTotal != null && order.areaDone != null && order.areaTotal!! <= 999.9) {
            context.getString(R.string.area_fraction_template, order.areaDone, order.areaTotal)
        } else {
            context.getString(R.string.percentage, order.progress)
        }
    }

    /**
     * Set initial state after receiving order list
     * Select first item by default
     *
     * @param itemList Order list
     */
    fun setItems(itemList: List<Order>) {
        items.clear()
        items.addAll(itemList)

        // Selects the first order so it is highlighted; the `!!` throws if that order has no id.
        selectedId = if (itemList.isEmpty()) -1 else itemList.first().id!!

        notifyDataSetChanged()
    }

    /**
     * Looks up each child view once per holder and attaches the adapter's shared click listener.
     */
    class ViewHolder(view: View, clickListener: View.OnClickListener) :
        RecyclerView.ViewHolder(view) {
        val tvDashboardOrderLabel: TextView =
            view.findViewById(R.id.tv_dashboard_order_label)
        val tvUserCount: TextView =
            view.findViewById(R.id.tv_user_count)
        val tvParcelCount: TextView =
            view.findViewById(R.id.tv_parcel_count)
        val tvProgress: TextView =
            view.findViewById(R.id.tv_progress)
        val ivProgress: ImageView =
            view.findViewById(R.id.iv_progress)

        init {
            view.setOnClickListener(clickListener)
        }
    }

    /**
     * Implemented by the host to display the order whose card was tapped.
     */
    interface ShowWorkerListener {
        fun showOrder(order: Order)
    }
}
