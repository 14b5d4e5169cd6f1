/*
 * Reduces an equipment list to the set of uuids whose type category is labelled VPA; duplicates
 * collapse, and an empty list yields an empty set.
 */
package de.zalrato.vineyardcloud.vpa.model

import de.zalrato.vineyardcloud.equipmentservice.model.Equipment
import de.zalrato.vineyardcloud.equipmentservice.model.equipmentType.EquipmentType

import java.util.UUID

/**
 * Filters vpa equipment by the vpa equipment type label
 */
class Vpa {
    companion object {
        private const val VPA_LABEL = "VPA"

        /**
         * Equipment with a null type or uuid throws here through the !! operators.
         */
        @JvmStatic
        fun filterVpaIds(equipments: List<Equipment>) = equipments
                .filter { isVpa(it.type!!) }
                .map { it.uuid!! }
                .toSet()

        private fun isVpa(equipmentType: EquipmentType): Boolean {
            val category = equipmentType.category
            return category != null && category.label == VPA_LABEL
        }
    }
}
