/*
 * A suspending lookup that turns a URL string into the URL to load.
 */
package de.zalrato.vineyardcloud.vpa.gcbwebinterface.service

import java.net.URL

interface FrameExtractor {
    suspend fun extract(url: String): URL
}
