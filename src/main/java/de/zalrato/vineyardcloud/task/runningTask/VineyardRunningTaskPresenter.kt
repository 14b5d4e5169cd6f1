/*
 * Carries out running-task actions by updating the active task state, handing VPA work to the
 * processor and signalling the view.
 */
package de.zalrato.vineyardcloud.task.runningTask

import de.zalrato.vineyardcloud.fragment.VpaRunningOrderView
import de.zalrato.vineyardcloud.task.TaskStateOwner

class VineyardRunningTaskPresenter(
        private val taskStateOwner: TaskStateOwner,
        private val vpaProcessor: VpaProcessor,
        private val runningOrderView: VpaRunningOrderView
) : RunningTaskPresenter {

    override fun cleanUpVpa() = vpaProcessor.cleanUpVpa()

    override fun finishTaskManually() {
        // With no active task, the finished flag is skipped, but the finish dialog still appears.
        taskStateOwner.activeTask?.let {
            it.finished = true
        }
        runningOrderView.showOrderFinishDialog()
    }

    override fun taskHasBeacons(): Boolean {
        // Stops at the first vineyard with beacons; no active task or vineyards yields false.
        taskStateOwner.activeTask?.task?.vineyards?.forEach { vineyard ->
            if (vineyard.beacons.isNotEmpty()) {
                return true
            }
        }
        return false
    }

    override fun activateAction() {
        // With no VPA found, nothing is shown or processed.
        val vpa = vpaProcessor.findVpa() ?: return

        runningOrderView.showAction()
        vpaProcessor.processVpa(vpa,
                enableVpaAction = runningOrderView::enableAction,
                shouldRetryAsync = runningOrderView::onActionError)
    }
}
