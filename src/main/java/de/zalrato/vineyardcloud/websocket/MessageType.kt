/*
 * Lists the message types that GcbMessageParser recognises. Each constant's value is the exact
 * string compared with the type part of an incoming message, so "status_rcp" after "/1.0/" maps to
 * RCP_STATE. In both message formats the lookup is a linear, case-sensitive equality search over
 * values(). A new type therefore needs a unique value added here before it can be parsed, and an
 * unknown string makes the parser throw IllegalArgumentException.
 */
package de.zalrato.vineyardcloud.websocket

import de.zalrato.vineyardcloud.util.Parsable

enum class MessageType(override val value: String): Parsable {
    RCP_STATE("status_rcp"),
    VPA_STATE("status_vpa"),
    VEHICLE_VELOCITY("vehicle_velocity"),
    CURRENT_DATA("current"),
    STATISTICS("statistics"),
    VEHICLE_ROLL("vehicle_roll"),
    SIDE_SLOPE_OFFSET_REAR("side_slope_offset_rear"),
    STATUS_DETECTION_ROW("status_detection_row"),
    STATUS_DETECTION_GROUND("status_detection_ground"),
    MID_MOUNT_HORIZONTAL_WORKING_DISTANCE("mid_mount_horizontal_working_distance"),
    MID_MOUNT_VERTICAL_WORKING_DISTANCE("mid_mount_vertical_working_distance"),
    REAR_MOUNT_HORIZONTAL_WORKING_DISTANCE("rear_mount_horizontal_working_distance"),
    SIDE_SLOPE_ERROR_COMPENSATION_PERCENT("side_slope_error_compensation_percent"),
    STATUS_TOOLS("status_tools"),
    ONBOARD_DIAGNOSIS("onboard_diagnosis"),
    INTERAXIS_LEFT_Y_NORMED("interaxis_left_y_normed"),
    INTERAXIS_LEFT_Z_NORMED("interaxis_left_z_normed"),
    INTERAXIS_RIGHT_Y_NORMED("interaxis_right_y_normed"),
    INTERAXIS_RIGHT_Z_NORMED("interaxis_right_z_normed"),
    REAR_LEFT_Y_NORMED("rear_left_y_normed"),
    REAR_RIGHT_Y_NORMED("rear_right_y_normed"),
    EMERGENCY_MODE("emergency_mode"),
    MACHINE_SETTINGS("machine_settings"),
    LOG_MESSAGES("log_messages"),
    BRAUN_MID_MOUNT_TOOL_CARRIER("braun_mid_mount_tool_carrier"),
    VEHICLE_POSITION("vehicle_position")
}
