/*
 * Opens a dialog listing a task's sites when a view tagged with a TaskExtended is clicked, and
 * marks the sites the user checks as finished once the dialog is confirmed. A reactive pipeline
 * joins the search text and the status radio group, filters the site list on a computation thread
 * and hands each result to the adapter on the main thread; its subscription lives only until the
 * dialog is dismissed. Confirming posts a status event, a background job and a comment entry for
 * each newly checked site, then writes time logs and one summary comment, and finally refetches
 * the task list and queues it to be persisted.
 */
package de.zalrato.vineyardcloud.listener

import android.app.AlertDialog
import android.content.Context
import android.content.ContextWrapper
import android.view.LayoutInflater
import android.view.View
import android.widget.RadioGroup
import android.widget.SearchView
import android.widget.TextView
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.birbit.android.jobqueue.JobManager
import com.jakewharton.rxbinding2.widget.RxRadioGroup
import com.jakewharton.rxbinding2.widget.RxSearchView
import de.zalrato.vineyardcloud.R
import de.zalrato.vineyardcloud.TimeLogManager
import de.zalrato.vineyardcloud.adapter.VineyardAdapter
import de.zalrato.vineyardcloud.data.LocalFactory
import de.zalrato.vineyardcloud.db.COMMENT
import de.zalrato.vineyardcloud.job.AddStatusJob
import de.zalrato.vineyardcloud.job.PersistTaskListJob
import de.zalrato.vineyardcloud.model.CommentTypeEnum
import de.zalrato.vineyardcloud.model.TaskExtended
import de.zalrato.vineyardcloud.model.UserVineyardStatusEnum
import de.zalrato.vineyardcloud.restclient.model.Site
import de.zalrato.vineyardcloud.restclient.model.UserSiteStatus
import de.zalrato.vineyardcloud.task.TaskListFetcher
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * The editable flag is passed straight to the adapter; the other dependencies are used only when
 * the dialog is confirmed.
 */
class SiteLabelClickListener(private val editable: Boolean,
                             private val timeLogManager: TimeLogManager,
                             private val localFactory: LocalFactory,
                             private val contextWrapper: ContextWrapper,
                             private val jobManager: JobManager,
                             private val taskListFetcher: TaskListFetcher)
    : View.OnClickListener {

    override fun onClick(view: View) {
        // The clicked view's tag must hold a TaskExtended, otherwise this cast throws.
        val taskExtended = view.tag as TaskExtended
        val context = view.context

        val layout: View = LayoutInflater.from(context).inflate(R.layout.vineyard_dialog, null)
        val recyclerView: RecyclerView = layout.findViewById(R.id.vineyardRecyclerView)
        val searchView: SearchView = layout.findViewById(R.id.vineyardSearchView)
        val rg: RadioGroup = layout.findViewById(R.id.vineyardStatusRG)
        val noVineyardsTV: TextView = layout.findViewById(R.id.noVineyardsTv)

        val adapter = VineyardAdapter(taskExtended, null, editable)
        recyclerView.adapter = adapter

        val lm = LinearLayoutManager(context)
        recyclerView.layoutManager = lm
        recyclerView.addItemDecoration(DividerItemDecoration(context, lm.orientation))

        // Expands the search field so it is visible, then drops its focus.
        searchView.onActionViewExpanded()
        searchView.isActivated = true
        searchView.clearFocus()

        val vineyards = taskExtended.sites
        // The task's sites must not be null here. The returned subscription is kept so the dismiss
        // listener can dispose it.
        val dis = hookFiltering(taskExtended, vineyards!!, adapter, searchView, rg, noVineyardsTV)

        val builder = AlertDialog.Builder(context)
        builder.setView(layout)
                .setPositiveButton(context.getString(android.R.string.ok)) { _, _ ->
                    val checkedVineyards = adapter.checkedVineyards
                    val alreadyFinishedVineyards = adapter.alreadyFinishedVineyards
                    // Sites that were already finished are dropped, so no second status event,
                    // job, comment or time log is created for them.
                    checkedVineyards.removeAll(alreadyFinishedVineyards)

                    // Holding the task's lock keeps the status changes and the finish check
                    // together against other code that locks the same task.
                    synchronized(taskExtended) {
                        val size = checkedVineyards.size
                        val commentList = mutableListOf<COMMENT>()
                        for ((iteration, vineyard: Site) in checkedVineyards.withIndex()) {
                            val vineyardId = vineyard.id
                            val taskId = taskExtended.task.id
                            postVineyardStatus(taskExtended, vineyardId)
                            // Runs only on the last pass, after that site's status event, so the
                            // check sees every checked site as finished. With three checked sites
                            // it runs only at index 2; with none checked it never runs.
                            finishIfLast(iteration, size, taskExtended, vineyardId)
                            postStatusJob(taskId, vineyardId)
                            addComment(commentList, taskId, vineyard, vineyardId)
                        }
                        // Runs after the loop so that the count of unfinished sites already
                        // includes this batch of status changes.
                        addTimeLog(checkedVineyards, taskExtended)
                        // One summary comment is stored for the whole batch; with no checked sites
                        // it is still called with an empty list and a count of 0.
                        addComment(commentList, context)
                    }
                    // After the local changes, the task list is fetched again and each response is
                    // persisted by a background job.
                    taskListFetcher.fetchTaskList { response ->
                        jobManager.addJobInBackground(PersistTaskListJob(response, contextWrapper.getString(R.string.queue_title_receiving_task_list)))
                    }
                }
                .setOnDismissListener { dis.dispose() }
        val dialog = builder.create()

        dialog.show()
    }

    private fun finishIfLast(iteration: Int, size: Int, taskExtended: TaskExtended, vineyardId: Int?) {
        // The iteration index is zero-based, so index plus one equals size only for the last
        // element.
        if ((iteration + 1) == size) {
            taskExtended.finishIfAllVineyardsAreFinished(vineyardId, CommentTypeEnum.FINISHED_VINEYARD_MANUAL)
        }
    }

    private fun postVineyardStatus(taskExtended: TaskExtended, vineyardId: Int?) {
        taskExtended.postVinyardStatusChangeEvent(vineyardId, UserVineyardStatusEnum.FINISHED)
    }

    private fun addComment(commentList: MutableList<COMMENT>, context: Context) {
        // The count in the comment text is the number of per-site entries collected in the loop.
        localFactory.addComment(commentList, context.getString(R.string.comment_type_finished_vineyards_manual, commentList.size), contextWrapper)
    }

    private fun addTimeLog(checkedVineyards: Collection<Site>, taskExtended: TaskExtended) {
        // The flag is true only when no sites are left unfinished for this user.
        timeLogManager.addTimeLogs(checkedVineyards, taskExtended.unfinishedSitesIgnoringOtherUsers.isEmpty(), taskExtended)
    }

    private fun addComment(commentList: MutableList<COMMENT>, taskId: Int, vineyard: Site, vineyardId: Int?) {
        val comment = localFactory.createCommentEntry(taskId, CommentTypeEnum.FINISHED_VINEYARD_MANUAL, vineyard.label, vineyardId)
        commentList.add(comment)
    }

    private fun postStatusJob(taskId: Int?, vineyardId: Int?) {
        // The trigger is passed as the enum constant's name.
        jobManager.addJobInBackground(AddStatusJob(taskId, vineyardId, UserSiteStatus.TriggerEnum.FINISH.name))
    }

    private fun hookFiltering(taskExtended: TaskExtended, vineyards: List<Site>, adapter: VineyardAdapter, searchView: SearchView, rg: RadioGroup, noVineyardsTV: TextView): Disposable {
        // combineLatest waits until both the search text and the radio group have emitted;
        // RxBinding emits their current values on subscribe, so the list fills at once.
        // switchOnNext drops an older filter run as soon as a newer combination arrives, so a
        // stale result never replaces a newer one.
        return Observable.switchOnNext(Observable.combineLatest(
                RxSearchView.queryTextChanges(searchView)
                        // the initial query passes at once, later changes are debounced
                        .publish { it.take(1).concatWith(it.skip(1).debounce(500, TimeUnit.MILLISECONDS)) },
                RxRadioGroup.checkedChanges(rg),
                BiFunction { query: CharSequence?, statusFilter: Int ->
                    Observable
                            .fromCallable { filterVineyardList(taskExtended, vineyards, query, statusFilter) }
                            .subscribeOn(Schedulers.computation())
                }))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // Runs on the main thread because of the observeOn above.
                    adapter.replaceAll(it)
                    noVineyardsTV.visibility = if (it.isEmpty()) View.VISIBLE else View.GONE
                })
    }

    companion object {
        /**
         * Filters by text first and then by status. The text match ignores case under the default
         * locale and checks for a substring, so the query "Ber" keeps the label "Oberberg". A null
         * or empty query keeps every site.
         */
        private fun filterVineyardList(taskExtended: TaskExtended, listToFilter: List<Site>, query: CharSequence?, statusFilter: Int): List<Site> {
            return listToFilter.filter { v: Site ->
                if (query != null && !query.isEmpty()) {
                    val matches = v.label.toLowerCase(Locale.getDefault()).contains(query.toString().toLowerCase(Locale.getDefault()))
                    matches
                } else {
                    true
                }
            }.filter { v: Site ->
                val isVineyardFinished: Boolean by lazy { taskExtended.isSiteFinishedIgnoringOtherUsers(v) }

                // Any other id, such as the -1 a radio group reports when nothing is checked,
                // rejects every site, so the empty list shows the no-vineyards text.
                val result = when (statusFilter) {
                    R.id.vsAll -> true
                    R.id.vsOpen -> !isVineyardFinished
                    R.id.vsDone -> isVineyardFinished
                    else -> false
                }
                result
            }
        }

    }
}
