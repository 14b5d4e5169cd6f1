/*
 * Shows a list of orders, keeping two lists: every order ever added, and the rows on screen.
 * filter rebuilds the visible rows from the full list. sort reorders only the visible rows and
 * remembers the chosen menu id, which binding then checks to decide whether a deadline line
 * appears. Each row gets a round initial badge coloured by status and assignment, and the row's
 * view carries its order as a tag. Tapping a row reads that tag, shows the host activity's loading
 * indicator and switches to an order fragment, so the context must be an ActivityHolderActivity.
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
import java.text.DateFormat
import java.util.Date
import java.util.Locale

class OrdersAdapter(val context: Context) :
        RecyclerView.Adapter<OrdersAdapter.ViewHolder>() {

    /**
     * Visible rows in display order; getItemCount and binding read it, sort reorders it in place
     * and filter rebuilds it.
     */
    val items = ArrayList<Order>()
    /**
     * Every order passed to addAll, untouched by sort and filter; filter always draws from this
     * list.
     */
    private val nonFilteredItems = ArrayList<Order>()
    /**
     * Short, locale-dependent date style used for the deadline line.
     */
    val format = DateFormat.getDateInstance(DateFormat.SHORT, Locale.getDefault())
    /**
     * Last id given to sort; starting at label A-Z keeps the deadline line hidden until a deadline
     * sort is chosen.
     */
    private var sortId = R.id.action_sort_label_a_z

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val v = LayoutInflater.from(context).inflate(R.layout.item_order, parent, false)
        return ViewHolder(v, clickListener)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val order = items[position]

        holder.tvOrderLabel.text = order.label
        // The deadline is shown only under either deadline sort, where it is the value the rows
        // are ordered by; every other sort id gives empty text and GONE.
        holder.tvOrderSort.text = when (sortId) {
            R.id.action_sort_deadline_asc -> context.getString(R.string.deadline, format.format(order.deadlineDate))
            R.id.action_sort_deadline_desc -> context.getString(R.string.deadline, format.format(order.deadlineDate))
            else -> ""
        }
        holder.tvOrderSort.visibility = when (sortId) {
            R.id.action_sort_deadline_asc -> View.VISIBLE
            R.id.action_sort_deadline_desc -> View.VISIBLE
            else -> View.GONE
        }
        // Priority: finished wins, then unfinished with no assigned users, otherwise primary; e.g.
        // status STARTED with an empty assignedUserIds gets the redo colour.
        var color = ContextCompat.getColor(context, R.color.primary)
        if (order.status == UserOrderStatusEnum.FINISHED.value) {
            color = ContextCompat.getColor(context, R.color.vineyard_finished)
        } else if (order.status != UserOrderStatusEnum.FINISHED.value && order.assignedUserIds.isEmpty()) {
            color = ContextCompat.getColor(context, R.color.vineyard_redo)
        }
        // Badge text is the label's first character upper-cased in the default locale; an empty
        // label gives a plain coloured circle.
        val drawable = TextDrawable.builder()
                .buildRound(if (order.label.isNotEmpty()) order.label.substring(0, 1).toUpperCase() else "", color)
        holder.ivCircleInitials.setImageDrawable(drawable)

        // The click listener has no position, so it reads the order back from this tag.
        holder.itemView.tag = order
    }

    /**
     * Both lists are emptied so a later filter cannot bring back old orders.
     */
    fun clear() {
        items.clear()
        nonFilteredItems.clear()
        notifyDataSetChanged()
    }

    /**
     * New orders are appended to the end of the visible rows without reapplying the current sort
     * or filter.
     */
    fun addAll(list: List<Order>) {
        items.addAll(list)
        nonFilteredItems.addAll(list)
        notifyDataSetChanged()
    }

    /**
     * Descending variants sort ascending, then reverse. An unknown id leaves the order unchanged
     * but is still stored, which hides the deadline line.
     */
    fun sort(itemId: Int) {
        this.sortId = itemId
        when (itemId) {
            R.id.action_sort_label_a_z -> {
                items.sortBy { it.label?.toLowerCase() }
            }
            R.id.action_sort_label_z_a -> {
                items.sortBy { it.label?.toLowerCase() }
                items.reverse()
            }
            R.id.action_sort_deadline_asc -> {
                items.sortBy { it.deadlineDate }
            }
            R.id.action_sort_deadline_desc -> {
                items.sortBy { it.deadlineDate }
                items.reverse()
            }
        }
        this.notifyDataSetChanged()
    }

    /**
     * Rebuilds the visible rows from the full list in addAll order, so any earlier sort is not
     * kept. An unknown id leaves the list empty. Overdue compares each deadline with the time of
     * this call.
     */
    fun filter(itemId: Int) {
        items.clear()

        when (itemId) {
            R.id.action_filter_active -> {
                items.addAll(nonFilteredItems.filter {
                    it.status == UserOrderStatusEnum.STARTED.value
                            || it.status == UserOrderStatusEnum.PAUSED.value
                })
            }
            R.id.action_filter_all -> {
                items.addAll(nonFilteredItems
                )
            }
            R.id.action_filter_done -> {
                items.addAll(nonFilteredItems.filter {
                    it.status == UserOrderStatusEnum.FINISHED.value
                })
            }
            R.id.action_filter_overdue -> {
                items.addAll(nonFilteredItems.filter {
                    it.deadlineDate.before(Date())
                            && it.status != UserOrderStatusEnum.FINISHED.value
                })
            }
        }

        this.notifyDataSetChanged()
    }

    /**
     * Shows the loading indicator before the fragment change, then opens OrdersFragment for the
     * tapped row's order, passing 0 as its second argument.
     */
    private val clickListener = View.OnClickListener { v ->
        // show loading animation
        (context as ActivityHolderActivity).findViewById<ProgressBar>(R.id.loading_animation).visibility = View.VISIBLE
        (context as ActivityHolderActivity).supportFragmentManager.changeFragment(OrdersFragment.newInstance(v.tag as Order, 0))
    }

    /**
     * Looks up the three views once per created row and attaches the adapter's shared listener to
     * the whole row.
     */
    class ViewHolder(v: View, clickListener: View.OnClickListener) : RecyclerView.ViewHolder(v) {
        val tvOrderLabel: TextView = v.findViewById(R.id.tv_order_label)
        val tvOrderSort: TextView = v.findViewById(R.id.tv_order_sort)
        val ivCircleInitials: ImageView = v.findViewById(R.id.iv_circle_initials)

        init {
            v.setOnClickListener(clickListener)
        }
    }
}
