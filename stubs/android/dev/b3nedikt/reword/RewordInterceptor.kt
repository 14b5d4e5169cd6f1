// Stand-in for the Reword library (dev.b3nedikt.reword, not served here): a ViewPump interceptor
// that gives each inflated TextView the Restring text for its android:text and android:hint string
// resources, where Restring keeps one.
package dev.b3nedikt.reword

import android.util.AttributeSet
import android.widget.TextView
import dev.b3nedikt.restring.Restring
import dev.b3nedikt.viewpump.InflateResult
import dev.b3nedikt.viewpump.Interceptor

object RewordInterceptor : Interceptor {

    private const val ANDROID_NAMESPACE = "http://schemas.android.com/apk/res/android"

    override fun intercept(chain: Interceptor.Chain): InflateResult {
        val result = chain.proceed(chain.request())
        val view = result.view
        val attrs = result.attrs
        if (view is TextView && attrs != null) {
            keptText(view, attrs, "text")?.let { view.text = it }
            keptText(view, attrs, "hint")?.let { view.hint = it }
        }
        return result
    }

    private fun keptText(view: TextView, attrs: AttributeSet, attribute: String): CharSequence? {
        val id = attrs.getAttributeResourceValue(ANDROID_NAMESPACE, attribute, 0)
        return if (id == 0) null else Restring.stringFor(view.resources, id)
    }
}
