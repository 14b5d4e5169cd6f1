/*
 * Turns raw tasks plus user context into the items a task list shows.
 */
package de.zalrato.vineyardcloud.fragment.tasklist

import android.content.Context

import de.zalrato.vineyardcloud.equipmentservice.model.Equipment
import de.zalrato.vineyardcloud.model.BaseTaskExtended
import de.zalrato.vineyardcloud.restclient.model.Task

interface TaskProvider {
    /**
     * tempWorkerCount may be null, and each implementation picks its own fallback;
     * VineyardTaskProvider uses 0.
     */
    fun getTasksToDisplay(tasks: List<Task>,
                          lastFinishedOrderId: Int,
                          tempWorkerCount: Int?,
                          userId: Int,
                          equipmentList: List<Equipment>,
                          context: Context): List<BaseTaskExtended>
}
