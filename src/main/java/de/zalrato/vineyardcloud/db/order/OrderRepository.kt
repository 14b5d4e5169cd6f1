/*
 * Saves orders from the REST client as OrderDao rows in the shared ObjectBox store and finds them
 * by id. saveOrder looks for the row whose id equals the order's id, or starts a fresh OrderDao,
 * then copies the order's fields onto it and puts it, returning the id that put() reports.
 */
package de.zalrato.vineyardcloud.db.order

import de.zalrato.vineyardcloud.repository.ObjectBox
import de.zalrato.vineyardcloud.restclient.model.Order
import io.objectbox.BoxStore
import org.koin.core.KoinComponent

object OrderRepository : KoinComponent {

    private val boxStore: BoxStore = ObjectBox.get()

    fun saveOrder(order: Order): Long {
        val box = boxStore.boxFor(OrderDao::class.java)
        // The !! throws NullPointerException when the order has no id, before anything is written.
        val orderDao =
            box.query().equal(OrderDao_.id, order.id!!.toLong()).build().findFirst() ?: OrderDao()

        orderDao.areaDone = order.areaDone.toDouble()
        orderDao.areaTotal = order.areaTotal.toDouble()
        orderDao.customerId = order.customerId
        orderDao.cyclicOrderId = order.cyclicOrderId.toLong()
        orderDao.deadlineDate = order.deadlineDate
        orderDao.description = order.description
        // The finish strategy is kept only as its toString() text.
        orderDao.finishStrategy = order.finishStrategy.toString()
        orderDao.label = order.label
        orderDao.lastModified = order.lastModified
        orderDao.lastStatusUpdate = order.lastStatusUpdate
        orderDao.progress = order.progress
        orderDao.typeId = order.typeId
        orderDao.wineryLabel = order.wineryLabel
        orderDao.assignedUserIds = order.assignedUserIds
        orderDao.assignedEquipment = order.assignedEquipments

        return box.put(orderDao)
    }

    /**
     * Returns null when no stored row has this id.
     */
    fun getById(id: Long): OrderDao? {
        val box = boxStore.boxFor(OrderDao::class.java)
        return box.query().equal(OrderDao_.id, id).build().findFirst()
    }

}
