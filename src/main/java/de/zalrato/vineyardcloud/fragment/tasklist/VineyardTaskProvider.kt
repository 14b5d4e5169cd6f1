/*
 * Filters raw tasks and wraps the rest into TaskExtended display items for the vineyard task list.
 * Temporary sites get a localised label, and each item's site list is sorted.
 */
package de.zalrato.vineyardcloud.fragment.tasklist

import android.content.Context

import de.zalrato.vineyardcloud.R
import de.zalrato.vineyardcloud.equipmentservice.model.Equipment
import de.zalrato.vineyardcloud.model.BaseTaskExtended
import de.zalrato.vineyardcloud.model.TaskExtended
import de.zalrato.vineyardcloud.restclient.model.Task
import de.zalrato.vineyardcloud.restclient.model.VineyardExtended

class VineyardTaskProvider : TaskProvider {

    override fun getTasksToDisplay(tasks: List<Task>, lastFinishedOrderId: Int, tempWorkerCount: Int?, userId: Int, equipmentList: List<Equipment>, context: Context): List<BaseTaskExtended> {
        // The lazy sequence is evaluated once at toList and keeps input order. For example, ids 1,
        // 2 and 3 with lastFinishedOrderId 2, all other checks passing, give items for 1 and 3.
        return tasks
                .asSequence()
                .filter { it.siteIds.isNotEmpty() }
                .filter { it.id != lastFinishedOrderId }
                .filter { doesEveryVineyardHaveOutlinePoints(it.vineyards) }
                .map { task: Task ->
                    TaskExtended.setTempSiteLabels(task, context.getString(R.string.temp_site))
                    TaskExtended(task, 0f, tempWorkerCount ?: 0, userId, equipmentList)
                }
                .map { it.apply { sortSiteList() } }
                .toList()
    }

    // True as soon as at least one vineyard has outline points
    private fun doesEveryVineyardHaveOutlinePoints(vineyards: List<VineyardExtended>): Boolean {
        // An empty vineyard list yields false, so tasks without vineyards are dropped.
        return vineyards.any { it.outlinePoints.isNotEmpty() }
    }
}
