/*
 * Keeps only the equipment whose uuid matches some order assignment's equipmentUuid, in the
 * receiver's order.
 */
@file:JvmName("ExtendedEquipmentKt")

package de.zalrato.vineyardcloud.model

import de.zalrato.vineyardcloud.equipmentservice.model.Equipment
import de.zalrato.vineyardcloud.restclient.model.OrderAssignedEquipments

/**
 * Each equipment scans the whole assignment list, and an empty assignment list gives an empty
 * result.
 */
fun Collection<Equipment>.getAssignedEquipments(assignedEquipmentIds: List<OrderAssignedEquipments>): Collection<Equipment> {
    return this.filter { equipment ->
        assignedEquipmentIds.any { assignedEquipment ->
            assignedEquipment.equipmentUuid == equipment.uuid
        }
    }
}
