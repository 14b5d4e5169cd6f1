/*
 * Runs function, rerunning it recursively after each throw while shouldRetry's awaited answer is
 * true.
 */
package de.zalrato.vineyardcloud.util

import java.util.concurrent.CancellationException

import kotlinx.coroutines.Deferred

suspend fun <T> retryIfThrows(
    shouldRetry: (Throwable) -> Deferred<Boolean>,
    function: suspend () -> T
): T {
    try {
        return function()
    } catch (error: Throwable) {
        error.printStackTrace()
        return if (shouldRetry(error).await()) {
            retryIfThrows(shouldRetry, function)
        } else {
            // A false answer surfaces as cancellation, not the original error.
            throw CancellationException()
        }
    }
}
