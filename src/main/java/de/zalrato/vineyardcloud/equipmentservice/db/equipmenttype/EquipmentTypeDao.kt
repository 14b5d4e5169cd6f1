/*
 * Declares the ObjectBox entity for an equipment type. All three constructor parameters default to
 * null, so Kotlin also emits the no-argument constructor for this class.
 */
package de.zalrato.vineyardcloud.equipmentservice.db.equipmenttype

import de.zalrato.vineyardcloud.db.converter.UuidConverter
import de.zalrato.vineyardcloud.equipmentservice.db.converter.EquipmentCategoryConverter
import de.zalrato.vineyardcloud.equipmentservice.model.equipmentType.EquipmentCategory
import io.objectbox.annotation.Convert
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import java.util.UUID

/**
 * Entity for an equipment type; uuid and category are stored as strings.
 */
@Entity
class EquipmentTypeDao(

    @Convert(converter = UuidConverter::class, dbType = String::class)
    var uuid: UUID? = null,

    var label: String? = null,

    @Convert(converter = EquipmentCategoryConverter::class, dbType = String::class)
    var category: EquipmentCategory? = null

) {

    /**
     * Zero marks an entity not yet stored; ObjectBox sets the real id when it is first put.
     */
    @Id
    var id: Long = 0L

}
