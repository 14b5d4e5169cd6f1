/*
 * Provides stateless helpers that find, add and remove TaskTeam workers by matching
 * TaskTeamWorker.userId against User.id. A user with a null id never matches. The helpers change
 * only the in-memory workers list, so persisting the team is up to the caller.
 */
package de.zalrato.vineyardcloud.task

import de.zalrato.vineyardcloud.db.TaskTeam
import de.zalrato.vineyardcloud.db.TaskTeamWorker
import de.zalrato.vineyardcloud.restclient.model.User

import java.util.Date

object TaskTeamHelper {
    fun containsUser(taskTeam: TaskTeam, user: User): Boolean {
        for (taskTeamWorker in taskTeam.workers) {
            val teamId = taskTeamWorker.userId
            if (user.id != null && teamId == user.id) {
                return true
            }
        }
        return false
    }

    /**
     * Returns the first matching worker, or null when none matches.
     */
    fun getWorkerFromTaskTeam(taskTeam: TaskTeam, user: User): TaskTeamWorker? {
        for (taskTeamWorker in taskTeam.workers) {
            val teamId = taskTeamWorker.userId
            if (user.id != null && teamId == user.id) {
                return taskTeamWorker
            }
        }
        return null
    }

    /**
     * When several workers match, only the last one found is removed.
     */
    fun removeUserFromTaskTeam(taskTeam: TaskTeam, user: User) {
        var session: TaskTeamWorker? = null
        for (taskTeamWorker in taskTeam.workers) {
            val teamId = taskTeamWorker.userId
            if (user.id != null && teamId == user.id) {
                session = taskTeamWorker
            }
        }
        if (session != null) {
            taskTeam.workers.remove(session)
        }
    }

    /**
     * Adds nothing when the user is already in the team. Because a null user id never matches, a
     * user without an id is appended on every call.
     */
    fun addUserToTaskTeam(taskTeam: TaskTeam, user: User, startTime: Date? = null) {
        if(!containsUser(taskTeam, user)) {
            val worker = TaskTeamWorker()
            worker.startTimeStamp = startTime
            worker.userId = user.id
            taskTeam.workers.add(worker)
        }
    }
}
