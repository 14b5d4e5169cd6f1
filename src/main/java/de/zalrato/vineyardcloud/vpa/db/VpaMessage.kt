/*
 * ObjectBox entity; the id 0 marks a new object, for which ObjectBox assigns the id on the first
 * put, and the other fields stay null until set.
 */
package de.zalrato.vineyardcloud.vpa.db

import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import java.util.Date

/**
 * A message received from the sprayer controller's websocket, stored as it came.
 */
@Entity
class VpaMessage(
    @Id
    var id: Long = 0
) {

    var timestamp: Date? = null

    var messageType: String? = null

    var messageBody: String? = null

}
