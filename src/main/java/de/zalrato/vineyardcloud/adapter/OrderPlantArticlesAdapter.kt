/*
 * Lists plant protection articles as checkable rows for an order and keeps the optional
 * PlantProtectionOrderData in step with the checks. Ticking a row adds the article id to
 * selectedArticleIds and an entry to additionalOrderData. Unticking removes both, and each change
 * re-sorts items so ticked articles come first. Binding reads the amount per area and the
 * base-expenditure flag back from the matching order entry, and edits in the amount field are
 * written into it. When additionalOrderData is null, ticks are still tracked in
 * selectedArticleIds, but no order entries are created or edited.
 */
package de.zalrato.vineyardcloud.adapter

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.RecyclerView

import de.zalrato.vineyardcloud.R
import de.zalrato.vineyardcloud.restclient.model.PlantProtectionArticle
import de.zalrato.vineyardcloud.restclient.model.PlantProtectionArticleType
import de.zalrato.vineyardcloud.restclient.model.PlantProtectionOrderData
import de.zalrato.vineyardcloud.restclient.model.PlantProtectionOrderDataArticle

import kotlin.comparisons.thenBy

class OrderPlantArticlesAdapter(
    val context: Context,
    private val additionalOrderData: PlantProtectionOrderData?
) :
    RecyclerView.Adapter<OrderPlantArticlesAdapter.ViewHolder>() {

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val cbOrderPlantArticle: CheckBox = view.findViewById(R.id.cb_order_article)
        val cbUseBaseExpenditure: CheckBox = view.findViewById(R.id.cb_use_base_expenditure)
        val etAmountPerHectare: EditText = view.findViewById(R.id.et_amount_per_hectare)
        val tvArticleUnit: TextView = view.findViewById(R.id.tv_article_unit)
        val llAmountAndUnit: LinearLayout = view.findViewById(R.id.ll_amount_and_unit)
        /**
         * Holds the watcher attached at the last bind, so a recycled row can detach it before its
         * text is reset and only one watcher writes amounts.
         */
        var amountWatcher: TextWatcher? = null
    }

    val items: ArrayList<PlantProtectionArticle> = ArrayList()

    /**
     * Ids of ticked articles; they drive the checked state, the detail visibility and the sort
     * order, and are kept alongside additionalOrderData.articles.
     */
    private val selectedArticleIds = ArrayList<Int>()

    /**
     * Seeds the selection from the articles already in the order, so those rows start ticked and
     * sorted to the top.
     */
    init {
        additionalOrderData?.articles?.forEach {
            selectedArticleIds.add(it.article.id)
        }
    }

    /**
     * Handles the main checkbox; its tag must be the bound PlantProtectionArticle and its parent a
     * LinearLayout that holds the detail views.
     */
    private val listener = CompoundButton.OnCheckedChangeListener { checkbox, isChecked ->
        val article = checkbox.tag as PlantProtectionArticle
        val cbParent = checkbox.parent as (LinearLayout)
        val llArticleNeededData = cbParent.findViewById<LinearLayout>(R.id.ll_article_needed_data)
        val cbUseBaseExpenditure = cbParent.findViewById<CheckBox>(R.id.cb_use_base_expenditure)

        if (isChecked) {
            // A rejected tick is undone and reported, and nothing is added to the selection or the
            // order.
            if (!canUseType(article.type)) {
                checkbox.isChecked = false
                Toast.makeText(
                    context,
                    this.context.getString(R.string.can_not_mix_herbicide_with_non_herbicide),
                    Toast.LENGTH_SHORT
                ).show()
                return@OnCheckedChangeListener
            }
            // The contains check keeps an article from being added twice, for example when it was
            // already in the order at construction.
            if (!selectedArticleIds.contains(article.id)) {
                selectedArticleIds.add(article.id)
                val orderArticle = PlantProtectionOrderDataArticle()

                orderArticle.article = article
                additionalOrderData?.addArticlesItem(orderArticle)
            }
            llArticleNeededData.visibility = View.VISIBLE
            // Ticking also ticks the base-expenditure box; when that box changes,
            // useBaseExpenditureListener sets the flag on the new order entry.
            cbUseBaseExpenditure.isChecked = true
        } else {
            selectedArticleIds.remove(article.id)
            additionalOrderData?.articles?.remove(this.getArticle(article.id))
            llArticleNeededData.visibility = View.GONE
            cbUseBaseExpenditure.isChecked = false
        }

        // Re-sorting after every change moves the article into or out of the top group and rebinds
        // all rows.
        sort()
    }

    private val useBaseExpenditureListener =
        CompoundButton.OnCheckedChangeListener { checkbox, isChecked ->
            val article = checkbox.tag as PlantProtectionArticle

            val orderArticle = additionalOrderData?.articles?.find {
                it.article.id == article.id
            }

            // With no matching order entry, for example when additionalOrderData is null, the flag
            // is not stored, but the hint is still shown.
            orderArticle?.useBaseExpenditure = isChecked

            Toast.makeText(
                this.context,
                this.context.getString(R.string.use_base_expenditure),
                Toast.LENGTH_LONG
            ).show()
        }

    // Herbicides may only be ordered together with other herbicides.
    private fun canUseType(type: PlantProtectionArticleType?): Boolean {
        // With nothing ordered yet, any type is allowed.
        if (additionalOrderData?.articles.isNullOrEmpty()) {
            return true
        }

        // The first order entry decides the group. If it is a herbicide, only herbicides pass;
        // otherwise only non-herbicides pass, and a null type counts as a non-herbicide. For
        // example, a first entry labelled HERBICIDE and a candidate with any other label gives
        // false.
        if (additionalOrderData?.articles?.first()?.article?.type?.label == "HERBICIDE") {
            return type?.label == "HERBICIDE"
        }

        return type?.label != "HERBICIDE"
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(this.context)
                .inflate(R.layout.item_order_plant_article, parent, false)
        )
    }

    override fun getItemCount(): Int {
        return this.items.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        val article = this.items[position]

        holder.cbOrderPlantArticle.text = article.label
        holder.cbOrderPlantArticle.tag = article
        // The listener is detached while the state is restored, so binding does not run the add or
        // remove logic or show toasts.
        holder.cbOrderPlantArticle.setOnCheckedChangeListener(null)
        holder.cbOrderPlantArticle.isChecked = selectedArticleIds.contains(article.id)
        holder.cbOrderPlantArticle.setOnCheckedChangeListener(listener)

        holder.cbUseBaseExpenditure.tag = article
        holder.cbUseBaseExpenditure.setOnCheckedChangeListener(null)
        // Unticked articles have no order entry, so their box shows unticked.
        holder.cbUseBaseExpenditure.isChecked = this.getArticle(article.id)?.useBaseExpenditure ?: false
        holder.cbUseBaseExpenditure.setOnCheckedChangeListener(useBaseExpenditureListener)

        val amountPerHectare = this.getArticle(article.id)?.amountPerArea

        if (selectedArticleIds.contains(article.id)) {
            holder.llAmountAndUnit.visibility = View.VISIBLE
        } else {
            holder.llAmountAndUnit.visibility = View.GONE
        }

        // Removing the previous watcher before setText keeps the restored text from being written
        // into the entry of the article this row showed before.
        holder.amountWatcher?.let { holder.etAmountPerHectare.removeTextChangedListener(it) }
        holder.etAmountPerHectare.setText(amountPerHectare?.toString() ?: "")

        holder.tvArticleUnit.text = context.getString(R.string.unit_per_hectare, article.unit.value)
        val amountWatcher = object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

            override fun afterTextChanged(p0: Editable?) {
                if (p0.isNullOrEmpty()) {
                    return
                }
                val amount = p0.toString().toDoubleOrNull() ?: return
                getArticle(article.id)?.amountPerArea = amount
            }
        }
        holder.etAmountPerHectare.addTextChangedListener(amountWatcher)
        holder.amountWatcher = amountWatcher
    }

    private fun getArticle(articleId: Int): PlantProtectionOrderDataArticle? {
        return this.additionalOrderData?.articles?.find {
            it.article.id == articleId
        }
    }

    /**
     * The negated flag puts ticked articles first, because false sorts before true; ties are then
     * ordered by label, and the whole list is redrawn.
     */
    fun sort() {
        val sortedList = this.items.sortedWith(compareBy<PlantProtectionArticle> {
            !selectedArticleIds.contains(it.id)
        }.thenBy { it.label })

        this.items.clear()
        this.items.addAll(sortedList)
        this.notifyDataSetChanged()
    }

    /**
     * Sorting right away puts articles that come from the order at the top.
     */
    fun setItems(articleList: List<PlantProtectionArticle>) {
        this.items.clear()
        this.items.addAll(articleList)

        this.sort()
    }
}
