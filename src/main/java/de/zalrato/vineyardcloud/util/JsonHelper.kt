/*
 * Holds the app's shared Gson setup. AdditionalOrderData and Site are read polymorphically by a
 * tag field, SparseArray of UserVineyardStatusEnum uses a custom adapter, and dates follow a fixed
 * pattern. The builder is configured once in init. The gson getter calls create() on each access,
 * so every read yields a fresh Gson, and loops can fetch it once.
 */
package de.zalrato.vineyardcloud.util

import android.util.SparseArray
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import de.zalrato.vineyardcloud.adapter.RuntimeTypeAdapterFactory
import de.zalrato.vineyardcloud.model.UserVineyardStatusEnum
import de.zalrato.vineyardcloud.restclient.model.AdditionalOrderData
import de.zalrato.vineyardcloud.restclient.model.BoniturOrderData
import de.zalrato.vineyardcloud.restclient.model.FertilizationOrderData
import de.zalrato.vineyardcloud.restclient.model.PlantProtectionOrderData
import de.zalrato.vineyardcloud.restclient.model.Site
import de.zalrato.vineyardcloud.restclient.model.Vineyard
import de.zalrato.vineyardcloud.restclient.model.VineyardExtended

object JsonHelper {
  private val gsonBuilder: GsonBuilder = GsonBuilder()

  init {
    val additionalOrdersDataType: RuntimeTypeAdapterFactory<AdditionalOrderData> = RuntimeTypeAdapterFactory
      .of(AdditionalOrderData::class.java, "additionalDataType")
      .registerSubtype(FertilizationOrderData::class.java, "FERTILIZATION")
      .registerSubtype(PlantProtectionOrderData::class.java, "PLANT_PROTECTION")
      .registerSubtype(BoniturOrderData::class.java, "BONITUR")

    val siteTypeAdapterFactory: RuntimeTypeAdapterFactory<Site> = RuntimeTypeAdapterFactory
      .of(Site::class.java, "siteTypeGSON")
      .registerSubtype(VineyardExtended::class.java, "VineyardExtended")
      .registerSubtype(Vineyard::class.java, "Vineyard")

    gsonBuilder
      .registerTypeAdapter(
        object : TypeToken<SparseArray<UserVineyardStatusEnum>>() {}.type,
        UserVineyardStatusEnumSparseArrayTypeAdapter()
      )
      .setDateFormat("yyyy-MM-dd HH:mm:ss.SSS")
      .registerTypeAdapterFactory(additionalOrdersDataType)
      .registerTypeAdapterFactory(siteTypeAdapterFactory)

  }

  val gson: Gson
    get() = gsonBuilder.create()
}
