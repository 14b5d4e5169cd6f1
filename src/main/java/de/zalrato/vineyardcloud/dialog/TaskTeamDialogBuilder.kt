/*
 * Builds and shows a dialog for viewing a task team's users and selecting them. A search field
 * filters the adapter and shows an empty-state text when nothing matches. A header row toggles
 * every user at once. The dialog can only be closed with OK, which saves the team through the
 * repository and then posts a change event on the event bus.
 */
package de.zalrato.vineyardcloud.dialog

import android.app.AlertDialog
import android.content.Context
import android.widget.CheckBox
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.SearchView
import android.widget.TextView
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import de.zalrato.vineyardcloud.R
import de.zalrato.vineyardcloud.adapter.TaskTeamAdapter
import de.zalrato.vineyardcloud.db.TaskTeam
import de.zalrato.vineyardcloud.event.TaskTeamChangedEvent
import de.zalrato.vineyardcloud.task.TaskTeamRepository
import org.greenrobot.eventbus.EventBus

object TaskTeamDialogBuilder {
    fun showOverviewDialog(taskTeam: TaskTeam, context: Context) {
        val layout = LayoutInflater.from(context).inflate(R.layout.task_team_overview, null)
        val llTaskTeamAction = layout.findViewById<LinearLayout>(R.id.ll_taskTeam_action)
        val cbAll = llTaskTeamAction.findViewById<CheckBox>(R.id.cb_user_all)
        val recycleView = layout.findViewById<RecyclerView>(R.id.rv_taskTeam_users)
        val searchView = layout.findViewById<SearchView>(R.id.sv_users)
        val noUsers = layout.findViewById<TextView>(R.id.tv_no_users)
        val adapter = TaskTeamAdapter(taskTeam, null, false)
        recycleView.adapter = adapter
        val layoutManager = LinearLayoutManager(context)
        recycleView.layoutManager = layoutManager
        recycleView.addItemDecoration(DividerItemDecoration(context, layoutManager.orientation))
        // Expands and activates the search field, then clears its focus, so the field is visible
        // without taking input focus at once.
        searchView.onActionViewExpanded()
        searchView.isActivated = true
        searchView.clearFocus()

        // Clears any checked-change listener, so setting isChecked in code below runs no callback.
        cbAll.setOnCheckedChangeListener(null)
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?): Boolean {
                return false
            }

            override fun onQueryTextChange(newText: String?): Boolean {
                // filter returns the number of matching users; a count of zero shows the no-users
                // text, any other count hides it.
                val count = adapter.filter(newText)
                if (count == 0) {
                    noUsers.visibility = View.VISIBLE
                } else {
                    noUsers.visibility = View.GONE
                }
                return false
            }
        })

        // Toggles all users and updates the visible checkboxes
        llTaskTeamAction.setOnClickListener {
            // The new state is the inverse of the master checkbox, so if the box is unchecked, a
            // click selects every user in the adapter.
            val newState = !cbAll.isChecked
            adapter.triggerAll(newState)
            cbAll.isChecked = newState
            // Only rows that currently have a view holder are updated directly; positions without
            // one yield null and are skipped.
            0.until(adapter.itemCount).forEach {
                recycleView.findViewHolderForAdapterPosition(it)?.itemView?.findViewById<CheckBox>(R.id.cb_user)?.isChecked = newState
            }
        }
        // The master checkbox starts in the adapter's state: checked only when every user is
        // checked.
        cbAll.isChecked = adapter.allUsersAreChecked()

        // With cancel disabled and OK as the only button, every close saves the team first and
        // then notifies listeners.
        AlertDialog.Builder(context).setView(layout).setCancelable(false)
                .setPositiveButton(context.getString(android.R.string.ok)) { _, _ ->
                    TaskTeamRepository.saveTaskTeam(taskTeam)
                    EventBus.getDefault().post(TaskTeamChangedEvent(true))
                }.setOnDismissListener {
                }.create().show()
    }
}
