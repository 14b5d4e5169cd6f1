/*
 * ObjectBox entity holding, per user and data type, the last synchronization time.
 */
package de.zalrato.vineyardcloud.db

import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import java.util.Date

@Entity
data class LastSyncState(
    @Id
    var id: Long = 0,
    var userId: Int = 0,
    var dataType: String = "",
    var lastSynchronized: Date = Date(0L)
)
