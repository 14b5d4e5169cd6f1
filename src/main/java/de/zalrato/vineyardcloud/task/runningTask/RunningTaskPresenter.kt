/*
 * Declares the actions a running-task screen asks its presenter to perform.
 */
package de.zalrato.vineyardcloud.task.runningTask

interface RunningTaskPresenter {
    fun activateAction()
    fun finishTaskManually()
    fun taskHasBeacons(): Boolean
    fun cleanUpVpa()
}
