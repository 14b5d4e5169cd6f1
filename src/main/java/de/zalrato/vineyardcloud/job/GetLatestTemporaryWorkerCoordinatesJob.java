/*
 * Fetches the latest coordinates of the temporary workers on one order, using the current user's
 * id. It posts the response as a TEMP_WORKER_COORDINATES event. Unlike the task and POI jobs it
 * writes no local records, so subscribers get the data only from the event.
 */
package de.zalrato.vineyardcloud.job;

import com.birbit.android.jobqueue.Params;

import de.zalrato.vineyardcloud.Const;
import de.zalrato.vineyardcloud.VCApplication;
import de.zalrato.vineyardcloud.event.ResponseReceivedEvent;
import de.zalrato.vineyardcloud.restclient.api.UserCoordinatesApi;
import de.zalrato.vineyardcloud.restclient.model.UserCoordinates;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Response;

public class GetLatestTemporaryWorkerCoordinatesJob extends BaseJob {

    private int  orderId;

    private String title;

    public GetLatestTemporaryWorkerCoordinatesJob(String title, int orderId) {
        // Uniqueness is keyed on the title alone, so two requests with the same title but
        // different order ids are treated as one instance.
        super(new Params(1).requireNetwork()
            .singleInstanceBy(title)
            .persist()
            .addTags(Const.RESPONSE_HOLDER_TYPE.TEMP_WORKER_COORDINATES.name()), title,
            Const.RESPONSE_HOLDER_TYPE.TEMP_WORKER_COORDINATES);

        this.orderId = orderId;

        this.title = title;
    }

    @Override
    public void onRun() throws Throwable {
        VCApplication application = (VCApplication) getApplicationContext();

        UserCoordinatesApi userCoordinatesApi = application.getApiClient()
            .createService(UserCoordinatesApi.class);

        // The user id is read from the settings when the job runs, not when it is queued.
        Response<List<UserCoordinates>> response = userCoordinatesApi.getLatestTemporaryWorkerCoordinatesUsingGET(application.getSettingsManager()
            .getUserId(), orderId)
            .execute();

        unsuccessfulHandling(response);

        EventBus.getDefault()
            .post(new ResponseReceivedEvent(Const.RESPONSE_HOLDER_TYPE.TEMP_WORKER_COORDINATES, response));
    }
}
