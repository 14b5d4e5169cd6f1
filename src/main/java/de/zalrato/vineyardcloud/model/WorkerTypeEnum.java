/*
 * Two worker kinds, regular and temporary, with no data or behavior attached.
 */
package de.zalrato.vineyardcloud.model;

public enum WorkerTypeEnum {
    REGULAR,
    TEMPORARY;
}
