/*
 * Reads and writes Broth entities in the shared ObjectBox store, finding them by the pair of order
 * id and vineyard id. Saving first looks up the stored match and copies its id onto the incoming
 * broth, so put() overwrites that row. With no match, the fallback Broth() has id 0, so put()
 * inserts a new row instead.
 */
package de.zalrato.vineyardcloud.db.broth

import de.zalrato.vineyardcloud.repository.ObjectBox
import io.objectbox.Box
import io.objectbox.BoxStore

class BrothRepository {

    private val boxStore: BoxStore = ObjectBox.get()

    fun getBrothObject(orderId: Long, vineyardId: Long): Broth {
        return getBrothDao(orderId, vineyardId)
    }

    fun saveBrothObject(broth: Broth): Long{
        return saveBroth(broth)
    }

    fun saveBroth(broth: Broth): Long{
        val box: Box<Broth> = initBox()
        // Reuse the id of the stored broth so put() updates it instead of adding a new one
        val storedBroth: Broth = getBrothDao(broth.orderId, broth.vineyardId)
        // This changes the caller's object in place, and resets its id to 0 when nothing matching
        // is stored.
        broth.id = storedBroth.id
        return box.put(broth)
    }

    /**
     * When several rows share the pair, the one with the highest id wins. When none match, an
     * unsaved Broth() is returned rather than null.
     */
    private fun getBrothDao(orderId: Long, vineyardId: Long):Broth{
        val broth: Broth? = initBox().query()
                .equal(Broth_.orderId, orderId)
                .equal(Broth_.vineyardId, vineyardId)
                .orderDesc(Broth_.id)
                .build()
                .findFirst()
        return broth ?: Broth()
    }

    private fun initBox(): Box<Broth> {
        return boxStore.boxFor(Broth::class.java)
    }
}
