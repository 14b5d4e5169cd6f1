/*
 * Shows a checkable list of fertilization articles for an order and lets the user enter amounts
 * for a checked article or its ingredients, as a total or per hectare. Checking a box adds the
 * article to the optional order data and expands rows for the article and each ingredient with a
 * positive amount; unchecking removes it and collapses them. Each article id maps to a
 * FertilizationArticleRepository in fertArticleRepoList, created in setItems, and binding and the
 * dialog listeners read it from there. On bind the row's buttons are cached in btnMap, so a dialog
 * listener can turn any entry into the article's total amount, call recalculate with the net area
 * of the order's sites and write the values back to those buttons.
 */
package de.zalrato.vineyardcloud.adapter

import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.text.InputType
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.RecyclerView

import de.zalrato.vineyardcloud.R
import de.zalrato.vineyardcloud.activity.ActivityHolderActivity
import de.zalrato.vineyardcloud.extensions.round
import de.zalrato.vineyardcloud.extensions.toLocaleString
import de.zalrato.vineyardcloud.model.SiteHandler
import de.zalrato.vineyardcloud.repository.FertilizationArticleButtonHolder
import de.zalrato.vineyardcloud.repository.FertilizationArticleRepository
import de.zalrato.vineyardcloud.repository.OrderRepository
import de.zalrato.vineyardcloud.restclient.model.FertilizationArticle
import de.zalrato.vineyardcloud.restclient.model.FertilizationArticleIngredient
import de.zalrato.vineyardcloud.restclient.model.FertilizationOrderData
import de.zalrato.vineyardcloud.restclient.model.FertilizationOrderDataArticle
import de.zalrato.vineyardcloud.restclient.model.Order
import de.zalrato.vineyardcloud.restclient.model.Site
import de.zalrato.vineyardcloud.restclient.model.inBaseUnits

/**
 * When additionalOrderData is null, selection is kept only in this adapter; order.siteIds decides
 * which sites count toward the net area.
 */
class OrderFertArticlesAdapter(
    val activity: ActivityHolderActivity,
    private val additionalOrderData: FertilizationOrderData?,
    private val order: Order
) :
    RecyclerView.Adapter<OrderFertArticlesAdapter.ViewHolder>() {

    /**
     * Kept in sort order, checked articles first and then by label; setItems and sort replace its
     * contents.
     */
    val items: ArrayList<FertilizationArticle> = ArrayList()
    /**
     * Ids of checked articles, seeded in init from the order data; it drives checkbox state, row
     * visibility and sort order.
     */
    private val selectedArticleIds = mutableListOf<Int>()
    /**
     * Keyed by article id; setItems fills it for every item.
     */
    private val fertArticleRepoList = SparseArray<FertilizationArticleRepository>()
    /**
     * Holds the buttons from the most recent bind of each article's row, overwritten on every
     * bind, so dialogs update what is on screen.
     */
    private val btnMap = SparseArray<FertilizationArticleButtonHolder>()
    /**
     * Checking is refused while the order has no sites. Setting the box back to false calls this
     * listener again with false, which runs the unchecked branch.
     */
    private val listener = CompoundButton.OnCheckedChangeListener { cb, isChecked ->
        if (isChecked) {
            if (order.siteIds == null || order.siteIds.isEmpty()) {
                cb.isChecked = false
                Toast.makeText(
                    activity,
                    R.string.please_select_at_least_one_parcel,
                    Toast.LENGTH_SHORT
                ).show()
                return@OnCheckedChangeListener
            }
        }
        val article = cb.tag as FertilizationArticle
        // The checkbox and the amount container share a parent LinearLayout.
        val llArticle = (cb.parent as LinearLayout).findViewById<LinearLayout>(R.id.ll_amount_and_unit)

        if (isChecked) {
            llArticle.visibility = View.VISIBLE
            // The contains check keeps an article from being added to the selection and the order
            // data twice.
            if (selectedArticleIds.contains(article.id).not()) {
                selectedArticleIds.add(article.id)
                // Adds the repository's own order-data entry, so amounts typed later into dialogs
                // change the object held by the order data.
                additionalOrderData?.addArticlesItem(fertArticleRepoList[article.id].article)
            }
            addRows(llArticle, article)
        } else {
            selectedArticleIds.remove(article.id)
            // getArticle finds the entry by id, since the order data may hold an object other than
            // the one in the repository.
            additionalOrderData?.articles?.remove(getArticle(article.id))
            llArticle.visibility = View.GONE
        }
        // Re-sorting moves the article between the checked and unchecked groups, and
        // notifyDataSetChanged rebinds every row.
        this@OrderFertArticlesAdapter.sort()
    }

    /**
     * Articles already in the order data start out checked.
     */
    init {
        additionalOrderData?.articles?.forEach { article ->
            selectedArticleIds.add(article.article.id)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemViewItem = LayoutInflater.from(activity).inflate(
            R.layout.item_order_fert_article, parent,
            false,
        )
        return ViewHolder(itemViewItem)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val article = items[position]

        // reset attached listener
        holder.cbOrderPlantArticle.text = article.label
        holder.cbOrderPlantArticle.tag = article
        // The listener is detached first so that setting isChecked on a recycled checkbox does not
        // change the selection or the order data.
        holder.cbOrderPlantArticle.setOnCheckedChangeListener(null)

        // set listener, values and listener again
        holder.cbOrderPlantArticle.isChecked = selectedArticleIds.contains(article.id)
        holder.cbOrderPlantArticle.setOnCheckedChangeListener(listener)
        holder.llAmountAndUnit.visibility =
            if (selectedArticleIds.contains(article.id)) View.VISIBLE else View.GONE

        // add rows for view maybe already filled
        if (selectedArticleIds.contains(article.id)) {
            addRows(holder.llAmountAndUnit, article)
        }

        // get view holder cached buttons view
        val articleRow: View? = holder.llAmountAndUnit.getChildAt(0)
        if (articleRow != null) {
            val btnArticleTotalValue: Button = articleRow.findViewById(R.id.btn_amount_per_unit)
            val btnArticlePerHaValue: Button = articleRow.findViewById(R.id.btn_amount_per_hectare)
            val btnMapItem = FertilizationArticleButtonHolder(btnArticleTotalValue, btnArticlePerHaValue)
            val childCount = holder.llAmountAndUnit.childCount
            for (i in 1 until childCount) {
                val ingredientRow = holder.llAmountAndUnit.getChildAt(i)
                btnMapItem.ingredientTotalMap[ingredientRow.tag as Int] =
                    ingredientRow.findViewById(R.id.btn_amount_per_unit)
                btnMapItem.ingredientPerHaMap[ingredientRow.tag as Int] =
                    ingredientRow.findViewById(R.id.btn_amount_per_hectare)
            }
            // Rows are rebuilt on each bind, so the cached holder has to be replaced as well.
            btnMap.put(article.id, btnMapItem)
            updateUi(btnMapItem, fertArticleRepoList[article.id])
        }
    }

    /**
     * removeAllViews keeps repeated binds or checks from stacking rows. Ingredients are shown in
     * their order field, and those with an amount of zero or less get no row and no buttons.
     */
    private fun addRows(linearLayout: LinearLayout, article: FertilizationArticle) {
        linearLayout.removeAllViews()

        val articleRow = getArticleRow(article)
        linearLayout.addView(articleRow)

        for (ingredient in article.ingredients.sortedBy { it.order }) {
            if (ingredient.amount > 0) {
                val ingredientRow = getIngredientRow(article, ingredient)
                ingredientRow.tag = ingredient.ingredient.id
                linearLayout.addView(ingredientRow)
            }
        }
    }

    /**
     * Builds the header row with the article label, unit labels and two buttons that open the
     * total and per-hectare dialogs for this article id.
     */
    private fun getArticleRow(article: FertilizationArticle): View {
        val rowView = LayoutInflater.from(activity).inflate(
            R.layout.inc_order_article_ingredient,
            null,
        )

        val tvIngredientWeight: TextView = rowView.findViewById(R.id.tv_article_ingredient)
        tvIngredientWeight.text = article.label

        rowView.findViewById<Button>(R.id.btn_amount_per_unit).setOnClickListener {
            showDialog(ArticleTotalAmountClickListener(article.id))
        }
        rowView.findViewById<Button>(R.id.btn_amount_per_hectare).setOnClickListener {
            showDialog(ArticleAmountPerHaClickListener(article.id))
        }
        rowView.findViewById<TextView>(R.id.tv_article_ingredient_unit_per_ha).text =
            activity.getString(R.string.unit_per_hectare, article.unit)
        rowView.findViewById<TextView>(R.id.tv_article_ingredient_unit).text = article.unit.value
        return rowView
    }

    /**
     * Builds an ingredient row like the article row, but its dialogs carry both the article and
     * the ingredient, and its units are shown in base units.
     */
    private fun getIngredientRow(article: FertilizationArticle, ingredient: FertilizationArticleIngredient): View {
        val rowView = LayoutInflater.from(activity).inflate(
            R.layout.inc_order_article_ingredient,
            null,
        )
        rowView.findViewById<TextView>(R.id.tv_article_ingredient).text = ingredient.ingredient.label
        rowView.findViewById<Button>(R.id.btn_amount_per_unit).tag = ingredient.ingredient.id
        val btnAmountPerHa: Button = rowView.findViewById(R.id.btn_amount_per_hectare)
        btnAmountPerHa.tag = ingredient.ingredient?.id
        rowView.findViewById<Button>(R.id.btn_amount_per_unit).setOnClickListener {
            showDialog(IngredientTotalAmountClickListener(article, ingredient))
        }
        rowView.findViewById<Button>(R.id.btn_amount_per_hectare).setOnClickListener {
            showDialog(IngredientAmountPerHaClickListener(article, ingredient))
        }
        // The displayed ingredient unit is its base-unit form, the same for the per-hectare label
        // and the total label.
        val unitBased = ingredient.unit.inBaseUnits()
        rowView.findViewById<TextView>(R.id.tv_article_ingredient_unit_per_ha).text =
            activity.getString(R.string.unit_per_hectare, unitBased.value)
        rowView.findViewById<TextView>(R.id.tv_article_ingredient_unit).text = unitBased.value
        return rowView
    }

    /**
     * The per-hectare map is read by the position of the total map, which needs both SparseArrays
     * to hold the same keys; since SparseArray keeps keys sorted, equal key sets give equal order.
     * An ingredient with no button gives a null lookup, so its text is skipped.
     */
    private fun updateUi(buttonHolder: FertilizationArticleButtonHolder, data: FertilizationArticleRepository) {
        buttonHolder.articleTotal.text = data.articleAmountTotal.toLocaleString()
        buttonHolder.articlePerHa.text = data.articleAmountPerHa.toLocaleString()

        for (i in 0 until data.ingredientAmountTotalMap.size()) {
            val ingredientId = data.ingredientAmountTotalMap.keyAt(i)
            val totalAmount = data.ingredientAmountTotalMap.valueAt(i)
            val totalAmountPerHa = data.ingredientAmountPerHaMap.valueAt(i)
            buttonHolder.ingredientTotalMap[ingredientId]?.text = totalAmount.toLocaleString()
            buttonHolder.ingredientPerHaMap[ingredientId]?.text = totalAmountPerHa.toLocaleString()
        }
    }

    /**
     * Returns null when there is no order data or no entry with that id.
     */
    private fun getArticle(articleId: Int): FertilizationOrderDataArticle? {
        return additionalOrderData?.articles?.firstOrNull { article ->
            article.article.id == articleId
        }
    }

    /**
     * false sorts before true, so checked articles come first. For example, a checked "Zinc" comes
     * before an unchecked "Albit", and within each group labels are in ascending order.
     */
    fun sort() {
        val list = items.sortedWith(
            compareBy<FertilizationArticle> { selectedArticleIds.contains(it.id).not() }
                .thenBy { it.label }
        )
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    /**
     * Articles already in the order data get a repository built from that entry. All other items
     * get a zero-amount entry that enters the order data only once it is checked.
     */
    fun setItems(articleList: List<FertilizationArticle>) {
        items.clear()
        items.addAll(articleList)
        // sort, add defaults
        this.sort()
        additionalOrderData?.articles?.forEach { additionalArticle ->
            val repository = FertilizationArticleRepository(additionalArticle)
            // Recalculating with the current net area lets the preloaded amounts show their
            // derived values on first bind.
            repository.recalculate(getNetArea())
            fertArticleRepoList.put(additionalArticle.article.id, repository)
        }
        for (article in items) {
            // A negative indexOfKey means no repository yet, so preloaded ones are not
            // overwritten.
            if (fertArticleRepoList.indexOfKey(article.id) < 0) {
                fertArticleRepoList.put(
                    article.id, FertilizationArticleRepository(
                        FertilizationOrderDataArticle().apply {
                            this.article = article
                            this.amount = 0.0
                        }
                    )
                )
            }
        }
    }

    /**
     * Sums, through OrderRepository, the area of the sites whose ids are in the order, using the
     * site list from SiteHandler.
     */
    private fun getNetArea(): Double {
        val sites: Collection<Site> = SiteHandler.getSites(activity.app)
        val filtered = sites.filter { site ->
            order.siteIds.contains(site.id)
        }
        return OrderRepository.calculateNetArea(filtered)
    }

    /**
     * The fixed EditText id is what each listener uses to find the input through
     * Dialog.findViewById. Cancel has no listener and only closes the dialog.
     */
    private fun showDialog(clickListener: DialogInterface.OnClickListener) {
        val et = EditText(activity)//sets editText id and type
        et.id = R.id.et_fert_article
        et.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
        val ad = AlertDialog.Builder(activity)
            .setTitle(activity.getString(R.string.recalculate_values))
            .setView(et)
            .setPositiveButton(activity.getString(R.string.calculate), clickListener)
            .setNegativeButton(activity.getString(R.string.cancel), null).create()
        ad.show()
    }

    /**
     * Takes the entry as the article's total amount, rounded to 4 decimals. Empty or unparsable
     * input returns early and changes nothing.
     */
    inner class ArticleTotalAmountClickListener(private val aId: Int) :
        DialogInterface.OnClickListener {
        override fun onClick(dialoginterface: DialogInterface, i: Int) {
            val ad = dialoginterface as Dialog
            val et = ad.findViewById<EditText>(R.id.et_fert_article)
            if (et.text.toString().isEmpty()) {
                return
            }
            val repository = fertArticleRepoList[aId]
            // Comma is accepted as the decimal separator: "12,5" becomes 12.5.
            repository.articleAmountTotal = (et.text.toString().replace(',', '.').toDoubleOrNull() ?: return).round(4)
            repository.recalculate(getNetArea())
            val btnHolder = btnMap[aId]
            updateUi(btnHolder, repository)
        }
    }

    /**
     * Converts a per-hectare entry into a total amount for the article.
     */
    inner class ArticleAmountPerHaClickListener(private val aId: Int) :
        DialogInterface.OnClickListener {
        override fun onClick(dialogInterface: DialogInterface, i: Int) {
            val ad = dialogInterface as Dialog
            val et = ad.findViewById<EditText>(R.id.et_fert_article)
            if (et.text.toString().isEmpty()) {
                return
            }
            val repository = fertArticleRepoList[aId]
            // Multiplies by the net area, for example 2.5 per ha over 0.8 ha gives a total of 2.0,
            // and rounds both steps to 4 decimals.
            repository.articleAmountTotal = ((et.text.toString().replace(',', '.').toDoubleOrNull() ?: return).round(4) * getNetArea()).round(4)
            repository.recalculate(getNetArea())
            val btnHolder = btnMap[aId]
            updateUi(btnHolder, repository)
        }
    }

    /**
     * Converts an ingredient total into the article total that would contain it.
     */
    inner class IngredientTotalAmountClickListener(
        private val article: FertilizationArticle,
        private val ingredient: FertilizationArticleIngredient,
    ) : DialogInterface.OnClickListener {
        override fun onClick(dialoginterface: DialogInterface, i: Int) {
            val ad = dialoginterface as Dialog
            val et = ad.findViewById<EditText>(R.id.et_fert_article)
            if (et.text.toString().isEmpty()) {
                return
            }
            val repository = fertArticleRepoList[article.id]
            // Dividing by the normalization factor brings the entry into the article's unit scale
            // before it is divided by the ingredient's amount per article unit.
            val totalAmountNormalized = (et.text.toString().replace(',', '.').toDoubleOrNull() ?: return).round(4) / FertilizationArticleRepository.getNormalizationFactor(article.unit, ingredient.unit)
            // Example: with a factor of 1 and an ingredient amount of 0.2, an entry of 10 gives an
            // article total of 50.
            repository.articleAmountTotal = totalAmountNormalized / ingredient.amount
            repository.recalculate(getNetArea())
            val btnHolder = btnMap[article.id]
            updateUi(btnHolder, repository)
        }
    }

    /**
     * Converts an ingredient amount per hectare into the article total.
     */
    inner class IngredientAmountPerHaClickListener(
        private val article: FertilizationArticle,
        private val ingredient: FertilizationArticleIngredient,
    ) : DialogInterface.OnClickListener {
        override fun onClick(dialoginterface: DialogInterface, i: Int) {
            val ad = dialoginterface as Dialog
            val et = ad.findViewById<EditText>(R.id.et_fert_article)
            if (et.text.toString().isEmpty()) {
                return
            }
            val repository = fertArticleRepoList[article.id]
            val totalAmountNormalized = (et.text.toString().replace(',', '.').toDoubleOrNull() ?: return).round(4) / FertilizationArticleRepository.getNormalizationFactor(article.unit, ingredient.unit)
            // Example: factor 1, ingredient amount 0.2, an entry of 10 per ha and a net area of
            // 0.8 ha give 50 × 0.8 = 40.
            repository.articleAmountTotal = (totalAmountNormalized / ingredient.amount) * getNetArea()
            repository.recalculate(getNetArea())
            val btnHolder = btnMap[article.id]
            updateUi(btnHolder, repository)
        }
    }

    /**
     * Holds the checkbox and the container that addRows fills with the amount rows.
     */
    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val cbOrderPlantArticle: CheckBox = view.findViewById(R.id.cb_order_article)
        val llAmountAndUnit: LinearLayout = view.findViewById(R.id.ll_amount_and_unit)
    }

}
