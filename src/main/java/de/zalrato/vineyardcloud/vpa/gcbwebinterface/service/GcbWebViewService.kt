/*
 * Holds the target URL and a WebViewParameterOwner. prepareWebView fills the owner through
 * WebViewParameterService, so the owner's fields stay null until that call completes.
 */
package de.zalrato.vineyardcloud.vpa.gcbwebinterface.service

import de.zalrato.vineyardcloud.Const
import de.zalrato.vineyardcloud.vpa.gcbwebinterface.model.WebViewParameterOwner

import javax.inject.Singleton

@Singleton
class GcbWebViewService(
    private val url: String,
    private val webViewParameterService: WebViewParameterService) {

    val webViewParameterOwner = WebViewParameterOwner()
    val requestedUrl = url

    suspend fun prepareWebView() {
        webViewParameterService.prepare(url, webViewParameterOwner)
    }

    companion object {
        /**
         * The root URL, built from Const.DEVICE_HOST.
         */
        val BRAUN_BACKOFFICE_URL = "http://${Const.DEVICE_HOST}/"
    }
}
