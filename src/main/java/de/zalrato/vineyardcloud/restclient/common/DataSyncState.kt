/*
 * Holds a last-modified cutoff and an order id, both null until set.
 */
package de.zalrato.vineyardcloud.restclient.common

import java.util.Date

class DataSyncState {
    var lastModifiedAfter: Date? = null
    var orderId: Long? = null
}
