/*
 * Declares the ObjectBox entity for one piece of equipment. Every constructor parameter has a
 * default, so Kotlin also emits a no-argument constructor. uuid and typeId pass through
 * UuidConverter. The links to the type and the attributes are kept as plain values, not as
 * ObjectBox relations, so nothing is loaded or checked with them.
 */
package de.zalrato.vineyardcloud.equipmentservice.db.equipment

import de.zalrato.vineyardcloud.db.converter.UuidConverter
import io.objectbox.annotation.Convert
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import java.util.Date
import java.util.UUID

/**
 * Entity for one piece of equipment of a user; attributes holds the id of its attributes row.
 */
@Entity
class EquipmentDao(

    @Convert(converter = UuidConverter::class, dbType = String::class)
    var uuid: UUID? = null,

    var label: String? = null,

    var manufacturer: String? = null,

    var typeDesignation: String? = null,

    var serialNumber: String? = null,

    var internalCostPerHour: Double? = null,

    var externalCostPerHour: Double? = null,

    var orderNumber: String? = null,

    var supplier: String? = null,

    var comment: String? = null,

    var maxWidth: Double? = null,

    var code: String? = null,

    var inUsage: Boolean = false,

    var isActive: Boolean = false,

    var lastModified: Date? = null,

    @Convert(converter = UuidConverter::class, dbType = String::class)
    var typeId: UUID? = null,

    var attributes: Long? = null,

    var userId: Long? = null

) {

    /**
     * ObjectBox treats 0 as "not yet stored" and assigns the id on the first put; it sits outside
     * the constructor, so callers never pass it.
     */
    @Id
    var id: Long = 0L

}
