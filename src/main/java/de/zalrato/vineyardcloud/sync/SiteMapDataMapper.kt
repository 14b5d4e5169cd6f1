/*
 * Builds an unsaved entity graph for one site map from its transfer object. Each point is linked
 * back to its map, and each row point is also linked to its row and given a new beacon. Nothing is
 * written to a box here. For example, an outline of four positions and two rows of three give ten
 * points and ten positions but only six beacons, because outline points get no beacon.
 */
package de.zalrato.vineyardcloud.sync

import de.zalrato.vineyardcloud.SettingsManager
import de.zalrato.vineyardcloud.db.Beacon
import de.zalrato.vineyardcloud.db.Point
import de.zalrato.vineyardcloud.db.Position
import de.zalrato.vineyardcloud.db.SiteMapData
import de.zalrato.vineyardcloud.db.SiteMapDataRow
import de.zalrato.vineyardcloud.restclient.model.SiteMapDataDto
import de.zalrato.vineyardcloud.restclient.model.SiteMapDataOutlinePathDto
import de.zalrato.vineyardcloud.restclient.model.SiteMapDataPathDto
import de.zalrato.vineyardcloud.restclient.model.SiteMapDataRowDto
import org.koin.core.KoinComponent
import org.koin.core.inject

object SiteMapDataMapper : KoinComponent {
    /**
     * Koin resolves this lazily on first use, and the user id is read again on each call.
     */
    private val settingsManager by inject<SettingsManager>()

    fun toEntity(siteMapDataDto: SiteMapDataDto): SiteMapData {
        val siteMapData = SiteMapData().apply data@{
            siteId = siteMapDataDto.outline.id.toInt()
            userId = settingsManager.userId
            lastModified = siteMapDataDto.lastModified
            siteMapDataDto.outline.path.forEach {
                outline.add(Point().apply {
                    position.target = toPosition(it)
                    // The label is needed because a bare this inside the inner apply refers to the
                    // new Point, not the map.
                    outline.target = this@data
                })
            }
        }

        // Each row is linked both ways: it is added to the map's rows and given the map as its
        // siteMap target.
        siteMapDataDto.rows.forEach { rowDto: SiteMapDataRowDto ->
            val siteMapDataRow = SiteMapDataRow().apply row@{
                rowDto.path.forEach {
                    path.add(Point().apply {
                        outline.target = siteMapData
                        enclosingRow.target = this@row
                        position.target = toPosition(it)
                        beacon.target = toBeacon(it)
                    })
                }
                siteMap.target = siteMapData
            }
            siteMapData.rows.add(siteMapDataRow)
        }
        return siteMapData
    }

    /**
     * Each call creates a new Position, so no two points share one.
     */
    private fun toPosition(siteMapDataOutlinePathDto: SiteMapDataOutlinePathDto): Position {
        return Position().apply {
            latitude = siteMapDataOutlinePathDto.latitude
            longitude = siteMapDataOutlinePathDto.longitude
        }
    }

    private fun toPosition(siteMapDataPathDto: SiteMapDataPathDto): Position {
        return Position().apply {
            latitude = siteMapDataPathDto.latitude
            longitude = siteMapDataPathDto.longitude
        }
    }

    private fun toBeacon(siteMapDataPathDto: SiteMapDataPathDto): Beacon {
        return Beacon().apply {
            label = siteMapDataPathDto.beacon
        }
    }
}
