/*
 * Converts three kinds of equipment attributes between model objects and ObjectBox entities, and
 * stores and loads them. getById chooses the box by matching a given name against each entity's
 * simple class name, while toEntity and save choose the branch by the runtime type of their
 * argument. save calls getById to load an existing row when an id is given, copies the fields onto
 * it and puts it. Every method uses the one BoxStore taken from ObjectBox.get(), and any name or
 * type outside the three kinds gives null.
 */
package de.zalrato.vineyardcloud.equipmentservice.db.equipmentattributes

import de.zalrato.vineyardcloud.equipmentservice.model.equipmentAttributes.EquipmentAttributes
import de.zalrato.vineyardcloud.equipmentservice.model.equipmentAttributes.MiscellaneousAttributes
import de.zalrato.vineyardcloud.equipmentservice.model.equipmentAttributes.SprayerAttributes
import de.zalrato.vineyardcloud.equipmentservice.model.equipmentAttributes.VpaAttributes
import de.zalrato.vineyardcloud.repository.ObjectBox
import io.objectbox.BoxStore

object EquipmentAttributesRepository {

    private val boxStore: BoxStore = ObjectBox.get()

    /**
     * A null or unmatched name, e.g. "Foo", falls through to the else branch and returns null; in
     * a matched branch findFirst also gives null when no row has that id.
     */
    fun getById(id: Long, equipmentAttributesDaoClass: String?): EquipmentAttributesDao? {
        when (equipmentAttributesDaoClass) {
            MiscellaneousAttributesDao::class.simpleName -> {
                val box = boxStore.boxFor(MiscellaneousAttributesDao::class.java)
                return box.query()
                    .equal(MiscellaneousAttributesDao_.id, id)
                    .build()
                    .findFirst()
            }
            SprayerAttributesDao::class.simpleName -> {
                val box = boxStore.boxFor(SprayerAttributesDao::class.java)
                return box.query()
                    .equal(SprayerAttributesDao_.id, id)
                    .build()
                    .findFirst()
            }
            VpaAttributesDao::class.simpleName -> {
                val box = boxStore.boxFor(VpaAttributesDao::class.java)
                return box.query()
                    .equal(VpaAttributesDao_.id, id)
                    .build()
                    .findFirst()
            }
            else -> {
                return null
            }
        }
    }

    /**
     * Copies the stored fields onto a new model object of the matching kind; null or any other
     * implementation of the interface returns null.
     */
    fun toEntity(equipmentAttributesDao: EquipmentAttributesDao?): EquipmentAttributes? {
        if (equipmentAttributesDao is VpaAttributesDao) {
            return VpaAttributes().apply {
                ssid = equipmentAttributesDao.ssid
                password = equipmentAttributesDao.password
                m2mPassword = equipmentAttributesDao.m2mPassword
            }
        } else if (equipmentAttributesDao is SprayerAttributesDao) {
            return SprayerAttributes().apply {
                capacity = equipmentAttributesDao.capacity
                type = equipmentAttributesDao.type
                dualRows = equipmentAttributesDao.dualRows
            }
        } else if (equipmentAttributesDao is MiscellaneousAttributesDao) {
            // Only type and dualRows exist for this kind, so only those two are copied.
            return MiscellaneousAttributes().apply {
                type = equipmentAttributesDao.type
                dualRows = equipmentAttributesDao.dualRows
            }
        }
        return null
    }

    /**
     * With savedId null a fresh entity with id 0 is built, so put inserts it and returns the newly
     * assigned id, e.g. 7; with a savedId the existing row is loaded and put overwrites it and
     * returns that same id.
     */
    fun save(equipmentAttributes: EquipmentAttributes?, savedId: Long?): Long? {
        if (equipmentAttributes is VpaAttributes) {
            val box = boxStore.boxFor(VpaAttributesDao::class.java)
            var dao = VpaAttributesDao()
            if (savedId != null) {
                // savedId must name an existing row of this same entity, since the result of
                // getById is cast to a non-null type.
                dao = getById(savedId, VpaAttributesDao::class.simpleName) as VpaAttributesDao
            }
            dao.ssid = equipmentAttributes.ssid
            dao.password = equipmentAttributes.password
            dao.m2mPassword = equipmentAttributes.m2mPassword
            return box.put(dao)
        } else if (equipmentAttributes is SprayerAttributes) {
            val box = boxStore.boxFor(SprayerAttributesDao::class.java)
            var dao = SprayerAttributesDao()
            if (savedId != null) {
                dao = getById(savedId, SprayerAttributesDao::class.simpleName) as SprayerAttributesDao
            }
            dao.capacity = equipmentAttributes.capacity
            dao.type = equipmentAttributes.type
            dao.dualRows = equipmentAttributes.dualRows
            return box.put(dao)
        } else if (equipmentAttributes is MiscellaneousAttributes) {
            val box = boxStore.boxFor(MiscellaneousAttributesDao::class.java)
            var dao = MiscellaneousAttributesDao()
            if (savedId != null) {
                dao = getById(savedId, MiscellaneousAttributesDao::class.simpleName) as MiscellaneousAttributesDao
            }
            dao.dualRows = equipmentAttributes.dualRows
            dao.type = equipmentAttributes.type
            return box.put(dao)
        }
        // An argument that is null or of no known kind stores nothing and returns null.
        return null
    }

}
