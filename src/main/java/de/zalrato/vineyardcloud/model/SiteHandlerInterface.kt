/*
 * Declares the site lookups: a site's district and wine third, its outline points, and the full
 * site list loaded through the application.
 */
package de.zalrato.vineyardcloud.model

import de.zalrato.vineyardcloud.VCApplication
import de.zalrato.vineyardcloud.restclient.model.Site
import de.zalrato.vineyardcloud.restclient.model.SitePolygonPoint

import java.util.ArrayList

interface SiteHandlerInterface {

    fun getDistrictOfSite(site: Site): String
    fun getWineThirdOfSite(site: Site): String
    fun getOutlinePoints(site: Site): List<SitePolygonPoint>
    fun getSites(app: VCApplication): ArrayList<Site>
}
