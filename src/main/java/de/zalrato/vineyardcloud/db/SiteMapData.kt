package de.zalrato.vineyardcloud.db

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

}
