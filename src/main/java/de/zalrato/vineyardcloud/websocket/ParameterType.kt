/*
 * GcbMessageParser reads TRUNK_DIAMETER from the JSON key "plant_type".
 */
package de.zalrato.vineyardcloud.websocket

import de.zalrato.vineyardcloud.util.Parsable

/**
 * all parameters
 */
enum class ParameterType(override val value:String): Parsable {
    TRUNK_DIAMETER("plant_type")
}
