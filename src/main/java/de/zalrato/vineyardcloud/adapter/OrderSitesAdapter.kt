/*
 * Shows the sites of an order whose temporary flag is false as a checklist, with a round initial
 * badge coloured by site status. The user can pick sites and mark finished ones for redo. Ticking
 * a row writes straight into order.siteIds. Tapping the redo text adds the site id to the
 * file-level redoSiteIds, tints the row and sets the site's user statuses in the order to REDO.
 * The site list loads on first access; allItems keeps that initial order for filtering, while
 * items holds what is shown and is reordered by sortBy and filterByLabel.
 */
package de.zalrato.vineyardcloud.adapter

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.URLSpan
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
import de.zalrato.vineyardcloud.model.CustomerDataHolder
import de.zalrato.vineyardcloud.model.SiteHandler
import de.zalrato.vineyardcloud.model.UserVineyardStatusEnum
import de.zalrato.vineyardcloud.restclient.model.Order
import de.zalrato.vineyardcloud.restclient.model.Site

/**
 * Shared by every adapter instance in the process; each new adapter clears it, so redo marks made
 * under an earlier adapter are dropped.
 */
internal val redoSiteIds = ArrayList<Int>()

/**
 * Displays all non-temporary sites as items.
 * Provides sort and filter methods.
 * Two listeners to mark sites for redo and to select or unselect sites.
 */
class OrderSitesAdapter(val app: VCApplication, val order: Order)
    : RecyclerView.Adapter<OrderSitesAdapter.ViewHolder>() {

    // Lazy, so the first access in init loads it; sites whose temporary flag is true or null are
    // left out.
    private val items : ArrayList<Site> by lazy {
        ArrayList(SiteHandler.getSites(app).filter { site -> site.isIsTemporary == false }) }
    private val allItems = ArrayList<Site>()
    private val siteStatus by lazy { CustomerDataHolder.getSiteStatus(order) }
    // The last index passed to sortBy; it picks which extra text onBindViewHolder shows.
    private var sortIndex: Int = 0

    init {
        redoSiteIds.clear()
        // selected sites first
        if(items.size > 1)
            // Comparing o1's flag with o's reverses the natural Boolean order, so sites in
            // order.siteIds come first. For example, with A selected and B not,
            // compareValues(false, true) < 0, so A stays ahead of B. The sort is stable, so the
            // rest of the order is kept.
            items.sortWith(Comparator { o, o1 ->
                compareValues(order.siteIds?.contains(o1.id), order.siteIds?.contains(o.id)) })
        // allItems is filled only here, so filtering always starts from this initial set and
        // order.
        allItems.addAll(items)
    }

    override fun onCreateViewHolder(p0: ViewGroup, p1: Int): ViewHolder {
        val view = LayoutInflater.from(app).inflate(R.layout.item_order_site, p0, false)
        return ViewHolder(view, order)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val site = items[position]
        holder.itemView.tag = site
        holder.tvSiteLabel.text = site.label
        // The tag is set first, so if this assignment changes the box, the listener works on this
        // site. Because the value comes from order.siteIds, its add or remove leaves the ids as
        // they are.
        holder.cbSite.isChecked = order.siteIds?.contains(site.id) ?: false

        // Indices 0 and 1 sort by label, which is already shown, so no extra text appears; the
        // other indices map in pairs to district, wine-third and area.
        holder.tvSortItem.text = when (sortIndex) {
            2, 3 -> SiteHandler.getDistrictOfSite(site)
            4, 5 -> SiteHandler.getWineThirdOfSite(site)
            6, 7 -> app.getString(R.string.ha, site.area)
            else -> ""
        }

        holder.tvSortItem.visibility =
            if (holder.tvSortItem.text.isNullOrEmpty()) View.GONE else View.VISIBLE

        val uvse = siteStatus[site.id]

        // The redo link is offered only for finished sites and only to users allowed to mark redo.
        holder.tvRedo.visibility =
            if (siteStatus[site.id] == UserVineyardStatusEnum.FINISHED &&
                app.settingsManager.userInfo.hasPermissionMarkAsRedo()) View.VISIBLE
            else View.GONE

        // Sites without a status, or with a status other than these two, use the primary colour.
        val bgColor = when (uvse) {
            UserVineyardStatusEnum.FINISHED -> ContextCompat.getColor(
                app,
                R.color.vineyard_finished
            )
            UserVineyardStatusEnum.REDO -> ContextCompat.getColor(app, R.color.vineyard_redo)
            else -> ContextCompat.getColor(app, R.color.primary)
        }

        // The badge shows the label's first letter in upper case, or nothing for a null or empty
        // label.
        val drawable = TextDrawable.builder().buildRound(
            if (site.label.isNullOrEmpty()) "" else site.label.substring(0, 1).toUpperCase(),
            bgColor
        )
        holder.ivCircleInitials.setImageDrawable(drawable)
        // The background is set on every bind, so a recycled row does not keep another site's redo
        // tint.
        holder.itemView.setBackgroundColor(
            ContextCompat.getColor(
                app,
                if (site.id !in redoSiteIds) android.R.color.transparent else R.color.vineyard_redo
            )
        )
    }

    // Refilling the same list object keeps items as the list that sortBy sorts in place.
    private fun setItems(siteList: List<Site>) {
        items.clear()
        items.addAll(siteList)
        notifyDataSetChanged()
    }

    /**
     * Filters sites for the search.
     */
    fun filterByLabel(label: String) {
        // The match is a case-insensitive substring, so an empty label matches every labelled
        // site, and sites without a label never match. Results follow allItems order, so the
        // current sort is not reapplied until sortBy runs again.
        val filteredSites =
            allItems.filter { site -> !site.label.isNullOrEmpty() && site.label.contains(label, ignoreCase = true) }
        setItems(filteredSites)
    }

    /**
     * Gets a sort index and sorts items for.
     * 0: label ASC
     * 1: label DESC
     * 2: district ASC
     * 3: district DESC
     * 4: wine-third ASC
     * 5: wine-third DESC
     * 6: area ASC
     * 7: area DESC
     */
    fun sortBy(sortIndex: Int) {

        when (sortIndex) {
            // Null keys, from a missing label or from the district and wine-third lookups, sort
            // first when ascending and last when descending.
            0 -> if (items.size > 1) items.sortBy { site -> site.label?.toLowerCase() }
            1 -> if (items.size > 1) items.sortByDescending { site -> site.label?.toLowerCase() }
            2 -> if (items.size > 1) items.sortBy { site ->
                SiteHandler.getDistrictOfSite(
                    site
                )?.toLowerCase()
            }
            3 -> if (items.size > 1) items.sortByDescending { site ->
                SiteHandler.getDistrictOfSite(
                    site
                )?.toLowerCase()
            }
            4 -> if (items.size > 1) items.sortBy { site ->
                SiteHandler.getWineThirdOfSite(
                    site
                )?.toLowerCase()
            }
            5 -> if (items.size > 1) items.sortByDescending { site ->
                SiteHandler.getWineThirdOfSite(
                    site
                )?.toLowerCase()
            }
            6 -> if (items.size > 1) items.sortBy { site -> site.area }
            7 -> if (items.size > 1) items.sortByDescending { site -> site.area }
        }
        // Indices outside 0..7 leave the key order untouched, but the selected-first pass below
        // still runs.
        this.sortIndex = sortIndex

        // selected sites first
        if (items.size > 1)
            // This runs after the key sort; being stable, it keeps the key order inside the
            // selected and unselected groups.
            items.sortWith(Comparator { o, o1 ->
                compareValues(order.siteIds?.contains(o1.id), order.siteIds?.contains(o.id))
            })
        notifyDataSetChanged()
    }

    /**
     * The holder of the sites.
     */
    inner class ViewHolder(view: View, val order: Order) : RecyclerView.ViewHolder(view) {

        val tvSiteLabel: TextView = view.findViewById(R.id.tv_order_site_label)
        val tvSortItem: TextView = view.findViewById(R.id.tv_order_site_sort_item)
        val tvRedo: TextView = view.findViewById(R.id.sw_redo)
        val cbSite: CheckBox = view.findViewById(R.id.cb_site)
        val ivCircleInitials: ImageView = view.findViewById(R.id.iv_order_site_circle_initials)

        init {
            // The redo text is wrapped in a URLSpan so it is drawn as a link; the tap itself is
            // handled by the click listener below.
            val spanbuffer = SpannableStringBuilder()
            spanbuffer.append(tvRedo.text)
            val nolinkspan = URLSpan("#")
            spanbuffer.setSpan(nolinkspan, 0, spanbuffer.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            tvRedo.setText(spanbuffer, TextView.BufferType.SPANNABLE)
            // Listeners are made once per holder and read the site from the tag set in
            // onBindViewHolder, so they always act on the site currently bound.
            tvRedo.setOnClickListener { v ->
                val siteId = (itemView.tag as Site).id
                redoSiteIds.add(siteId)
                itemView.setBackgroundColor(ContextCompat.getColor(v.context, R.color.vineyard_redo))
                // Every user status of the matching site entry becomes REDO; a site without an
                // entry in order.siteStatus is only tinted.
                order.siteStatus.firstOrNull { it.id == siteId }?.userStatus?.forEach{
                    it.status = UserVineyardStatusEnum.REDO.value }
            }

            cbSite.setOnCheckedChangeListener { _, state ->
                val siteId = (itemView.tag as Site).id
                if (siteId == null) {
                    // sites without an id can only be selected after a sync, so they are unchecked again
                    Toast.makeText(cbSite.context, cbSite.context.getString(R.string.select_parcel_after_sync), Toast.LENGTH_LONG).show()
                    cbSite.isChecked = false
                    return@setOnCheckedChangeListener
                }
                if (state) {
                    // The contains check prevents duplicates. With siteIds null, contains yields
                    // null, which is not true, so addSiteIdsItem is still called.
                    if (order.siteIds?.contains(siteId) != true) order.addSiteIdsItem(siteId)
                } else {
                    // With siteIds null, nothing is removed.
                    order.siteIds?.remove(siteId)
                }
            }
            // This runs after the setup above, so the listener stays attached even when the view
            // is hidden. onBindViewHolder later sets this visibility from the site status and
            // the same permission.
            tvRedo.visibility = if (app.settingsManager.userInfo.hasPermissionMarkAsRedo()) View.VISIBLE else View.GONE
        }
    }
}
