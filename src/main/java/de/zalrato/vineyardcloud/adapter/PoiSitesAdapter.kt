/*
 * A RecyclerView adapter lists the non-temporary sites, and each row has a checkbox that links or
 * unlinks that site in one point of interest's siteIds list. items holds the rows on screen, while
 * allItems keeps the full set in its first order. filterByLabel rebuilds items from allItems, and
 * sortBy reorders items in place and then moves linked sites to the top. onBindViewHolder puts
 * each site in its row's tag, so the checkbox listener set up once in ViewHolder can find that
 * site and change poi.siteIds directly.
 */
package de.zalrato.vineyardcloud.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.amulyakhare.textdrawable.TextDrawable
import de.zalrato.vineyardcloud.R
import de.zalrato.vineyardcloud.VCApplication
import de.zalrato.vineyardcloud.model.SiteHandler
import de.zalrato.vineyardcloud.restclient.model.PointOfInterest
import de.zalrato.vineyardcloud.restclient.model.Site

class PoiSitesAdapter(val app: VCApplication, val poi: PointOfInterest) :
    RecyclerView.Adapter<PoiSitesAdapter.ViewHolder>() {

    /**
     * Only sites whose temporary flag equals false are kept.
     */
    private val items: ArrayList<Site> = ArrayList(SiteHandler.getSites(app).filter { it.isIsTemporary == false })
    private val allItems = ArrayList<Site>() // beinhaltet immer den ungefilterten, aber sortierten Bestand
    private var sortIndex = 0

    init {
        this.items.apply {
            // compareByDescending on the Boolean key puts linked sites first. The sort is stable,
            // so the rest keep their order, and if siteIds is null every key is null and nothing
            // moves.
            if (size > 1) sortWith(compareByDescending { poi.siteIds?.contains(it.id) })
        }
        // allItems is filled only here, so every later filter starts from this first order and not
        // from the user's last sort.
        allItems.addAll(items)
    }

    private fun setItems(items: List<Site>) {
        this.items.clear()
        this.items.addAll(items)
        this.notifyDataSetChanged()
    }

    fun filterByLabel(label: String) {
        // Filter
        val filtered = allItems.filter {
            // The match is a case-insensitive substring, so "berg" matches "Kirchberg". Sites
            // without a label never match, and an empty query matches every labelled site.
            if (!it.label.isNullOrEmpty()) it.label.contains(label, true) else false
        }
        this.setItems(filtered)
    }

    /**
     * Indices 0/1 sort by label, 2/3 by district, 4/5 by wine third and 6/7 by area, ascending
     * then descending. Only items is sorted, so a later filter drops this order. An unknown index
     * skips the main sort but still groups linked sites first.
     */
    fun sortBy(sortIndex: Int) {

        // Adapter sortieren
        when (sortIndex) {
            0 -> {
                items.apply {
                    if (size > 1)
                        sortWith(Comparator { t1, t2 ->
                            val label1 = t1.label?.toLowerCase() ?: "";
                            val label2 = t2.label?.toLowerCase() ?: "";
                            label1.compareTo(label2);
                        })
                }
            }
            1 -> {
                items.apply {
                    if (size > 1)
                        sortWith(Comparator { t1, t2 ->
                            val label1 = t2.label?.toLowerCase() ?: "";
                            val label2 = t1.label?.toLowerCase() ?: "";
                            label1.compareTo(label2);
                        })
                }
            }
            2 -> {
                items.apply {
                    if (size > 1) sortBy { SiteHandler.getDistrictOfSite(it)?.toLowerCase() }
                }
            }
            3 -> {
                items.apply {
                    if (size > 1) sortByDescending { SiteHandler.getDistrictOfSite(it)?.toLowerCase() }
                }
            }
            4 -> {
                items.apply {
                    if (size > 1) sortBy { SiteHandler.getWineThirdOfSite(it)?.toLowerCase() }
                }
            }
            5 -> {
                items.apply {
                    if (size > 1) sortByDescending { SiteHandler.getWineThirdOfSite(it)?.toLowerCase() }
                }
            }
            6 -> {
                items.apply {
                    if (size > 1) sortBy { it.area }
                }
            }
            7 -> {
                items.apply {
                    if (size > 1) sortByDescending { it.area }
                }
            }
            else -> {

            }
        }
        // sortIndex is stored before the redraw so each row shows the value it was sorted by.
        this.sortIndex = sortIndex
        items.apply {
            // This stable pass keeps the chosen order inside the linked and unlinked groups.
            if (size > 1) sortWith(compareByDescending { poi.siteIds?.contains(it.id) })
        }
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val v =
            LayoutInflater.from(app).inflate(R.layout.item_order_site, parent, false)
        return ViewHolder(v)
    }


    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val site = items[position]

        // The tag is set before isChecked, because that assignment can fire the listener, and the
        // listener must then see this site.
        holder.itemView.tag = site
        holder.tvSiteLabel.text = site.label
        holder.cbSite.isChecked = poi.siteIds?.contains(site.id) == true
        holder.tvSortItem.text = when (sortIndex) {
            2, 3 -> SiteHandler.getDistrictOfSite(site)
            4, 5 -> SiteHandler.getWineThirdOfSite(site)
            // The area is formatted through the ha string resource.
            6, 7 -> app.getString(R.string.ha, site.area)
            else -> ""
        }
        // The label is hidden when empty, for example with sortIndex 0 or 1 or when a site has no
        // district.
        holder.tvSortItem.visibility = if (holder.tvSortItem.text.isNullOrEmpty()) View.GONE else View.VISIBLE
        holder.tvRedo.visibility = View.GONE

        // rund bild laden
        val label = if (!site.label.isNullOrEmpty()) site.label.substring(0, 1).toUpperCase() else ""

        val color1 = ContextCompat.getColor(app, R.color.primary)
        val drawable =
            TextDrawable.builder().buildRound(label, color1)
        holder.ivCircleInitials.setImageDrawable(drawable)
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvSiteLabel: TextView = itemView.findViewById(R.id.tv_order_site_label)
        val tvSortItem: TextView = itemView.findViewById(R.id.tv_order_site_sort_item)
        val tvRedo: TextView = itemView.findViewById(R.id.sw_redo)
        val cbSite: CheckBox = itemView.findViewById(R.id.cb_site)
        val ivCircleInitials: ImageView = itemView.findViewById(R.id.iv_order_site_circle_initials)

        init {
            // The listener is set once per holder and reads the current site from the tag on each
            // change.
            cbSite.setOnCheckedChangeListener { _, isChecked ->
                val site = itemView.tag as Site
                val siteId = site.id
                // Sites without an id cannot be linked, so the box is cleared again.
                if (siteId == null) {
                    Toast.makeText(
                        cbSite.context,
                        cbSite.context.getString(R.string.select_parcel_after_sync),
                        Toast.LENGTH_LONG
                    ).show()
                    cbSite.isChecked = false
                    return@setOnCheckedChangeListener
                }
                if (isChecked) {
                    // The list is created on first use, and the contains check keeps out duplicate
                    // ids.
                    if (poi.siteIds == null) poi.siteIds = ArrayList()
                    if (!poi.siteIds.contains(siteId)) {
                        poi.siteIds.add(siteId)
                    }
                } else {
                    // If the list is null, unchecking leaves it null.
                    poi.siteIds?.remove(siteId)
                }
            }
        }
    }
}
