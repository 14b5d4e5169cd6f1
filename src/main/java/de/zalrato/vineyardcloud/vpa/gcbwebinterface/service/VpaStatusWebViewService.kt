/*
 * Prepares web view parameters for the injected url through the parameter service, then posts the
 * device status page address as a sticky event for views that subscribe later.
 */
package de.zalrato.vineyardcloud.vpa.gcbwebinterface.service

import de.zalrato.vineyardcloud.Const
import de.zalrato.vineyardcloud.event.VpaStatusViewEvent
import de.zalrato.vineyardcloud.vpa.gcbwebinterface.model.WebViewParameterOwner

import javax.inject.Singleton

import org.greenrobot.eventbus.EventBus

@Singleton
class VpaStatusWebViewService(private val url: String,
                              private val webViewParameterService: WebViewParameterService) {
    val webViewParameterOwner = WebViewParameterOwner()
    val requestedUrl = url

    suspend fun prepareWebView() {
        // Fills the shared webViewParameterOwner before the event is posted.
        webViewParameterService.prepare(url, webViewParameterOwner)
        EventBus.getDefault().postSticky(VpaStatusViewEvent(true, "http://${Const.DEVICE_HOST}/cgi-bin/main/login.pl#main_status"))
    }
}
