/*
 * States with display texts, tried by RcpStateParser as prefixes in this declaration order.
 */
package de.zalrato.vineyardcloud.websocket.rcpstate

enum class RcpState(val value: String) {

    ACTIVE("Active"),

    ERROR("Error"),

    INACTIVE("Inactive"),

    NOT_AVAILABLE("Not Available"),

    NOT_READY("Not Ready"),

    OFF("Off"),

    OPERATOR_REQUIRED("Operator Required"),

    UNKNOWN("Unknown");
}
