/*
 * Shows a fixed list of TimeLogObservable entries in a RecyclerView through data binding.
 * onCreateViewHolder inflates item_time_log into a binding, onBindViewHolder passes the entry at
 * that position to the holder, and the holder assigns it to the layout's timelog variable.
 */
package de.zalrato.vineyardcloud.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import de.zalrato.vineyardcloud.R
import de.zalrato.vineyardcloud.databinding.ItemTimeLogBinding
import de.zalrato.vineyardcloud.model.TimeLogObservable

class TimeLogAdapter(private val timeLogList: List<TimeLogObservable>) : RecyclerView.Adapter<TimeLogAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = DataBindingUtil.inflate<ItemTimeLogBinding>(inflater, R.layout.item_time_log, parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(timeLogList[position])
    }

    override fun getItemCount(): Int {
        return timeLogList.size
    }

    class ViewHolder(private val binding: ItemTimeLogBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(timeLogObservable: TimeLogObservable) {
            binding.timelog = timeLogObservable
            // Applies the binding immediately rather than on the next frame, so a recycled row
            // shows its new entry before it is drawn.
            binding.executePendingBindings()
        }

    }

}
