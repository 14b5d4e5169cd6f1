/*
 * Builds barcode text of the form name/plot for a site by finding the matching Vineyard among the
 * app's sites and its winery among the customer data.
 */
package de.zalrato.vineyardcloud.bonitur.view.barcode

import de.zalrato.vineyardcloud.VCApplication
import de.zalrato.vineyardcloud.model.CustomerDataHolder
import de.zalrato.vineyardcloud.model.SiteHandler
import de.zalrato.vineyardcloud.restclient.model.Site
import de.zalrato.vineyardcloud.restclient.model.Vineyard

object GwfBarcode {
    private var site: Vineyard? = null

    fun getContent(item: Site, app: VCApplication): String {
        site = SiteHandler.getSites(app).firstOrNull { it.id == item.id } as? Vineyard
        if (site == null) {
            // Returned when no site shares the item's id or the match is not a Vineyard.
            return "/"
        }
        val address = CustomerDataHolder.getWineryById(site!!.businessId)
        val name: String = address?.label?.split(" - ")?.get(0).toString().trim()
        // Takes the text after the last hyphen of the first plot's label; with no plots it is
        // empty, so the result ends in a slash.
        var plot = site!!.plots?.firstOrNull()?.label?.split('-')?.last()?.trim() ?: ""

        return "$name/$plot"
    }
}
