/*
 * Resolves the URL through FrameExtractor, then fetches the document at the resolved URL. It
 * writes the URL and document into the owner only after both steps succeed, so a failure leaves
 * the owner unchanged.
 */
package de.zalrato.vineyardcloud.vpa.gcbwebinterface.service

import de.zalrato.vineyardcloud.vpa.gcbwebinterface.model.WebViewParameterOwner

class VcWebViewParameterService(
    private val frameExtractor: FrameExtractor,
    private val htmlExtractor: HtmlExtractor
): WebViewParameterService {

    override suspend fun prepare(url: String, webViewParameterOwner: WebViewParameterOwner) {
        val frameUrl = frameExtractor.extract(url)
        val htmlDocument = htmlExtractor.extract(frameUrl.toString())
        webViewParameterOwner.baseUrl = frameUrl
        webViewParameterOwner.htmlDocument = htmlDocument
    }
}
