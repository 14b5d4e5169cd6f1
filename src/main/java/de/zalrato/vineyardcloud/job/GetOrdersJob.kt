/*
 * Fetches orders one page at a time, filtered by an optional site id, and on page one enqueues a
 * job for each further page that the total count calls for. Each page runs as its own persisted,
 * network-bound job that is single-instance by the "ORDER <page>" key. Different pages can
 * therefore wait in the queue together, while a second job for the same page cannot. Page one
 * clears CustomerDataHolder and the stored records before adding its orders. The page whose range
 * reaches the total posts ALL_ORDERS_RECEIVED.
 */
package de.zalrato.vineyardcloud.job

import com.birbit.android.jobqueue.Params
import de.zalrato.vineyardcloud.Const
import de.zalrato.vineyardcloud.R
import de.zalrato.vineyardcloud.VCApplication
import de.zalrato.vineyardcloud.event.ResponseReceivedEvent
import de.zalrato.vineyardcloud.model.CustomerDataHolder
import de.zalrato.vineyardcloud.restclient.api.OrdersApi
import de.zalrato.vineyardcloud.restclient.model.Order
import org.greenrobot.eventbus.EventBus
import java.util.Date

class GetOrdersJob(title: String, val page: Int, val siteId: Int?) : BaseJob(Params(1)
        .requireNetwork()
        .singleInstanceBy(Const.RESPONSE_HOLDER_TYPE.ORDER.name + " " + page)
        .persist()
        .addTags(Const.RESPONSE_HOLDER_TYPE.ORDER.name + " " + page), title, Const.RESPONSE_HOLDER_TYPE.ORDER) {

    @Suppress("ComplexMethod")
    @Throws(Throwable::class)
    override fun onRun() {

        val application = applicationContext as VCApplication
        // The first three and last four filters stay null; page, page size and siteId select the
        // slice.
        val response = application.apiClient.createService(OrdersApi::class.java).getOrdersUsingGET(
                null, null, null, page, Const.ITEMS_PER_PAGE, siteId,
                null, null, null, null).execute()

        if (response.isSuccessful) {

            val orders = response.body()
            if (orders != null && !orders.isEmpty()) { // only replace stored orders when the response contains data

                // A non-empty page must carry the X-Total-Count header, or the !! throws.
                val totalCount = response.headers().get("X-Total-Count")!!.toInt()

                /* remove all orders from customer data holder and database if it's page one */
                if (page == 1) {
                    CustomerDataHolder.clearOrders()
                    deleteExistingRecords(null)
                }

                /* if we are on first page and data exceed amount of consuming one page create more jobs */
                if (page == 1 && totalCount > page * Const.ITEMS_PER_PAGE) {
                    // With 50 items per page and 120 in total, 120 / 50 is integer division giving
                    // 2. The loop runs i = 1..2 and enqueues pages 2 and 3.
                    val pages = Math.ceil((totalCount / Const.ITEMS_PER_PAGE).toDouble())
                    for (i in page..pages.toInt()) {
                        application.jobManager
                                .addJobInBackground(GetOrdersJob(application.getString(R.string.receiving_orders, i + 1),
                                        i + 1, siteId))
                    }
                }

                /* persists the orders of current page */
                (response.body() as ArrayList<Order>).forEach {
                    addRecord(null, it, it.id, it.id)
                }

                // Continuing the example, page 3 gives 150 >= 120, so that page's job posts the
                // all-received event.
                if (page * Const.ITEMS_PER_PAGE >= totalCount) {
                    EventBus.getDefault().post(ResponseReceivedEvent(Const.RESPONSE_HOLDER_TYPE.ALL_ORDERS_RECEIVED, response))
                }
            }

            // Posted for every successful page, even an empty one that stored nothing.
            EventBus.getDefault().post(ResponseReceivedEvent(Const.RESPONSE_HOLDER_TYPE.ORDER, response))

            application.addLastUpdated(Const.RESPONSE_HOLDER_TYPE.ORDER, Date())

        }

        unsuccessfulHandling(response)
    }

}
