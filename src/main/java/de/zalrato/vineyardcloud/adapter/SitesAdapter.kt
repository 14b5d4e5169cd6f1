package de.zalrato.vineyardcloud.adapter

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
import de.zalrato.vineyardcloud.fragment.management.SiteFragment
import de.zalrato.vineyardcloud.model.SiteHandler
import de.zalrato.vineyardcloud.restclient.model.Site
import de.zalrato.vineyardcloud.util.changeFragment

/**
 * Adapter for the site list; rows show label, initials and the value of the active sort key, and a
 * tap opens the site.
 */
class SitesAdapter(val activity: ActivityHolderActivity) : RecyclerView.Adapter<SitesAdapter.ViewHolder>() {

    //filtered list every UI bind uses
    val items: ArrayList<Site> = arrayListOf()

    //all data. we use this as base to filter / process
    private val allItems: ArrayList<Site> = arrayListOf()

    // 0:label asc, 1: label desc, 2: district asc, 3: district desc, 4: wine of thirds asc, 5: wine of thirds desc, 6: area asc, 7: area desc
    private var sortIndex: Int = 0

    /**
     * Temporary sites are dropped before allItems is filled, so filtering can never bring them
     * back. Always resets the order to label ascending.
     */
    fun setItems(siteList: List<Site>) {
        items.clear()
        items.addAll(siteList)
        //filter out all temporary sites
        items.removeAll { item -> item.isIsTemporary ?: false }

        allItems.clear()
        allItems.addAll(items)

        //do a initial sort
        sortBy(0)
    }

    /** Filters the items list by the passed label in a case-insensitive way and shows the results. */
    fun filterByLabel(label: String) {
        items.clear()
        // Sites with a null or empty label never match, even when the filter text is empty. The
        // current sortIndex is not applied again, so results keep allItems order.
        items.addAll(allItems.filter { item -> !item.label.isNullOrEmpty() && item.label.contains(label, true) })
        notifyDataSetChanged()
    }

    /**
     * Sorts the |items| list by the passed |sortIndex| and shows the sorted items.
     */
    fun sortBy(sortIndex: Int) {
        when (sortIndex) {
            // Lists of zero or one item skip sorting. Labels are lowercased, so "b" and "B" sort
            // together; null keys sort first ascending and last descending.
            0 -> if (items.size > 1) items.sortBy { it.label?.toLowerCase() }
            1 -> if (items.size > 1) items.sortByDescending { it.label?.toLowerCase() }
            2 -> if (items.size > 1) items.sortBy { SiteHandler.getDistrictOfSite(it)?.toLowerCase() }
            3 -> if (items.size > 1) items.sortByDescending { SiteHandler.getDistrictOfSite(it)?.toLowerCase() }
            4 -> if (items.size > 1) items.sortBy { SiteHandler.getWineThirdOfSite(it)?.toLowerCase() }
            5 -> if (items.size > 1) items.sortByDescending { SiteHandler.getWineThirdOfSite(it)?.toLowerCase() }
            6 -> if (items.size > 1) items.sortBy { it.area }
            7 -> if (items.size > 1) items.sortByDescending { it.area }
        }
        // Stored even for indexes outside 0..7, which leave the order unchanged and make rows show
        // no sort text.
        this.sortIndex = sortIndex
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val v = LayoutInflater.from(activity.app).inflate(R.layout.item_site, parent, false)
        return ViewHolder(v)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val site = items[position]

        //save the site id in the row, it is used by the item click listener to open the site
        holder.itemView.tag = site.id

        holder.tvSiteLabel.text = site.label

        //the sort item text depends on the selected sort index
        holder.tvSortItem.text =
                when (sortIndex) {
                    2, 3 -> SiteHandler.getDistrictOfSite(site)
                    4, 5 -> SiteHandler.getWineThirdOfSite(site)
                    // Area is formatted through the "ha" string resource, e.g. area 2.5 shows as
                    // that string with 2.5 filled in.
                    6, 7 -> activity.getString(R.string.ha, site.area)
                    else -> ""
        }
        //hide the sort item when it has no text
        holder.tvSortItem.visibility = when {
            // A null district or wine third leaves empty text, so the row hides the field instead
            // of showing a blank gap.
            holder.tvSortItem.text.isNullOrEmpty() -> View.GONE
            else -> View.VISIBLE
        }

        val label = site.label
        //initials of site
        val drawable = TextDrawable.builder()
                    .buildRound(if (label.isNullOrEmpty()) "" else label.substring(0, 1).toUpperCase(), ContextCompat.getColor(activity, R.color.primary))
        holder.ivCircleInitials.setImageDrawable(drawable)
    }

    /**
     * One shared listener for every row; the site id comes from the row tag set in
     * onBindViewHolder.
     */
    private val clickListener = View.OnClickListener { v ->
        activity.findViewById<ProgressBar>(R.id.loading_animation).visibility = View.VISIBLE
        activity.supportFragmentManager.changeFragment(SiteFragment.newInstance(v.tag as Int, 0))
    }


    inner class ViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        val tvSiteLabel: TextView = v.findViewById<TextView>(R.id.tv_site_label)
        val tvSortItem: TextView = v.findViewById<TextView>(R.id.tv_site_sort_item)
        val ivCircleInitials: ImageView = v.findViewById<ImageView>(R.id.iv_site_circle_initials)

        init {
            //add only one click listener for all items
            v.setOnClickListener(clickListener)
        }
    }

}
