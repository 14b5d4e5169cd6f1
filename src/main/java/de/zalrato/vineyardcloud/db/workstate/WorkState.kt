/*
 * Records sprayer progress for one order and user as an ObjectBox row; every field is nullable, so
 * readers must handle missing values.
 */
package de.zalrato.vineyardcloud.db.workstate

import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id

/**
 * Sprayer state saved per order and user; every save adds a row.
 */
@Entity
class WorkState(
    @Id
    var id: Long = 0
) {

    var orderId: Long? = null

    var userId: Long? = null

    var sprayerLeftOver: Double? = null

    var sprayedArea: Double? = null

    var sprayerState: String? = null

}
