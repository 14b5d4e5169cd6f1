/*
 * ObjectBox entity for one broth record tied to an order and vineyard; nullable amounts stay null
 * until set, and id 0 means not yet stored.
 */
package de.zalrato.vineyardcloud.db.broth

import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id

@Entity
data class Broth(
    @Id
    var id: Long = 0
){
    var orderId: Long = 0

    var vineyardId: Long = 0

    var sprayerId: Long? = null

    var articleId: Long? = null

    var isSteep: Boolean = false

    var brothAmount: Double? = null

    var brothAmountSteep: Double? = null
}
