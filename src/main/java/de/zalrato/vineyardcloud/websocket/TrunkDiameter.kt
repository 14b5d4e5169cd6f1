/*
 * Matched exactly against the "plant_type" string once its surrounding quotes are removed.
 */
package de.zalrato.vineyardcloud.websocket

import de.zalrato.vineyardcloud.util.Parsable

enum class TrunkDiameter(override val value: String): Parsable {
    OLD("vineyard_old"),
    YOUNG("vineyard_young"),
    MIDDLE("vineyard_middle")
}
