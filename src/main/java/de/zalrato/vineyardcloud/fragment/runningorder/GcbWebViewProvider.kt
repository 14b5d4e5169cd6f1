/*
 * Declares a single start call for whatever provides this web view.
 */
package de.zalrato.vineyardcloud.fragment.runningorder

interface GcbWebViewProvider {
    fun start()
}
