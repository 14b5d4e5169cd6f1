/*
 * Shows a vineyard's fertilization periods as rows with a date-range label and a round initial,
 * newest first. setItems replaces the list and refreshes, and onBindViewHolder tags each row and
 * its delete button with the item. The two shared listeners read that tag back when tapped: a row
 * opens the period's detail fragment, and the delete button opens a dialog if the user has
 * permission. The context must be an ActivityHolderActivity, because both listeners cast to it.
 */
package de.zalrato.vineyardcloud.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.amulyakhare.textdrawable.TextDrawable

import de.zalrato.vineyardcloud.R
import de.zalrato.vineyardcloud.VCApplication
import de.zalrato.vineyardcloud.activity.ActivityHolderActivity
import de.zalrato.vineyardcloud.dialog.DeleteFertPeriodDialog
import de.zalrato.vineyardcloud.fragment.management.SiteFertVineyardDataFragment
import de.zalrato.vineyardcloud.restclient.model.FertilizationVineyardData
import de.zalrato.vineyardcloud.restclient.model.Vineyard
import de.zalrato.vineyardcloud.util.changeFragment

import java.text.SimpleDateFormat

class FertVineyardDataAdapter(val context: Context, val vineyard: Vineyard): RecyclerView.Adapter<FertVineyardDataAdapter.ViewHolder>() {

    val items: ArrayList<FertilizationVineyardData> = ArrayList()

    /**
     * This is resolved on the first delete tap. It throws a ClassCastException if the activity's
     * application is not a VCApplication.
     */
    private val app: VCApplication by lazy {
        (context as ActivityHolderActivity).application as VCApplication
    }

    /**
     * Listeners are attached once per holder, so they find the current item through the view tag
     * rather than a captured position.
     */
    class ViewHolder(view: View, clickListener: View.OnClickListener,
                     deleteClickListener: View.OnClickListener) : RecyclerView.ViewHolder(view) {
        val tvLabel: TextView = view.findViewById(R.id.tv_fert_vineyard_data_label)
        val ivCircle: ImageView = view.findViewById(R.id.iv_fert_vineyard_data_circle_initials)
        val ibDeletePeriod: ImageButton = view.findViewById(R.id.ib_delete_period)

        init {
            view.setOnClickListener(clickListener)
            ibDeletePeriod.setOnClickListener(deleteClickListener)
        }
    }

    private val clickListener = View.OnClickListener { v ->
        (context as ActivityHolderActivity).findViewById<ProgressBar>(R.id.loading_animation).visibility = View.VISIBLE
        context.supportFragmentManager.changeFragment(SiteFertVineyardDataFragment.newInstance(v.tag as FertilizationVineyardData, vineyard))
    }

    /**
     * Permission is checked at tap time. When it is denied, a toast is shown and every row is
     * rebound.
     */
    private val deleteClickListener = View.OnClickListener { v ->
        if(app.settingsManager.userInfo.hasPermission("FERTILIZATION.CAN_DELETE_FERTILIZATION_VINEYARD_DATA")) {
            val period = v.tag as FertilizationVineyardData
            val deletePeriodDialog = DeleteFertPeriodDialog(context as ActivityHolderActivity, this, period)
            deletePeriodDialog.show()
        }else{
            Toast.makeText(context, R.string.missing_permission, Toast.LENGTH_SHORT).show()
            notifyDataSetChanged()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_fert_vineyard_data, parent, false)

        return ViewHolder(view, clickListener, deleteClickListener)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]

        // Both dates use the default date format of the device locale, inserted into the localized
        // date_from_to string.
        val periodText = context.getString(R.string.date_from_to, SimpleDateFormat.getDateInstance().format(item.periodStart), SimpleDateFormat.getDateInstance().format(item.periodEnd))
        holder.tvLabel.text = periodText

        // The initial is the first character of the whole formatted label, so it depends on how
        // date_from_to begins in the current language.
        val circleText = if (periodText.isEmpty()) "" else periodText.substring(0,1).toUpperCase()
        val drawable = TextDrawable.builder().buildRound(circleText, ContextCompat.getColor(context, R.color.vineyard_finished))

        holder.ivCircle.setImageDrawable(drawable)

        // Both tags must be set on every bind, because recycled holders would otherwise hand a
        // previous row's item to the listeners.
        holder.itemView.tag = item
        holder.ibDeletePeriod.tag = item
    }

    fun setItems(dataList: List<FertilizationVineyardData>){
        items.clear()
        // A period that starts later is placed above one that starts earlier.
        items.addAll(dataList.sortedByDescending { it.periodStart })
        notifyDataSetChanged()
    }


}
