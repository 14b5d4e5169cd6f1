/*
 * Fixed set of comment types: start, breaks, beacons, scans, comments, cancellation and finishing.
 */
package de.zalrato.vineyardcloud.model;

public enum CommentTypeEnum {
    STARTED, BEACON_PASSED, BREAK_START, BREAK_END, CANCELLED, COMMENT_ORDER, COMMENT_EQUIPMENT, SCAN_EQUIPMENT_REPLACEMENT, FINISHED_AUTO, SCAN_EQUIPMENT, FINISHED_MANUAL, FINISHED_VINEYARD_AUTO, FINISHED_VINEYARD_MANUAL;
}
