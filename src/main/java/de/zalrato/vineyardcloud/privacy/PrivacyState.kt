/*
 * ObjectBox entity: an id of 0 marks an object not yet put, and accepted starts as false.
 */
package de.zalrato.vineyardcloud.privacy

import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id

/**
 * Whether a user accepted the privacy notice; one row per user.
 */
@Entity
class PrivacyState(
    @Id
    var id: Long = 0
) {

    var userId: Int = 0

    var accepted: Boolean = false

}
