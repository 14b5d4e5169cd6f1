/*
 * Shows cyclic orders in a RecyclerView, each row with its label, a circle holding the label's
 * first letter and, when sorted by deadline, its first deadline date. setItems fills the shown
 * list and a full copy. sortBy reorders the shown list in place and stores the index that binding
 * reads. filterByLabel rebuilds the shown list from the copy. Tapping a row opens that order's
 * fragment through the hosting activity.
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
import de.zalrato.vineyardcloud.fragment.management.CyclicOrderFragment
import de.zalrato.vineyardcloud.restclient.model.CyclicOrder
import de.zalrato.vineyardcloud.util.changeFragment

import java.text.DateFormat
import java.util.Locale

class CyclicOrdersAdapter(val context: Context) :
    RecyclerView.Adapter<CyclicOrdersAdapter.ViewHolder>() {
    private var sortIndex = 0
    /**
     * Rows currently shown, sorted and filtered in place, so they can be a subset of
     * nonFilteredItems.
     */
    val items = arrayListOf<CyclicOrder>()
    private val nonFilteredItems = arrayListOf<CyclicOrder>()

    val format = DateFormat.getDateInstance(DateFormat.SHORT, Locale.getDefault())

    /**
     * One listener serves all rows and reads the order from the view tag set in onBindViewHolder.
     * The context must be an ActivityHolderActivity or the cast throws. The loading bar is shown
     * before the fragment swap.
     */
    private val clickListener = View.OnClickListener { view ->
        (context as ActivityHolderActivity).findViewById<ProgressBar>(R.id.loading_animation).visibility = View.VISIBLE
        changeFragment(context.supportFragmentManager, CyclicOrderFragment.newInstance((view.tag as CyclicOrder), 0))
    }

    inner class ViewHolder(view: View, clickListener: View.OnClickListener) : RecyclerView.ViewHolder(view) {
        val tvOrderLabel = view.findViewById<TextView>(R.id.tv_order_label)
        val tvSortItem = view.findViewById<TextView>(R.id.tv_order_sort)
        val ivCircleInitials: ImageView = view.findViewById(R.id.iv_circle_initials)

        init {
            view.setOnClickListener(clickListener)
        }
    }

    override fun onCreateViewHolder(p0: ViewGroup, p1: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(context)
                .inflate(R.layout.item_order, p0, false), clickListener
        )
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        items[position].also {
            holder.itemView.tag = it
            holder.tvOrderLabel.text = it.label
            // Only deadline sorts show a date; otherwise the text is empty, and the next line
            // hides the view so no blank gap remains.
            holder.tvSortItem.text = when(sortIndex){
                2,3 ->  format.format(it.firstDeadlineDate)
                else -> ""
            }
            holder.tvSortItem.visibility = if (holder.tvSortItem.text.isNullOrEmpty()) View.GONE else View.VISIBLE

            // For example, "pruning" gives "P"; a null or empty label gives an empty circle.
            val drawable = TextDrawable.builder().buildRound(
                it.label?.takeIf { it.isNotEmpty() }?.substring(0, 1)?.uppercase(Locale.getDefault()) ?: "", ContextCompat.getColor(context, R.color.primary)
            )
            holder.ivCircleInitials.setImageDrawable(drawable)
        }
    }

    /**
     * Both lists get the same content so a later filter starts from the full set; an earlier sort
     * is not reapplied.
     */
    fun setItems(list: List<CyclicOrder>) {
        items.clear()
        nonFilteredItems.clear()
        items.addAll(list)
        nonFilteredItems.addAll(list)
        notifyDataSetChanged()
    }

    // 0/1: label ascending/descending, 2/3: first deadline ascending/descending
    fun sortBy(sortIndex: Int) {
        // Labels compare lower-cased, so letter case does not change the order; null keys sort
        // first when ascending. An unknown index leaves the order as it is but is still stored.
        when(sortIndex) {
            0 -> {
                if(items.size > 1) {
                    items.sortBy {
                        it.label?.lowercase(Locale.getDefault())
                    }
                }
            }
            1 -> {
                if(items.size > 1) {
                    items.sortByDescending {
                        it.label?.lowercase(Locale.getDefault())
                    }
                }
            }
            2 -> {
                if(items.size > 1) {
                    items.sortBy {
                        it.firstDeadlineDate
                    }
                }
            }
            3 -> {
                if(items.size > 1) {
                    items.sortByDescending {
                        it.firstDeadlineDate
                    }
                }
            }
        }
        this.sortIndex = sortIndex
        notifyDataSetChanged()
    }

    fun filterByLabel(label: String) {
        items.clear()
        // Matches anywhere in the label, ignoring case, so "row" keeps "Arrow 2". Rows without a
        // label never match, and an empty query keeps every labelled row. The result follows the
        // setItems order, not the last sort.
        items.addAll(nonFilteredItems.filter { !it.label.isNullOrEmpty() && it.label.contains(label, ignoreCase = true) })
        notifyDataSetChanged()
    }
}
