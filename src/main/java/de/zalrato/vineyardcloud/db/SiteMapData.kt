package de.zalrato.vineyardcloud.db

import io.objectbox.BoxStore
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import io.objectbox.relation.ToMany
import java.util.Date

@Entity
data class SiteMapData(
    @Id
    var id: Long = 0
) {

    var lastModified: Date? = null

    var siteId: Int = 0

    var userId: Int = 0

    /**
     * Outline points and rows are separate ToMany relations, so changing one leaves the other
     * untouched.
     */
    lateinit var outline: ToMany<Point>

    lateinit var rows: ToMany<SiteMapDataRow>

    // Without the ObjectBox build plugin, relations and the store field are set up here.
    init {
        outline = ToMany(this, SiteMapData_.outline)
        rows = ToMany(this, SiteMapData_.rows)
    }

    @JvmField
    @Transient
    var __boxStore: BoxStore? = null

}
