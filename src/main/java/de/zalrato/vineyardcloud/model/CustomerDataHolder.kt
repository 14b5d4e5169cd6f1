/*
 * Keeps an in-memory cache of customer reference data, such as order types, plots, users,
 * articles, equipment and points of interest, and hands it out through lazy getters. Most getters
 * read the stored response holders for the current user from LocalFactory on first call and
 * convert them with Converter or BaseConverter. Site map data comes from an ObjectBox query and
 * equipment from repositories instead. A null field means "not loaded": onResponseReceived sets
 * single fields back to null by response type, and a logout clears them all, so the next getter
 * call reloads from storage. Every getter that fills a cache field shares the object's monitor
 * with the resets through @Synchronized.
 */
package de.zalrato.vineyardcloud.model

import android.util.Log
import android.util.SparseArray

import de.zalrato.vineyardcloud.Const.RESPONSE_HOLDER_TYPE
import de.zalrato.vineyardcloud.SettingsManager
import de.zalrato.vineyardcloud.VCApplication
import de.zalrato.vineyardcloud.data.LocalFactory
import de.zalrato.vineyardcloud.db.SiteMapData
import de.zalrato.vineyardcloud.db.SiteMapData_
import de.zalrato.vineyardcloud.equipmentservice.db.equipment.EquipmentRepository
import de.zalrato.vineyardcloud.equipmentservice.db.equipmenttype.EquipmentTypeRepository
import de.zalrato.vineyardcloud.equipmentservice.model.Equipment
import de.zalrato.vineyardcloud.equipmentservice.model.equipmentType.EquipmentType
import de.zalrato.vineyardcloud.event.AuthStateChangedEvent
import de.zalrato.vineyardcloud.event.ResponseReceivedEvent
import de.zalrato.vineyardcloud.repository.ObjectBox
import de.zalrato.vineyardcloud.restclient.model.AdditionalOrderData
import de.zalrato.vineyardcloud.restclient.model.CostCenter
import de.zalrato.vineyardcloud.restclient.model.Customer
import de.zalrato.vineyardcloud.restclient.model.CyclicOrder
import de.zalrato.vineyardcloud.restclient.model.FertilizationArticle
import de.zalrato.vineyardcloud.restclient.model.FertilizationArticleType
import de.zalrato.vineyardcloud.restclient.model.FertilizationVineyardData
import de.zalrato.vineyardcloud.restclient.model.ManagementUnit
import de.zalrato.vineyardcloud.restclient.model.Module
import de.zalrato.vineyardcloud.restclient.model.Order
import de.zalrato.vineyardcloud.restclient.model.OrderType
import de.zalrato.vineyardcloud.restclient.model.PlantProtectionArticle
import de.zalrato.vineyardcloud.restclient.model.PlantProtectionArticleType
import de.zalrato.vineyardcloud.restclient.model.Plot
import de.zalrato.vineyardcloud.restclient.model.PointOfInterest
import de.zalrato.vineyardcloud.restclient.model.PointOfInterestType
import de.zalrato.vineyardcloud.restclient.model.ProfileSettings
import de.zalrato.vineyardcloud.restclient.model.SiteStatusObject
import de.zalrato.vineyardcloud.restclient.model.User
import de.zalrato.vineyardcloud.restclient.model.UserStatusObject
import de.zalrato.vineyardcloud.restclient.model.Winery
import de.zalrato.vineyardcloud.util.BaseConverter
import de.zalrato.vineyardcloud.util.Converter
import de.zalrato.vineyardcloud.util.JsonHelper

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.core.KoinComponent
import org.koin.core.inject

object CustomerDataHolder : KoinComponent {

    /**
     * Used only by the log line in getSiteMapData.
     */
    private val TAG = javaClass.simpleName

    /**
     * Koin resolves both dependencies on first access, not when the object is created, so they are
     * ready by the time any getter runs.
     */
    private val localFactory: LocalFactory by inject()
    private val settingsManager: SettingsManager by inject()

    /**
     * Each nullable list field follows one rule: null means not loaded yet, and a non-null value,
     * even an empty list, is served until a reset.
     */
    private var orderTypeList: java.util.ArrayList<OrderType>? = null

    /**
     * Filled from an ObjectBox query rather than from response holders.
     */
    private var sitesMapData: List<SiteMapData>? = null

    private var managementUnitsList: java.util.ArrayList<ManagementUnit>? = null

    private var wineryList: java.util.ArrayList<Winery>? = null

    private var costCentersList: java.util.ArrayList<CostCenter>? = null

    private var plotList: java.util.ArrayList<Plot>? = null

    private var customerList: java.util.ArrayList<Customer>? = null

    private var userList: java.util.ArrayList<User>? = null

    /**
     * This field and equipmentTypeList come from their repositories, yet their GET and POST types
     * still reset them in onResponseReceived.
     */
    private var equipmentList: List<Equipment>? = null

    private var equipmentTypeList: List<EquipmentType>? = null

    /**
     * Unlike the other fields, this one can stay null after a load: getModules only assigns it
     * when storage returned at least one holder.
     */
    private var moduleList: java.util.ArrayList<Module>? = null

    private var fertArticlesList: ArrayList<FertilizationArticle>? = null

    private var fertArticleTypesList: java.util.ArrayList<FertilizationArticleType>? = null

    private var plantArticlesList: ArrayList<PlantProtectionArticle>? = null

    private var plantArticleTypesList: java.util.ArrayList<PlantProtectionArticleType>? = null

    private var orderDataList: ArrayList<AdditionalOrderData>? = null

    /**
     * Caches one list per site id and is never itself null. Events clear all of its entries at
     * once rather than a single site.
     */
    private val fertVineyardData: SparseArray<ArrayList<FertilizationVineyardData>> =
        SparseArray<ArrayList<FertilizationVineyardData>>()

    private var cyclicOrderList: ArrayList<CyclicOrder>? = null

    private var ordersList: java.util.ArrayList<Order>? = null

    private var poiTypeList: ArrayList<PointOfInterestType>? = null
    private var poisList: ArrayList<PointOfInterest>? = null

    // Property forms of the getters below for Kotlin callers; the functions stay for callers of getX().
    val orderTypesList: ArrayList<OrderType> @JvmName("orderTypesList") get() = getOrderTypesList()
    val siteMapData: List<SiteMapData> @JvmName("siteMapData") get() = getSiteMapData()
    val users: java.util.ArrayList<User> @JvmName("users") get() = getUsers()
    val poiTypesList: ArrayList<PointOfInterestType> @JvmName("poiTypesList") get() = getPoiTypesList()
    val managementUnitList: ArrayList<ManagementUnit> @JvmName("managementUnitList") get() = getManagementUnitList()
    val wineriesList: ArrayList<Winery> @JvmName("wineriesList") get() = getWineriesList()
    /**
     * Rebuilt on each read, since getUserMap keeps no cache.
     */
    val userMap: kotlin.collections.Map<Int, User> @JvmName("userMap") get() = getUserMap()
    val plotsList: java.util.ArrayList<Plot> @JvmName("plotsList") get() = getPlotsList()
    val plantArticleList: ArrayList<PlantProtectionArticle> @JvmName("plantArticleList") get() = getPlantArticleList()
    /**
     * Nullable because getModules returns null while no module holders are stored.
     */
    val modules: java.util.ArrayList<Module>? @JvmName("modules") get() = getModules()
    val fertArticleTypeList: java.util.ArrayList<FertilizationArticleType> @JvmName("fertArticleTypeList") get() = getFertArticleTypeList()
    val fertArticleList: ArrayList<FertilizationArticle> @JvmName("fertArticleList") get() = getFertArticleList()
    val equipments: List<Equipment> @JvmName("equipments") get() = getEquipments()
    val cyclicOrdersList: ArrayList<CyclicOrder> @JvmName("cyclicOrdersList") get() = getCyclicOrdersList()
    val costCenterList: ArrayList<CostCenter> @JvmName("costCenterList") get() = getCostCenterList()

    // Registered last so that a sticky event can't reach uninitialized state
    init {
        EventBus.getDefault().register(this)
    }

    @Synchronized
    fun getOrderData(orderId: Int? = null): ArrayList<AdditionalOrderData> {
        // Shared load pattern: a null field triggers a read of the stored response holders for the
        // current user id, and the converted list is kept. An empty result is cached as well,
        // because an empty list is not null.
        if (null == orderDataList) {
            orderDataList =
                Converter.responseHolderAdditionalOrderDataListToAdditionalOrderDataList(
                    localFactory.getResponseHolder(
                        settingsManager.userId,
                        RESPONSE_HOLDER_TYPE.ORDER_DATA,
                        orderId
                    )
                ) as ArrayList<AdditionalOrderData>
        }
        // The !! holds because the field was assigned above within the same synchronized call, and
        // every reset also takes the monitor.
        return orderDataList!!
    }

    @Synchronized
    fun getFertVineyardDataList(siteId: Int): ArrayList<FertilizationVineyardData> {
        // SparseArray returns null for a missing key, so each site loads on its first request. For
        // example, asking for sites 4 and 9 causes two storage reads, and later calls for either
        // site hit the cache.
        if (null == fertVineyardData[siteId]) {
            fertVineyardData.put(
                siteId,
                Converter.responseHolderToFertVineyardDataList(
                    localFactory.getResponseHolder(
                        settingsManager.userId,
                        RESPONSE_HOLDER_TYPE.FERT_VINEYARD_DATA,
                        siteId
                    )
                ) as ArrayList<FertilizationVineyardData>
            )
        }
        return fertVineyardData[siteId]!!
    }

    @Synchronized
    fun getCyclicOrdersList(): ArrayList<CyclicOrder> {
        if (null == cyclicOrderList) {
            // Reset by CYCLIC_ORDER and POST_CYCLIC_ORDER.
            cyclicOrderList =
                BaseConverter.responseHolderCyclicOrderListToCyclicOrdererList(
                    localFactory.getResponseHolder(
                        settingsManager.userId,
                        RESPONSE_HOLDER_TYPE.CYCLIC_ORDER,
                        null
                    )
                ) as ArrayList<CyclicOrder>
        }
        return cyclicOrderList!!
    }

    @Synchronized
    fun getPoiTypesList(): ArrayList<PointOfInterestType> {
        // Only POI_TYPE resets this list; there is no POST_ type for it in onResponseReceived.
        if (null == poiTypeList) {
            poiTypeList = BaseConverter.responseHolderToPoiTypeList(
                localFactory.getResponseHolder(
                    settingsManager.userId,
                    RESPONSE_HOLDER_TYPE.POI_TYPE, null
                )
            ) as ArrayList<PointOfInterestType>
        }
        return poiTypeList!!
    }

    @Synchronized
    fun getPoisList(): ArrayList<PointOfInterest> {
        if (null == poisList) {
            // Reads all POI holders and is reset by POI and POST_POI. getPois(id) instead reads
            // ORDER_POI holders per id and caches nothing.
            poisList = BaseConverter.responseHolderToPoiList(
                localFactory.getResponseHolder(
                    settingsManager.userId,
                    RESPONSE_HOLDER_TYPE.POI, null
                )
            ) as ArrayList<PointOfInterest>
        }
        return poisList!!
    }

    @Synchronized
    fun getOrderTypesList(): ArrayList<OrderType> {
        if (null == orderTypeList) {
            // Reset only by ORDER_TYPES or logout.
            orderTypeList =
                BaseConverter.responseHolderToOrderTypeList(
                    localFactory.getResponseHolder(
                        settingsManager.userId,
                        RESPONSE_HOLDER_TYPE.ORDER_TYPES, null
                    )
                ) as ArrayList<OrderType>
        }
        return orderTypeList!!
    }

    @Synchronized
    fun getOrdersList(): java.util.ArrayList<Order> {
        if (null == ordersList) {
            // No event resets this list, so code that changes stored orders must call
            // clearOrders() before the change shows up here.
            ordersList =
                BaseConverter.responseHolderOrderListToOrdererList(
                    localFactory.getResponseHolder(
                        settingsManager.userId,
                        RESPONSE_HOLDER_TYPE.ORDER, null
                    )
                ) as ArrayList<Order>
        }
        return ordersList!!
    }

    @Synchronized
    fun getPlotsList(): java.util.ArrayList<Plot> {
        if (null == plotList) {
            // Reset by PLOT only.
            plotList =
                Converter.responseHolderPlotListToPlotList(
                    localFactory.getResponseHolder(
                        settingsManager.userId,
                        RESPONSE_HOLDER_TYPE.PLOT, null
                    )
                ) as ArrayList<Plot>
        }
        return plotList!!
    }

    @Synchronized
    fun getCostCenterList(): ArrayList<CostCenter> {
        if (null == costCentersList) {
            // Cost centers are read from the TIME_LOG_COST_CENTER holders, and that same type
            // resets them.
            costCentersList =
                BaseConverter.responseHolderCostCenterListToCostCenterList(
                    localFactory.getResponseHolder(
                        settingsManager.userId,
                        RESPONSE_HOLDER_TYPE.TIME_LOG_COST_CENTER, null
                    )
                ) as ArrayList<CostCenter>
        }
        return costCentersList!!
    }

    @Synchronized
    fun getWineriesList(): ArrayList<Winery> {
        if (null == wineryList) {
            // Reset by WINERY only.
            wineryList = BaseConverter.responseHolderToWineryList(
                localFactory.getResponseHolder(
                    settingsManager.userId,
                    RESPONSE_HOLDER_TYPE.WINERY, null
                )
            ) as ArrayList<Winery>
        }
        return wineryList!!
    }

    fun getWineryById(id: Int?): Winery? {
        // A null id returns null without touching storage. Otherwise the cached list is loaded if
        // needed and scanned in order, so the first winery with a matching id wins.
        id?.let { winId ->
            for (winery in getWineriesList()) {
                if (winery.id == winId) return winery
            }
        }
        return null
    }

    @Synchronized
    fun getManagementUnitList(): ArrayList<ManagementUnit> {
        if (null == managementUnitsList) {
            // Reset by MANAGEMENT_UNIT and POST_MANAGEMENT_UNIT.
            managementUnitsList =
                BaseConverter.responseHolderToManagementUnitList(
                    localFactory.getResponseHolder(
                        settingsManager.userId,
                        RESPONSE_HOLDER_TYPE.MANAGEMENT_UNIT, null
                    )
                ) as ArrayList<ManagementUnit>
        }
        return managementUnitsList!!
    }

    @Synchronized
    fun getFertArticleList(): ArrayList<FertilizationArticle> {
        if (null == fertArticlesList) {
            // Reset by FERT_ARTICLE and POST_FERT_ARTICLE.
            fertArticlesList =
                Converter.responseHolderToFertArticlesList(
                    localFactory.getResponseHolder(
                        settingsManager.userId,
                        RESPONSE_HOLDER_TYPE.FERT_ARTICLE, null
                    )
                ) as ArrayList<FertilizationArticle>
        }
        return fertArticlesList!!
    }

    @Synchronized
    fun getFertArticleTypeList(): java.util.ArrayList<FertilizationArticleType> {
        if (null == fertArticleTypesList) {
            // Reset by FERT_ARTICLE_TYPE only.
            fertArticleTypesList =
                Converter.responseHolderToFertArticleTypesList(
                    localFactory.getResponseHolder(
                        settingsManager.userId,
                        RESPONSE_HOLDER_TYPE.FERT_ARTICLE_TYPE, null
                    )
                ) as ArrayList<FertilizationArticleType>
        }
        return fertArticleTypesList!!
    }

    @Synchronized
    fun getPlantArticleList(): ArrayList<PlantProtectionArticle> {
        if (null == plantArticlesList) {
            // Reset by PLANT_ARTICLE and POST_PLANT_ARTICLE.
            plantArticlesList =
                Converter.responseHolderToPlantArticlesList(
                    localFactory.getResponseHolder(
                        settingsManager.userId,
                        RESPONSE_HOLDER_TYPE.PLANT_ARTICLE, null
                    )
                ) as ArrayList<PlantProtectionArticle>
        }
        return plantArticlesList!!
    }

    @Synchronized
    fun getPlantArticleTypeList(): java.util.ArrayList<PlantProtectionArticleType> {
        if (null == plantArticleTypesList) {
            // Reset by PLANT_ARTICLE_TYPE only.
            plantArticleTypesList =
                Converter.responseHolderToPlantArticleTypesList(
                    localFactory.getResponseHolder(
                        settingsManager.userId,
                        RESPONSE_HOLDER_TYPE.PLANT_ARTICLE_TYPE, null
                    )
                ) as ArrayList<PlantProtectionArticleType>
        }
        return plantArticleTypesList!!
    }

    @Synchronized
    fun getEquipmentTypeList(): List<EquipmentType> {
        if (null == equipmentTypeList) {
            // Comes from EquipmentTypeRepository rather than response holders, and is reset by
            // EQUIPMENT_TYPE and POST_EQUIPMENT_TYPE.
            equipmentTypeList = EquipmentTypeRepository.getAll()
        }
        return equipmentTypeList!!
    }

    @Synchronized
    fun getSiteMapData(): List<SiteMapData> {
        if (null == sitesMapData) {
            // The query is filtered by the current user id. If no user id is set, the !! below
            // throws a NullPointerException before anything is cached, so the next call tries
            // again.
            val box = ObjectBox.get().boxFor(
                SiteMapData::class.java
            )
            val builder = box.query()
            builder.equal(
                SiteMapData_.userId,
                settingsManager.userId!!.toLong()
            )
            // find() returns every matching row, and an empty list is cached like any other result
            // until SITES_MAPS_DATA or logout resets it.
            sitesMapData = builder.build().find()
        }

        // Logs the size on every call, including calls served from the cache.
        Log.d(TAG, "getSiteMapData() returns ${sitesMapData?.size} items.")

        return sitesMapData!!
    }

    /**
     * Neither cached nor synchronized: each call runs a fresh query filtered only by site id, not
     * by user id. findFirst() returns null when no row matches.
     */
    fun getMapDataForSite(siteId: Int): SiteMapData? {
        val box = ObjectBox.get().boxFor(SiteMapData::class.java)
        val builder = box.query()
        builder.equal(SiteMapData_.siteId, siteId.toLong())
        return builder.build().findFirst()
    }


    @Synchronized
    fun getModules(): java.util.ArrayList<Module>? {
        // If storage holds no MODULE holders, the field stays null and null is returned. The next
        // call then reads storage again, so modules show up as soon as holders exist, with no
        // reset needed.
        if (null == moduleList) {
            localFactory.getResponseHolder(
                settingsManager.userId,
                RESPONSE_HOLDER_TYPE.MODULE,
                null
            ).let { responses ->
                if (responses.isNotEmpty()) {
                    moduleList =
                        BaseConverter.responseHolderModuleListToModuleList(responses) as ArrayList<Module>
                }
            }
        }
        return moduleList
    }

    /**
     * Reads through LocalFactory.getInstance() and the user id of the passed app's
     * settingsManager, not through the injected instances. The list loaded on the first call is
     * then served for every app argument until CUSTOMERS or logout resets it.
     */
    @Synchronized
    fun getCustomers(app: VCApplication): java.util.ArrayList<Customer> {
        if (null == customerList) {
            customerList =
                BaseConverter.responseHolderCustomerListToCustomerList(
                    LocalFactory.getInstance().getResponseHolder(
                        app.settingsManager.userId,
                        RESPONSE_HOLDER_TYPE.CUSTOMERS,
                        null
                    )
                ) as ArrayList<Customer>
        }
        return customerList!!
    }

    @Synchronized
    fun getUsers(): java.util.ArrayList<User> {
        // Reset by USERS only.
        if (null == userList) {
            userList =
                BaseConverter.responseHolderUserListToUserList(
                    localFactory.getResponseHolder(
                        settingsManager.userId,
                        RESPONSE_HOLDER_TYPE.USERS, null
                    )
                ) as ArrayList<User>
        }
        return userList!!
    }

    /**
     * A null id returns null without loading. Otherwise the first user in list order with a
     * matching id is returned, and null when none matches.
     */
    fun getUserById(id: Int?): User? {
        var user: User? = null
        id?.let { userId ->
            for (usr in getUsers()) {
                if (usr.id == userId) {
                    user = usr
                    break
                }
            }
        }
        return user
    }

    fun getUserMap(): kotlin.collections.Map<Int, User> {
        // Builds a new map on each call. associateBy keeps the last user for a repeated id, so
        // with two users of id 7 the second one ends up in the map. The !! throws if any user has
        // a null id.
        val userMap = getUsers().associateBy {
            it.id!!
        }
        return userMap
    }

    fun getUserProfileSettings(): ProfileSettings {
        // Not cached: each call reads the PROFILE_SETTINGS holders and keeps those with entity_id
        // 1. map is eager, so every such holder is parsed with Gson before the first is taken.
        // With no match, a default is returned with the path shown and the position in task
        // hidden.
        return localFactory.getResponseHolder(
            settingsManager.userId,
            RESPONSE_HOLDER_TYPE.PROFILE_SETTINGS, null
        ).filter { profileSettings -> null != profileSettings.entity_id && 1 == profileSettings.entity_id }
            .map { rh ->
                JsonHelper.gson.fromJson(rh.json, ProfileSettings::class.java)
            }
            .firstOrNull()
            ?: ProfileSettings()
                .hidePath(false)
                .hidePositionInTask(true)
    }

    @Synchronized
    fun getEquipments(): List<Equipment> {
        if (null == equipmentList) {
            // Comes from EquipmentRepository and is reset by EQUIPMENT and POST_EQUIPMENT.
            equipmentList = EquipmentRepository.getAll()
        }
        return equipmentList!!
    }

    fun getPois(id: Int?): List<PointOfInterest> {
        // A null id returns an empty list without a storage read. Otherwise the ORDER_POI holders
        // stored under that id are converted on every call, with nothing cached.
        if (null == id) return emptyList()
        localFactory.getResponseHolder(
            settingsManager.userId,
            RESPONSE_HOLDER_TYPE.ORDER_POI,
            id
        ).let { rhs ->
            return BaseConverter.responseHolderToPoiList(rhs)
        }
    }

    fun getSiteStatus(order: Order): HashMap<Int, UserVineyardStatusEnum> {
        // Keyed by site id, so if the same site id appears twice in order.siteStatus, the later
        // entry overwrites the earlier one. A null siteStatus yields an empty map.
        val statusMap = HashMap<Int, UserVineyardStatusEnum>()
        order.siteStatus?.forEach { siteStatusObject: SiteStatusObject ->
            val id = siteStatusObject.id
            // A site with no user statuses counts as NONE whatever the finish strategy is.
            if (null == siteStatusObject.userStatus || siteStatusObject.userStatus!!.isEmpty()) {
                statusMap[id] = UserVineyardStatusEnum.NONE
            } else {
                // Under ALL, every user must be FINISHED: [FINISHED, FINISHED] gives FINISHED,
                // while [FINISHED, REDO] falls through to the REDO check and gives REDO. Any other
                // finishStrategy value skips both FINISHED checks.
                if (order.finishStrategy == Order.FinishStrategyEnum.ALL &&
                    siteStatusObject.userStatus!!.all { userStatus: UserStatusObject ->
                        userStatus.status == UserVineyardStatusEnum.FINISHED.value
                    }) {
                    statusMap[id] = UserVineyardStatusEnum.FINISHED
                } else if (order.finishStrategy == Order.FinishStrategyEnum.ANY &&
                    siteStatusObject.userStatus!!.any { userStatus: UserStatusObject ->
                        userStatus.status == UserVineyardStatusEnum.FINISHED.value
                    }
                ) {
                    // Under ANY, a single FINISHED is enough, and it is checked before REDO, so
                    // [FINISHED, REDO] gives FINISHED here.
                    statusMap[id] = UserVineyardStatusEnum.FINISHED
                } else if (siteStatusObject.userStatus!!.any { userStatus: UserStatusObject ->
                        userStatus.status == UserVineyardStatusEnum.REDO.value
                    }
                ) {
                    // Reached only when the strategy check did not give FINISHED. Any REDO marks
                    // the site REDO, and otherwise it stays NONE, for example ALL with [FINISHED,
                    // OPEN-like statuses].
                    statusMap[id] = UserVineyardStatusEnum.REDO
                } else {
                    statusMap[id] = UserVineyardStatusEnum.NONE
                }
            }
        }
        return statusMap
    }

    @Synchronized
    fun clearOrders() {
        // Drops only the orders cache, and the next getOrdersList call reloads it from storage. It
        // takes the same monitor as the getters, so it waits for a load already running.
        ordersList = null
    }

    /**
     * Priority 2 makes this subscriber run ahead of lower-priority subscribers on the same posting
     * thread. That way a handler that reads a getter in response to the same event reloads fresh
     * data instead of the stale cache. Resets and the getters' loads are synchronized: a load on
     * another thread that read storage before the write this event reports ends before the reset,
     * so it can't put the old data back after it.
     */
    @Synchronized
    @Subscribe(priority = 2, threadMode = ThreadMode.BACKGROUND)
    fun onResponseReceived(event: ResponseReceivedEvent) {
        // Only resets cached fields; the next getter call reloads from storage. POST_ types reset
        // the same list as their GET type, because a local write changes the stored data as well.
        // Types not listed here, such as ORDER and ORDER_POI, never reset anything;
        // ordersList goes back to null only through clearOrders() or logout.
        when (event.responseHolderType) {
            RESPONSE_HOLDER_TYPE.ORDER_TYPES -> {
                orderTypeList = null
            }
            // Only the cached list from getSiteMapData is affected; getMapDataForSite queries
            // storage on every call anyway.
            RESPONSE_HOLDER_TYPE.SITES_MAPS_DATA -> {
                sitesMapData = null
            }
            RESPONSE_HOLDER_TYPE.MANAGEMENT_UNIT, RESPONSE_HOLDER_TYPE.POST_MANAGEMENT_UNIT -> {
                managementUnitsList = null
            }
            RESPONSE_HOLDER_TYPE.WINERY -> {
                wineryList = null
            }
            RESPONSE_HOLDER_TYPE.TIME_LOG_COST_CENTER -> {
                costCentersList = null
            }
            RESPONSE_HOLDER_TYPE.PLOT -> {
                plotList = null
            }
            RESPONSE_HOLDER_TYPE.USERS -> {
                userList = null
            }
            RESPONSE_HOLDER_TYPE.MODULE -> {
                // After this reset, getModules may return null again if storage then holds no
                // MODULE holders.
                moduleList = null
            }
            RESPONSE_HOLDER_TYPE.FERT_ARTICLE, RESPONSE_HOLDER_TYPE.POST_FERT_ARTICLE -> {
                fertArticlesList = null
            }
            RESPONSE_HOLDER_TYPE.FERT_ARTICLE_TYPE -> {
                fertArticleTypesList = null
            }
            RESPONSE_HOLDER_TYPE.EQUIPMENT_TYPE, RESPONSE_HOLDER_TYPE.POST_EQUIPMENT_TYPE -> {
                equipmentTypeList = null
            }
            RESPONSE_HOLDER_TYPE.EQUIPMENT, RESPONSE_HOLDER_TYPE.POST_EQUIPMENT -> {
                equipmentList = null
            }
            RESPONSE_HOLDER_TYPE.PLANT_ARTICLE_TYPE -> {
                plantArticleTypesList = null
            }
            RESPONSE_HOLDER_TYPE.PLANT_ARTICLE, RESPONSE_HOLDER_TYPE.POST_PLANT_ARTICLE -> {
                plantArticlesList = null
            }
            RESPONSE_HOLDER_TYPE.FERT_VINEYARD_DATA, RESPONSE_HOLDER_TYPE.POST_FERT_VINEYARD_DATA -> {
                // Removes the cached lists of all sites, since the reset does not look at which
                // site the response belonged to.
                fertVineyardData.clear()
            }
            RESPONSE_HOLDER_TYPE.ORDER_DATA, RESPONSE_HOLDER_TYPE.POST_ORDER_DATA -> {
                orderDataList = null
            }
            RESPONSE_HOLDER_TYPE.CYCLIC_ORDER, RESPONSE_HOLDER_TYPE.POST_CYCLIC_ORDER -> {
                cyclicOrderList = null
            }
            RESPONSE_HOLDER_TYPE.POI, RESPONSE_HOLDER_TYPE.POST_POI -> {
                poisList = null
            }
            RESPONSE_HOLDER_TYPE.POI_TYPE -> {
                poiTypeList = null
            }
            RESPONSE_HOLDER_TYPE.CUSTOMERS -> {
                // The next getCustomers call reloads using the app passed to that call.
                customerList = null
            }
            else -> {}
        }
    }

    /**
     * Runs on the main thread. Being sticky, it also receives the last posted
     * AuthStateChangedEvent at registration, so a logout posted before first use still reaches
     * clear().
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onAuthStateChanged(event: AuthStateChangedEvent) {
        // Only LOGGED_OUT clears anything. Other states leave the caches as they are, so lists
        // loaded under one user id stay until a logout or a matching reset.
        when (event.authStatus) {
            AuthStateChangedEvent.AuthStatus.LOGGED_OUT -> {
                clear()
            }
            else -> {}
        }
    }

    @Synchronized
    private fun clear() {
        orderTypeList = null
        sitesMapData = null
        managementUnitsList = null
        wineryList = null
        costCentersList = null
        plotList = null
        customerList = null
        userList = null
        equipmentList = null
        moduleList = null
        fertArticlesList = null
        fertArticleTypesList = null
        ordersList = null
        equipmentTypeList = null
        plantArticlesList = null
        plantArticleTypesList = null
        orderDataList = null
        fertVineyardData.clear()
        cyclicOrderList = null
        poiTypeList = null
        poisList = null
    }
}
