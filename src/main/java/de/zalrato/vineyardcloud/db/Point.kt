package de.zalrato.vineyardcloud.db

import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import io.objectbox.relation.ToOne

@Entity
class Point(
    @Id
    var id: Long = 0
) {

    /**
     * ObjectBox initializes these ToOne relations itself; touching them before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var beacon: ToOne<Beacon>

    lateinit var position: ToOne<Position>

    lateinit var outline: ToOne<SiteMapData>

    lateinit var enclosingRow: ToOne<SiteMapDataRow>

}
