/*
 * This is a concrete task list presenter that passes every dependency to the base class unchanged
 * and starts no extra services. Its refresh, loading and error handling are therefore exactly
 * those of AbstractTaskListPresenter.
 */
package de.zalrato.vineyardcloud.fragment.tasklist

import com.birbit.android.jobqueue.JobManager

import de.zalrato.vineyardcloud.SettingsManager
import de.zalrato.vineyardcloud.data.ResponseHolderWrapper
import de.zalrato.vineyardcloud.task.TaskListFetcher

class CommunityTaskListPresenter(settingsManager: SettingsManager,
                                 taskListFetcher: TaskListFetcher,
                                 jobManager: JobManager,
                                 responseHolderWrapper: ResponseHolderWrapper,
                                 taskProvider: TaskProvider) :
        AbstractTaskListPresenter(settingsManager, taskListFetcher, jobManager, responseHolderWrapper, taskProvider) {

    override fun startAdditionServices() {
        // Nothing to do here
    }
}
