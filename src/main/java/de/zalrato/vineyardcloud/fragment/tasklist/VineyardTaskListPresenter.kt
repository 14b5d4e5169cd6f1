/*
 * This task list presenter's only extra step is asking the Vpa parameter service for stem
 * thicknesses. Everything else comes from AbstractTaskListPresenter.
 */
package de.zalrato.vineyardcloud.fragment.tasklist

import com.birbit.android.jobqueue.JobManager

import de.zalrato.vineyardcloud.SettingsManager
import de.zalrato.vineyardcloud.data.ResponseHolderWrapper
import de.zalrato.vineyardcloud.task.TaskListFetcher
import de.zalrato.vineyardcloud.vpa.model.Vpa
import de.zalrato.vineyardcloud.vpa.service.VpaParameterService

class VineyardTaskListPresenter(settingsManager: SettingsManager,
                                taskListFetcher: TaskListFetcher,
                                jobManager: JobManager,
                                responseHolderWrapper: ResponseHolderWrapper,
                                taskProvider: TaskProvider,
                                private val vpaService: VpaParameterService) :
        AbstractTaskListPresenter(settingsManager, taskListFetcher, jobManager, responseHolderWrapper, taskProvider) {

    override fun startAdditionServices() {
        // Both getters read the current user's tasks and equipment again from the response holder.
        // Only the ids that Vpa.filterVpaIds picks from the equipment are passed on, and the
        // userId!! check in the base getter applies.
        vpaService.acquireStemThicknesses(taskList, Vpa.filterVpaIds(equipmentList))
    }
}
