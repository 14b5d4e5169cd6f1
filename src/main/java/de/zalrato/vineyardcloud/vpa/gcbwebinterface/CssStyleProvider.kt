/*
 * Reads the bundled style.css asset in full as UTF-8 text on every call.
 */
package de.zalrato.vineyardcloud.vpa.gcbwebinterface

import android.content.res.AssetManager

import java.io.InputStreamReader

class CssStyleProvider(private val androidAssets: AssetManager) {
     fun getStyleAsText(): String {
         return InputStreamReader(androidAssets.open("style.css"), Charsets.UTF_8).readText()
     }
}
