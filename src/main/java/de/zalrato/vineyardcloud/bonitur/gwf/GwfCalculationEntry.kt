/*
 * Stores one set of classification borders per year, variety and cultivation program as an
 * ObjectBox entity, and sorts a measured value into a GwfEffect class. getResult hands off to a
 * private method that first maps a zero value to KLASSE4. Otherwise it takes the vine age as year
 * minus plantedYear and picks the young, medium or old border pair. Every result carries a null
 * first argument.
 */
package de.zalrato.vineyardcloud.bonitur.gwf

import de.zalrato.vineyardcloud.boniturservice.model.GwfEffect
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import io.objectbox.annotation.Index

@Entity
data class GwfCalculationEntry(
    @Id
    var id: Long = 0,
    @Index
    val mongoId: String,
    val year: String,
    val varietyCode: String,
    val varietyLabel: String,
    val varietyColor: String,
    @Index
    val cultivationProgram: String,
    val cultivationProgramLabel: String,
    val cultivationProgramSurcharge: Int,
    val shoots: Double,
    val youngFirstBorder: Double,
    val mediumFirstBorder: Double,
    val oldPremiumBorder: Double,
    val oldFirstBorder: Double,
    val youngSecondBorder: Double,
    val mediumSecondBorder: Double,
    val oldSecondBorder: Double
) {
    fun getResult(
        inputValue: Double,
        plantedYear: String,
    ): GwfEffect {
        return calculateResultForGrapes(inputValue, plantedYear)
    }

    private fun calculateResultForGrapes(inputValue: Double, plantedYear: String): GwfEffect {

        // Zero returns before either year string is parsed, so a non-numeric year does not throw
        // here.
        if (inputValue == 0.0) {
            return GwfEffect(null, GwfEffect.GwfClassificationEnum.KLASSE4)
        }

        // Age of the vines in years since planting
        val weinjahr = year.toInt() - plantedYear.toInt()

        // Both years go through toInt, which throws on non-numeric text; an age of one or less,
        // negatives included, uses the young borders, e.g. "2023" minus "2022" gives 1.
        return if (weinjahr <= 1) {
            when {
                // Comparisons are strict: with youngFirstBorder 5 and youngSecondBorder 8, input 5
                // gives KLASSE2 and 8 gives KLASSE3.
                inputValue < youngFirstBorder -> GwfEffect(null, GwfEffect.GwfClassificationEnum.OK)
                inputValue < youngSecondBorder -> GwfEffect(null, GwfEffect.GwfClassificationEnum.KLASSE2)
                else -> GwfEffect(null, GwfEffect.GwfClassificationEnum.KLASSE3)
            }
        } else if (weinjahr in 2..2) {
            // Only an age of exactly two reaches the medium borders; three and above fall to the
            // old ones.
            when {
                inputValue < mediumFirstBorder -> GwfEffect(null, GwfEffect.GwfClassificationEnum.OK)
                inputValue < mediumSecondBorder -> GwfEffect(null, GwfEffect.GwfClassificationEnum.KLASSE2)
                else -> GwfEffect(null, GwfEffect.GwfClassificationEnum.KLASSE3)
            }
        } else {
            // A negative oldPremiumBorder skips this check, and since both branches return OK it
            // only widens OK when above oldFirstBorder, e.g. premium 12, first 10, input 11 gives
            // OK.
            if (oldPremiumBorder >= 0 && inputValue < oldPremiumBorder) {
                GwfEffect(null, GwfEffect.GwfClassificationEnum.OK)
            } else if (inputValue < oldFirstBorder) {
                GwfEffect(null, GwfEffect.GwfClassificationEnum.OK)
            } else if (inputValue < oldSecondBorder) {
                GwfEffect(null, GwfEffect.GwfClassificationEnum.KLASSE2)
            } else {
                GwfEffect(null, GwfEffect.GwfClassificationEnum.KLASSE3)
            }
        }
    }
}
