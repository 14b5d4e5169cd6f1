/*
 * Loads the task assigned to the current temporary worker together with its master user. It stores
 * both as fresh local records and posts the response as a TEMP_WORKER_TASK_RESPONSE event. Here
 * unsuccessfulHandling runs before the store, so records are replaced only if that call returns
 * normally.
 */
package de.zalrato.vineyardcloud.job;

import com.birbit.android.jobqueue.Params;

import de.zalrato.vineyardcloud.Const;
import de.zalrato.vineyardcloud.VCApplication;
import de.zalrato.vineyardcloud.event.ResponseReceivedEvent;
import de.zalrato.vineyardcloud.restclient.api.WorkersApi;
import de.zalrato.vineyardcloud.restclient.model.TaskResponse;
import de.zalrato.vineyardcloud.util.Helper;
import de.zalrato.vineyardcloud.util.VCMemoryLog;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Response;

public class GetTempWorkerTaskJob extends BaseJob {

    public GetTempWorkerTaskJob(String title) {
        // Uniqueness is keyed on a fixed type name instead of the title, so at most one such job
        // is queued whatever title the callers pass. Unlike most of the other jobs it adds no tag.
        super(new Params(1).requireNetwork()
            .singleInstanceBy(Const.RESPONSE_HOLDER_TYPE.TEMP_WORKER_TASK_RESPONSE.name())
            .persist(), title, Const.RESPONSE_HOLDER_TYPE.TEMP_WORKER_TASK_RESPONSE);
    }

    @Override
    public void onRun() throws Throwable {
        VCApplication application = (VCApplication) getApplicationContext();

        WorkersApi workersApi = application.getApiClient()
            .createService(WorkersApi.class);

        VCMemoryLog.getInstance()
            .v(Helper.getLogTag(GetTempWorkerTaskJob.class, "onRun"), "loadTemporaryWorkerTask...");

        Response<TaskResponse> response = workersApi.getTemporaryWorkerTaskUsingGET()
            .execute();

        unsuccessfulHandling(response);

        if (response.body() != null) {
            // All existing records for this job are cleared without an order filter. The two new
            // records are stored under their own explicit types rather than under the job's
            // response type.
            deleteExistingRecords(null);

            addRecord(Const.RESPONSE_HOLDER_TYPE.MASTER_USER_WITH_POSITION, response.body()
                .getMasterUser(), null, null);

            addRecord(Const.RESPONSE_HOLDER_TYPE.TEMP_WORKER_TASK, response.body()
                .getTask(), null, null);
        }

        EventBus.getDefault()
            .post(new ResponseReceivedEvent(Const.RESPONSE_HOLDER_TYPE.TEMP_WORKER_TASK_RESPONSE, response));
    }
}
