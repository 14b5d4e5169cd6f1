/*
 * A suspending fetch of a URL into a parsed jsoup Document.
 */
package de.zalrato.vineyardcloud.vpa.gcbwebinterface.service

import org.jsoup.nodes.Document

interface HtmlExtractor {
    suspend fun extract(url: String): Document
}
