/*
 * ObjectBox entity for one user's time log entry: start and end timestamps, nullable order, cost
 * center and site ids, and flags tracking synchronization and errors.
 */
package de.zalrato.vineyardcloud.db

import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import java.util.Date

@Entity
data class TimeLogEntry(
    @Id
    var id: Long = 0
) {

    var userId: Int = 0

    var startTimeStamp: Date? = null

    var endTimeStamp: Date? = null

    var orderId: Int? = null

    var orderTitle: String? = null

    var costCenterId: Int? = null

    var siteId: Int? = null

    var synced: Boolean = false

    var syncing: Boolean = false

    var hasError: Boolean = false

    var errorMessage: String? = null

}
