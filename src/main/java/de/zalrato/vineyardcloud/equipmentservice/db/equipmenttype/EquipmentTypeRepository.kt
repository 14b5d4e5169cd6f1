/*
 * Stores, loads and deletes equipment types in ObjectBox, finding rows by the uuid compared as a
 * string instead of by the numeric id. Saving looks up the row by uuid and either updates it or
 * creates a new one, reads turn entity rows into model objects through the private toEntity, and
 * delete removes the row found by uuid. All calls share the BoxStore from ObjectBox.get().
 */
package de.zalrato.vineyardcloud.equipmentservice.db.equipmenttype

import de.zalrato.vineyardcloud.equipmentservice.model.equipmentType.EquipmentType
import de.zalrato.vineyardcloud.repository.ObjectBox
import io.objectbox.BoxStore
import org.koin.core.KoinComponent
import java.util.UUID

object EquipmentTypeRepository : KoinComponent {

    private val boxStore: BoxStore = ObjectBox.get()

    /**
     * A row is reused when its uuid matches, so a changed label updates that row in place.
     */
    fun saveEquipmentType(equipmentType: EquipmentType): Long {
        val box = boxStore.boxFor(EquipmentTypeDao::class.java)
        var equipmentTypeDao =
            box.query().equal(EquipmentTypeDao_.uuid, equipmentType.uuid.toString())
                .build().findFirst()
        if (equipmentTypeDao == null) {
            equipmentTypeDao = EquipmentTypeDao()
        }
        equipmentTypeDao.uuid = equipmentType.uuid
        equipmentTypeDao.label = equipmentType.label
        equipmentTypeDao.category = equipmentType.category
        return box.put(equipmentTypeDao)
    }

    fun getAll(): List<EquipmentType> {
        val box = boxStore.boxFor(EquipmentTypeDao::class.java)
        // toEntity returns null only for a null input, so the !! holds for every row that find
        // returns; an empty box gives an empty list.
        return box.query().build().find().map { this.toEntity(it)!! }
    }

    /**
     * Returns null when no row has this uuid.
     */
    fun getByUuid(uuid: UUID): EquipmentType? {
        val box = boxStore.boxFor(EquipmentTypeDao::class.java)
        return this.toEntity(
            box.query().equal(EquipmentTypeDao_.uuid, uuid.toString()).build().findFirst()
        )
    }

    fun deleteByUuid(uuid: UUID) {
        val box = boxStore.boxFor(EquipmentTypeDao::class.java)
        val equipmentTypeDao =
            box.query().equal(EquipmentTypeDao_.uuid, uuid.toString()).build().findFirst()
        // A uuid with no row is ignored without error; otherwise the row is removed by its numeric
        // id.
        if (equipmentTypeDao != null) {
            box.remove(equipmentTypeDao.id)
        }
    }

    private fun toEntity(equipmentTypeDao: EquipmentTypeDao?): EquipmentType? {
        // Lets getByUuid pass a missing query result straight through as null.
        if (equipmentTypeDao == null) return null
        val equipmentType = EquipmentType()
        equipmentType.uuid = equipmentTypeDao.uuid
        equipmentType.label = equipmentTypeDao.label
        equipmentType.category = equipmentTypeDao.category
        return equipmentType
    }

}
