/*
 * Feeds translated strings into Restring from JSON, taken either from a string passed by the
 * caller or from raw resources bundled with the app. loadStrings picks the source, and both paths
 * end in putStrings, which builds one key-to-text map per locale. Without a passed string, the
 * shared restring resource is loaded first, then at most one user-specific resource found through
 * the e-mail held by SettingsManager.
 */
package de.zalrato.vineyardcloud.i18n

import android.content.Context
import android.content.res.Resources

import androidx.annotation.RawRes

import com.fasterxml.jackson.core.JsonProcessingException
import com.fasterxml.jackson.module.kotlin.jacksonObjectMapper

import de.zalrato.vineyardcloud.R
import de.zalrato.vineyardcloud.SettingsManager

import dev.b3nedikt.restring.Restring

import java.util.Locale

import org.koin.core.KoinComponent
import org.koin.core.inject

import tech.gusavila92.apache.commons.codec.digest.DigestUtils

object RestringLoader : KoinComponent {
    val settingsManager: SettingsManager by inject()

    fun loadStrings(context: Context, json: String? = null) {
        // A passed JSON string skips the resource lookup entirely; malformed JSON is dropped
        // silently and nothing is loaded.
        if (json != null) {
            if (isValidJson(json))
                putStrings(json)
            return
        }
        val email = settingsManager.userInfo.email
        var emailHash: String? = null
        var hostString: String? = null
        if (email != "") {
            emailHash = DigestUtils.md5Hex(email)
            // Resource name taken from the mail domain, e.g. a@vine-yard.de gives vine_yard.
            hostString = email.split('@')[1].replace(".de", "").replace("-", "_")
        }
        loadStringsFromResource(context, R.raw.restring)
        // User-specific overrides: looked up by e-mail hash first, then by mail domain
        if (email != "") {
            // getIdentifier returns 0 when no raw resource of that name exists, which triggers the
            // domain fallback below.
            var rawId = context.resources.getIdentifier(emailHash, "raw", context.packageName)
            if (hostString != null && rawId == 0) {
                rawId = context.resources.getIdentifier(hostString, "raw", context.packageName)
            }
            if (rawId > 0) {
                loadStringsFromResource(context, rawId)
            }

        }
    }

    private fun loadStringsFromResource(context: Context, @RawRes resourceId: Int) {
        try {
            val json = context.resources.openRawResource(resourceId).bufferedReader().use { it.readText() }
            putStrings(json)
        } catch (ex: Resources.NotFoundException) {
            // A missing resource leaves the strings already put unchanged.
            return
        }
    }

    private fun putStrings(json: String) {
        val strings = jacksonObjectMapper().readTree(json)
        // Top-level keys are language tags and each value is an object of key to text, e.g. {"de":
        // {"title": "Weinberg"}}.
        strings.fields().forEach { jsStrings ->
            val localeStrings = mutableListOf<RestringKeyValue>()
            // toString renders each node as JSON text, so a text value arrives quoted and the
            // quotes are stripped; any double quote inside the text is removed as well.
            jsStrings.value.fields().forEach { str ->
                localeStrings.add(RestringKeyValue(str.key, str.value.toString().replace("\"", "")))
            }
            val locale = Locale.forLanguageTag(jsStrings.key)
            Restring.putStrings(locale, localeStrings.map { it.key to it.value }.toMap())
        }
    }

    private fun isValidJson(json: String): Boolean {
        return try {
            jacksonObjectMapper().readTree(json)
            true
        } catch (e: JsonProcessingException) {
            false
        }
    }
}
