package de.zalrato.vineyardcloud.db

import io.objectbox.BoxStore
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

    // Without the ObjectBox build plugin, relations and the store field are set up here.
    init {
        path = ToMany(this, SiteMapDataRow_.path)
        siteMap = ToOne(this, SiteMapDataRow_.siteMap)
    }

    @JvmField
    @Transient
    var __boxStore: BoxStore? = null

}
