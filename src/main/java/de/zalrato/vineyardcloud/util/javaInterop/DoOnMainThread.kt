/*
 * Queues function onto the main thread in a new MainScope coroutine.
 */
package de.zalrato.vineyardcloud.util.javaInterop

import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

fun doOnMainThread(function: () -> Unit) {
    MainScope().launch {
        function()
    }
}
