package de.zalrato.vineyardcloud.equipmentservice.model.equipmentAttributes

/**
 * Sub classes of this must have a *no-arg constructor.* <br></br>
 *
 * Gson uses the default no-arg constructor - if there is one.
 */
interface EquipmentAttributes {
    /**
     * A subclass needs a no-arg constructor, not this function; Gson calls that constructor when
     * there is one.
     */
    fun constructor() {}
}
