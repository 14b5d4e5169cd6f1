/*
 * Shows points of interest as RecyclerView rows, each with a description, a round initial badge
 * and, for category sorts, the type category. setItems copies the list into both items and
 * allItems and then sorts items by description. filterByLabel rebuilds items from allItems. sortBy
 * reorders items in place and stores the index that onBindViewHolder uses to decide whether the
 * category line appears. Tapping a row opens a PoiFragment for the item stored in that row's tag.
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
import de.zalrato.vineyardcloud.fragment.management.PoiFragment
import de.zalrato.vineyardcloud.restclient.model.PointOfInterest
import de.zalrato.vineyardcloud.util.Helper
import de.zalrato.vineyardcloud.util.changeFragment

class PoiAdapter(val context: Context) :
        RecyclerView.Adapter<PoiAdapter.ViewHolder>() {

    val items = ArrayList<PointOfInterest>()
    /**
     * Filled before sorting, so it keeps the order passed to setItems; filterByLabel draws from
     * this copy.
     */
    private val allItems = ArrayList<PointOfInterest>()
    /**
     * 0 and 1 sort by description, ascending and descending; 2 and 3 sort by category the same
     * way. Any other value leaves the order unchanged but is still stored.
     */
    private var sortIndex = 0

    /**
     * Casts the context to ActivityHolderActivity, so any other context throws here on click. The
     * tapped item comes from the tag set in onBindViewHolder.
     */
    private val clickListener = View.OnClickListener { view ->

        (context as ActivityHolderActivity)
                .findViewById<ProgressBar>(R.id.loading_animation).visibility = View.VISIBLE

        (context as ActivityHolderActivity).supportFragmentManager
                .changeFragment(PoiFragment.newInstance(view.tag as PointOfInterest))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {

        val v = LayoutInflater.from(context).inflate(R.layout.item_default, parent, false)

        return PoiAdapter.ViewHolder(v, clickListener)
    }

    override fun getItemCount(): Int {
        return items.count();
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        val item = items[position]

        holder.tvLabel.text = if (item.description.isNullOrEmpty()) context.getString(R.string.no_description) else item.description

        val builder = TextDrawable.builder()
        // An empty or null description gives an empty badge; otherwise the badge shows the first
        // character upper-cased, e.g. "south slope" gives "S".
        val drawable = builder.buildRound(if (item.description.isNullOrEmpty()) "" else item.description.substring(0, 1).toUpperCase(),
                ContextCompat.getColor(context, R.color.vineyard_finished))
        holder.ivCircleInitials.setImageDrawable(drawable)

        // The category line is shown only while the rows are ordered by category.
        if(sortIndex == 2 || sortIndex == 3) {
            holder.tvSort.text = Helper.getStringWithPrefix(context, "poi_type_category_", item.type.category)
            holder.tvSort.visibility = View.VISIBLE
        } else {
            holder.tvSort.visibility = View.GONE
        }

        // Read back by clickListener to pick the PointOfInterest to open.
        holder.itemView.tag = item
    }

    /**
     * Compares lower-cased strings, so "Apple" and "apple" tie. Null descriptions count as "",
     * which puts them first when ascending. The descending cases just swap the compareValues
     * arguments.
     */
    fun sortBy(sortIndex: Int) {

        when (sortIndex) {
            3 -> // Type Category descending
                if (items.count() > 1)
                    items.sortWith(Comparator { poi, comparedPoi ->
                        compareValues(Helper.getStringWithPrefix(context, "poi_type_category_", comparedPoi.type.category).toLowerCase(),
                                Helper.getStringWithPrefix(context, "poi_type_category_", poi.type.category).toLowerCase())
                    })
            2 -> // Type Category ascending
                if (items.count() > 1)
                    items.sortWith(Comparator { poi, comparedPoi ->
                        compareValues(Helper.getStringWithPrefix(context, "poi_type_category_", poi.type.category).toLowerCase(),
                                Helper.getStringWithPrefix(context, "poi_type_category_", comparedPoi.type.category).toLowerCase())
                    })
            1 -> // Description descending
                if (items.count() > 1)
                    items.sortWith(Comparator { t1, t2 ->
                        compareValues(t2.description.orEmpty().toLowerCase(), t1.description.orEmpty().toLowerCase())
                    })
            0 -> // Description ascending
                if (items.count() > 1)
                    items.sortWith(Comparator { t1, t2 ->
                        compareValues(t1.description.orEmpty().toLowerCase(), t2.description.orEmpty().toLowerCase())
                    })
        }

        this.sortIndex = sortIndex
        notifyDataSetChanged()
    }

    fun setItems(itemList: List<PointOfInterest>) {
        items.clear()
        items.addAll(itemList)
        allItems.clear()
        allItems.addAll(items)

        // Resets the order to description ascending and triggers the redraw.
        sortBy(0)
    }

    /**
     * Keeps items whose type label contains the text, ignoring case; items with no label are
     * always dropped. An empty string matches every labelled item. The result is not re-sorted, so
     * it follows allItems order while sortIndex stays as it was.
     */
    fun filterByLabel(label: String) {
        items.clear()
        items.addAll(allItems.filter {
            !it.type.label.isNullOrEmpty() && it.type.label.contains(label, true)
        })
        notifyDataSetChanged()
    }

    /**
     * Looks up the row's views once per inflated layout and attaches the shared click listener.
     */
    class ViewHolder(view: View, clickListener: View.OnClickListener) :
            RecyclerView.ViewHolder(view) {
        val tvLabel: TextView = view.findViewById(R.id.tv_label)
        val ivCircleInitials: ImageView = view.findViewById(R.id.iv_circle_initials)
        val tvSort: TextView = view.findViewById(R.id.tv_sort)

        init {
            view.setOnClickListener(clickListener)
        }
    }
}
