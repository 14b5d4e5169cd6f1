/*
 * Issues a GET for the URL and returns the response's URL, which in jsoup is the final address
 * after any followed redirects.
 */
package de.zalrato.vineyardcloud.vpa.gcbwebinterface.service

import java.net.URL

import org.jsoup.Connection

class FrameExtractorImpl(private val htmlParser: HtmlParser) : FrameExtractor {

    override suspend fun extract(url: String): URL {
        val connection = htmlParser.connect(url)
        val htmlResponse = connection.method(Connection.Method.GET).execute()
        val resultUrl = htmlResponse.url()
        return resultUrl
    }
}
