package de.zalrato.vineyardcloud.restclient.common

import java.util.Date
import java.util.HashMap

/**
 * Maps an entity id to its last modified date.
 */
class OutdatedDataState {
    var lastModifiedById: Map<Long, Date> = HashMap()
}
