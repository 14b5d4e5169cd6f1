/*
 * Declares the suspending step that fills a parameter owner for a url.
 */
package de.zalrato.vineyardcloud.vpa.gcbwebinterface.service

import de.zalrato.vineyardcloud.vpa.gcbwebinterface.model.WebViewParameterOwner

interface WebViewParameterService {
    suspend fun prepare(url: String, webViewParameterOwner: WebViewParameterOwner)
}
