/*
 * Declares one call that starts a service for a collection of tasks and a set of ids.
 */
package de.zalrato.vineyardcloud.fragment.tasklist

import de.zalrato.vineyardcloud.restclient.model.Task

interface VpaService {
    fun startService(tasks: Collection<Task>, vpaIds: Set<Int>)
}
