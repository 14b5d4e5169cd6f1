/*
 * Holds the active and selected task for an activity and applies the side effects of switching the
 * active task. These effects are starting or stopping the foreground BackgroundService, writing
 * time logs, recording a STARTED comment with a queued AddStatusJob, and broadcasting the change
 * on the EventBus. activeTask can be changed only through setCurrentActiveTask. That method
 * compares the new task with the previous one before overwriting it as its last step. selectedTask
 * and canAccessGPS are plain state that callers set and read.
 */
package de.zalrato.vineyardcloud.task

import android.app.Activity
import android.content.Intent

import androidx.core.content.ContextCompat

import com.birbit.android.jobqueue.JobManager

import de.zalrato.vineyardcloud.SettingsManager
import de.zalrato.vineyardcloud.TimeLogManager
import de.zalrato.vineyardcloud.activity.BaseActivity
import de.zalrato.vineyardcloud.data.LocalFactory
import de.zalrato.vineyardcloud.event.ActiveTaskChangedEvent
import de.zalrato.vineyardcloud.event.ToggleLocationTracking
import de.zalrato.vineyardcloud.job.AddStatusJob
import de.zalrato.vineyardcloud.model.CommentTypeEnum
import de.zalrato.vineyardcloud.model.TaskExtended
import de.zalrato.vineyardcloud.restclient.model.UserOrderStatus
import de.zalrato.vineyardcloud.services.BackgroundService
import de.zalrato.vineyardcloud.util.Helper
import de.zalrato.vineyardcloud.util.VCMemoryLog

import org.greenrobot.eventbus.EventBus

class TaskStateOwner(
        private val timeLogManager: TimeLogManager,
        private val localFactory: LocalFactory,
        private val settingsManager: SettingsManager,
        private val jobManager: JobManager,
        private val activity: Activity) {
    var canAccessGPS: Boolean? = null

    var activeTask: TaskExtended? = null
        private set
    var selectedTask: TaskExtended? = null

    /**
     * Passing null stops tracking and logs idle time under the idle cost center. A non-null task
     * restarts the service on every call, but it adds the comment and status job only when the
     * task differs from the previous one by equality.
     */
    fun setCurrentActiveTask(currentActiveTask: TaskExtended?) {
        if (currentActiveTask == null) {
            stopBackgroundService()
            with(timeLogManager) {
                addTimeLog(null, this.costCenterIdIdle, null, true, null)
            }
        } else {
            val orderId = currentActiveTask.task.id
            startBackgroundService(orderId)

            // This check needs activeTask to still hold the previous task, which is why the
            // assignment at the end must stay last.
            if (activeTask != currentActiveTask) {
                // add start of time to comment log and add request to update state
                val comment = localFactory.createCommentEntry(orderId, CommentTypeEnum.STARTED, null, null)
                localFactory.addComment(listOf(comment), comment.message, activity)
                jobManager.addJobInBackground(AddStatusJob(orderId, null, UserOrderStatus.TriggerEnum.START.name))
            }

            settingsManager.setString("emergency_number", currentActiveTask.task.emergencyPhonenumber)

            // No working-time entry is written while a break is active.
            if (!settingsManager.getBreak()) {
                timeLogManager.addTimeLog(null, null, null, true, currentActiveTask)
            }
        }
        // The event is sticky, so subscribers that register later still receive the current active
        // task.
        EventBus.getDefault().postSticky(ActiveTaskChangedEvent(currentActiveTask))

        // The id is null when there is no active task.
        EventBus.getDefault().post(ToggleLocationTracking(currentActiveTask?.task?.id))

        activeTask = currentActiveTask
}

    fun startBackgroundService(trackingTaskId: Int?) {
        VCMemoryLog.getInstance().v(Helper.getLogTag(BaseActivity::class.java, "startBackgroundService"), "starting background service")
        val intent = Intent(activity, BackgroundService::class.java)
        // When the id is null, the extra is left off the intent entirely.
        if (trackingTaskId != null) {
            intent.putExtra("trackingTaskId", trackingTaskId)
        }
        // On Android 8 and later, the started service must call startForeground shortly after this
        // call or the system stops it.
        ContextCompat.startForegroundService(activity, intent)
    }

    fun stopBackgroundService() {
        VCMemoryLog.getInstance().v(Helper.getLogTag(BaseActivity::class.java, "stopBackgroundService"), "stopping background service")
        activity.stopService(Intent(activity, BackgroundService::class.java))
    }
}
