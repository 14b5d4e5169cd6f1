/*
 * Stores spray progress per order and user in the ObjectBox WorkState box and reads it back. Each
 * save inserts a new row rather than updating one, and the readers pick the row with the highest
 * id for the pair, so the latest save wins.
 */
package de.zalrato.vineyardcloud.db.workstate

import de.zalrato.vineyardcloud.extensions.round
import de.zalrato.vineyardcloud.repository.ObjectBox
import io.objectbox.Box
import io.objectbox.kotlin.boxFor
import io.objectbox.kotlin.query

object WorkStateRepository {

    private val boxStore = ObjectBox.get();

    fun saveSprayerLeftOver(orderId: Long, userId: Long, leftOver: Double, sprayedArea: Double?): Long {
        val box = initBox()
        val model = WorkState()
        model.orderId = orderId;
        model.userId = userId
        model.sprayerLeftOver = leftOver
        // A null area leaves both the area and the sprayer state untouched; the zero test uses the
        // unrounded argument.
        if (sprayedArea != null) {
            model.sprayedArea = sprayedArea.round(4)
            if (sprayedArea == 0.0) {
                model.sprayerState = WorkStateEnums.SPRAYER_REFILLED.value
            }
        }

        return box.put(model);
    }

    fun getSprayerLeftOver(orderId: Long, userId: Long): Double{
        return getWorkStateDaoForCurrentUserAndOrder(orderId, userId).sprayerLeftOver ?: 0.0;
    }

    fun getLastSavedArea(orderId: Long, userId: Long): Double{
        return getWorkStateDaoForCurrentUserAndOrder(orderId, userId).sprayedArea ?: 0.0;
    }

    private fun getWorkStateDaoForCurrentUserAndOrder(orderId: Long, userId: Long): WorkState {

        return initBox()
            .query {
                equal(WorkState_.orderId, orderId)
                equal(WorkState_.userId, userId)
                // Descending id order makes findFirst return the most recently inserted row; with
                // no match an unsaved WorkState is used, and the callers fall back to 0.0 where
                // its field is null.
                orderDesc(WorkState_.id)
            }.findFirst() ?: WorkState()
    }

    private fun initBox(): Box<WorkState> {
        return boxStore.boxFor();
    }

}
