/*
 * Keeps the amount of one fertilization order article and derives total and per-hectare amounts
 * for it and its ingredients. The constructor puts 0.0 into both ingredient maps for every
 * ingredient id. Callers then set articleAmountTotal and call recalculate, which rewrites the
 * article's stored amount and refills all four values from that total and the area passed in.
 */
package de.zalrato.vineyardcloud.repository

import android.util.SparseArray
import de.zalrato.vineyardcloud.extensions.round
import de.zalrato.vineyardcloud.restclient.model.FertilizationArticle
import de.zalrato.vineyardcloud.restclient.model.FertilizationArticleIngredient
import de.zalrato.vineyardcloud.restclient.model.FertilizationOrderDataArticle

class FertilizationArticleRepository(val article: FertilizationOrderDataArticle) {
    val ingredientAmountTotalMap: SparseArray<Double> = SparseArray()
    val ingredientAmountPerHaMap: SparseArray<Double> = SparseArray()
    /**
     * A null amount on the order article starts as 0.0.
     */
    var articleAmountTotal = article.amount ?: 0.0
    var articleAmountPerHa = 0.0

    init {
        article.article.ingredients.forEach{
            this.ingredientAmountTotalMap.put(it.ingredient.id, 0.0)
            this.ingredientAmountPerHaMap.put(it.ingredient.id, 0.0)
        }
    }

    fun recalculate(totalArea:Double){
        // Plain double division: 12.5 over 2.5 gives 5.0, and an area of 0.0 gives Infinity, or
        // NaN when the total is also 0.
        articleAmountPerHa = round(articleAmountTotal / totalArea, 4)
        this.article.amount = round(articleAmountTotal, 4)
        this.article.article.ingredients.forEach{
            val normalizationFactor = getNormalizationFactor(this.article.article.unit, it.unit)
            // Throws if the ingredient amount is null. Example: an article amount of 3 in T with a
            // 20 percent ingredient gives 3 * 20 * 10 = 600.0.
            val ingredientAmountTotal = round(this.article.amount!! * it.amount!! * normalizationFactor, 4)
            val ingredientAmountPerHa = round(ingredientAmountTotal / totalArea, 4)
            this.ingredientAmountTotalMap.put(it.ingredient.id, ingredientAmountTotal)
            this.ingredientAmountPerHaMap.put(it.ingredient.id, ingredientAmountPerHa)
        }
    }

    companion object {
        fun getNormalizationFactor(articleUnit: FertilizationArticle.UnitEnum, ingredientUnit: FertilizationArticleIngredient.UnitEnum):Double{
            var normalizationFactor = 1.0
            // Only percent ingredients are scaled, and every other ingredient unit keeps the
            // factor 1.0.
            when (ingredientUnit) {
                FertilizationArticleIngredient.UnitEnum.PERCENT -> {
                    when (articleUnit) {
                        // The factor for a percent ingredient is 1.0 for DT, 10.0 for T and M3,
                        // and 0.01 for every other article unit.
                        FertilizationArticle.UnitEnum.DT -> normalizationFactor = 1.0
                        FertilizationArticle.UnitEnum.T,
                        FertilizationArticle.UnitEnum.M3 -> normalizationFactor = 10.0
                        else -> normalizationFactor = 0.01
                    }
                }
                else -> {
                    // use unit from base article amount
                }
            }
            return normalizationFactor
        }
    }
}
