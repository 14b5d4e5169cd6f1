/*
 * Sends the app's network requests: user and QR-code login, token refresh, upload of stored GPS
 * positions and a two-step upload of personal status lists. One lazily created shared instance
 * resolves the settings and the API client from Koin when it is built, and each method creates its
 * Retrofit service on demand. Most calls are enqueued and answered on a callback; the status and
 * location uploads use their own callbacks, which change the local sync flags through LocalFactory
 * and post a SyncDoneEvent on EventBus to tell the UI. The status sync posts the site list first
 * and the order list only after that succeeds.
 */
package de.zalrato.vineyardcloud.data;

import de.zalrato.vineyardcloud.SettingsManager;
import de.zalrato.vineyardcloud.db.GPS_LOG;
import de.zalrato.vineyardcloud.event.SyncDoneEvent;
import de.zalrato.vineyardcloud.model.TaskExtended;
import de.zalrato.vineyardcloud.restclient.ApiClient;
import de.zalrato.vineyardcloud.restclient.api.AuthApi;
import de.zalrato.vineyardcloud.restclient.api.StatuslistApi;
import de.zalrato.vineyardcloud.restclient.api.UserCoordinatesApi;
import de.zalrato.vineyardcloud.restclient.model.ListOfTrackingCoordinates;
import de.zalrato.vineyardcloud.restclient.model.LoginData;
import de.zalrato.vineyardcloud.restclient.model.LoginResult;
import de.zalrato.vineyardcloud.restclient.model.OrderStatus;
import de.zalrato.vineyardcloud.restclient.model.RefreshTokenData;
import de.zalrato.vineyardcloud.restclient.model.TrackingCoordinates;
import de.zalrato.vineyardcloud.restclient.model.UserSiteStatus;
import de.zalrato.vineyardcloud.util.BaseConverter;
import de.zalrato.vineyardcloud.util.Helper;
import de.zalrato.vineyardcloud.util.StatusListHolder;
import de.zalrato.vineyardcloud.util.VCMemoryLog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.koin.java.KoinJavaComponent;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Singleton class as proxy for all network http requests
 * 
 */
public class RemoteFactory {

    /**
     * Created on the first getInstance call and kept for the rest of the process.
     */
    private static RemoteFactory instance;

    /**
     * KoinJavaComponent.inject(...).getValue() resolves the dependency at once, so Koin must be
     * started before the first getInstance call or construction fails.
     */
    private SettingsManager sm = KoinJavaComponent.inject(SettingsManager.class).getValue();
    /**
     * Shared by every method here to build a Retrofit service interface for each request.
     */
    private ApiClient apiClient = KoinJavaComponent.inject(ApiClient.class).getValue();

    /**
     * Private so that all access goes through getInstance.
     */
    private RemoteFactory(){

    }

    /**
     * get singleton instance
     * 
     * @return RemoteFactory instance
     */
    public static synchronized RemoteFactory getInstance(){

        // The method is synchronized, so two threads calling at the same time cannot create two
        // instances.
        if(instance == null) {
            instance = new RemoteFactory();
        }
        return instance;
    }

    /**
     * Initiate login procedure
     * 
     * @param email email as username
     * @param password password
     * @param callback callback after the login request has been processed
     */
    public void loginUser(String email, String password, Callback callback){

        // The tag is built from the class and an "AccessLogin-loginUser" label; only the email is
        // logged and the password is masked.
        final String tag = Helper.getLogTag(RemoteFactory.class, String.format("%s-%s", "AccessLogin", "loginUser"));
        VCMemoryLog.getInstance().i(tag, String.format("email=%s, password=***...", email));

        // A new service proxy is created on each call; the request runs asynchronously, and the
        // caller's callback gets either the response or the network failure.
        AuthApi authApi = apiClient.createService(AuthApi.class);

        // Only exceptions thrown while building or enqueueing the request are caught here, and
        // they are logged and swallowed, so in that case the callback is never called.
        try {
            LoginData data = new LoginData();
            data.setUsername(email);
            data.setPassword(password);
            authApi.loginUsingPOST(data).enqueue(callback);
        } catch (Exception e) {
            VCMemoryLog.getInstance().e(tag, String.format("Error %s occurred upon calling 'login' method: %s", e.getClass().getSimpleName(), e.getMessage()), e);
        }
    }

    /**
     * Initiate login of temporary workers
     *
     * @param qrCode temporary worker qr code
     * @param callback callback after the login request has been processed
     */
    public void loginTemporaryWorker(String qrCode, Callback<LoginResult> callback) {

        // The QR code is treated as a credential and never written to the log.
        final String tag = Helper.getLogTag(RemoteFactory.class, "loginTemporaryWorker");
        VCMemoryLog.getInstance().i(tag, "qrCode=***...");

        AuthApi authApi = apiClient.createService(AuthApi.class);

        try {
            // Failures while building or enqueueing are logged and swallowed, so the callback is
            // not called for them.
            authApi.loginQrCodeUsingPOST(qrCode).enqueue(callback);
        } catch (Exception e) {
            VCMemoryLog.getInstance().e(tag, String.format("Error %s occurred upon calling 'loginQrCode' method: %s", e.getClass().getSimpleName(), e.getMessage()), e);
        }
    }

    /**
     * Sync status of the current user
     * 
     * @param taskExtended sync reference
     */
    public void syncPersonalStatus(final TaskExtended taskExtended){

        // temporary worker
        if (sm.getUserInfo().isTemporaryWorker()) {
            // Temporary worker accounts skip the personal status sync completely: nothing is sent
            // and the local states are left as they are.
            return;
        }

        // Both callbacks below use this same holder instance, so they work on the same local lists
        // that are posted here.
        final StatusListHolder statusListHolder = LocalFactory.getInstance().getStatusListHolder();
        final StatuslistApi statuslistApi = apiClient.createService(StatuslistApi.class);
        // With no task the id is null and goes to both POSTs as is; the callbacks then skip all
        // task updates.
        final Integer taskId = taskExtended != null ? taskExtended.getTask().getId() : null;

        // Second step of the chain, which handles the order-status POST. It must be declared
        // before cbVineyardStatus because that callback enqueues it.
        final Callback<OrderStatus> cbOrderStatus = new Callback<OrderStatus>() {
            @Override
            public void onResponse(Call<OrderStatus> call, Response<OrderStatus> response) {
                // On success the sent order states are deleted locally; on an HTTP error or a
                // network failure they are flagged as not syncing, so a later sync can pick them
                // up.
                if(response.isSuccessful()) {
                    // delete states from local Db
                    LocalFactory.getInstance().deletePersonalStates(statusListHolder.getLocalOrderStatusList());
                    // Takes the vineyards of this task that still have a local pending FINISH
                    // status and passes them with the server's site statuses, so the task's
                    // vineyard states can be merged.
                    if(response.body() != null && taskExtended != null) {
                        // update Task Object finished site statuses
                        Set<Integer> vineyardsWithStatusPending = LocalFactory.getInstance().vineyardsWithStatusPending(taskExtended.getTask().getId(), UserSiteStatus.TriggerEnum.FINISH.name());
                        taskExtended.updateVineyardStatus(response.body().getSiteStatus(), vineyardsWithStatusPending);
                    }
                    // notify ui on status change
                    EventBus.getDefault().post(new SyncDoneEvent(SyncDoneEvent.SyncTypeEnum.STATUS));

                    // The event is posted before the finished flag is updated from the user
                    // status, so a listener that reacts at once may still see the old flag.
                    if (response.body() != null && taskExtended != null) {
                        taskExtended.setFinishedStatusByUserStatus(response.body().getUserStatus());
                    }
                }else{
                    // update status in local Db
                    LocalFactory.getInstance().updatePersonalSyncStatus(false, statusListHolder.getLocalOrderStatusList());
                }
            }

            @Override
            public void onFailure(Call<OrderStatus> call, Throwable t) {
                // update status in local Db
                LocalFactory.getInstance().updatePersonalSyncStatus(false, statusListHolder.getLocalOrderStatusList());
            }
        };

        // First step of the chain, which handles the site-status POST. On success it either moves
        // on to the order list or, if that list is empty, ends the sync itself.
        final Callback<OrderStatus> cbVineyardStatus =  new Callback<OrderStatus>() {
            @Override
            public void onResponse(Call<OrderStatus> call, Response<OrderStatus> response) {
                // Only the site states sent in this POST are removed locally; the order states are
                // handled in the next step.
                if(response.isSuccessful()) {
                    // delete states from local Db
                    LocalFactory.getInstance().deletePersonalStates(statusListHolder.getLocalVineyardStatusList());

                    if(response.body() != null && taskExtended != null) {
                        // update Task Object finished site statuses
                        Set<Integer> vineyardsWithStatusPending = LocalFactory.getInstance().vineyardsWithStatusPending(taskExtended.getTask().getId(), UserSiteStatus.TriggerEnum.FINISH.name());
                        taskExtended.updateVineyardStatus(response.body().getSiteStatus(), vineyardsWithStatusPending);
                    }
                    // Example: with 3 pending order states, they are flagged as syncing and
                    // posted, and cbOrderStatus posts the UI event. With 0, the event is posted
                    // here instead, so each successful chain posts it exactly once.
                    if(!statusListHolder.getLocalOrderStatusList().isEmpty()) {
                        // update status in local Db
                        LocalFactory.getInstance().updatePersonalSyncStatus(true, statusListHolder.getLocalOrderStatusList());
                        // make call
                        statuslistApi.setUserOrderStatusListUsingPOST(statusListHolder.getUserOrderStatusList(), taskId).enqueue(cbOrderStatus);
                    }else {
                        EventBus.getDefault().post(new SyncDoneEvent(SyncDoneEvent.SyncTypeEnum.STATUS));
                        if (response.body() != null && taskExtended != null) {
                            taskExtended.setFinishedStatusByUserStatus(response.body().getUserStatus());
                        }
                    }
                } else {
                    // update status in local Db
                    LocalFactory.getInstance().updatePersonalSyncStatus(false, statusListHolder.getLocalVineyardStatusList());
                }
            }

            // A failure here stops the chain, so the order list is not sent and its flags stay
            // unchanged.
            @Override
            public void onFailure(Call<OrderStatus> call, Throwable t) {
                // update status in local Db
                LocalFactory.getInstance().updatePersonalSyncStatus(false, statusListHolder.getLocalVineyardStatusList());
            }
        };

        // update status in local Db
        LocalFactory.getInstance().updatePersonalSyncStatus(true, statusListHolder.getLocalVineyardStatusList());
        // make call
        statuslistApi.setUserSiteStatusListUsingPOST(statusListHolder.getUserVineyardStatusList(), taskId).enqueue(cbVineyardStatus);

    }

    /**
     * Sync location GPS track
     */
    public void syncLocation() {
        // gather positions from local db
        final List<GPS_LOG> gpsLogs = LocalFactory.getInstance().getGpsPositions(null, sm.getUserId(), null, false, 250);
        // Nothing is posted and no event is sent when there are no stored positions.
        if (!gpsLogs.isEmpty()) {

            // Only a successful HTTP response marks these exact rows as synced and notifies the
            // UI. On an error or a failure nothing is changed locally, so the rows keep their
            // state.
            final Callback<Void> cbCoordinates = new Callback<Void>() {
                @Override
                public void onResponse(Call<Void> call, Response<Void> response) {
                    if (response.isSuccessful()) {
                        // The captured gpsLogs list is passed, so only the positions sent in this
                        // request are marked, even if new ones were stored in the meantime.
                        LocalFactory.getInstance().updateLocationSyncStatus(true, gpsLogs);
                        // trigger gps sent event for ui update
                        EventBus.getDefault().post(new SyncDoneEvent(SyncDoneEvent.SyncTypeEnum.LOCATION));
                    }
                }

                @Override
                public void onFailure(Call<Void> call, Throwable t) {}
            };

            UserCoordinatesApi userCoordinatesApi = apiClient.createService(UserCoordinatesApi.class);
            ListOfTrackingCoordinates trackingCoordinates = new ListOfTrackingCoordinates();

            List<TrackingCoordinates> listUserCoordinates = new ArrayList<>();
            // Every local row becomes one TrackingCoordinates entry, in the same order as the
            // query returned them.
            for (GPS_LOG gpsLog : gpsLogs) {
                listUserCoordinates.add(BaseConverter.Companion.localGpsLogToTrackingCoordinate(gpsLog));
            }
            trackingCoordinates.setTrackingCoordinates(listUserCoordinates);
            // Temporary workers and regular users push the same payload to different endpoints.
            if (sm.getUserInfo().isTemporaryWorker()) {
                userCoordinatesApi.pushTempworkerCoordinatesUsingPOST(trackingCoordinates).enqueue(cbCoordinates);
            } else {
                userCoordinatesApi.pushCoordinatesUsingPOST(trackingCoordinates).enqueue(cbCoordinates);
            }
        }
    }

    /**
     * Call api for refreshing the access token
     *
     * @param callback api callback
     */
    public void refreshToken(Callback<LoginResult> callback) {
        // The request body carries the refresh token currently stored in the settings; the
        // caller's callback gets the result.
        RefreshTokenData refreshTokenData = new RefreshTokenData();
        refreshTokenData.setRefreshToken(sm.getRefreshToken());
        AuthApi authApi = apiClient.createService(AuthApi.class);
        authApi.refreshUsingPOST(refreshTokenData)
               .enqueue(callback);
    }
    
    /**
     * Call api for refreshing the access token (synchronous)
     */
    public Response<LoginResult> refreshToken() throws IOException {
        // Same request as the callback version, but execute() blocks the calling thread until the
        // response arrives. Network errors are thrown as IOException, while HTTP errors come back
        // in the returned Response.
        RefreshTokenData refreshTokenData = new RefreshTokenData();
        refreshTokenData.setRefreshToken(sm.getRefreshToken());
        AuthApi authApi = apiClient.createService(AuthApi.class);
        return authApi.refreshUsingPOST(refreshTokenData).execute();
    }
}
