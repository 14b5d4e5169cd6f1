/*
 * Provides one app-wide BoxStore, built when this object is first used, with the application
 * context from Koin. Koin must therefore be started with a Context before the first get().
 */
package de.zalrato.vineyardcloud.repository

import android.content.Context
import de.zalrato.vineyardcloud.bonitur.MyObjectBox
import io.objectbox.BoxStore
import org.koin.core.KoinComponent
import org.koin.core.inject

object ObjectBox : KoinComponent {
    private val TAG = javaClass.simpleName

    private val context: Context by inject()

    /**
     * The lazy inject is resolved here, during the object's initialization.
     */
    private var boxStore: BoxStore = MyObjectBox.builder()
        .androidContext(context.applicationContext)
        .build()

    fun get(): BoxStore {
        return boxStore
    }
}
