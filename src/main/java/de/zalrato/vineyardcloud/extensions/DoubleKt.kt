/*
 * Formats doubles to four decimals and rounds them to a given number of places by scaling with a
 * power of ten.
 */
@file:JvmName("DoubleKt")

package de.zalrato.vineyardcloud.extensions

import kotlin.math.pow
import kotlin.math.roundToInt

fun Double.toLocaleString() = String.format("%.4f", this)

fun Double.round(precision: Int): Double {
    val groundFactor: Double = 10.0.pow(precision)
    // For example, 1.236 with precision 2 scales to 123.6, rounds to 124 and gives 1.24.
    return (this * groundFactor).roundToInt() / groundFactor
}

/** Call form `round(value, precision)` for Kotlin callers. */
@JvmName("roundValue")
fun round(value: Double, precision: Int): Double = value.round(precision)
