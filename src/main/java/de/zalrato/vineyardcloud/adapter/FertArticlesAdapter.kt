/*
 * Lists fertilization articles and lets the user sort and filter them by label. `setItems` keeps a
 * full copy in `allItems` and fills `items`, the list actually shown, which `sortBy` reorders and
 * `filterByLabel` rebuilds from that copy. The sort index also decides whether each row shows the
 * article's type. Tapping a row shows the host activity's loading animation and swaps in a detail
 * fragment for that article, so the context must be an `ActivityHolderActivity` or the cast
 * throws.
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
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.amulyakhare.textdrawable.TextDrawable
import de.zalrato.vineyardcloud.R
import de.zalrato.vineyardcloud.activity.ActivityHolderActivity
import de.zalrato.vineyardcloud.fragment.management.FertArticleFragment
import de.zalrato.vineyardcloud.restclient.model.FertilizationArticle
import de.zalrato.vineyardcloud.util.changeFragment
import java.util.Locale

/**
 * List adapter to show fertilization articles
 *
 * @param context Fragment or Activity context
 */
class FertArticlesAdapter(val context: Context) :
    RecyclerView.Adapter<FertArticlesAdapter.ViewHolder>() {

    /**
     * Last index passed to `sortBy`; `onBindViewHolder` reads it to decide whether the type label
     * is visible.
     */
    private var sortIndex = 0

    val items = ArrayList<FertilizationArticle>()
    /**
     * Unfiltered copy taken before sorting, so it keeps the order given to `setItems`.
     */
    private val allItems = ArrayList<FertilizationArticle>()

    /**
     * Shows the loading animation before changing the fragment.
     */
    private val clickListener = View.OnClickListener { v ->
        (context as ActivityHolderActivity).findViewById<ProgressBar>(R.id.loading_animation).visibility =
            View.VISIBLE

        (context as ActivityHolderActivity).supportFragmentManager.changeFragment(
            FertArticleFragment.newInstance(v.tag as FertilizationArticle)
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(context)
                .inflate(R.layout.item_fert_article, parent, false), clickListener
        )
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val fertArticle = items[position]

        holder.tvLabel.text = fertArticle.label
        // The type shows only for index 2 or above, that is, when the list is sorted by type.
        holder.tvType.text = if (sortIndex > 1) fertArticle.type.label else ""
        holder.tvType.isVisible = !holder.tvType.text.isNullOrEmpty()

        // Round badge with the upper-cased first letter of the label, or no text when the label is
        // null or empty.
        holder.ivCircle.setImageDrawable(
            TextDrawable.builder().buildRound(
                if (fertArticle.label.isNullOrEmpty()) "" else fertArticle.label!!.substring(0, 1)
                    .uppercase(Locale.getDefault()), ContextCompat.getColor(context, R.color.vineyard_finished)
            )
        )

        holder.itemView.tag = fertArticle
    }

    fun sortBy(index: Int) {
        when (index) {
            // 0 and 1 sort by label ascending and descending, 2 and 3 by type label; null labels
            // sort first when ascending. Lists of 0 or 1 items skip sorting.
            0 -> if (items.size > 1) items.sortBy { item -> item.label?.lowercase(Locale.getDefault()) }
            1 -> if (items.size > 1) items.sortByDescending { item -> item.label?.lowercase(Locale.getDefault()) }
            2 -> if (items.size > 1) items.sortBy { item -> item.type.label.lowercase(Locale.getDefault()) }
            3 -> if (items.size > 1) items.sortByDescending { item -> item.type.label.lowercase(Locale.getDefault()) }
        }

        // Stored even for an unknown index, which leaves the order unchanged.
        this.sortIndex = index

        notifyDataSetChanged()
    }

    fun setItems(fertArticleList: List<FertilizationArticle>) {
        items.clear()
        items.addAll(fertArticleList)

        allItems.clear()
        allItems.addAll(items)

        // Sorts by label ascending, which also notifies the view.
        sortBy(0)
    }

    /**
     * Case-insensitive substring match; an empty filter keeps every article that has a label.
     * Articles with a null or empty label are always dropped. Results keep the order of
     * `allItems`, not the current sort.
     */
    fun filterByLabel(nameFilter: String) {
        items.clear()
        items.addAll(allItems.filter { item ->
            !item.label.isNullOrEmpty() && item.label.contains(nameFilter, true)
        })

        notifyDataSetChanged()
    }

    class ViewHolder(view: View, clickListener: View.OnClickListener) :
        RecyclerView.ViewHolder(view) {
        val tvLabel: TextView = view.findViewById(R.id.tv_fert_article_label)
        val tvType: TextView = view.findViewById(R.id.tv_fert_article_type)
        val ivCircle: ImageView = view.findViewById(R.id.iv_fert_article_circle_initials)

        init {
            view.setOnClickListener(clickListener)
        }
    }
}
