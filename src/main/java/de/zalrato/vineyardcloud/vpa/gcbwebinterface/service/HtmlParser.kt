/*
 * An abstraction over creating a jsoup Connection for a URL.
 */
package de.zalrato.vineyardcloud.vpa.gcbwebinterface.service

import org.jsoup.Connection

interface HtmlParser {
    fun connect(url: String): Connection
}
