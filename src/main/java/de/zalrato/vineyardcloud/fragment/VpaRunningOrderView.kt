/*
 * Adds calls that show and enable one action, and that ask whether to retry after it fails.
 */
package de.zalrato.vineyardcloud.fragment

import kotlinx.coroutines.Deferred

interface VpaRunningOrderView : RunningOrderView {
    fun showAction()

    fun enableAction()

    fun onActionError(throwable: Throwable): Deferred<Boolean>
}
