/*
 * Creates a new order or modifies an existing one through the orders API, keeping the local ORDER
 * cache in step. For an existing order, onAdded writes the edited version into the cache as soon
 * as the job is queued, so the edit shows up before the upload. onRun then replaces the cached
 * record with the server's copy and queues follow-up jobs for images and additional data.
 */
package de.zalrato.vineyardcloud.job

import com.birbit.android.jobqueue.Params

import de.zalrato.vineyardcloud.Const
import de.zalrato.vineyardcloud.R
import de.zalrato.vineyardcloud.VCApplication
import de.zalrato.vineyardcloud.event.ResponseReceivedEvent
import de.zalrato.vineyardcloud.restclient.api.OrdersApi
import de.zalrato.vineyardcloud.restclient.model.AdditionalOrderData
import de.zalrato.vineyardcloud.restclient.model.Order

import org.greenrobot.eventbus.EventBus

class PostOrderJob(title: String, val order: Order, private val imageUriList: ArrayList<String>, private val additionalOrderData: AdditionalOrderData?) :
        BaseJob(Params(1)
        .requireNetwork()
        .persist()
        .addTags(Const.RESPONSE_HOLDER_TYPE.POST_ORDER.name), title, Const.RESPONSE_HOLDER_TYPE.POST_ORDER) {


    /**
     * New orders with a null id are not cached here, since they have no id to key the record by
     * until the server assigns one.
     */
    override fun onAdded() {
        if(order.id != null) {
            removeRecord(Const.RESPONSE_HOLDER_TYPE.ORDER, order.id, order.id)
            addRecord(Const.RESPONSE_HOLDER_TYPE.ORDER, null, order, order.id, order.id)
            EventBus.getDefault().post(ResponseReceivedEvent(Const.RESPONSE_HOLDER_TYPE.POST_ORDER, null))
        }
    }


    override fun onRun() {
        val app: VCApplication = applicationContext as VCApplication

        val apiClient = app.apiClient

        val ordersService = apiClient
                .createService(OrdersApi::class.java)

        // A null id selects the create call, and any other id the modify call.
        val response = if(order.id == null)
            ordersService
                    .addOrderUsingPOST(order)
                    .execute()
        else
            ordersService.modifyOrderUsingPOST(order, order.id)
                    .execute()

        if(response.isSuccessful) {
            if(order.id != null) {
                removeRecord(Const.RESPONSE_HOLDER_TYPE.ORDER, order.id, order.id)
            }

            // Add newly created order to database table
            val newOrder = response.body() as Order
            addRecord(Const.RESPONSE_HOLDER_TYPE.ORDER, null, newOrder, newOrder.id, newOrder.id)


            // Add all images in list
            for(uri in imageUriList) {
                // Image uploads use newOrder, whose id comes from the server, so they also work
                // for orders that were just created.
                app.getJobManager().addJobInBackground(AddFileJob(app.getString(R.string.uploading_image, newOrder.label), uri, newOrder.id!!.toInt()))
            }

            if(additionalOrderData != null) {
                app.getJobManager().addJobInBackground(AddAdditionalDataJob(app.getString(R.string.queue_title_saving_additional_order_data, order.label), newOrder, additionalOrderData))
            }
        }
        EventBus.getDefault().post(ResponseReceivedEvent(Const.RESPONSE_HOLDER_TYPE.POST_ORDER, response))
        // fire another event for the sites maps data
        EventBus.getDefault().post(ResponseReceivedEvent(Const.RESPONSE_HOLDER_TYPE.SITES_MAPS_DATA, null))
        unsuccessfulHandling(response)
    }
}
