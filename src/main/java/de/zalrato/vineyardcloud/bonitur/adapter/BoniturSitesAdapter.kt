/*
 * Lists vineyard sites in a RecyclerView with a label search and eight sort orders. setItems must
 * be called first: it drops temporary sites, keeps a copy in allItems as the source for
 * filterByLabel, and applies the ascending label sort. sortBy reorders the visible items and
 * remembers its index, which onBindViewHolder reads to show the matching extra detail beside each
 * label. Tapping a label opens a barcode dialog built from that site.
 */
package de.zalrato.vineyardcloud.bonitur.adapter

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.amulyakhare.textdrawable.TextDrawable
import de.zalrato.vineyardcloud.R
import de.zalrato.vineyardcloud.activity.ActivityHolderActivity
import de.zalrato.vineyardcloud.bonitur.view.barcode.BarcodeDialog
import de.zalrato.vineyardcloud.bonitur.view.barcode.GwfBarcode
import de.zalrato.vineyardcloud.model.SiteHandler
import de.zalrato.vineyardcloud.restclient.model.Site
import de.zalrato.vineyardcloud.restclient.model.Vineyard

class BoniturSitesAdapter(val activity: ActivityHolderActivity, val context: Context) : RecyclerView.Adapter<BoniturSitesAdapter.ViewHolder>() {

    /**
     * Visible rows in display order; filtering replaces them and sorting reorders them.
     */
    val items = ArrayList<Site>()
    /**
     * Unfiltered copy of the non-temporary sites, refilled only by setItems.
     */
    private val allItems = ArrayList<Site>()
    private var site: Vineyard? = null

    /**
     * Last index passed to sortBy; each row reads it to choose its extra detail text.
     */
    private var sortIndex = 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(activity.app).inflate(R.layout.item_bonitur_site, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val site = items[position]

        holder.itemView.tag = site.id
        holder.tvSiteLabel.setText(site.label)
        holder.tvSiteLabel.setOnClickListener {
            BarcodeDialog().setContent(GwfBarcode.getContent(site, activity.app)).create(context).show()
        }

        // Zusatzinfo passend zur aktuellen Sortierung
        holder.tvSortItem.text = when (sortIndex) {
            2, 3 -> SiteHandler.getDistrictOfSite(site)
            4, 5 -> SiteHandler.getWineThirdOfSite(site)
            6, 7 -> activity.getString(R.string.ha, site.area)
            else -> ""
        }
        // GONE rather than INVISIBLE, so an empty detail takes no space in the row.
        holder.tvSortItem.visibility = if (holder.tvSortItem.text.isNullOrEmpty()) View.GONE else View.VISIBLE

        val drawableBuilder = TextDrawable.builder()
        val textDrawable = drawableBuilder.buildRound(if (site.label != null && site.label.isNotEmpty()) site.label.substring(0, 1).toUpperCase() else "", ContextCompat.getColor(activity, R.color.primary))
        holder.ivCircleInitials.setImageResource(R.drawable.ic_qrcode)
        holder.ivCircleInitials.setOnClickListener { Log.d("clicked", "${site.businessId}/${site.id}") }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val tvSiteLabel = view.findViewById<TextView>(R.id.tv_site_label)
        val tvSortItem = view.findViewById<TextView>(R.id.tv_site_sort_item)
        val ivCircleInitials = view.findViewById<ImageView>(R.id.iv_site_circle_initials)
    }

    fun setItems(siteList: List<Site>) {
        items.clear()
        items.addAll(siteList)
        // A null temporary flag counts as false, so those sites are kept.
        items.removeAll { it.isIsTemporary ?: false }
        allItems.clear()
        allItems.addAll(items)
        // sortBy also calls notifyDataSetChanged, so no separate refresh is needed here.
        sortBy(0)
    }

    fun filterByLabel(label: String) {
        items.clear()
        // Case-insensitive substring match on the label. Sites with a null or empty label never
        // match, and an empty query keeps every site that has a label.
        items.addAll(allItems.filter { it.label != null && it.label.isNotEmpty() && it.label.contains(label, true) })
        notifyDataSetChanged()
    }

    /**
     * Sortieren der Schläge nach den übergebenen Parameter
     * @param sortIndex Parameter nachdem sortiert wird:
     * 0/1 Label, 2/3 Gemarkung, 4/5 Wein-Drittel, 6/7 Fläche,
     * jeweils aufsteigend/absteigend
     */
    fun sortBy(sortIndex: Int) {
        // Kotlin's compareValues orders null below any value, so null keys come first when
        // ascending and last when descending. The size checks only skip sorting for zero or one
        // item.
        when (sortIndex) {
            0 ->
                // Sortieren nach label aufsteigend
                if (items.size > 1) {
                    items.sortBy { it.label?.toLowerCase() }
                }
            1 ->
                // Sortieren nach label absteigend
                if (items.size > 1)
                    items.sortByDescending { it.label?.toLowerCase() }
            2 ->
                // Sortieren nach Gemarkung aufsteigend
                if (items.size > 1) {
                    items.sortBy { SiteHandler.getDistrictOfSite(it)?.toLowerCase() }
                }
            3 ->
                // Sortieren nach Gemarkung absteigend
                if (items.size > 1)
                    items.sortByDescending { SiteHandler.getDistrictOfSite(it)?.toLowerCase() }
            4 ->
                // Sortieren nach Wein-Drittel aufsteigend
                if (items.size > 1) {
                    items.sortBy { SiteHandler.getWineThirdOfSite(it)?.toLowerCase() }
                }
            5 ->
                // Sortieren nach Wein-Drittel absteigend
                if (items.size > 1)
                    items.sortByDescending { SiteHandler.getWineThirdOfSite(it)?.toLowerCase() }
            6 ->
                // Sortieren nach Fläche aufsteigend
                if (items.size > 1) {
                    items.sortBy { it.area }
                }
            7 ->
                // Sortieren nach Fläche absteigend
                if (items.size > 1)
                    items.sortByDescending { it.area }
        }

        // The index is stored even outside 0..7; such values leave the order unchanged and make
        // every row show no detail text.
        this.sortIndex = sortIndex
        notifyDataSetChanged()
    }
}
