/*
 * Gives ObjectBox access to TaskTeam entities through a BoxStore taken once, when the object is
 * first used.
 */
package de.zalrato.vineyardcloud.task

import de.zalrato.vineyardcloud.db.TaskTeam
import de.zalrato.vineyardcloud.db.TaskTeam_
import de.zalrato.vineyardcloud.repository.ObjectBox

import io.objectbox.BoxStore
import io.objectbox.kotlin.boxFor

object TaskTeamRepository {
    private val boxStore: BoxStore = ObjectBox.get()

    /**
     * Int ids are widened to Long to match the stored properties, and the result is the first
     * match or null.
     */
    fun getTaskTeamByOrderId(orderId: Int, superVisorId: Int): TaskTeam? {
        val taskTeamBox = boxStore.boxFor<TaskTeam>()
        return taskTeamBox.query()
                .equal(TaskTeam_.orderId, orderId.toLong())
                .equal(TaskTeam_.superVisorId, superVisorId.toLong())
                .build().findFirst()
    }

    fun saveTaskTeam(taskTeam: TaskTeam) {
        val taskTeamBox = boxStore.boxFor<TaskTeam>()
        // ObjectBox inserts the entity when its id is 0 and updates it otherwise.
        taskTeamBox.put(taskTeam)
    }
}
