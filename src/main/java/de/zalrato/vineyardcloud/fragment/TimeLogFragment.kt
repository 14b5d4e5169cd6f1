/*
 * Lists the time log entries with divider lines and shows a summary line of overall and working
 * time, along with an export button. Once the view exists, the injected manager supplies the
 * observable list, which goes directly to the adapter and is also used to compute the overall
 * time. The entries to export are read from the manager once, at view creation, and are handed
 * back to it when the button is clicked.
 */
package de.zalrato.vineyardcloud.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.floatingactionbutton.FloatingActionButton

import de.zalrato.vineyardcloud.R
import de.zalrato.vineyardcloud.TimeLogManager
import de.zalrato.vineyardcloud.VCApplication
import de.zalrato.vineyardcloud.adapter.TimeLogAdapter

import org.koin.core.KoinComponent
import org.koin.core.inject

class TimeLogFragment : Fragment(), KoinComponent {

    private val app: VCApplication by lazy { requireActivity().application as VCApplication }
    private val timeLogManager: TimeLogManager by inject()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_time_log, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The adapter gets the manager's observable list itself, and the overall time below is
        // computed from that same list.
        val timeLogList = timeLogManager.timeLogObservableList
        requireView().findViewById<RecyclerView>(R.id.rv_time_logs).adapter = TimeLogAdapter(timeLogList)
        requireView().findViewById<RecyclerView>(R.id.rv_time_logs)
                .addItemDecoration(DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL))
        val exportButton = view.findViewById<FloatingActionButton>(R.id.exportTimeLog)

        // Read once here, and the click handler reuses this value instead of reading the property
        // again at click time.
        val timeLogs = timeLogManager.timeLogsForUser

        exportButton.visibility = View.VISIBLE

        exportButton.setOnClickListener {
            // The toast is shown before exportTimeLogs is called, so it appears before the export
            // has run.
            Toast.makeText(requireActivity(), requireActivity().getString(R.string.time_log_entries_exported), Toast.LENGTH_LONG).show()
            timeLogManager.exportTimeLogs(timeLogs)
        }

        val currentDay = timeLogManager.getOverallTime(timeLogList)

        val workingTime = timeLogManager.workingTime
        // The format arguments go in this order: overall hours, overall minutes, then working
        // hours and working minutes.
        requireView().findViewById<TextView>(R.id.tv_time_log_overall)
                .text = getString(R.string.overall_time_x_full, currentDay.hours, currentDay.minutes, workingTime.hours, workingTime.minutes)
    }

    companion object {

        fun newInstance(): TimeLogFragment {
            return TimeLogFragment()
        }
    }
}
