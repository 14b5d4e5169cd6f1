/*
 * Stores a list of OrderAssignedEquipments in ObjectBox as a comma-separated string of equipment
 * ids and rebuilds it from that string. Only equipmentId survives the round trip.
 */
package de.zalrato.vineyardcloud.db.order

import de.zalrato.vineyardcloud.restclient.model.OrderAssignedEquipments
import io.objectbox.converter.PropertyConverter

class EquipmentConverter : PropertyConverter<List<OrderAssignedEquipments>, String> {

    override fun convertToDatabaseValue(entityProperty: List<OrderAssignedEquipments>?): String {
        // A null list is stored as an empty string, and ids 3 and 7 become "3,7".
        return entityProperty?.map { it.equipmentId.toString() }?.joinToString(separator = ",") ?: ""
    }

    override fun convertToEntityProperty(databaseValue: String?): List<OrderAssignedEquipments> {
        // Empty segments are dropped, so "" gives no entries and "3,,7" gives two; a non-numeric
        // segment makes toInt() throw.
        val list = databaseValue?.split(",")?.filter { it.isNotEmpty() }?.map { it.toInt() }?.toList() ?: emptyList()
        val equipmentList = ArrayList<OrderAssignedEquipments>()
        for (id in list) {
            val usedEquipment = OrderAssignedEquipments()
            usedEquipment.equipmentId(id)
            equipmentList.add(usedEquipment)
        }

        return equipmentList
    }
}
