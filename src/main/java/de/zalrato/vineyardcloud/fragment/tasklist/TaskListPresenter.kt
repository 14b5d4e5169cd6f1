/*
 * Defines what a task list screen needs from its presenter: refreshing, loading display items, the
 * timestamp and worker count, cleanup after an error, and extra services.
 */
package de.zalrato.vineyardcloud.fragment.tasklist

import android.content.Context

import de.zalrato.vineyardcloud.model.BaseTaskExtended

import java.util.Date

interface TaskListPresenter {
    fun refresh(jobTitle: String)
    fun loadTasksFromDb(context: Context): List<BaseTaskExtended>
    val timeStamp: Date?
    fun updateListOnError(taskList: List<BaseTaskExtended>)
    fun resetLastFinishedOrderId()
    val temporaryWorkerCount: Int
    fun startAdditionServices()
}
