/*
 * Fetches the effective time tracking settings and, on a successful status, replaces the stored
 * settings record with them and records the time of the update. It then passes the response
 * through unsuccessfulHandling and posts it as a TIME_LOG_SETTINGS event. Only one such job is
 * queued at a time.
 */
package de.zalrato.vineyardcloud.job;

import com.birbit.android.jobqueue.Params;

import de.zalrato.vineyardcloud.Const;
import de.zalrato.vineyardcloud.VCApplication;
import de.zalrato.vineyardcloud.event.ResponseReceivedEvent;
import de.zalrato.vineyardcloud.restclient.api.TimeTrackingSettingsApi;
import de.zalrato.vineyardcloud.restclient.model.TimeTrackingSettingsEffective;
import de.zalrato.vineyardcloud.util.Helper;
import de.zalrato.vineyardcloud.util.VCMemoryLog;

import java.util.Date;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Response;

public class GetTimeLogSettingsJob extends BaseJob {

    public GetTimeLogSettingsJob(String title) {
        // Uniqueness is keyed on the fixed type name, and the same name is used as the tag, so
        // callers cannot queue two fetches with different titles.
        super(new Params(1).requireNetwork()
            .singleInstanceBy(Const.RESPONSE_HOLDER_TYPE.TIME_LOG_SETTINGS.name())
            .persist()
            .addTags(Const.RESPONSE_HOLDER_TYPE.TIME_LOG_SETTINGS.name()), title, Const.RESPONSE_HOLDER_TYPE.TIME_LOG_SETTINGS);
    }

    @Override
    public void onRun() throws Throwable {
        VCApplication application = (VCApplication) getApplicationContext();

        TimeTrackingSettingsApi settingsApi = application.getApiClient()
            .createService(TimeTrackingSettingsApi.class);

        VCMemoryLog.getInstance()
                .i(Helper.getLogTag(GetTimeLogSettingsJob.class, "onRun"), String.format("try calling remote 'getEffectiveSettings'..."));

        Response<TimeTrackingSettingsEffective> response = settingsApi.getEffectiveSettingsUsingGET().execute();

        // The store is gated on a successful HTTP status rather than on a non-null body, which
        // differs from the task and POI jobs.
        if (response.isSuccessful()) {
            TimeTrackingSettingsEffective result = response.body();

            // clear old settings
            deleteExistingRecords(null);

            addRecord(null, result, null, null);

            // The last-updated time changes only on success, so a failed fetch leaves the previous
            // value in place.
            application.addLastUpdated(Const.RESPONSE_HOLDER_TYPE.TIME_LOG_SETTINGS, new Date());
        }

        // This runs after the optional store, so a successful result is already saved when the
        // response is examined.
        unsuccessfulHandling(response);

        EventBus.getDefault().post(new ResponseReceivedEvent(Const.RESPONSE_HOLDER_TYPE.TIME_LOG_SETTINGS, response));
    }
}
