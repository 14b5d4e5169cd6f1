/*
 * Computes how much of each plant protection article and how much water an order needs. It uses
 * the order settings in additionalOrderData and the area and strike length totals that
 * OrderRepository derives from a list of sites. Both calculations pick one of six formulas.
 * Herbicide orders split only by GROSS or NET area method, while other orders also need the GROUND
 * or LWF calculation method. hasHerbicide decides the first split and is evaluated again for every
 * branch. If a combination of settings or a missing value matches no formula, an article gets no
 * map entry and the water amount is 0.0.
 */
package de.zalrato.vineyardcloud.repository

import android.content.Context

import de.zalrato.vineyardcloud.R
import de.zalrato.vineyardcloud.restclient.model.PlantProtectionArticle
import de.zalrato.vineyardcloud.restclient.model.PlantProtectionOrderData
import de.zalrato.vineyardcloud.restclient.model.PlantProtectionOrderDataArticle
import de.zalrato.vineyardcloud.restclient.model.Site

class PlantProtectionRepository(
    val additionalOrderData: PlantProtectionOrderData
) {

    /**
     * Returns a map from a localized label of article name plus unit to the computed amount. The
     * branch conditions exclude one another, so at most one formula writes an article's entry, and
     * an article whose required values are null gets no entry.
     */
    fun getArticleAmount(context: Context, siteList: List<Site>): HashMap<String, Double> {
        val map = HashMap<String, Double>()

        // The three site totals are computed once and shared by every article, whichever formula
        // applies.
        val groundArea = OrderRepository.calculateBruttoArea(siteList)
        val netArea = OrderRepository.calculateNetArea(siteList)
        val strikeLength = OrderRepository.getTotalStrikeLength(siteList)

        // A null article list leaves the map empty. Two articles with the same label and unit
        // share a key, so the later one overwrites the earlier.
        additionalOrderData.articles?.forEach {

            val articleName =
                context.getString(R.string.article_with_unit, it.article.label, getArticleUnit(context, it.article))

            // Herbizid, Nach Fläche, Brutto
            if (hasHerbicide() &&
                additionalOrderData.areaMethod == PlantProtectionOrderData.AreaMethodEnum.GROSS &&
                additionalOrderData.sprayBandwidth != null &&
                additionalOrderData.workingArea != null &&
                additionalOrderData.baseExpenditure != null &&
                it.amountPerArea != null
            ) {
                // Each step stores the running product back under the same key, so every !! read
                // that follows sees a value already put there. With sprayBandwidth 0.5, groundArea
                // 10000, workingArea 2.0, amountPerArea 3 and both factors 1, the steps give 5000,
                // then 2500, then 7500.
                map[articleName] = additionalOrderData.sprayBandwidth!! * groundArea
                map[articleName] = map[articleName]!! / additionalOrderData.workingArea
                map[articleName] = map[articleName]!! * it.amountPerArea!!
                map[articleName] = map[articleName]!! * additionalOrderData.baseExpenditure
                map[articleName] = map[articleName]!! * it.article.normalizationFactor!!
            }

            // Herbizid, Nach Fläche, Netto
            if (hasHerbicide() &&
                additionalOrderData.areaMethod == PlantProtectionOrderData.AreaMethodEnum.NET &&
                additionalOrderData.sprayBandwidth != null &&
                additionalOrderData.baseExpenditure != null &&
                it.amountPerArea != null
            ) {
                // The net herbicide formula uses strike length instead of gross area and divides
                // by 10000. With sprayBandwidth 0.5, strikeLength 2000, amountPerArea 3 and both
                // factors 1, this gives 1000, then 3000, then 0.3.
                map[articleName] = additionalOrderData.sprayBandwidth!! * strikeLength
                map[articleName] = map[articleName]!! * it.amountPerArea!!
                map[articleName] = map[articleName]!! * it.article.normalizationFactor!!
                map[articleName] = map[articleName]!! * additionalOrderData.baseExpenditure
                map[articleName] = map[articleName]!! / 10000
            }

            // Pflanzenschutz, Boden, Nach Fläche, Brutto
            if (!hasHerbicide() &&
                additionalOrderData.calculationMethod == PlantProtectionOrderData.CalculationMethodEnum.GROUND &&
                additionalOrderData.areaMethod == PlantProtectionOrderData.AreaMethodEnum.GROSS &&
                additionalOrderData.baseExpenditure != null &&
                it.amountPerArea != null
            ) {
                // Ground treatment multiplies the per-area amount directly by the area, with no
                // spray bandwidth or working area; the net case below swaps in netArea.
                map[articleName] = it.amountPerArea!! * groundArea
                map[articleName] = map[articleName]!! * it.article.normalizationFactor!!
                map[articleName] = map[articleName]!! * additionalOrderData.baseExpenditure
            }

            // Pflanzenschutz, Boden, Nach Fläche, Netto
            if (!hasHerbicide() &&
                additionalOrderData.calculationMethod == PlantProtectionOrderData.CalculationMethodEnum.GROUND &&
                additionalOrderData.areaMethod == PlantProtectionOrderData.AreaMethodEnum.NET &&
                additionalOrderData.baseExpenditure != null &&
                it.amountPerArea != null
            ) {
                map[articleName] = it.amountPerArea!! * netArea
                map[articleName] = map[articleName]!! * it.article.normalizationFactor!!
                map[articleName] = map[articleName]!! * additionalOrderData.baseExpenditure
            }

            // Pflanzenschutz, LWF, Nach Fläche, Brutto
            if (
                !hasHerbicide() &&
                additionalOrderData.calculationMethod == PlantProtectionOrderData.CalculationMethodEnum.LWF &&
                additionalOrderData.areaMethod == PlantProtectionOrderData.AreaMethodEnum.GROSS &&
                additionalOrderData.baseExpenditure != null &&
                additionalOrderData.workingArea != null &&
                additionalOrderData.foliageHeight != null &&
                it.amountPerArea != null
            ) {
                // Foliage height is doubled before use. With groundArea 10000, workingArea 2.0,
                // foliageHeight 1.2 and amountPerArea 3, the steps give 5000, then 12000, then
                // 36000 before the two factors.
                map[articleName] = groundArea / additionalOrderData.workingArea
                map[articleName] = map[articleName]!! * additionalOrderData.foliageHeight!! * 2
                map[articleName] = map[articleName]!! * it.amountPerArea!!
                map[articleName] = map[articleName]!! * it.article.normalizationFactor!!
                map[articleName] = map[articleName]!! * additionalOrderData.baseExpenditure
            }

            // Pflanzenschutz, LWF, Nach Fläche, Netto
            if (
                !hasHerbicide() &&
                additionalOrderData.calculationMethod == PlantProtectionOrderData.CalculationMethodEnum.LWF &&
                additionalOrderData.areaMethod == PlantProtectionOrderData.AreaMethodEnum.NET &&
                additionalOrderData.baseExpenditure != null &&
                additionalOrderData.foliageHeight != null &&
                it.amountPerArea != null
            ) {
                // Net LWF replaces groundArea / workingArea with strikeLength / 10000. With
                // foliageHeight 1.2, strikeLength 2000 and amountPerArea 3, the steps give 4800,
                // then 0.48, then 1.44.
                map[articleName] = additionalOrderData.foliageHeight!! * strikeLength * 2
                map[articleName] = map[articleName]!! / 10000
                map[articleName] = map[articleName]!! * it.amountPerArea!!
                map[articleName] = map[articleName]!! * it.article.normalizationFactor!!
                map[articleName] = map[articleName]!! * additionalOrderData.baseExpenditure
            }
        }

        return map
    }

    /**
     * Returns the water for the whole order through the same six cases as getArticleAmount.
     * plannedAmountOfWater takes the place of the per-article amount, normalization factor and
     * base expenditure, so the articles matter only through hasHerbicide.
     */
    fun getWaterAmount(siteList: List<Site>): Double {
        // Stays 0.0 when no case matches, for example when plannedAmountOfWater is null or a
        // non-herbicide order's calculation method is neither GROUND nor LWF.
        var waterAmount = 0.0

        val groundArea = OrderRepository.calculateBruttoArea(siteList)
        val netArea = OrderRepository.calculateNetArea(siteList)
        val strikeLength = OrderRepository.getTotalStrikeLength(siteList)

        // Herbizid, Nach Fläche, Brutto
        if (hasHerbicide() &&
            additionalOrderData.areaMethod == PlantProtectionOrderData.AreaMethodEnum.GROSS &&
            additionalOrderData.sprayBandwidth != null &&
            additionalOrderData.workingArea != null &&
            additionalOrderData.plannedAmountOfWater != null
        ) {
            // With sprayBandwidth 0.5, groundArea 10000, workingArea 2.0 and plannedAmountOfWater
            // 400, the steps give 5000, then 2500, then 1000000.
            waterAmount = additionalOrderData.sprayBandwidth!! * groundArea
            waterAmount /= additionalOrderData.workingArea
            waterAmount *= additionalOrderData.plannedAmountOfWater!!
        }

        // Herbizid, Nach Fläche, Netto
        if (hasHerbicide() &&
            additionalOrderData.areaMethod == PlantProtectionOrderData.AreaMethodEnum.NET &&
            additionalOrderData.sprayBandwidth != null &&
            additionalOrderData.plannedAmountOfWater != null
        ) {
            waterAmount = additionalOrderData.sprayBandwidth!! * strikeLength
            waterAmount *= additionalOrderData.plannedAmountOfWater!!
            // The division by 10000 comes last here, while the net LWF case below divides before
            // multiplying; the product is the same either way.
            waterAmount /= 10000
        }

        // Pflanzenschutz, Boden, Nach Fläche, Brutto
        if (!hasHerbicide() &&
            additionalOrderData.calculationMethod == PlantProtectionOrderData.CalculationMethodEnum.GROUND &&
            additionalOrderData.areaMethod == PlantProtectionOrderData.AreaMethodEnum.GROSS &&
            additionalOrderData.plannedAmountOfWater != null
        ) {
            waterAmount = groundArea * additionalOrderData.plannedAmountOfWater!!
        }

        // Pflanzenschutz, Boden, Nach Fläche, Netto
        if (!hasHerbicide() &&
            additionalOrderData.calculationMethod == PlantProtectionOrderData.CalculationMethodEnum.GROUND &&
            additionalOrderData.areaMethod == PlantProtectionOrderData.AreaMethodEnum.NET &&
            additionalOrderData.plannedAmountOfWater != null
        ) {
            waterAmount = netArea * additionalOrderData.plannedAmountOfWater!!
        }

        // Pflanzenschutz, LWF, Nach Fläche, Brutto
        if (
            !hasHerbicide() &&
            additionalOrderData.calculationMethod == PlantProtectionOrderData.CalculationMethodEnum.LWF &&
            additionalOrderData.areaMethod == PlantProtectionOrderData.AreaMethodEnum.GROSS &&
            additionalOrderData.workingArea != null &&
            additionalOrderData.foliageHeight != null &&
            additionalOrderData.plannedAmountOfWater != null
        ) {
            waterAmount = groundArea / additionalOrderData.workingArea
            waterAmount *= additionalOrderData.foliageHeight!! * 2
            waterAmount *= additionalOrderData.plannedAmountOfWater!!
        }

        // Pflanzenschutz, LWF, Nach Fläche, Netto
        if (
            !hasHerbicide() &&
            additionalOrderData.calculationMethod == PlantProtectionOrderData.CalculationMethodEnum.LWF &&
            additionalOrderData.areaMethod == PlantProtectionOrderData.AreaMethodEnum.NET &&
            additionalOrderData.foliageHeight != null &&
            additionalOrderData.plannedAmountOfWater != null
        ) {
            waterAmount = additionalOrderData.foliageHeight!! * strikeLength * 2
            waterAmount /= 10000
            waterAmount *= additionalOrderData.plannedAmountOfWater!!
        }

        return waterAmount
    }

    /**
     * Any unit other than L, a null unit included, is labeled with the kg string.
     */
    private fun getArticleUnit(context: Context, article: PlantProtectionArticle): String {
        return if (article.unit == PlantProtectionArticle.UnitEnum.L) {
            context.getString(R.string.unit_l)
        } else {
            context.getString(R.string.unit_kg)
        }
    }

    // The order counts as herbicide order when its first article is of type HERBICIDE
    fun hasHerbicide(): Boolean {
        // A null or empty article list counts as non-herbicide, which sends both calculations to
        // the GROUND or LWF cases.
        if (additionalOrderData.articles.isNullOrEmpty()) {
            return false
        }

        // A null article, type or label at any step makes the comparison false.
        return additionalOrderData.articles.first()?.article?.type?.label == "HERBICIDE"
    }
}
