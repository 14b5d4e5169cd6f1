/*
 * Fetches and parses the URL with a GET, using the connection from the injected HtmlParser.
 */
package de.zalrato.vineyardcloud.vpa.gcbwebinterface.service

import org.jsoup.nodes.Document

class HtmlExtractorImpl(private val htmlParser: HtmlParser):
    HtmlExtractor {

    override suspend fun extract(url: String): Document {
        return htmlParser.connect(url).get()
    }
}
