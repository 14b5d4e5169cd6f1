/*
 * Selects and ranks orders for a dashboard, tells order types apart and sums strike length and
 * areas over lists of sites. All functions sit in a companion object and keep no state of their
 * own. The dashboard pick fills up to twelve slots in three passes, each taking only orders not
 * yet chosen. The type checks read the shared order type list in CustomerDataHolder.
 */
package de.zalrato.vineyardcloud.repository

import de.zalrato.vineyardcloud.VCApplication
import de.zalrato.vineyardcloud.model.CustomerDataHolder
import de.zalrato.vineyardcloud.model.UserOrderStatusEnum
import de.zalrato.vineyardcloud.restclient.model.Order
import de.zalrato.vineyardcloud.restclient.model.Site
import de.zalrato.vineyardcloud.restclient.model.Vineyard

class OrderRepository {

    companion object {

        /**
         * Picks up to 12 orders for the dashboard: running orders first (by progress, then label),
         * then open ones by deadline, then untouched ones by deadline.
         */
        fun getDashboardOrders(allOrders: List<Order>): List<Order> {
            val orders = mutableListOf<Order>()

            // Running orders are taken with no cap, so this pass alone can exceed twelve; the list
            // is cut only at the return.
            orders.addAll(
                allOrders.filter { order ->
                    order.status == UserOrderStatusEnum.STARTED.value || order.status == UserOrderStatusEnum.PAUSED.value
                }.sortedWith(compareByDescending<Order> { it.progress }.thenByDescending { it.label })
            )

            if (orders.size < 12) {
                // subtract builds a set, so orders already taken and equal duplicates drop out;
                // the STARTED and PAUSED checks match nothing new, so this pass adds only NONE
                // orders with a progress value.
                val ordersRemaining = allOrders.subtract(orders)
                orders.addAll(ordersRemaining.filter { order ->
                    order.status == UserOrderStatusEnum.STARTED.value || order.status == UserOrderStatusEnum.PAUSED.value || (order.status == UserOrderStatusEnum.NONE.value && order.progress != null)
                }.sortedBy { it.deadlineDate })
            }

            if (orders.size < 12) {
                val ordersRemaining = allOrders.subtract(orders)
                // Orders with null progress and status NONE are left out of the previous pass,
                // so they follow the open orders here.
                orders.addAll(ordersRemaining.filter { order ->
                    order.progress == null && order.status == UserOrderStatusEnum.NONE.value
                }.sortedBy { it.deadlineDate })
            }

            // Orders with any other status never appear. Example: 15 running orders return the 12
            // with the highest progress.
            return if (orders.size > 12) orders.subList(0, 12) else orders
        }

        fun orderIsPlantProtection(app: VCApplication, order: Order): Boolean {
            // An order whose typeId matches no entry in the type list gives false.
            CustomerDataHolder.orderTypesList.firstOrNull { it.id == order.typeId }?.let {
                return it.label == "PLANT_PROTECTION"
            }
            return false
        }

        fun orderIsFertilization(app: VCApplication, order: Order): Boolean {
            CustomerDataHolder.orderTypesList.firstOrNull { it.id == order.typeId }?.let {
                return it.label == "FERTILIZATION"
            }
            return false
        }

        fun getTotalStrikeLength(vineyards: List<Site>): Double {
            var totalStrikeLength = 0.0
            vineyards.forEach { vineyard ->
                if ((vineyard as Vineyard).totalStrikeLength != null) {
                    totalStrikeLength += vineyard.totalStrikeLength!!
                }
            }
            return totalStrikeLength
        }

        fun calculateBruttoArea(vineyards: List<Site>): Double {
            var bruttoArea = 0.0
            vineyards.forEach { v ->
                (v as Vineyard).plots.forEach { p ->
                    if (p.area != null) {
                        bruttoArea += p.area!!.toDouble()
                    }
                }
            }
            return bruttoArea
        }

        fun calculateNetArea(vineyards: List<Site>): Double {
            var netArea = 0.0
            vineyards.forEach { v ->
                if (v.area != null) {
                    netArea += v.area!!
                }
            }
            return netArea
        }
    }
}
