package de.zalrato.vineyardcloud.equipmentservice.model

/** An empty marker interface for equipment stats types. */
interface Stats {

}
