/*
 * Downloads the points of interest of one order and replaces that order's locally stored POI
 * records with them. It then posts the response as a TASK_POI event. The local replacement happens
 * before unsuccessfulHandling, so any response that carries a body is stored first.
 */
package de.zalrato.vineyardcloud.job;

import com.birbit.android.jobqueue.Params;

import de.zalrato.vineyardcloud.Const;
import de.zalrato.vineyardcloud.VCApplication;
import de.zalrato.vineyardcloud.event.ResponseReceivedEvent;
import de.zalrato.vineyardcloud.restclient.api.OrdersApi;
import de.zalrato.vineyardcloud.restclient.model.PointOfInterest;
import de.zalrato.vineyardcloud.util.Helper;
import de.zalrato.vineyardcloud.util.VCMemoryLog;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Response;

public class GetTaskPoisJob extends BaseJob {

    private int orderId;

    public GetTaskPoisJob(String title, int orderId) {
        // Uniqueness is keyed on the title, so the order id counts only if the caller puts it into
        // the title.
        super(new Params(1).requireNetwork()
            .singleInstanceBy(title)
            .persist()
            .addTags(Const.RESPONSE_HOLDER_TYPE.TASK_POI.name()), title, Const.RESPONSE_HOLDER_TYPE.TASK_POI);
        this.orderId = orderId;
    }

    @Override
    public void onRun() throws Throwable {
        VCApplication application = (VCApplication) getApplicationContext();

        OrdersApi ordersApi = application.getApiClient()
            .createService(OrdersApi.class);

        VCMemoryLog.getInstance()
            .i(Helper.getLogTag(GetTaskPoisJob.class, "onRun"), String.format("try calling remote 'getTaskPois'..."));

        Response<List<PointOfInterest>> response = ordersApi.getTaskPoisUsingGET(orderId).execute();

        // synchronize db records
        if (response.body() != null) {
            // Old records are deleted only when a body arrived, so a response without a body
            // leaves the previous POIs of this order in place.
            deleteExistingRecords(orderId);

            for (PointOfInterest pointOfInterest : response.body()) {
                // Each record is stored under this order id and keyed by the POI's own id, so a
                // later run can delete it by order.
                addRecord(null, pointOfInterest, orderId, pointOfInterest.getId());
            }
        }

        // This runs after the database sync, so the records are already replaced when the response
        // status is examined.
        unsuccessfulHandling(response);

        EventBus.getDefault()
            .post(new ResponseReceivedEvent(Const.RESPONSE_HOLDER_TYPE.TASK_POI, response));
    }
}
