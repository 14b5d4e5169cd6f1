package de.zalrato.vineyardcloud.db

import io.objectbox.BoxStore
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import io.objectbox.relation.ToOne

/**
 * Stored ObjectBox entity; an id of 0 means not yet put, and ObjectBox assigns the id on first
 * put.
 */
@Entity
class Beacon(
    @Id
    var id: Long = 0
) {

    var label: String? = null

    lateinit var point: ToOne<Point>

    // Without the ObjectBox build plugin, relations and the store field are set up here.
    init {
        point = ToOne(this, Beacon_.point)
    }

    @JvmField
    @Transient
    var __boxStore: BoxStore? = null

}
