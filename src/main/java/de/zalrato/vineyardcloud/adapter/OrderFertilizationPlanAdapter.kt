/*
 * Shows one row per Vineyard with its nitrogen and P2O5 balance: the desired maximum, finished and
 * pending deductions, this order's amount, and what remains. Rows whose vineyard lacks either
 * maximum hide the expander and show an info button that raises a toast. Expansion is remembered
 * by vineyard id in an adapter-owned set, so a recycled holder restores it on bind without
 * animation, while a tap animates the arrow. replaceItems swaps the whole list and rebinds every
 * row.
 */
package de.zalrato.vineyardcloud.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TableLayout
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.RecyclerView

import de.zalrato.vineyardcloud.R
import de.zalrato.vineyardcloud.VCApplication
import de.zalrato.vineyardcloud.extensions.getEffectiveNitrogenDeductionFinished
import de.zalrato.vineyardcloud.extensions.getEffectiveNitrogenDeductionPending
import de.zalrato.vineyardcloud.extensions.getEffectivePhosphateDeductionFinished
import de.zalrato.vineyardcloud.extensions.getEffectivePhosphateDeductionPending
import de.zalrato.vineyardcloud.extensions.toLocaleString
import de.zalrato.vineyardcloud.restclient.model.Vineyard

import java.util.HashSet

class OrderFertilizationPlanAdapter(
        val app: VCApplication,
        val items: MutableList<Vineyard> = mutableListOf(),
        private val initialN: Double,
        private val initialP2O5: Double,
        var thisN: Double,
        var thisP2O5: Double,
        private val orderFinished: Boolean
) : RecyclerView.Adapter<OrderFertilizationPlanAdapter.ViewHolder>() {

    /**
     * Keyed by vineyard id rather than position, so expansion follows the vineyard when
     * replaceItems changes the list order; replaceItems does not clear it.
     */
    private val expandedItems: MutableSet<Int> = HashSet<Int>()
    private lateinit var recyclerView: RecyclerView

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
            ViewHolder(LayoutInflater.from(app).inflate(R.layout.item_order_fertilization_plan, parent, false))

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]

        holder.tvTitle.text = item.label

        // Applied without animation so a recycled holder snaps to the stored state instead of
        // visibly rotating while scrolling.
        holder.setIsExpanded(item.id in expandedItems, false)

        val desiredN: Double? = item.maximumNitrogenValue
        val desiredP2O5: Double? = item.maximumPhosphateValue

        if (desiredN != null && desiredP2O5 != null) {
            // Remaining amount is the maximum minus finished, pending and this order's amount,
            // plus initialN; e.g. 50 - 10 - 15 - 20 + 5 = 10. The !! throws if a deduction is null
            // while both maximums are set.
            val nToDo: Double = desiredN - (item.nitrogenDeductionFinished!!) - (item.nitrogenDeductionPending!!) - thisN + initialN
            val p2O5ToDo: Double = desiredP2O5 - (item.phosphateDeductionFinished!!) - (item.phosphateDeductionPending!!) - thisP2O5 + initialP2O5

            holder.desiredN.text = desiredN.toLocaleString()
            holder.desiredP2O5.text = desiredP2O5.toLocaleString()
            // Deductions come from extensions that also take orderFinished and the initial amount,
            // and are negated so they read as subtractions from the desired value.
            holder.doneN.text = ((-1) * item.getEffectiveNitrogenDeductionFinished(orderFinished, initialN)).toLocaleString()
            holder.doneP2O5.text = ((-1) * item.getEffectivePhosphateDeductionFinished(orderFinished, initialP2O5)).toLocaleString()
            holder.plannedN.text = ((-1) * item.getEffectiveNitrogenDeductionPending(orderFinished, initialN)).toLocaleString()
            holder.plannedP2O5.text = ((-1) * item.getEffectivePhosphateDeductionPending(orderFinished, initialP2O5)).toLocaleString()
            holder.thisN.text = ((-1) * thisN).toLocaleString()
            holder.thisP2O5.text = ((-1) * thisP2O5).toLocaleString()
            holder.sumN.text = nToDo.toLocaleString()
            holder.sumP2O5.text = p2O5ToDo.toLocaleString()

            holder.ibExpander.visibility = View.VISIBLE

            // A negative remainder in either nutrient swaps the arrow for a warning icon; the
            // expander still rotates, so the warning icon turns too when expanded.
            if (nToDo < 0 || p2O5ToDo < 0) {
                holder.ibExpander.setImageResource(R.drawable.fert_plan_warn_icon)
            } else {
                holder.ibExpander.setImageResource(R.drawable.ic_card_expand_arrow_down)
            }

            // The listener is set again on every bind, so it captures this row's current vineyard
            // rather than whichever one the recycled holder showed before.
            holder.ibExpander.setOnClickListener {
                holder.isExpanded = !holder.isExpanded

                if(holder.isExpanded) {
                    expandedItems.add(item.id)
                } else {
                    expandedItems.remove(item.id)
                }
            }

            // Rows with both maximums never show the info button; the else branch is its only path
            // to visibility.
            holder.ibInfo.visibility = View.GONE

        } else {
            holder.ibExpander.visibility = View.GONE

            holder.ibInfo.visibility = View.VISIBLE
        }
    }

    /**
     * Clears before adding, so the adapter keeps its own list instance and all rows are refreshed
     * with notifyDataSetChanged.
     */
    fun replaceItems(items: Collection<Vineyard>) {
        this.items.clear()
        this.items.addAll(items)
        notifyDataSetChanged()
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val tvTitle: TextView = view.findViewById(R.id.tv_fert_plan_title)
        val ibExpander: ImageButton = view.findViewById(R.id.ib_fert_plan_expander)
        val ibInfo: ImageButton = view.findViewById(R.id.ib_fert_plan_info)

        val details: TableLayout = view.findViewById(R.id.tl_fert_plan_details)
        val desiredN: TextView = view.findViewById(R.id.tv_fert_plan_desired_n)
        val desiredP2O5: TextView = view.findViewById(R.id.tv_fert_plan_desired_p2o5)
        val doneN: TextView = view.findViewById(R.id.tv_fert_plan_done_n)
        val doneP2O5: TextView = view.findViewById(R.id.tv_fert_plan_done_p2o5)
        val plannedN: TextView = view.findViewById(R.id.tv_fert_plan_planned_n)
        val plannedP2O5: TextView = view.findViewById(R.id.tv_fert_plan_planned_p2o5)
        val thisN: TextView = view.findViewById(R.id.tv_fert_plan_this_n)
        val thisP2O5: TextView = view.findViewById(R.id.tv_fert_plan_this_p2o5)
        val sumN: TextView = view.findViewById(R.id.tv_fert_plan_sum_n)
        val sumP2O5: TextView = view.findViewById(R.id.tv_fert_plan_sum_p2o5)

        init {
            ibInfo.setOnClickListener {
                val toast = Toast.makeText(view.context, R.string.message_warning_fertilization_plan_no_period, Toast.LENGTH_SHORT)
                toast.show()
            }
        }

        /**
         * Not stored: the state is read back from the detail table's visibility, and assigning it
         * always animates the expander.
         */
        var isExpanded: Boolean
            get() = details.visibility == View.VISIBLE
            set(value) = setIsExpanded(value, true)

        fun setIsExpanded(value: Boolean, animate: Boolean) {
            // -180 flips the arrow to point up while the details are visible; 0 restores it.
            val rotation: Float = if (value) -180F else 0F

            details.visibility = if (value) View.VISIBLE else View.GONE

            if (animate) {
                // 150 ms animation to the target rotation; a repeated tap starts a new animation
                // toward the other value.
                ibExpander.animate().rotation(rotation).setDuration(150).start()
            } else {
                ibExpander.rotation = rotation
            }
        }
    }
}
