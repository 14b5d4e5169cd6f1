/*
 * Five worker states without attached codes; their ordinals follow declaration order.
 */
package de.zalrato.vineyardcloud.model;

public enum WorkerStatusEnum {
    STARTED,
    WORKING,
    PAUSED,
    CANCELLED,
    FINISHED;
}
