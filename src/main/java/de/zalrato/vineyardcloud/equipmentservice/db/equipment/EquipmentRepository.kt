package de.zalrato.vineyardcloud.equipmentservice.db.equipment

import de.zalrato.vineyardcloud.SettingsManager
import de.zalrato.vineyardcloud.equipmentservice.db.equipmentattributes.EquipmentAttributesRepository
import de.zalrato.vineyardcloud.equipmentservice.db.equipmenttype.EquipmentTypeRepository
import de.zalrato.vineyardcloud.equipmentservice.model.Equipment
import de.zalrato.vineyardcloud.repository.ObjectBox

import org.koin.core.KoinComponent
import org.koin.core.inject

/**
 * ObjectBox-backed store for equipment. Lookups by uuid are scoped to the current settings user.
 */
object EquipmentRepository: KoinComponent {

    private val settingsManager: SettingsManager by inject()
    private val boxStore = ObjectBox.get()

    /**
     * Returns raw rows for all users, with no userId filter.
     */
    fun getEquipment(): List<EquipmentDao> {
        val box = boxStore.boxFor(EquipmentDao::class.java)
        return box.all
    }

    /**
     * Rows without a typeId are returned with no type.
     */
    fun getAll(): List<Equipment> {
        val box = boxStore.boxFor(EquipmentDao::class.java)
        return box.query().equal(EquipmentDao_.userId, settingsManager.userId.toLong()).build().find().map {
            toEntity(it)!!
        }
    }

    /**
     * Upsert keyed by uuid plus the current user, so the same uuid under another user becomes a
     * separate row. Returns the ObjectBox id.
     */
    fun saveEquipment(equipment: Equipment): Long {

        val box = boxStore.boxFor(EquipmentDao::class.java)

        var equipmentDao = box.query()
            .equal(EquipmentDao_.uuid, equipment.uuid.toString())
            .equal(EquipmentDao_.userId, settingsManager.userId.toLong())
            .build()
            .findFirst()


        if (equipmentDao == null) {
            equipmentDao = EquipmentDao()
        }

        equipmentDao.uuid = equipment.uuid
        equipmentDao.label = equipment.label
        equipmentDao.inUsage = equipment.inUsage == true
        equipmentDao.code = equipment.code
        equipmentDao.lastModified = equipment.lastModified
        // The linked attributes row is reused only while the type stays: another type can keep its
        // attributes in another box, where the same id is missing or another equipment's row.
        val savedAttributes = if (equipmentDao.typeId == equipment.type?.uuid) equipmentDao.attributes else null
        equipmentDao.typeId = equipment.type?.uuid

        // The existing attributes reference is passed in so the attributes repository can reuse or
        // replace the linked row.
        equipmentDao.attributes = EquipmentAttributesRepository.save(equipment.attributes, savedAttributes)

        // Set on every save, so an existing row is also reassigned to the current user.
        equipmentDao.userId = settingsManager.userId.toLong()

        return box.put(equipmentDao)
    }

    fun deleteByUuid(uuid: String) {

        val box = boxStore.boxFor(EquipmentDao::class.java)

        // Matches uuid for the current user and removes just the first match.
        val equipmentDao = box.query().equal(EquipmentDao_.uuid, uuid)
            .equal(EquipmentDao_.userId, settingsManager.userId.toLong())
            .build()
            .findFirst()

        if (equipmentDao != null) {
            box.remove(equipmentDao.id)
        }
    }

    /**
     * Returns null when the current user has no row with this uuid.
     */
    fun getByUuid(uuid: String): Equipment? {
        val box = boxStore.boxFor(EquipmentDao::class.java)

        return toEntity(box.query().equal(EquipmentDao_.uuid, uuid)
            .equal(EquipmentDao_.userId, settingsManager.userId.toLong())
            .build()
            .findFirst())
    }

    private fun toEntity(equipmentDao: EquipmentDao?) : Equipment? {
        if (equipmentDao == null) {
            return null
        }

        val equipment = Equipment()
        equipment.uuid = equipmentDao.uuid
        equipment.label = equipmentDao.label
        equipment.inUsage = equipmentDao.inUsage
        equipment.code = equipmentDao.code
        equipment.lastModified = equipmentDao.lastModified
        // Null if typeId is null. The type is resolved from the type repository and is null if
        // that lookup finds nothing.
        equipment.type = equipmentDao.typeId?.let { EquipmentTypeRepository.getByUuid(it) }

        // Get right equipmentAttribute type by category
        if (equipmentDao.attributes == null) {
            equipment.attributes = null
        } else {
            // The category label picks the attributes DAO class. DISPENSER reuses the sprayer DAO,
            // and any other or null label leaves attributes unset even when a reference is stored.
            when (equipment.type?.category?.label) {
                "SPRAYER" -> equipment.attributes = EquipmentAttributesRepository.toEntity(
                    EquipmentAttributesRepository.getById(equipmentDao.attributes!!, "SprayerAttributesDao")
                )
                "DISPENSER" -> equipment.attributes = EquipmentAttributesRepository.toEntity(
                    EquipmentAttributesRepository.getById(equipmentDao.attributes!!, "SprayerAttributesDao")
                )
                "VPA" -> equipment.attributes = EquipmentAttributesRepository.toEntity(
                    EquipmentAttributesRepository.getById(equipmentDao.attributes!!, "VpaAttributesDao")
                )
                "MISCELLANEOUS" -> equipment.attributes = EquipmentAttributesRepository.toEntity(
                    EquipmentAttributesRepository.getById(equipmentDao.attributes!!, "MiscellaneousAttributesDao")
                )
            }
        }

        return equipment
    }
}
