/*
 * Copies time log entries across a task team and splits a worker's time over sites. handle stores
 * one copy of an entry for each worker of the team found for its order and user. bookOutWorker
 * finds the supervisor's open entry for the team's order, books the worker's elapsed time as one
 * entry per site, and queues a PushTimeLogJob with the new ids. Both build their copies through
 * cloneTimeLogEntryWithNewUserId and store them in the TimeLogEntry box.
 */
package de.zalrato.vineyardcloud.timelog

import android.content.Context
import com.birbit.android.jobqueue.JobManager
import de.zalrato.vineyardcloud.R
import de.zalrato.vineyardcloud.db.TaskTeam
import de.zalrato.vineyardcloud.db.TaskTeamWorker
import de.zalrato.vineyardcloud.db.TimeLogEntry
import de.zalrato.vineyardcloud.db.TimeLogEntry_
import de.zalrato.vineyardcloud.job.PushTimeLogJob
import de.zalrato.vineyardcloud.repository.ObjectBox
import de.zalrato.vineyardcloud.restclient.model.Site
import de.zalrato.vineyardcloud.restclient.model.User
import de.zalrato.vineyardcloud.task.TaskTeamHelper
import de.zalrato.vineyardcloud.task.TaskTeamRepository
import io.objectbox.kotlin.equal
import org.koin.core.KoinComponent
import org.koin.core.inject
import java.util.Calendar
import java.util.Date

object TaskTeamTimeHandler : KoinComponent {

    /**
     * Taken once, when the object is first used; every method opens its TimeLogEntry box from this
     * store.
     */
    private val boxStore = ObjectBox.get()

    private val jobManager : JobManager by inject()

    // Books one entry per site; each ends a further equal share of the elapsed time after the start
    private fun createTimeLogForSites(timeLogEntry: TimeLogEntry, taskTeamWorker: TaskTeamWorker, lastSites: List<Site>) : ArrayList<Long> {
        val timeLogBox = boxStore.boxFor(TimeLogEntry::class.java)
        val timeLogIds = ArrayList<Long>()

        val startTime : Long
        val endTime : Long

        // The worker's own start wins; the entry's start is used only when the worker has none.
        if (taskTeamWorker.startTimeStamp == null) {
            startTime = timeLogEntry.startTimeStamp!!.time
        } else {
            startTime = taskTeamWorker.startTimeStamp!!.time
        }

        endTime = Calendar.getInstance().time.time
        // Integer division drops the remainder, so 3,600,000 ms over 7 sites gives 514,285 ms each
        // and the last entry ends 5 ms before now. lastSites must not be empty, since its size is
        // the divisor.
        val timeLogMsOfSite = (endTime - startTime) / lastSites.size

        // Starts at 1 so entry k covers share × (k − 1) up to share × k.
        var index = 1L

        lastSites.forEach {
            val startTimeStamp = Calendar.getInstance().time
            startTimeStamp.time = startTime + (timeLogMsOfSite * (index - 1))
            val timeLogClone = cloneTimeLogEntryWithNewUserId(timeLogEntry,taskTeamWorker.userId,startTimeStamp)

            val endTimeStamp = Calendar.getInstance().time
            // Entries follow one another, so with two sites over 60 minutes the first runs from
            // 0 to 30 and the second from 30 to 60.
            endTimeStamp.time = startTime + (timeLogMsOfSite * index)

            timeLogClone.siteId = it.id
            // Site values replace the cost center and site copied from the source entry.
            timeLogClone.costCenterId = getCostCenterIdForSite(it)
            timeLogClone.endTimeStamp = endTimeStamp
            timeLogClone.synced = true

            // Each stored entry's id is collected in site order for the push job.
            timeLogIds.add(timeLogBox.put(timeLogClone))

            startTimeStamp.time = startTimeStamp.time + 1000
            index++
        }

        return timeLogIds
    }


    private fun getCostCenterIdForSite(site: Site) : Int {
        // Used when the site has no cost center of its own.
        var costCenterId = 1

        if (site.costCenterId != null) {
            costCenterId = site.costCenterId!!.toInt()
        }

        return costCenterId
    }

    /**
     * Copies the order, site, end, cost center and synced fields but not the id. A null startTime
     * keeps the source entry's start.
     */
    private fun cloneTimeLogEntryWithNewUserId(t:TimeLogEntry, userId: Int, startTime : Date?) : TimeLogEntry {
        val newTimeLog = TimeLogEntry()
        newTimeLog.userId = userId
        newTimeLog.orderId = t.orderId
        newTimeLog.orderTitle = t.orderTitle
        newTimeLog.siteId = t.siteId

        if (startTime == null ) {
            newTimeLog.startTimeStamp = t.startTimeStamp
        } else {
            newTimeLog.startTimeStamp = startTime
        }

        newTimeLog.endTimeStamp = t.endTimeStamp
        newTimeLog.costCenterId = t.costCenterId
        newTimeLog.synced = t.synced

        return newTimeLog
    }

    fun handle(timeLogEntry: TimeLogEntry) : List<Long> {
        val timeLogBox = boxStore.boxFor(TimeLogEntry::class.java)
        val timeLogIds = ArrayList<Long>()
        // The source entry's id always comes first, even when no copies are made.
        timeLogIds.add(timeLogEntry.id)

        // Without an order id or a team with workers, only the source id is returned.
        if (timeLogEntry.orderId != null) {
            val taskTeam = TaskTeamRepository.getTaskTeamByOrderId(timeLogEntry.orderId!!, timeLogEntry.userId)

            if (taskTeam != null && taskTeam.workers != null) {
                taskTeam.workers!!.forEach {
                    // A worker with no start time gets the source entry's start.
                    val clonedTimeLogEntry = cloneTimeLogEntryWithNewUserId(timeLogEntry, it.userId, it.startTimeStamp)
                    val tlId = timeLogBox.put(clonedTimeLogEntry)
                    timeLogIds.add(tlId)
                }
            }

        }

        return timeLogIds
    }

    fun bookOutWorker(user : User, taskTeam: TaskTeam, lastSites: List<Site>, context: Context) {
        val timeLogBox =  boxStore.boxFor(TimeLogEntry::class.java)
        // Matches the supervisor's entry for this order that has no end time yet.
        val query = timeLogBox
                .query()
                .equal(TimeLogEntry_.userId,taskTeam.superVisorId)
                .equal(TimeLogEntry_.orderId,taskTeam.orderId)
                .isNull(TimeLogEntry_.endTimeStamp)
                .build()


        val timeLogEntry = query.findFirst()
        val worker = TaskTeamHelper.getWorkerFromTaskTeam(taskTeam,user)

        // If the worker is not in the team or no open entry exists, nothing is stored and no job
        // is queued.
        if (worker != null && timeLogEntry != null) {
            val timeLogEntries = createTimeLogForSites(timeLogEntry,worker, lastSites)
            val job = PushTimeLogJob(timeLogEntries,context.getString(R.string.time_log_job_title_x))
            jobManager.addJobInBackground(job)
        }


    }
}
