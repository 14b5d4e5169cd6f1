/*
 * ObjectBox entity tying a point to a beacon, a position, a SiteMapData outline and an enclosing
 * SiteMapDataRow, each through a to-one relation.
 */
package de.zalrato.vineyardcloud.db

import io.objectbox.BoxStore
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import io.objectbox.relation.ToOne

@Entity
class Point(
    @Id
    var id: Long = 0
) {

    lateinit var beacon: ToOne<Beacon>

    lateinit var position: ToOne<Position>

    lateinit var outline: ToOne<SiteMapData>

    lateinit var enclosingRow: ToOne<SiteMapDataRow>

    // Without the ObjectBox build plugin, relations and the store field are set up here.
    init {
        beacon = ToOne(this, Point_.beacon)
        position = ToOne(this, Point_.position)
        outline = ToOne(this, Point_.outline)
        enclosingRow = ToOne(this, Point_.enclosingRow)
    }

    /**
     * Transient, so it is not stored; ToOne relations use it to resolve targets.
     */
    @JvmField
    @Transient
    var __boxStore: BoxStore? = null

}
