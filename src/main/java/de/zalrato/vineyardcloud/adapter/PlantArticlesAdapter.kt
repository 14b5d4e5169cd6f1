/*
 * Keeps two lists of plant protection articles: allItems holds the last full list given to
 * setItems in its input order, while items is the sorted or filtered copy the RecyclerView shows.
 * setItems resets both lists and then sorts by label ascending. filterByLabel rebuilds items from
 * allItems, so filtered rows keep input order rather than the current sort. Each bound row stores
 * its article in the item view's tag, and the shared click listener reads that tag to open the
 * article.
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
import de.zalrato.vineyardcloud.fragment.management.PlantArticleFragment
import de.zalrato.vineyardcloud.restclient.model.PlantProtectionArticle
import de.zalrato.vineyardcloud.util.Helper
import de.zalrato.vineyardcloud.util.changeFragment

/**
 * Recycler adapter listing plant protection articles; clicking an item opens its PlantArticleFragment.
 */
class PlantArticlesAdapter(val context: Context) : RecyclerView.Adapter<PlantArticlesAdapter.ViewHolder>() {

    /**
     * The context is cast to ActivityHolderActivity, so the adapter must be built with one. The
     * spinner is shown before the fragment change.
     */
    private val clickListener = View.OnClickListener { anchor ->
        (context as ActivityHolderActivity).findViewById<ProgressBar>(R.id.loading_animation).visibility = View.VISIBLE
        val fm = (context as ActivityHolderActivity).supportFragmentManager
        fm.changeFragment(PlantArticleFragment.newInstance(anchor.tag as PlantProtectionArticle))
    }

    val items: ArrayList<PlantProtectionArticle> = ArrayList()
    /**
     * Unfiltered source list that filterByLabel always filters from.
     */
    private val allItems: ArrayList<PlantProtectionArticle> = ArrayList()
    /**
     * Kept so onBindViewHolder shows the type line only for the type sorts, index 2 or 3.
     */
    private var sortIndex: Int = 0

    fun setItems(fertArticleList: List<PlantProtectionArticle>) {
        this.items.clear()
        this.items.addAll(fertArticleList)
        this.allItems.clear()
        this.allItems.addAll(items)
        sortBy(0)
    }

    /**
     * 0 and 1 sort by label ascending and descending; 2 and 3 sort by type label. Any other index
     * leaves the order as it is but is still stored. Null labels sort first when ascending.
     */
    fun sortBy(sortIndex: Int) {
        when (sortIndex) {
            0 -> if (items.size > 1) this.items.sortBy { it.label?.toLowerCase() }
            1 -> if (items.size > 1) this.items.sortByDescending { it.label?.toLowerCase() }
            2 -> if (items.size > 1) this.items.sortBy { it.type.label.toLowerCase() }
            3 -> if (items.size > 1) this.items.sortByDescending { it.type.label.toLowerCase() }
        }

        this.sortIndex = sortIndex
        notifyDataSetChanged()
    }


    fun filterByLabel(label: String) {
        this.items.clear()
        // Matching ignores case. Articles with a null or empty label are dropped, even for an
        // empty query.
        this.items.addAll(this.allItems.filter { !it.label.isNullOrEmpty() && it.label.contains(label, true) })
        this.notifyDataSetChanged()

    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_fert_article, parent, false)
        return PlantArticlesAdapter.ViewHolder(view, clickListener)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]

        holder.tvLabel.text = item.label
        // With sortIndex 0 the text is empty, so the next line hides the view.
        holder.tvType.text = if (this.sortIndex > 1) Helper.getStringWithPrefix(context, "plant_protection_article_type_", item.type.label) else ""
        holder.tvType.visibility = if (holder.tvType.text.isNullOrEmpty()) View.GONE else View.VISIBLE
        // The circle shows the label's upper-cased first letter, or no letter for an empty or null
        // label.
        holder.ivCircle.setImageDrawable(TextDrawable.builder().buildRound(if (item.label.isNullOrEmpty()) "" else item.label.substring(0, 1).toUpperCase(), ContextCompat.getColor(context, R.color.vineyard_finished)))
        holder.itemView.tag = item

    }

    class ViewHolder(view: View, clickListener: View.OnClickListener) : RecyclerView.ViewHolder(view) {
        val tvLabel: TextView = view.findViewById(R.id.tv_fert_article_label)
        val tvType: TextView = view.findViewById(R.id.tv_fert_article_type)
        val ivCircle: ImageView = view.findViewById(R.id.iv_fert_article_circle_initials)

        init {
            // Every holder shares the adapter's single listener.
            view.setOnClickListener(clickListener)
        }
    }
}
