/*
 * Changes the styling of a jsoup Document in place.
 */
package de.zalrato.vineyardcloud.vpa.gcbwebinterface.service

import org.jsoup.nodes.Document

interface HtmlStyle {
    fun applyTo(htmlDocument: Document)
}
