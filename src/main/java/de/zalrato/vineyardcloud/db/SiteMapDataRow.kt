package de.zalrato.vineyardcloud.db

import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import io.objectbox.relation.ToMany
import io.objectbox.relation.ToOne

@Entity
class SiteMapDataRow(
    @Id
    var id: Long = 0
) {

    /**
     * Ordered points of this row; siteMap holds the owning site map as a ToOne.
     */
    lateinit var path: ToMany<Point>

    lateinit var siteMap: ToOne<SiteMapData>

}
