/*
 * Each state's value is the text that VpaStateParser matches as a prefix.
 */
package de.zalrato.vineyardcloud.websocket.vpastate

enum class VpaState (val value: String) {
    ACTIVE ("Active"),
    ERROR ("Error"),
    INACTIVE ("Inactive"),
    MANUAL ("Manual"),
    NOT_AVAILABLE ("Not Available"),
    OFF ("Off"),
    UNKNOWN ("Unknown")
}
