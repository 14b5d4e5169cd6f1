/*
 * Implements HtmlParser by handing the URL to Jsoup.connect, which returns an unexecuted
 * Connection.
 */
package de.zalrato.vineyardcloud.vpa.gcbwebinterface

import de.zalrato.vineyardcloud.vpa.gcbwebinterface.service.HtmlParser

import org.jsoup.Connection
import org.jsoup.Jsoup

class JsoupHtmlParser: HtmlParser {

    override fun connect(url: String): Connection {
        return Jsoup.connect(url)
    }

}
