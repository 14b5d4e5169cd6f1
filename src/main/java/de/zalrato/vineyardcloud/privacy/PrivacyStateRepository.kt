/*
 * Stores each user's acceptance of the privacy terms as ObjectBox PrivacyState records, looked up
 * by userId widened to a long. Reads use the first matching record, and a user with no record
 * counts as not accepted. Saving updates the first match in place or inserts a new record.
 */
package de.zalrato.vineyardcloud.privacy

import de.zalrato.vineyardcloud.repository.ObjectBox
import io.objectbox.BoxStore

object PrivacyStateRepository {
    /**
     * Taken from the ObjectBox singleton when this object is first used.
     */
    private val boxStore: BoxStore = ObjectBox.get()

    fun hasAccepted(userId:Int):Boolean{
        return boxStore.boxFor(PrivacyState::class.java).query().equal(PrivacyState_.userId, userId.toLong()).build().findFirst()?.accepted ?: false
    }

    fun getPrivacyState(userId:Int):PrivacyState?{
        return boxStore.boxFor(PrivacyState::class.java).query().equal(PrivacyState_.userId, userId.toLong()).build().findFirst()
    }

    fun savePrivacyState(userId: Int, accepted:Boolean){
        val box = boxStore.boxFor(PrivacyState::class.java)
        val privacyState = box.query().equal(PrivacyState_.userId, userId.toLong()).build().findFirst()
        // Updating the found record keeps its id, so put overwrites it instead of adding a second
        // record for the user.
        if (privacyState != null) {
            privacyState.accepted = accepted
            box.put(privacyState)
        }
        else {
            val newState = PrivacyState()
            newState.userId = userId
            newState.accepted = accepted
            box.put(newState)
        }
    }
}
