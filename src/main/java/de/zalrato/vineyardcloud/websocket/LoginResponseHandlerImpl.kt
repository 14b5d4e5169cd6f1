/*
 * Reads an OkHttp response body as XML and returns the text of the first session_id element, or
 * null when that element or its text is missing.
 */
package de.zalrato.vineyardcloud.websocket

import java.io.InputStream

import javax.xml.parsers.DocumentBuilderFactory
import javax.xml.parsers.ParserConfigurationException

import okhttp3.Response

import org.w3c.dom.Node

class LoginResponseHandlerImpl : LoginResponseHandler{
    override fun extractSessionId(response: Response): String? {
        // The !! throws a NullPointerException when the response has no body.
        val inputStream = response.body!!.byteStream()
        return extractSessionIdFromXml(inputStream)
    }

    private fun extractSessionIdFromXml(inputStream: InputStream): String? {
        val dbf = DocumentBuilderFactory.newInstance()
        dbf.isExpandEntityReferences = false
        try {
            dbf.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true)
        } catch (e: ParserConfigurationException) {
            // not every parser supports this feature; entity expansion stays disabled
        }
        val db = dbf.newDocumentBuilder()
        val doc = db.parse(inputStream)
        // item(0) is null when no session_id tag exists, and firstChild is null for an empty
        // element.
        val elem: Node? = doc.getElementsByTagName("session_id").item(0)?.firstChild
        return elem?.nodeValue
    }
}
