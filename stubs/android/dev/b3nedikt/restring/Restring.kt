// Stand-in for the Restring library (dev.b3nedikt.restring, not served here): keeps the strings the
// app puts in, per locale, and wraps a context so that its resources answer a string resource
// with the kept text of the same name first (for the resources' locale, else its language), and
// with the packaged string otherwise.
package dev.b3nedikt.restring

import android.content.Context
import android.content.ContextWrapper
import android.content.res.Resources
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap

object Restring {

    private val strings = ConcurrentHashMap<Locale, MutableMap<String, CharSequence>>()

    /** Nothing to set up: the strings are kept in memory. */
    @JvmStatic
    fun init(context: Context) {
    }

    /** Adds the strings for the locale; a key already kept is replaced. */
    @JvmStatic
    fun putStrings(locale: Locale, strings: Map<String, CharSequence>) {
        this.strings.getOrPut(locale) { ConcurrentHashMap() }.putAll(strings)
    }

    @JvmStatic
    fun wrapContext(context: Context): Context = RestringContextWrapper(context)

    /** The kept text for the string resource id, or null when there is none. */
    internal fun stringFor(resources: Resources, id: Int): CharSequence? {
        val key = try {
            if (resources.getResourceTypeName(id) != "string") return null
            resources.getResourceEntryName(id)
        } catch (e: Resources.NotFoundException) {
            return null
        }
        val locale = resources.configuration.locales[0]
        return strings[locale]?.get(key) ?: strings[Locale(locale.language)]?.get(key)
    }

    private class RestringContextWrapper(base: Context) : ContextWrapper(base) {
        private val restringResources by lazy { RestringResources(baseContext.resources) }

        override fun getResources(): Resources = restringResources
    }

    /**
     * Resources.getString and Context.getString go through getText. It shares the base's implementation and class
     * loader: the public constructor would load drawable classes through the system class loader, which under
     * Robolectric is not the one that holds the Android classes.
     */
    private class RestringResources(private val base: Resources) : Resources(base.classLoader) {
        init {
            impl = base.impl
        }

        override fun getText(id: Int): CharSequence = stringFor(base, id) ?: base.getText(id)
    }
}
