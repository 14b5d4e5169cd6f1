/*
 * Converts locally stored records into REST API models, cached JSON responses into typed model
 * lists, and stored positions into Google Maps LatLng lists. There are three kinds of converter:
 * field-by-field copies into a new API object, loops that hand each RESPONSE_HOLDER's json to the
 * shared JsonHelper.gson, and coordinate mappers. The functions hold no state of their own, so
 * they can be called in any order; the Gson instance is the only thing they share. Every list
 * converter keeps the input order and returns an empty list for empty input.
 */
package de.zalrato.vineyardcloud.util

import com.google.android.gms.maps.model.LatLng

import de.zalrato.vineyardcloud.db.COMMENT
import de.zalrato.vineyardcloud.db.GPS_LOG
import de.zalrato.vineyardcloud.db.PERSONAL_STATUS
import de.zalrato.vineyardcloud.db.Point
import de.zalrato.vineyardcloud.db.RESPONSE_HOLDER
import de.zalrato.vineyardcloud.db.TimeLogEntry
import de.zalrato.vineyardcloud.equipmentservice.model.Equipment
import de.zalrato.vineyardcloud.equipmentservice.model.equipmentType.EquipmentType
import de.zalrato.vineyardcloud.restclient.model.Comment
import de.zalrato.vineyardcloud.restclient.model.CostCenter
import de.zalrato.vineyardcloud.restclient.model.Customer
import de.zalrato.vineyardcloud.restclient.model.CyclicOrder
import de.zalrato.vineyardcloud.restclient.model.FileRepresentation
import de.zalrato.vineyardcloud.restclient.model.ManagementUnit
import de.zalrato.vineyardcloud.restclient.model.Module as VineyardcloudModule
import de.zalrato.vineyardcloud.restclient.model.Order
import de.zalrato.vineyardcloud.restclient.model.OrderType
import de.zalrato.vineyardcloud.restclient.model.PointOfInterest
import de.zalrato.vineyardcloud.restclient.model.PointOfInterestType
import de.zalrato.vineyardcloud.restclient.model.SitePolygonPoint
import de.zalrato.vineyardcloud.restclient.model.TimeLog
import de.zalrato.vineyardcloud.restclient.model.TrackingCoordinates
import de.zalrato.vineyardcloud.restclient.model.User
import de.zalrato.vineyardcloud.restclient.model.UserOrderStatus
import de.zalrato.vineyardcloud.restclient.model.UserSiteStatus
import de.zalrato.vineyardcloud.restclient.model.Winery

import java.util.Date

/**
 * The class is abstract and has only a companion object, so it is never instantiated and callers
 * use BaseConverter.functionName(...) directly.
 */
abstract class BaseConverter {
    companion object {

        /**
         * Builds a new UserOrderStatus from a PERSONAL_STATUS row, copying user, order, status and
         * timestamp; vineyard_id is not used here.
         */
        fun localStatusToUserOrderStatus(localStatus: PERSONAL_STATUS): UserOrderStatus {
            val retVal = UserOrderStatus()
            retVal.userId = localStatus.user_id
            retVal.orderId = localStatus.order_id
            // The stored status string goes to valueOf unchanged, with no mapping or fallback, so
            // it must exactly match a TriggerEnum constant name or the conversion fails.
            retVal.trigger = UserOrderStatus.TriggerEnum.valueOf(localStatus.status)
            retVal.timestamp = localStatus.timestamp
            return retVal
        }

        /**
         * Same as localStatusToUserOrderStatus, but for the site-level status: vineyard_id is also
         * copied into siteId and the UserSiteStatus trigger enum is used.
         */
        fun localStatusToUserVineyardStatus(localStatus: PERSONAL_STATUS): UserSiteStatus {
            val retVal = UserSiteStatus()
            retVal.userId = localStatus.user_id
            retVal.orderId = localStatus.order_id
            retVal.siteId = localStatus.vineyard_id
            retVal.trigger = UserSiteStatus.TriggerEnum.valueOf(localStatus.status)
            retVal.timestamp = localStatus.timestamp
            return retVal
        }

        /**
         * Maps a local COMMENT row to the API Comment, including order, user, site and the
         * position where the comment was made.
         */
        fun localCommentToRemoteComment(localComment: COMMENT): Comment {
            val retVal = Comment()
            retVal.orderId = localComment.order_id
            retVal.userId = localComment.user_id
            // The status converters pass their timestamp through unchanged, but here the stored
            // timestamp is wrapped in a java.util.Date because the API Comment takes a Date.
            retVal.timestamp = Date(localComment.timestamp)
            retVal.description = localComment.message
            // As with the status triggers, the stored type string must exactly match a
            // CommentTypeEnum constant name.
            retVal.commentType = Comment.CommentTypeEnum.valueOf(localComment.type)
            retVal.siteId = localComment.vineyard_id
            retVal.latitude = localComment.latitude
            retVal.longitude = localComment.longitude
            return retVal
        }

        /**
         * Copies one GPS_LOG fix into TrackingCoordinates, and the master_worker_id column becomes
         * masterUserId.
         */
        fun localGpsLogToTrackingCoordinate (gpsLog: GPS_LOG): TrackingCoordinates {
            val retVal = TrackingCoordinates()
            retVal.altitude = gpsLog.altitude
            retVal.longitude = gpsLog.longitude
            retVal.latitude = gpsLog.latitude
            retVal.capturedDate = gpsLog.captured_date
            retVal.orderId = gpsLog.order_id
            retVal.masterUserId = gpsLog.master_worker_id
            return retVal
        }

        /**
         * Builds the API TimeLog from a local entry; the caller supplies timeZone because the
         * entry has no zone field to copy.
         */
        fun localTimeLogToApi (timeLogEntry: TimeLogEntry, timeZone: String) : TimeLog {
            val retVal = TimeLog()
            // The local id is narrowed with toInt() because the API id is an Int.
            retVal.id = timeLogEntry.id.toInt()
            retVal.costCenterId = timeLogEntry.costCenterId
            retVal.endTimestamp = timeLogEntry.endTimeStamp
            retVal.orderId = timeLogEntry.orderId
            retVal.siteId = timeLogEntry.siteId
            retVal.startTimestamp = timeLogEntry.startTimeStamp
            retVal.userId = timeLogEntry.userId
            // timeZone is copied as given and not checked here.
            retVal.localTimezone = timeZone
            return retVal
        }

        /**
         * Each cached response row holds one serialized CostCenter; malformed JSON in any row
         * makes Gson throw and no list is returned.
         */
        fun responseHolderCostCenterListToCostCenterList(responseHolderList: List<RESPONSE_HOLDER>): List<CostCenter> {
            val retList = mutableListOf<CostCenter>()
            for (responseHolder in responseHolderList) {
                val costCenter = JsonHelper.gson.fromJson(responseHolder.json, CostCenter::class.java)
                retList.add(costCenter)
            }
            return retList
        }

        fun responseHolderOrderListToOrdererList(responseHolderList: List<RESPONSE_HOLDER>): List<Order> {
            val retVal = mutableListOf<Order>()
            // The Gson instance is read once before the loop here; the other list converters read
            // JsonHelper.gson on each pass, with the same result.
            val gson = JsonHelper.gson
            for (i in responseHolderList) {
                val order = gson.fromJson(i.json, Order::class.java)
                retVal.add(order)
            }
            return retVal
        }

        /**
         * Deserializes cached comment rows into API Comment objects, one per row and in row order.
         */
        fun responseHolderOrderCommentListToOrderCommentList(responseHolderList: List<RESPONSE_HOLDER>): List<Comment> {
            val retList = mutableListOf<Comment>()

            for (i in responseHolderList) {
                val comment = JsonHelper.gson.fromJson(i.json, Comment::class.java)
                retList.add(comment)
            }
            return retList
        }

        /**
         * Gives the same result as responseHolderToCustomerList: one Customer per row.
         */
        fun responseHolderCustomerListToCustomerList(responseHolderList: List<RESPONSE_HOLDER>): List<Customer> {
            val retList = mutableListOf<Customer>()

            for (i in responseHolderList) {
                val customer = JsonHelper.gson.fromJson(i.json, Customer::class.java)
                retList.add(customer)
            }
            return retList
        }

        /**
         * Deserializes one User per cached response row.
         */
        fun responseHolderUserListToUserList(responseHolderList: List<RESPONSE_HOLDER>): List<User> {
            val retList = mutableListOf<User>()
            for (i in responseHolderList) {
                val user = JsonHelper.gson.fromJson(i.json, User::class.java)
                retList.add(user)
            }
            return retList
        }

        /**
         * The Module model is imported as VineyardcloudModule, so the name does not clash with
         * other classes called Module.
         */
        fun responseHolderModuleListToModuleList(responseHolderList: List<RESPONSE_HOLDER>): List<VineyardcloudModule> {
            val retList = mutableListOf<VineyardcloudModule>()

            for (i in responseHolderList) {
                val module = JsonHelper.gson.fromJson(i.json, VineyardcloudModule::class.java)
                retList.add(module)
            }

            return retList
        }

        /**
         * Deserializes the Equipment model from the equipment service package, not from the REST
         * client package.
         */
        fun responseHolderOrderEquipmentListToEquipmentList(responseHolderList: List<RESPONSE_HOLDER>): List<Equipment> {
            val retList = mutableListOf<Equipment>()
            for (i in responseHolderList) {
                val equipment = JsonHelper.gson.fromJson(i.json, Equipment::class.java)
                retList.add(equipment)
            }
            return retList
        }

        /**
         * Deserializes one OrderType per cached response row.
         */
        fun responseHolderToOrderTypeList(responseHolderList: List<RESPONSE_HOLDER>): List<OrderType> {
            val retList = mutableListOf<OrderType>()
            for (i in responseHolderList) {
                val orderType = JsonHelper.gson.fromJson(i.json, OrderType::class.java)
                retList.add(orderType)
            }
            return retList
        }

        /**
         * Deserializes one ManagementUnit per cached response row.
         */
        fun responseHolderToManagementUnitList(responseHolderList: List<RESPONSE_HOLDER>): List<ManagementUnit> {
            val retList = mutableListOf<ManagementUnit>()

            for (i in responseHolderList) {
                val managementUnit = JsonHelper.gson.fromJson(i.json, ManagementUnit::class.java)
                retList.add(managementUnit)
            }
            return retList
        }

        /**
         * Deserializes one EquipmentType per cached response row.
         */
        fun responseHolderToEquipmentTypeList(responseHolderList: List<RESPONSE_HOLDER>): List<EquipmentType> {
            val retList = mutableListOf<EquipmentType>()

            for (i in responseHolderList) {
                val equipmentType = JsonHelper.gson.fromJson(i.json, EquipmentType::class.java)
                retList.add(equipmentType)
            }
            return retList
        }

        /**
         * Gives the same result as responseHolderCustomerListToCustomerList; retList is declared
         * with var but is never reassigned.
         */
        fun responseHolderToCustomerList(responseHolderList: List<RESPONSE_HOLDER>): List<Customer> {
            var retList = mutableListOf<Customer>()

            for (i in responseHolderList) {
                val customer = JsonHelper.gson.fromJson(i.json, Customer::class.java)
                retList.add(customer)
            }
            return retList
        }

        /**
         * Deserializes one Winery per cached response row.
         */
        fun responseHolderToWineryList(responseHolderList: List<RESPONSE_HOLDER>): List<Winery> {
            val retList = mutableListOf<Winery>()

            for (i in responseHolderList) {
                val winery = JsonHelper.gson.fromJson(i.json, Winery::class.java)
                retList.add(winery)
            }
            return retList
        }

        /**
         * Deserializes one PointOfInterest per cached response row; the POI types are handled by
         * responseHolderToPoiTypeList.
         */
        fun responseHolderToPoiList(responseHolderList: List<RESPONSE_HOLDER>) : List<PointOfInterest> {
            val retList = mutableListOf<PointOfInterest>()

            for (i in responseHolderList) {
                val poi = JsonHelper.gson.fromJson(i.json, PointOfInterest::class.java)
                retList.add(poi)
            }

            return retList
        }

        /**
         * Deserializes one FileRepresentation per cached response row.
         */
        fun responseHolderFileListToFileList(responseHolderList: List<RESPONSE_HOLDER>): List<FileRepresentation> {
            val retList = mutableListOf<FileRepresentation>()

            for (i in responseHolderList) {
                val fileRepresentation = JsonHelper.gson.fromJson(i.json, FileRepresentation::class.java)
                retList.add(fileRepresentation)
            }
            return retList
        }

        /**
         * Turns a GPS track into map points, one LatLng per log row and in the same order, so a
         * polyline drawn from the result follows the recorded sequence.
         */
        fun localGpsLogListToLatLngList(gpsLogList: List<GPS_LOG>): List<LatLng> {
            val retList = mutableListOf<LatLng>()
            for (i in gpsLogList) {
                // Both coordinates are asserted non-null with !!, so one row with a missing
                // latitude or longitude throws a NullPointerException and the whole list is lost.
                retList.add(LatLng(i.latitude!!, i.longitude!!))
            }
            return retList
        }

        /**
         * Converts an outline path of Point rows into LatLng values and keeps the path order so
         * the outline is closed in the same sequence.
         */
        fun mapsDataOutlinePathToLatLngList(path: List<Point>) : List<LatLng> {
            val retList = mutableListOf<LatLng>()

            for (point in path) {
                // Each point's coordinate is read from position.target and converted with
                // asLatLng().
                retList.add((point.position.target.asLatLng()))
            }

            return retList
        }

        /**
         * Deserializes one CyclicOrder per row, reading the Gson instance once before the loop, as
         * responseHolderOrderListToOrdererList does.
         */
        fun responseHolderCyclicOrderListToCyclicOrdererList(responseHolderList: List<RESPONSE_HOLDER>): List<CyclicOrder> {
            val retList = mutableListOf<CyclicOrder>()
            val gson = JsonHelper.gson

            for (i in responseHolderList){
                val cyclicOrder = gson.fromJson(i.json, CyclicOrder::class.java)
                retList.add(cyclicOrder)
            }
            return retList
        }

        /**
         * Deserializes one PointOfInterestType per cached response row.
         */
        fun responseHolderToPoiTypeList(responseHolderList: List<RESPONSE_HOLDER>) : List<PointOfInterestType> {
            val retList = mutableListOf<PointOfInterestType>()

            for (i in responseHolderList) {
                val poiType = JsonHelper.gson.fromJson(i.json, PointOfInterestType::class.java)
                retList.add(poiType)
            }

            return retList
        }

        /**
         * Unlike the other converters, this one returns a concrete ArrayList, so callers get a
         * mutable list without copying it.
         */
        fun convertVineyardPolygonPointToLatLngList(outlinePoints: List<SitePolygonPoint>): ArrayList<LatLng> {
            val retList = arrayListOf<LatLng>()
            for (outlinePoint in outlinePoints) {
                // The Maps LatLng constructor clamps latitude to -90..90 and wraps longitude into
                // -180..180, so a lon of 190 becomes -170.
                retList.add(LatLng(outlinePoint.lat, outlinePoint.lon))
            }
            return retList
        }
    }
}
