/*
 * Persists bonitur save events in the shared ObjectBox store and tracks which ones succeeded.
 * saveBonitur stores an event and returns its id, success later flags that id, and
 * getUnsentBoniturs returns rows whose flag is still false. getSiteIdsFromBoniturs collects the
 * vineyard id of every stored row. Each method opens the same box for BoniturDataDao.
 */
package de.zalrato.vineyardcloud.bonitur.db

import de.zalrato.vineyardcloud.boniturservice.model.BoniturSaveEvent
import de.zalrato.vineyardcloud.repository.ObjectBox

import io.objectbox.Box
import io.objectbox.BoxStore

import org.koin.core.KoinComponent

object BoniturDataRepository : KoinComponent {

    private val boxStore: BoxStore = ObjectBox.get()

    fun saveBonitur(boniturSaveEvent: BoniturSaveEvent) : Long {
        val box: Box<BoniturDataDao> = boxStore.boxFor(BoniturDataDao::class.java)
        // An existing row is matched when its stored converted text equals the event's toString().
        // When nothing matches, a new entity with id 0 is created, and put assigns it a fresh id.
        val boniturWithDataOrCreate = box.query().equal(BoniturDataDao_.boniturData, boniturSaveEvent.toString()).build().findFirst()?: BoniturDataDao()
        boniturWithDataOrCreate.boniturData = boniturSaveEvent
        // Save data to DB
        return box.put(boniturWithDataOrCreate)
    }

    fun success(boniturId: Long): Long {
        val box: Box<BoniturDataDao> = boxStore.boxFor(BoniturDataDao::class.java)
        // If no row has this id, the lookup yields null and setting the flag throws.
        val boniturWithDataOrCreate = box.get(boniturId)
        boniturWithDataOrCreate.success = true
        // Save data to DB
        return box.put(boniturWithDataOrCreate)
    }

    fun getUnsentBoniturs() : List<BoniturDataDao>  {
        val box: Box<BoniturDataDao> = boxStore.boxFor(BoniturDataDao::class.java)
        return box.query().equal(BoniturDataDao_.success, false).build().find()
    }

    fun getSiteIdsFromBoniturs(): List<Long> {
        val box: Box<BoniturDataDao> = boxStore.boxFor(BoniturDataDao::class.java)
        val boniturs = box.query().build().find()
        // The !! throws if any stored row lacks an event, a DTO or a vineyard id.
        return boniturs.map { boniturDataDao -> boniturDataDao.boniturData?.boniturDTO?.vineyardId!! }
    }
}
