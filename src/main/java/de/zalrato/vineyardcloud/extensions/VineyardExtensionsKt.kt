/*
 * Computes a vineyard's effective pending and finished nitrogen and phosphate deductions by
 * subtracting the current order's value. Pending values are reduced only when the order is not
 * finished, and finished values only when it is. Each reads a nullable property with !!, so a null
 * value throws.
 */
@file:JvmName("VineyardExtensionsKt")

package de.zalrato.vineyardcloud.extensions

import de.zalrato.vineyardcloud.restclient.model.Vineyard

fun Vineyard.getEffectiveNitrogenDeductionPending(isFinished: Boolean, currentOrderValue: Double): Double =
    getEffectiveValue(nitrogenDeductionPending!!, !isFinished, currentOrderValue)

fun Vineyard.getEffectivePhosphateDeductionPending(isFinished: Boolean, currentOrderValue: Double): Double =
    getEffectiveValue(phosphateDeductionPending!!, !isFinished, currentOrderValue)

fun Vineyard.getEffectiveNitrogenDeductionFinished(isFinished: Boolean, currentOrderValue: Double): Double =
    getEffectiveValue(nitrogenDeductionFinished!!, isFinished, currentOrderValue)

fun Vineyard.getEffectivePhosphateDeductionFinished(isFinished: Boolean, currentOrderValue: Double): Double =
    getEffectiveValue(phosphateDeductionFinished!!, isFinished, currentOrderValue)

/**
 * For example, value 10.0 with deduction 2.5 gives 7.5 when shouldDeduct is true, and 10.0
 * otherwise.
 */
private fun getEffectiveValue(value: Double, shouldDeduct: Boolean, deduction: Double): Double {
    var outValue = value
    if (shouldDeduct)
        outValue -= deduction
    return outValue
}
