/*
 * Stores a task list response that the caller has already received; the job makes no network call
 * itself. It replaces the local records with the temporary worker count and one record per task,
 * then posts the response as a TASK_LIST_RESPONSE event. Only one such job is queued at a time.
 */
package de.zalrato.vineyardcloud.job;

import com.birbit.android.jobqueue.Params;

import de.zalrato.vineyardcloud.Const;
import de.zalrato.vineyardcloud.event.ResponseReceivedEvent;
import de.zalrato.vineyardcloud.restclient.model.Task;
import de.zalrato.vineyardcloud.restclient.model.TaskListResponse;
import de.zalrato.vineyardcloud.util.Helper;
import de.zalrato.vineyardcloud.util.VCMemoryLog;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Response;

public class PersistTaskListJob extends BaseJob {

    private Response<TaskListResponse> response;

    public PersistTaskListJob(Response<TaskListResponse> response, String title) {
        // Neither requireNetwork nor persist is set, so the job runs offline and is not kept
        // across restarts.
        super(new Params(1).singleInstanceBy(Const.RESPONSE_HOLDER_TYPE.TASK_LIST_RESPONSE.name()),
            title, Const.RESPONSE_HOLDER_TYPE.TASK_LIST_RESPONSE);
        this.response = response;
    }

    @Override
    public void onRun() throws Throwable {
        VCMemoryLog.getInstance()
            .i(Helper.getLogTag(PersistTaskListJob.class, "onRun"), "try calling remote 'getWorkerTasks'...");

        // synchronize db records
        if (response.body() != null) {
            // Old records are cleared only when a body exists, so an empty response keeps the
            // previously stored list.
            deleteExistingRecords(null);

            addRecord(Const.RESPONSE_HOLDER_TYPE.TEMP_WORKER_COUNT, response.body().getTempWorkerCount(), null, null);

            for (Task task : response.body().getTasks()) {
                // Each task is stored under its own id.
                addRecord(Const.RESPONSE_HOLDER_TYPE.TASK, task, null, task.getId());
            }
        }

        // This is reached after the records are written, so a body is stored whatever the response
        // status.
        unsuccessfulHandling(response);

        EventBus.getDefault()
            .post(new ResponseReceivedEvent(Const.RESPONSE_HOLDER_TYPE.TASK_LIST_RESPONSE, response));
    }
}
