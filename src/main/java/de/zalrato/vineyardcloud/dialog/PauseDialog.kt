/*
 * Shows the active break with an animated image and a resume button. That button is enabled only
 * after a delay. Resuming clears the break flag and restarts the background service for the active
 * task, if there is one. It then posts an end-of-pause event, records the pause end in the time
 * log and closes the dialog.
 */
package de.zalrato.vineyardcloud.dialog

import android.app.Activity
import android.app.AlertDialog
import android.os.Handler
import android.view.animation.AnimationUtils
import android.widget.ImageView
import de.zalrato.vineyardcloud.R
import de.zalrato.vineyardcloud.SettingsManager
import de.zalrato.vineyardcloud.TimeLogManager
import de.zalrato.vineyardcloud.event.PauseEndEvent
import de.zalrato.vineyardcloud.task.TaskStateOwner
import org.greenrobot.eventbus.EventBus

class PauseDialog(activity: Activity, private val sm: SettingsManager, private val taskStateOwner: TaskStateOwner, private val timeLogManager: TimeLogManager) : AbstractDialog(activity) {
    override val view: Int?
        get() = R.layout.dialog_pause

    override fun positiveClick() {
        sm.setBreak(false)
        // The active task may be null; in that case no service is started, but the pause still
        // ends.
        val activeTaskExtended = taskStateOwner.activeTask
        if (activeTaskExtended != null) {
            // The id passed may itself be null if the task or its id is absent.
            taskStateOwner.startBackgroundService(activeTaskExtended.getTask()?.getId())
        }
        EventBus.getDefault().post(PauseEndEvent())
        // Receives the possibly null active task, so the pause is ended even when no task is
        // active.
        timeLogManager.endPause(activeTaskExtended)
        dialog.dismiss()
    }

    override fun doAfterShow() {
        val animation = AnimationUtils.loadAnimation(context, R.anim.pause_animation)
        val imageView = dialog.findViewById<ImageView>(R.id.iv_pause)
        imageView.animation = animation
        // The resume button only becomes usable after a short delay
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).isEnabled = false
        // Handler() uses the looper of the thread running doAfterShow, so the button is re-enabled
        // on that thread after 2000 ms.
        Handler().postDelayed({
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).isEnabled = true
        }, 2000)
    }

    override val message: Int get() = R.string.break_is_active

    /**
     * No text for a negative button, so resuming is the only choice offered.
     */
    override val negativeText: Int? get() = null

    override val positiveText: Int get() = R.string.message_dialogue_unpause_title
}
