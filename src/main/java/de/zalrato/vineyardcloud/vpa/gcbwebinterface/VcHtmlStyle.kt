/*
 * Replaces a page's styling by removing every link and style element in the head. It then appends
 * one style element that holds the asset CSS.
 */
package de.zalrato.vineyardcloud.vpa.gcbwebinterface

import de.zalrato.vineyardcloud.vpa.gcbwebinterface.service.HtmlStyle

import org.jsoup.nodes.Document

class VcHtmlStyle(private val styleProvider: CssStyleProvider) : HtmlStyle {

    override fun applyTo(htmlDocument: Document) {
        htmlDocument.head().getElementsByTag("link").remove()
        htmlDocument.head().getElementsByTag("style").remove()
        htmlDocument.head().appendElement("style").text(styleProvider.getStyleAsText())
    }
}
