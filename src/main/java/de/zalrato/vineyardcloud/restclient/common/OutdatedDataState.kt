package de.zalrato.vineyardcloud.restclient.common

import java.util.Date
import java.util.HashMap

/**
 * Maps an entity id to its last modified date.
 */
class OutdatedDataState {
    // Without the annotation the field's type reads Map<Long, ? extends Date>, and Gson then parses the dates with
    // its own adapter instead of the API client's date format.
    var lastModifiedById: Map<Long, @JvmSuppressWildcards Date> = HashMap()
}
