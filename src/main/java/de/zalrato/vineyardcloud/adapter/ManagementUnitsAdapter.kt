/*
 * Lists management units as rows with a label and a round initial; tapping a row opens that unit's
 * fragment. allItems keeps the full list passed to setItems, while items is the shown subset.
 * filterByLabel rebuilds items from allItems, and sortBy reorders items in place. setItems always
 * finishes by sorting A-Z, and every change calls notifyDataSetChanged.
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
import de.zalrato.vineyardcloud.fragment.management.ManagementUnitFragment
import de.zalrato.vineyardcloud.restclient.model.ManagementUnit
import de.zalrato.vineyardcloud.util.changeFragment

class ManagementUnitsAdapter(val context: Context): RecyclerView.Adapter<ManagementUnitsAdapter.ViewHolder>() {

    val items = ArrayList<ManagementUnit>()
    /**
     * This unfiltered copy means each filter starts from the full list instead of narrowing the
     * previous result.
     */
    private val allItems = ArrayList<ManagementUnit>()

    private var sortIndex = 0

    class ViewHolder(view: View, clickListener: View.OnClickListener) : RecyclerView.ViewHolder(view) {
        val tvManagementUnitLabel: TextView = view.findViewById(R.id.tv_management_unit_label)
        val ivManagementUnitCircleInitials: ImageView = view.findViewById(R.id.iv_circle_management_unit_initials)

        init {
            view.setOnClickListener(clickListener)
        }
    }

    private val clickListener = View.OnClickListener { v ->
        (context as ActivityHolderActivity).findViewById<ProgressBar>(R.id.loading_animation).visibility = View.VISIBLE
        context.supportFragmentManager.changeFragment(ManagementUnitFragment.newInstance(v.tag as ManagementUnit))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_management_unit, parent, false)

        return ViewHolder(view, clickListener)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]

        holder.tvManagementUnitLabel.text = item.label

        // A null or empty label gives a blank circle; for example, the label "riesling" shows "R".
        val circleText = if (item.label.isNullOrEmpty()) "" else item.label.substring(0,1).toUpperCase()
        val drawable = TextDrawable.builder().buildRound(circleText, ContextCompat.getColor(context, R.color.vineyard_finished))

        holder.ivManagementUnitCircleInitials.setImageDrawable(drawable)

        holder.itemView.tag = item
    }

    /**
     * Any index other than 0 or 1 leaves the order unchanged but still refreshes the list. Sorting
     * ignores case, and null labels come first in A-Z and last in Z-A, because a null key compares
     * lower than any string.
     */
    fun sortBy(sortIndex: Int){
        when(sortIndex){
            0 -> {
                // A-Z
                if(items.size > 1){
                    items.sortBy { it.label?.toLowerCase() }
                }
            }
            1 -> {
                // Z-A
                if(items.size > 1){
                    items.sortByDescending { it.label?.toLowerCase() }
                }
            }
        }

        this.sortIndex = sortIndex
        notifyDataSetChanged()
    }

    fun setItems(managementUnitList: List<ManagementUnit>){
        items.clear()
        items.addAll(managementUnitList)

        allItems.clear()
        allItems.addAll(items)

        sortBy(0)
    }

    fun filterByLabel(label: String){
        items.clear()
        // Matching is a case-insensitive substring search, so an empty query keeps every unit with
        // a label, and units with a null or empty label are always dropped. The result is not
        // sorted again; it keeps the order setItems received, because allItems is copied before
        // sortBy(0) runs.
        items.addAll(allItems.filter { item -> !item.label.isNullOrEmpty() && item.label.contains(label, true) })

        notifyDataSetChanged()
    }

}
