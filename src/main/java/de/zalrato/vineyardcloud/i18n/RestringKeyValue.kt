/*
 * Pairs one string resource key with its translated text for Restring.
 */
package de.zalrato.vineyardcloud.i18n

data class RestringKeyValue(var key: String, var value: CharSequence)
