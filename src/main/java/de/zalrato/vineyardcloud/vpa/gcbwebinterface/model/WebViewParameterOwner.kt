/*
 * A mutable holder for the resolved frame URL and its parsed document.
 */
package de.zalrato.vineyardcloud.vpa.gcbwebinterface.model

import java.net.URL

import org.jsoup.nodes.Document

class WebViewParameterOwner {
    var baseUrl: URL? = null
    var htmlDocument: Document? = null
}
