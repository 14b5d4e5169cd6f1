/*
 * Turns stored response rows into REST model objects by parsing each row's json string with the
 * Gson from JsonHelper. Each list method walks its input in order and returns a new list, so an
 * empty input gives an empty list. The two AdditionalOrderData methods pick a subtype in different
 * ways. One takes it from a caller-supplied order type string. The other reads a dataType field
 * from the json itself, so a single list can mix fertilization and plant-protection orders.
 */
package de.zalrato.vineyardcloud.util

import de.zalrato.vineyardcloud.db.RESPONSE_HOLDER
import de.zalrato.vineyardcloud.restclient.model.AdditionalOrderData
import de.zalrato.vineyardcloud.restclient.model.FertilizationArticle
import de.zalrato.vineyardcloud.restclient.model.FertilizationArticleType
import de.zalrato.vineyardcloud.restclient.model.FertilizationOrderData
import de.zalrato.vineyardcloud.restclient.model.FertilizationVineyardData
import de.zalrato.vineyardcloud.restclient.model.PlantProtectionArticle
import de.zalrato.vineyardcloud.restclient.model.PlantProtectionArticleType
import de.zalrato.vineyardcloud.restclient.model.PlantProtectionOrderData
import de.zalrato.vineyardcloud.restclient.model.Plot
import de.zalrato.vineyardcloud.restclient.model.Site
import de.zalrato.vineyardcloud.restclient.model.Vineyard

class Converter: BaseConverter() {
    companion object{
        /**
         * Every row is parsed as Vineyard rather than as Site, and the cast only widens the
         * declared type.
         */
        fun responseHolderToSiteList(responseHolderList: List<RESPONSE_HOLDER>): List<Site> {
            val siteList = mutableListOf<Site>()
            responseHolderList.forEach {
                // For a row whose json is null or empty, Gson returns null and this cast throws,
                // so one bad row aborts the whole list.
                val site = JsonHelper.gson.fromJson(it.json, Vineyard::class.java) as Site
                siteList.add(site)
            }
            return siteList
        }

        fun responseHolderPlotListToPlotList(responseHolderList: List<RESPONSE_HOLDER>): List<Plot> {
            val plotList = mutableListOf<Plot>()
            // Same per-row pattern as the site list; the other list methods below differ only in
            // the target class.
            responseHolderList.forEach {
                val plot = JsonHelper.gson.fromJson(it.json, Plot::class.java) as Plot
                plotList.add(plot)
            }
            return plotList
        }

        fun responseHolderToPlantArticlesList(responseHolderList: List<RESPONSE_HOLDER>): List<PlantProtectionArticle> {
            val plantProtectionDevicesList = mutableListOf<PlantProtectionArticle>()
            responseHolderList.forEach {
                val ppa = JsonHelper.gson.fromJson(it.json, PlantProtectionArticle::class.java)
                plantProtectionDevicesList.add(ppa)
            }
            return plantProtectionDevicesList
        }

        fun responseHolderToPlantArticleTypesList(responseHolderList: List<RESPONSE_HOLDER>): List<PlantProtectionArticleType> {
            val plantProtectionArticleTypesList = mutableListOf<PlantProtectionArticleType>()
            responseHolderList.forEach {
                val ppat = JsonHelper.gson.fromJson(it.json, PlantProtectionArticleType::class.java)
                plantProtectionArticleTypesList.add(ppat)
            }
            return plantProtectionArticleTypesList
        }

        fun responseHolderToFertArticlesList(responseHolderList: List<RESPONSE_HOLDER>): List<FertilizationArticle> {
            val fertilizationArticlesList = mutableListOf<FertilizationArticle>()
            responseHolderList.forEach {
                val fa = JsonHelper.gson.fromJson(it.json, FertilizationArticle::class.java)
                fertilizationArticlesList.add(fa)
            }
            return fertilizationArticlesList
        }

        fun responseHolderToFertArticleTypesList(responseHolderList: List<RESPONSE_HOLDER>): List<FertilizationArticleType> {
            val fertilizationArticleTypesList = mutableListOf<FertilizationArticleType>()
            responseHolderList.forEach {
                val fat = JsonHelper.gson.fromJson(it.json, FertilizationArticleType::class.java)
                fertilizationArticleTypesList.add(fat)
            }
            return fertilizationArticleTypesList
        }

        /**
         * The comparison is exact and case-sensitive: only "PLANT_PROTECTION" gives
         * PlantProtectionOrderData. Any other value, including "BONITUR" or "plant_protection", is
         * parsed as FertilizationOrderData.
         */
        fun responseHolderToAdditionalData(responseHolder: RESPONSE_HOLDER, orderType: String): AdditionalOrderData {
            val order: AdditionalOrderData = if (orderType == "PLANT_PROTECTION") {
                JsonHelper.gson.fromJson(
                        responseHolder.json,
                        PlantProtectionOrderData::class.java
                ) as PlantProtectionOrderData
            } else {
                JsonHelper.gson.fromJson(
                        responseHolder.json,
                        FertilizationOrderData::class.java
                ) as FertilizationOrderData
            }
            return order
        }

        fun responseHolderToFertVineyardDataList(responseHolderList: List<RESPONSE_HOLDER>): List<FertilizationVineyardData> {
            val adList = mutableListOf<FertilizationVineyardData>()
            responseHolderList.forEach {
                val ad = JsonHelper.gson.fromJson(it.json, FertilizationVineyardData::class.java)
                adList.add(ad)
            }
            return adList
        }

        fun responseHolderAdditionalOrderDataListToAdditionalOrderDataList(responseHolderList: List<RESPONSE_HOLDER>): List<AdditionalOrderData> {
            val adList = mutableListOf<AdditionalOrderData>()
            // JsonHelper.gson builds a new Gson on every access, so it is fetched once here rather
            // than once per parse; the other methods here build one per row.
            val gson = JsonHelper.gson
            responseHolderList.forEach {
                // Parse once to read the data type, then parse again as the matching subtype
                var ad: AdditionalOrderData = gson.fromJson(it.json, FertilizationOrderData::class.java)
                // Example: a row with dataType "PlantProtectionOrderData" is first read as
                // FertilizationOrderData only to get that field, then re-read as
                // PlantProtectionOrderData. With any other value, or null, the first result is
                // kept. These names differ from the "FERTILIZATION"/"PLANT_PROTECTION" tags used
                // in JsonHelper.
                if ((ad as FertilizationOrderData).dataType == "FertilizationOrderData") {
                    ad = gson.fromJson(it.json, FertilizationOrderData::class.java) as FertilizationOrderData
                } else if ((ad as FertilizationOrderData).dataType == "PlantProtectionOrderData") {
                    ad = gson.fromJson(it.json, PlantProtectionOrderData::class.java) as PlantProtectionOrderData
                }
                adList.add(ad)
            }
            return adList
        }
    }
}
