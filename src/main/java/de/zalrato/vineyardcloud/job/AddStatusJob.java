/*
 * Reports one status trigger for a task to the server as a persistent job that waits for the
 * network. With no vineyard id it sends a user order status. Otherwise it sends a user site status
 * that carries the vineyard id as the site id. Both requests carry the creation time, the task id
 * and the current user id. After the call, the response goes through unsuccessfulHandling and is
 * then posted on the EventBus as a STATUS event.
 */
package de.zalrato.vineyardcloud.job;

import com.birbit.android.jobqueue.Params;

import de.zalrato.vineyardcloud.Const;
import de.zalrato.vineyardcloud.VCApplication;
import de.zalrato.vineyardcloud.event.ResponseReceivedEvent;
import de.zalrato.vineyardcloud.restclient.api.StatuslistApi;
import de.zalrato.vineyardcloud.restclient.model.OrderStatus;
import de.zalrato.vineyardcloud.restclient.model.UserOrderStatus;
import de.zalrato.vineyardcloud.restclient.model.UserSiteStatus;
import de.zalrato.vineyardcloud.util.Helper;
import de.zalrato.vineyardcloud.util.VCMemoryLog;

import java.util.Collections;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Response;

public class AddStatusJob extends BaseJob {

    /**
     * Set in the constructor rather than in onRun, so the reported timestamp is the moment the
     * status was queued, even if the job runs much later after waiting for the network.
     */
    private final Date date;

    private Integer taskId;

    private Integer vineyardId;

    private String status;

    public AddStatusJob(Integer taskId, Integer vineyardId, String status) {
        // requireNetwork holds the job until the device is online, persist keeps it queued across
        // restarts, and the STATUS tag groups it with the other status jobs. The title embeds the
        // trigger, for example "Status Update: " followed by the status string.
        super(new Params(1).requireNetwork()
            .persist()
            .addTags(Const.RESPONSE_HOLDER_TYPE.STATUS.name()), "Status Update: " + status, Const.RESPONSE_HOLDER_TYPE.STATUS);
        this.taskId = taskId;
        this.vineyardId = vineyardId;
        this.status = status;

        date = new Date();
    }

    @Override
    public void onRun() throws Throwable {
        VCApplication application = (VCApplication) getApplicationContext();

        StatuslistApi statuslistApi = application.getApiClient()
            .createService(StatuslistApi.class);

        // A null vineyard id is the only thing that selects the order-level request; any non-null
        // id, zero included, selects the site-level request.
        if (vineyardId == null) {
            UserOrderStatus userOrderStatus = new UserOrderStatus();
            userOrderStatus.setOrderId(taskId);
            userOrderStatus.setTimestamp(date);
            userOrderStatus.setUserId(application.getSettingsManager().getUserId());
            // valueOf needs an exact enum constant name. A string that matches none throws
            // IllegalArgumentException and a null one throws NullPointerException, and either
            // exception leaves onRun before anything is sent.
            userOrderStatus.setTrigger(UserOrderStatus.TriggerEnum.valueOf(status));

            VCMemoryLog.getInstance()
                .i(Helper.getLogTag(AddStatusJob.class, "onRun"), "try calling remote 'setUserOrderStatusList'...");

            // A synchronous call on the job's thread that wraps the single status in a one-element
            // list.
            Response<OrderStatus> response = statuslistApi.setUserOrderStatusListUsingPOST(Collections.singletonList(userOrderStatus), null)
                .execute();

            // The event below is posted only if this call returns normally.
            unsuccessfulHandling(response);

            EventBus.getDefault()
                .post(new ResponseReceivedEvent(Const.RESPONSE_HOLDER_TYPE.STATUS, response));
        } else {
            UserSiteStatus userSiteStatus = new UserSiteStatus();
            userSiteStatus.setOrderId(taskId);
            userSiteStatus.setTimestamp(date);
            userSiteStatus.setUserId(application.getSettingsManager().getUserId());
            userSiteStatus.setSiteId(vineyardId);
            // This uses the same exact-name rule as the order branch, but checks the name against
            // the site status enum.
            userSiteStatus.setTrigger(UserSiteStatus.TriggerEnum.valueOf(status));

            VCMemoryLog.getInstance()
                .i(Helper.getLogTag(AddStatusJob.class, "onRun"), "try calling remote 'setUserVineyardStatusList'...");

            // Both branches yield a Response of OrderStatus, so subscribers receive the same event
            // type whichever request was sent.
            Response<OrderStatus> response = statuslistApi.setUserSiteStatusListUsingPOST(Collections.singletonList(userSiteStatus), null)
                .execute();

            unsuccessfulHandling(response);

            EventBus.getDefault()
                .post(new ResponseReceivedEvent(Const.RESPONSE_HOLDER_TYPE.STATUS, response));
        }
    }
}
