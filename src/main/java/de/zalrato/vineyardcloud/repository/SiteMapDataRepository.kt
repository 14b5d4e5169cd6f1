/*
 * Deletes a stored site map together with every entity reachable from it: its rows, the points on
 * its row paths and outline, and their beacons and positions.
 */
package de.zalrato.vineyardcloud.repository

import de.zalrato.vineyardcloud.db.Beacon
import de.zalrato.vineyardcloud.db.Point
import de.zalrato.vineyardcloud.db.Position
import de.zalrato.vineyardcloud.db.SiteMapData
import de.zalrato.vineyardcloud.db.SiteMapDataRow

object SiteMapDataRepository {
    private val boxStore = ObjectBox.get()

    fun removeCascading(siteMapData: SiteMapData) {
        val beaconBox = boxStore.boxFor(Beacon::class.java)
        val positionBox = boxStore.boxFor(Position::class.java)
        val pointBox = boxStore.boxFor(Point::class.java)
        val siteMapDataRowBox = boxStore.boxFor(SiteMapDataRow::class.java)
        val siteMapDataBox = boxStore.boxFor(SiteMapData::class.java)


        // These lists are built before the transaction, so a point whose beacon or position has no
        // target throws here and nothing is removed. For example, two rows of three points give
        // six points, six beacons and six positions.
        val points: List<Point> = siteMapData.rows.flatMap { it.path }
        val beacons: List<Beacon> = points.map { it.beacon.target!! }
        val positions = points.map { it.position.target!! }

        val outlinePositions = siteMapData.outline.map { it.position.target!! }

        // Every remove runs in one transaction, so a failure cannot leave a partly deleted map
        // behind.
        boxStore.runInTx {
            beaconBox.remove(beacons)
            positionBox.remove(positions)
            positionBox.remove(outlinePositions)
            pointBox.remove(siteMapData.outline)
            pointBox.remove(points)
            siteMapDataRowBox.remove(siteMapData.rows)
            siteMapDataBox.remove(siteMapData)
        }
    }
}
