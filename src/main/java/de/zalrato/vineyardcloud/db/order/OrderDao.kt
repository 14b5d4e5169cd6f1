/*
 * Stores an order as an ObjectBox entity: scalar fields map directly, while user ids, site ids and
 * assigned equipment pass through IdConverter and EquipmentConverter into string columns. The id
 * stays 0 until the entity is put, when ObjectBox assigns it.
 */
package de.zalrato.vineyardcloud.db.order

import de.zalrato.vineyardcloud.restclient.model.OrderAssignedEquipments
import io.objectbox.annotation.Convert
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import java.util.Date

/**
 * Local copy of an order; the list fields are stored as comma separated strings.
 */
@Entity
class OrderDao(
    @Id
    var id: Long = 0
) {

    var uuid: String? = null

    var status: Int? = null

    var typeId: Int? = null

    var description: String? = null

    var wineryLabel: String? = null

    var lastModified: Date? = null

    var cyclicOrderId: Long? = null

    /**
     * Unlike the other numeric fields, areaDone is non-null and starts at 0.0, so a fresh order
     * reads as nothing done rather than unknown.
     */
    var areaDone: Double = 0.0

    var lastStatusUpdate: Date? = null

    var finishStrategy: String? = null

    var progress: Int? = null

    var areaTotal: Double? = null

    var label: String? = null

    var deadlineDate: Date? = null

    var customerId: Int? = null

    @Convert(converter = IdConverter::class, dbType = String::class)
    var assignedUserIds: List<Int>? = null

    @Convert(converter = EquipmentConverter::class, dbType = String::class)
    var assignedEquipment: List<OrderAssignedEquipments>? = null

    @Convert(converter = IdConverter::class, dbType = String::class)
    var siteIds: List<Int>? = null

}
