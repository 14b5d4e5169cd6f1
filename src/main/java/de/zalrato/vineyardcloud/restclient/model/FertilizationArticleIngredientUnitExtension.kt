/*
 * Maps an ingredient unit to its base unit: PERCENT becomes KG, and any other unit returns itself.
 */
package de.zalrato.vineyardcloud.restclient.model

fun FertilizationArticleIngredient.UnitEnum.inBaseUnits(): FertilizationArticleIngredient.UnitEnum {
    return when (this) {
        FertilizationArticleIngredient.UnitEnum.PERCENT -> FertilizationArticleIngredient.UnitEnum.KG
        else -> this
    }
}
