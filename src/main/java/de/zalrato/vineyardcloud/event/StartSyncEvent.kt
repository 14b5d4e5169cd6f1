package de.zalrato.vineyardcloud.event

import de.zalrato.vineyardcloud.model.TaskExtended

/**
 * Event requesting a synchronization, optionally for the given task.
 */
class StartSyncEvent(val taskExtended: TaskExtended?)
