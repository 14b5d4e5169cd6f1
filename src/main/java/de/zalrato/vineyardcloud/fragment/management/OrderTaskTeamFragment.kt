/*
 * Shows the team of the task held by the shared TaskStateOwner and lets the user filter its
 * members by text. onCreate loads the team stored for that order and the current user, or creates
 * and saves one with the user as supervisor. onViewCreated then hands the team and task to a
 * TaskTeamAdapter inside a RecyclerView, sets up the search field, and hides the action row. Each
 * change to the search text filters the adapter and shows or hides the empty-result label.
 */
package de.zalrato.vineyardcloud.fragment.management

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.SearchView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import de.zalrato.vineyardcloud.R
import de.zalrato.vineyardcloud.SettingsManager
import de.zalrato.vineyardcloud.adapter.TaskTeamAdapter
import de.zalrato.vineyardcloud.db.TaskTeam
import de.zalrato.vineyardcloud.model.TaskExtended
import de.zalrato.vineyardcloud.task.TaskStateOwner
import de.zalrato.vineyardcloud.task.TaskTeamRepository
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class OrderTaskTeamFragment : Fragment() {

    /**
     * Resolved lazily with the host activity as parameter, so it is first read in onCreate, after
     * the fragment is attached.
     */
    private val taskStateOwner : TaskStateOwner by inject { parametersOf(requireActivity()) }
    private val settingsManager: SettingsManager by inject()
    /**
     * Both fields are filled in onCreate and read in onViewCreated, which the lifecycle calls
     * later.
     */
    private var taskExtended: TaskExtended? = null
    private var taskTeam: TaskTeam? = null

    companion object {
        fun newInstance(): OrderTaskTeamFragment {
            return OrderTaskTeamFragment()
        }

        val TAG: String = OrderTaskTeamFragment::class.java.simpleName
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        taskExtended = taskStateOwner.activeTask
        // Requires an active task at creation, since the non-null assertion throws otherwise; both
        // ids are converted to Int for the lookup.
        taskTeam = TaskTeamRepository.getTaskTeamByOrderId(taskExtended!!.task.id.toInt(), settingsManager.userId.toInt())
        if (taskTeam == null) {
            // No team stored for this order yet: create one with the current user as supervisor
            taskTeam = TaskTeam()
            taskTeam?.orderId = taskExtended?.task?.id!!
            taskTeam?.superVisorId = settingsManager.userId.toInt()
            TaskTeamRepository.saveTaskTeam(taskTeam!!)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        return inflater.inflate(R.layout.task_team_overview, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Receives the loaded team, or the one just created and saved, so the list always has a
        // team object.
        val adapter = TaskTeamAdapter(taskTeam, taskExtended, true)

        this.requireView().findViewById<RecyclerView>(R.id.rv_taskTeam_users).adapter = adapter
        val layoutManager = LinearLayoutManager(context)
        this.requireView().findViewById<RecyclerView>(R.id.rv_taskTeam_users).layoutManager = layoutManager
        val dividerItemDecoration = DividerItemDecoration(context, layoutManager.orientation)
        this.requireView().findViewById<RecyclerView>(R.id.rv_taskTeam_users).addItemDecoration(dividerItemDecoration)

        // Expands the search field so it shows without a tap; clearFocus then leaves it unfocused
        // when the screen opens.
        this.requireView().findViewById<SearchView>(R.id.user_search_view).onActionViewExpanded()
        this.requireView().findViewById<SearchView>(R.id.user_search_view).isActivated = true
        this.requireView().findViewById<SearchView>(R.id.user_search_view).clearFocus()

        // Removes any checked-change listener from the select-all checkbox, so toggling it
        // triggers no code from this screen.
        this.requireView().findViewById<CheckBox>(R.id.cb_user_all).setOnCheckedChangeListener(null)

        val butLl: LinearLayout = this.requireView().findViewById(R.id.ll_taskTeam_action)
        butLl.visibility = View.GONE

        this.requireView().findViewById<SearchView>(R.id.user_search_view).setOnQueryTextListener(
            object : SearchView.OnQueryTextListener {
                override fun onQueryTextSubmit(query: String?): Boolean {
                    // Returning false leaves submit handling to the SearchView itself; filtering
                    // happens per keystroke below.
                    return false
                }

                override fun onQueryTextChange(newText: String?): Boolean {
                    // The adapter returns how many items match; for example, text that matches no
                    // user gives 0 and shows the no-users label.
                    val filteredItems: Int = adapter.filter(newText)

                    if (filteredItems == 0) {
                        val noUsersTv: TextView = this@OrderTaskTeamFragment.requireView().findViewById(R.id.no_users_Tv)
                        noUsersTv.visibility = View.VISIBLE
                    } else {
                        val noUsersTv: TextView = this@OrderTaskTeamFragment.requireView().findViewById(R.id.no_users_Tv)
                        noUsersTv.visibility = View.GONE
                    }

                    return false
                }
            })
    }
}
