/*
 * Shows the non-temporary sites as a checkable list for a cyclic order, so that checking or
 * unchecking a row adds or removes that site's id in the order's siteIds. Rows are kept in items,
 * which is the list on screen, while allItems keeps the full list so filterByLabel can always
 * start again from it. sortBy reorders items by one field, and the same sortIndex decides which
 * field each row shows under its label. Each sort, the first one in init included, ends with a
 * stable pass that puts sites not in siteIds ahead of the ones in it.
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
import de.zalrato.vineyardcloud.restclient.model.CyclicOrder
import de.zalrato.vineyardcloud.restclient.model.Site
import java.util.Locale

class CyclicOrderSitesAdapter(val app: VCApplication, val order: CyclicOrder) : RecyclerView.Adapter<CyclicOrderSitesAdapter.ViewHolder>() {

    // 0/1: label, 2/3: district, 4/5: wine third, 6/7: area; even ascending, odd descending
    private var sortIndex = 0
    /**
     * Keeps only sites whose isIsTemporary() is exactly false, so both null and true are left out.
     */
    private val items by lazy { ArrayList(SiteHandler.getSites(app).filter { it.isIsTemporary() == false }) }

    private val allItems = ArrayList<Site>()

    init {
        redoSiteIds.clear()
        // sortBy on a Boolean? key orders null, then false, then true. Sites already in the order
        // therefore go last, and if siteIds is null every key is null and the order stays the
        // same.
        if (items.size>1) items.sortBy { order.siteIds?.contains(it.id) }
        // Takes a copy after the first sort, so later filtering starts from this order and not
        // from the current sort.
        allItems.addAll(items)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(LayoutInflater.from(app).inflate(R.layout.item_order_site, parent, false), order)

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val site = items[position]
        // The tag is set before isChecked because changing the checkbox state calls the holder's
        // listener, which reads the site from this tag.
        holder.itemView.tag = site
        holder.tvSiteLabel.text = site.label
        holder.cbSite.isChecked = order.siteIds?.contains(site.id)?:false

        holder.tvSortItem.text = when (sortIndex) {
            2, 3 -> SiteHandler.getDistrictOfSite(site)
            4, 5 -> SiteHandler.getWineThirdOfSite(site)
            6, 7 -> app.getString(R.string.ha, site.area)
            else -> ""
        }
        // Hides the line when the sort shows no extra field (index 0/1) or the lookup returns null
        // or empty.
        holder.tvSortItem.visibility = if (holder.tvSortItem.text?.isEmpty()?:true) View.GONE else View.VISIBLE

        val builder = TextDrawable.builder()
        // A null or empty label gives an empty string, so the circle is drawn with no letter.
        val initials = if (!site.label.isNullOrEmpty()) site.label.substring(0, 1).uppercase(Locale.getDefault()) else ""
        val drawable = builder.buildRound(initials, ContextCompat.getColor(app, R.color.primary))
        holder.ivCircleInitials.setImageDrawable(drawable)
        holder.itemView.setBackgroundColor(ContextCompat.getColor(app, if (redoSiteIds.contains(site.id)) R.color.vineyard_redo else android.R.color.transparent))
    }
    private fun setItems(siteList: List<Site>) {
        items.clear()
        items.addAll(siteList)
        notifyDataSetChanged()
    }
    fun filterByLabel(label: String) {
        // Matching ignores case. An empty label query keeps every site with a non-empty label, and
        // the current sort is not applied again.
        val filtered = allItems.filter { !it.label.isNullOrEmpty() && it.label.contains(label, true) }
        setItems(filtered)
    }
    fun sortBy(sortIndex: Int) {
        when (sortIndex) {
            0 -> if (items.size>1) items.sortBy { it.label?.lowercase(Locale.getDefault()) }
            1 -> if (items.size>1) items.sortByDescending { it.label?.lowercase(Locale.getDefault()) }
            2 -> if (items.size>1) items.sortBy { SiteHandler.getDistrictOfSite(it)?.lowercase(Locale.getDefault()) }
            3 -> if (items.size>1) items.sortByDescending { SiteHandler.getDistrictOfSite(it)?.lowercase(Locale.getDefault()) }
            4 -> if (items.size>1) items.sortBy { SiteHandler.getWineThirdOfSite(it)?.lowercase(Locale.getDefault()) }
            5 -> if (items.size>1) items.sortByDescending { SiteHandler.getWineThirdOfSite(it)?.lowercase(Locale.getDefault()) }
            6 -> if (items.size>1) items.sortBy { it.area }
            7 -> if (items.size>1) items.sortByDescending { it.area }
        }
        this.sortIndex = sortIndex
        // For example, sortBy(3) sorts by district in descending order, and this stable pass then
        // moves sites in siteIds to the end while keeping their district order.
        if (items.size>1) {
            items.sortBy { order.siteIds?.contains(it.id) }
        }
        notifyDataSetChanged()
    }
    inner class ViewHolder(view: View, val order: CyclicOrder) : RecyclerView.ViewHolder(view) {
        val tvSiteLabel = view.findViewById<TextView>(R.id.tv_order_site_label)
        val tvSortItem = view.findViewById<TextView>(R.id.tv_order_site_sort_item)
        val tvRedo = view.findViewById<TextView>(R.id.sw_redo)
        val cbSite = view.findViewById<CheckBox>(R.id.cb_site)
        val ivCircleInitials = view.findViewById<ImageView>(R.id.iv_order_site_circle_initials)
        init {
            cbSite.setOnCheckedChangeListener { _, isChecked ->
                val id = (itemView.tag as Site).id
                // Sites with no id cannot be added to an order, so the box is unchecked again.
                if (id==null) {
                    Toast.makeText(cbSite.context, cbSite.context.getString(R.string.select_parcel_after_sync), Toast.LENGTH_LONG).show()
                    cbSite.isChecked = false
                } else {
                    if (isChecked) {
                        // Checks first so that rebinding or repeated checks do not add the same id
                        // twice.
                        if (order.siteIds?.contains(id) != true) {
                            order.addSiteIdsItem(id)
                        }
                    } else {
                        order.siteIds?.remove(id)
                    }
                }
            }
            tvRedo.visibility = View.GONE
        }
    }
}
