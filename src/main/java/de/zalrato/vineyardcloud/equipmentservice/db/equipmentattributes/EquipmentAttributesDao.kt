package de.zalrato.vineyardcloud.equipmentservice.db.equipmentattributes

/**
 * A common abstract data object interface to represent equipment attributes
 *
 */
interface EquipmentAttributesDao
