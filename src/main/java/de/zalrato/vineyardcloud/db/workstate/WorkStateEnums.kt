/*
 * Names the sprayer and time-log work states, each paired with the string value that is stored and
 * parsed for it.
 */
package de.zalrato.vineyardcloud.db.workstate

import de.zalrato.vineyardcloud.util.Parsable

enum class WorkStateEnums(override val value: String) : Parsable {


    SPRAYER_UNDEFINED("sprayer_undefined"),
    SPRAYER_REFILLED("sprayer_refilled"),

    TIMELOG_UNDEFINED("timelog_undefined"),
    TIMELOG_SYNCING("timelog_syncing"),
    TIMELOG_SYNCED("timelog_synced")


}
