/*
 * Holds the task list logic shared by the concrete presenters. It reads tasks, equipment, the
 * timestamp and the worker count for the current user from the response holder, then builds
 * display items through the injected TaskProvider. Refreshing returns nothing, and loadTasksFromDb
 * has to be called again to see new data. Subclasses only add startAdditionServices.
 */
package de.zalrato.vineyardcloud.fragment.tasklist

import android.content.Context

import com.birbit.android.jobqueue.JobManager

import de.zalrato.vineyardcloud.SettingsManager
import de.zalrato.vineyardcloud.data.ResponseHolderWrapper
import de.zalrato.vineyardcloud.equipmentservice.model.Equipment
import de.zalrato.vineyardcloud.job.PersistTaskListJob
import de.zalrato.vineyardcloud.model.BaseTaskExtended
import de.zalrato.vineyardcloud.restclient.model.Task
import de.zalrato.vineyardcloud.task.TaskListFetcher

import java.util.Date

abstract class AbstractTaskListPresenter(private val settingsManager: SettingsManager,
                                         private val taskListFetcher: TaskListFetcher,
                                         private val jobManager: JobManager,
                                         private val responseHolderWrapper: ResponseHolderWrapper,
                                         private val taskProvider: TaskProvider)
    : TaskListPresenter {

    /**
     * This is read once at construction, so a later change of user in SettingsManager is not seen
     * here; every getter using userId!! throws if it was null.
     */
    private val userId: Int? = settingsManager.userId

    protected val taskList: List<Task>
        get() = responseHolderWrapper.getTasksForUser(userId!!)

    val equipmentList: List<Equipment>
        get() = responseHolderWrapper.getOrderEquipmentForUser()

    override val timeStamp: Date?
        get() = responseHolderWrapper.getTimeStampOfLastResponseHolder(userId!!)

    override val temporaryWorkerCount: Int
        get() = responseHolderWrapper.getTemporaryWorkerCount(userId!!) ?: 0

    /**
     * The fetched response goes to a background persistence job instead of being returned, so the
     * list changes only after that job runs and tasks are loaded again.
     */
    override fun refresh(jobTitle: String) {
        taskListFetcher.fetchTaskList { response ->
            jobManager.addJobInBackground(PersistTaskListJob(response, jobTitle))
        }
    }

    override fun loadTasksFromDb(context: Context): List<BaseTaskExtended> {
        return taskProvider.getTasksToDisplay(taskList,
                settingsManager.lastFinishedOrderId!!,
                temporaryWorkerCount,
                userId!!,
                equipmentList,
                context)
    }

    /**
     * This removes, in place, the entry whose task id equals the last finished order id; if
     * nothing matches, the list stays unchanged.
     */
    override fun updateListOnError(taskList: List<BaseTaskExtended>) {
        val lastFinishedTask = taskList.firstOrNull { it.task.id == settingsManager.lastFinishedOrderId }
        (taskList as MutableCollection<BaseTaskExtended?>).remove(lastFinishedTask)
    }

    override fun resetLastFinishedOrderId() {
        settingsManager.lastFinishedOrderId = -1
    }

}
