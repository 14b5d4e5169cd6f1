/*
 * Boots the application and keeps app-wide state. It starts dependency injection with the common
 * module plus the flavor modules, then pulls the shared singletons from it. It sets up three REST
 * clients the same way: an auth header, timeouts, and a response interceptor that refreshes the
 * token on 401, reports 403 and purges local data on 422. It keeps an in-memory job list in step
 * with the job queue through queue callbacks, and posts a job-count event after each change. It
 * then applies the saved language and posts a sticky auth state, and it caches last-updated dates
 * per data type.
 */
package de.zalrato.vineyardcloud;

import android.app.Application;
import android.content.res.Configuration;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.birbit.android.jobqueue.Job;
import com.birbit.android.jobqueue.JobManager;
import com.birbit.android.jobqueue.callback.JobManagerCallback;
import com.google.android.gms.maps.model.LatLng;
import com.kontakt.sdk.android.common.KontaktSDK;

import de.zalrato.vineyardcloud.boniturservice.restclient.BoniturClient;
import de.zalrato.vineyardcloud.data.LocalFactory;
import de.zalrato.vineyardcloud.data.RemoteFactory;
import de.zalrato.vineyardcloud.db.DaoSession;
import de.zalrato.vineyardcloud.equipmentservice.restclient.EquipmentApiClient;
import de.zalrato.vineyardcloud.event.AuthStateChangedEvent;
import de.zalrato.vineyardcloud.event.JobCountChangedEvent;
import de.zalrato.vineyardcloud.event.OrderInvalidEvent;
import de.zalrato.vineyardcloud.event.ShowMessageEvent;
import de.zalrato.vineyardcloud.i18n.RestringLoader;
import de.zalrato.vineyardcloud.job.BaseJob;
import de.zalrato.vineyardcloud.location.LocationStateOwner;
import de.zalrato.vineyardcloud.model.JobListItem;
import de.zalrato.vineyardcloud.model.UserInfo;
import de.zalrato.vineyardcloud.restclient.ApiClient;
import de.zalrato.vineyardcloud.restclient.model.ExtendedErrorModel;
import de.zalrato.vineyardcloud.restclient.model.LoginResult;
import de.zalrato.vineyardcloud.util.JsonHelper;
import de.zalrato.vineyardcloud.util.VCMemoryLog;

import dev.b3nedikt.restring.Restring;
import dev.b3nedikt.reword.RewordInterceptor;
import dev.b3nedikt.viewpump.ViewPump;

import io.reactivex.plugins.RxJavaPlugins;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.koin.android.ext.koin.KoinExtKt;
import org.koin.core.context.GlobalContextKt;
import org.koin.core.module.Module;
import org.koin.java.KoinJavaComponent;

@SuppressWarnings("deprecation")
public class VCApplication extends Application {

    /**
     * Always the first modules given to the DI container; mergeModules appends the flavor-specific
     * modules after it.
     */
    private static final List<Module> COMMON_MODULES = Collections.singletonList(AppModuleKt.appModule);

    private SettingsManager settingsManager;
    private DaoSession daoSession;
    private LocationStateOwner locationStateOwner;
    private ApiClient apiClient;
    private BoniturClient boniturClient;
    private EquipmentApiClient equipmentApiClient;

    /**
     * Stays null unless onCreate finds a saved language that differs from the current one;
     * onConfigurationChanged only re-applies it when it is non-null.
     */
    private Locale locale = null;

    private JobManager jobManager;

    /**
     * Synchronized wrapper, so single add/remove/clear calls are atomic, but each iteration below
     * still locks on the list itself as the wrapper requires. It is filled from the saved copy at
     * startup, and getJobList hands out this same live instance.
     */
    private final List<JobListItem> jobList = Collections.synchronizedList(new ArrayList<>());

    private TimeLogManager timeLogManager;

    /**
     * Keys are the type's enum name, or the name with the id appended (type X, id 7 gives "X7").
     * It is a plain HashMap with no locking.
     */
    private final Map<String, Date> lastUpdatedData = new HashMap<>();

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        if (locale != null) {
            //onCreate is not called on configuration changes, so reapply the locale chosen in settings.
            configuration.locale = locale;
            Locale.setDefault(locale);
            getBaseContext().getResources().updateConfiguration(configuration, getBaseContext().getResources().getDisplayMetrics());

        }
    }

    /**
     * Copies into a new ArrayList because COMMON_MODULES is an immutable singleton list, and
     * calling addAll on it would throw.
     */
    private List<Module> mergeModules() {
        List<Module> result = new ArrayList<>(COMMON_MODULES);
        result.addAll(FlavorModules.INSTANCE.getModulesForFlavor());
        return result;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Must run first: every KoinJavaComponent.inject call below resolves from the global
        // context started here.
        GlobalContextKt.startKoin(koinApp -> {
            KoinExtKt.androidContext(koinApp, getApplicationContext());
            koinApp.modules(mergeModules());
            return Unit.INSTANCE;
        });

        // With a handler installed, RxJava errors that cannot be delivered to a subscriber are
        // printed instead of being rethrown to the thread's uncaught-exception handler, which
        // would crash the app.
        RxJavaPlugins.setErrorHandler(Throwable::printStackTrace);

        VCMemoryLog.setConfigManageOwnLog(false);

        settingsManager = KoinJavaComponent.<SettingsManager>inject(SettingsManager.class).getValue();
        daoSession = KoinJavaComponent.<DaoSession>inject(DaoSession.class).getValue();
        locationStateOwner = KoinJavaComponent.<LocationStateOwner>inject(LocationStateOwner.class).getValue();
        jobManager = KoinJavaComponent.<JobManager>inject(JobManager.class).getValue();

        // The interceptors set up in these methods read tokens from settingsManager, so it is
        // assigned above before they are built.
        setupApiClient();
        setupBoniturClient();
        setupEquipmentApiClient();


        //i18n
        Restring.init(this);

        ViewPump.init(RewordInterceptor.INSTANCE);

        //i18n
        RestringLoader.INSTANCE.loadStrings(getBaseContext(), null);

        ViewPump.init(RewordInterceptor.INSTANCE);

        // restore the saved list of jobs
        jobList.addAll(settingsManager.getJobList());

        // Mirrors queue events into jobList: additions create entries, cancellations mark them
        // failed, and completions remove successful ones.
        jobManager.addCallback(new JobManagerCallback() {
            @Override
            public void onJobAdded(@NonNull Job job) {
                // Only BaseJob instances get a list entry, because the entry needs the job's
                // title. The count event below is still posted for any job.
                if (job instanceof BaseJob) {
                    boolean add = true;

                    // only hold one list entry per single instance id
                    if (job.getSingleInstanceId() != null) {
                        synchronized (jobList) {
                            for (JobListItem item1 : jobList) {
                                if (item1.getSingleInstanceId() != null)
                                    if (item1.getSingleInstanceId().equals(job.getSingleInstanceId()))
                                        add = false;
                            }
                        }
                    }
                    if (add) {
                        jobList.add(new JobListItem(job.getId(), ((BaseJob) job).getTitle(), job.getSingleInstanceId()));
                    }
                }

                EventBus.getDefault().post(new JobCountChangedEvent(jobList.size()));
            }

            @Override
            public void onAfterJobRun(@NonNull Job job, int i) {

            }

            @Override
            public void onJobRun(@NonNull Job job, int i) {

            }

            @Override
            public void onJobCancelled(@NonNull Job job, boolean b, @Nullable Throwable throwable) {
                // The entry stays in the list with a localized error text. removeJobFromList skips
                // entries with a non-empty error, and getFailedJobCount counts them.
                synchronized (jobList) {
                    for (JobListItem item : jobList
                    ) {
                        if (item.getJobId().equals(job.getId())) {
                            item.setError(getString(R.string.message_error_error));
                        }

                    }
                }

                EventBus.getDefault().post(new JobCountChangedEvent(jobList.size()));
            }

            @Override
            public void onDone(@NonNull Job job) {
                // remove finished job from the job list
                removeJobFromList(job);
                EventBus.getDefault().post(new JobCountChangedEvent(jobList.size()));
            }
        });


        // The queue count is queried on a separate thread. If the queue is empty, the restored
        // entries refer to jobs that no longer exist, so the list is cleared and the empty list is
        // saved.
        new Thread(() -> {
            if (jobManager.count() == 0) {
                jobList.clear();
                settingsManager.setJobList(jobList);
            }
        }).start();


        timeLogManager = KoinJavaComponent.<TimeLogManager>inject(TimeLogManager.class).getValue();

        // An empty saved language means the system locale is used unchanged.
        String appLanguage = settingsManager.getLanguage();
        Configuration configuration = getBaseContext().getResources().getConfiguration();

        // The override applies only when the saved tag differs from the current one. For example,
        // a saved "de" on a device set to "en-US" builds a "de" locale and stores it in the field
        // for later configuration changes.
        if (!"".equals(appLanguage) && !configuration.locale.toLanguageTag().equals(appLanguage)) {
            locale = new Locale.Builder().setLanguageTag(appLanguage).build();
            Locale.setDefault(locale);
            configuration.locale = locale;
            getBaseContext().getResources().updateConfiguration(configuration, getBaseContext().getResources().getDisplayMetrics());

        }

        // Three outcomes: no readable user info gives LOGGED_OUT; readable info with a valid token
        // gives LOGGED_IN; readable info with an expired token gives REFRESH_REQUIRED.
        @Nullable UserInfo userInfo = settingsManager.getUserInfo();
        AuthStateChangedEvent event = null;
        if (userInfo != null && userInfo.isReadSuccessfully()) {
            if (userInfo.hasValidToken()) {
                event = new AuthStateChangedEvent(AuthStateChangedEvent.AuthStatus.LOGGED_IN, userInfo);
            } else {
                event = new AuthStateChangedEvent(AuthStateChangedEvent.AuthStatus.REFRESH_REQUIRED, userInfo);
            }
        } else
            event = new AuthStateChangedEvent(AuthStateChangedEvent.AuthStatus.LOGGED_OUT);

        // Sticky, so screens that register with the bus after startup still receive the current
        // auth state at once.
        EventBus.getDefault().postSticky(event);
    }

    /**
     * Removes at most one entry, the first with the job's id and an empty error, then stops.
     * Entries marked failed by onJobCancelled are left in place.
     */
    private void removeJobFromList(Job job) {
        synchronized (jobList) {
            Iterator<JobListItem> itr = jobList.iterator();
            while (itr.hasNext()) {
                JobListItem item = itr.next();
                if (item.getJobId().equals(job.getId())) {
                    if (item.getError().isEmpty()) {
                        itr.remove();
                        break;
                    }
                }
            }
        }
    }

    /**
     * The same setup as the other two clients; only the base URL differs.
     */
    private void setupEquipmentApiClient() {
        equipmentApiClient = KoinJavaComponent.<EquipmentApiClient>inject(EquipmentApiClient.class).getValue();
        equipmentApiClient.getAdapterBuilder().baseUrl("https://portal.example/equipment/api/");


        // Reads the access token for every request, so a token stored after a refresh is picked up
        // by later calls without rebuilding the client.
        Interceptor accessTokenInterceptor = chain -> {

            Request newRequest = chain.request();
            Request.Builder newRequestBuilder = newRequest.newBuilder();
            newRequestBuilder.addHeader("auth", settingsManager.getAccessToken());

            newRequest = newRequestBuilder.build();
            return chain.proceed(newRequest);
        };


        equipmentApiClient.addAuthorization("auth", accessTokenInterceptor);

        // A short connect timeout with a long read timeout: it fails fast when the server is
        // unreachable but allows slow responses.
        equipmentApiClient.getOkBuilder().connectTimeout(10, TimeUnit.SECONDS);
        equipmentApiClient.getOkBuilder().readTimeout(120, TimeUnit.SECONDS);
        equipmentApiClient.getOkBuilder().followSslRedirects(true);


        // Runs after the response arrives and reacts to its status code. Other codes, and any
        // request whose URL string contains "/auth/", pass through unchanged, so login and refresh
        // calls are never handled here.
        equipmentApiClient.getOkBuilder().addInterceptor(chain -> {
            Request request = chain.request();
            Response response = chain.proceed(request);

            if (!request.toString().contains("/auth/")) {
                switch (response.code()) {
                    case 401:
                        // With no refresh token a refresh cannot work, so the user is marked
                        // logged out and the 401 response goes back to the caller.
                        if (settingsManager.getRefreshToken().isEmpty()) {
                            EventBus.getDefault().postSticky(new AuthStateChangedEvent(AuthStateChangedEvent.AuthStatus.LOGGED_OUT, settingsManager.getUserInfo()));
                            return response;
                        }
                            // Synchronous refresh call made on the thread that is already running
                            // this request.
                            retrofit2.Response<LoginResult> refreshToken = RemoteFactory.getInstance().refreshToken();

                            if (refreshToken.isSuccessful()) {
                                // The failed response is closed before the request is sent again,
                                // which releases its connection.
                                response.close();
                                settingsManager.setAccessToken(refreshToken.body().getAccessToken());
                                // The new refresh token and a login timestamp are saved along with
                                // the new access token.
                                settingsManager.setString("refresh_token", refreshToken.body().getRefreshToken());
                                settingsManager.setString("last_login", new Date().toString());
                                Request.Builder newRequestBuilder = chain.request().newBuilder();

                                // header replaces any existing "auth" value, so the retried
                                // request carries only the new token.
                                newRequestBuilder.header("auth", settingsManager.getAccessToken());

                                return chain.proceed(newRequestBuilder.build());
                            } else {
                                // A failed refresh logs the user out; the original 401 is returned
                                // to the caller.
                                EventBus.getDefault().postSticky(new AuthStateChangedEvent(AuthStateChangedEvent.AuthStatus.LOGGED_OUT));
                                return response;
                            }
                    // Posts a message only; break falls through to return the original response.
                    case 403:
                        EventBus.getDefault().post(new ShowMessageEvent(getString(R.string.missing_permission)));
                        break;
                    case 422:
                        // string() consumes the body, which can be read once, so a copy built from
                        // bodyString is returned at the end of this case.
                        ResponseBody body = response.body();
                        String bodyString = body.string();
                        MediaType mediaType = body.contentType();
                        ExtendedErrorModel errorModel = JsonHelper.INSTANCE.getGson().fromJson(bodyString, ExtendedErrorModel.class);

                        LocalFactory localFactory = LocalFactory.getInstance();
                        // Every order, user and site the server rejected has its local comments
                        // and personal states deleted. Orders and users also lose their GPS logs,
                        // and each invalid order posts an event so open screens can react.
                        for (Integer orderId : errorModel.getInvalidOrderIds()) {
                            localFactory.deleteComments(orderId, null, null, null);
                            localFactory.deletePersonalStates(orderId, null, null, null);
                            localFactory.deleteGpsLogs(orderId, null, false);
                            EventBus.getDefault().post(new OrderInvalidEvent(orderId));
                        }

                        for (Integer userId : errorModel.getInvalidUserIds()) {
                            localFactory.deleteComments(null, userId, null, null);
                            localFactory.deletePersonalStates(null, userId, null, null);
                            localFactory.deleteGpsLogs(null, userId, false);
                        }

                        for (Integer siteId : errorModel.getInvalidSiteIds()) {
                            localFactory.deletePersonalStates(null, null, siteId, null);
                            localFactory.deleteComments(null, null, siteId, null);

                        }

                        // Rebuilt with the already-read text and original media type, so the
                        // caller can still parse the error body.
                        return response.newBuilder()
                                .body(ResponseBody.create(mediaType, bodyString))
                                .build();
                }
            }

            return response;
        });

    }


    public EquipmentApiClient getEquipmentApiClient() {
        return equipmentApiClient;
    }

    /**
     * Identical to setupEquipmentApiClient apart from the base URL: the same header, timeouts and
     * status handling.
     */
    private void setupBoniturClient() {
        boniturClient = KoinJavaComponent.<BoniturClient>inject(BoniturClient.class).getValue();
        boniturClient.getAdapterBuilder().baseUrl("https://portal.example/bonitur/");


        // Reads the token at request time, so refreshed tokens take effect at once.
        Interceptor accessTokenInterceptor = chain -> {

            Request newRequest = chain.request();
            Request.Builder newRequestBuilder = newRequest.newBuilder();
            newRequestBuilder.addHeader("auth", settingsManager.getAccessToken());

            newRequest = newRequestBuilder.build();
            return chain.proceed(newRequest);
        };


        boniturClient.addAuthorization("auth", accessTokenInterceptor);

        boniturClient.getOkBuilder().connectTimeout(10, TimeUnit.SECONDS);
        boniturClient.getOkBuilder().readTimeout(120, TimeUnit.SECONDS);
        boniturClient.getOkBuilder().followSslRedirects(true);


        // The same 401/403/422 handling as the equipment client; requests whose URL string
        // contains "/auth/" are passed through untouched.
        boniturClient.getOkBuilder().addInterceptor(chain -> {
            Request request = chain.request();
            Response response = chain.proceed(request);

            if (!request.toString().contains("/auth/")) {
                switch (response.code()) {
                    case 401:
                        // No refresh token stored, so the user is marked logged out without a
                        // refresh attempt.
                        if (settingsManager.getRefreshToken().isEmpty()) {
                            EventBus.getDefault().postSticky(new AuthStateChangedEvent(AuthStateChangedEvent.AuthStatus.LOGGED_OUT, settingsManager.getUserInfo()));
                            return response;
                        }
                            retrofit2.Response<LoginResult> refreshToken = RemoteFactory.getInstance().refreshToken();

                            if (refreshToken.isSuccessful()) {
                                // Closed before proceeding again so the first response's
                                // connection is released.
                                response.close();
                                settingsManager.setAccessToken(refreshToken.body().getAccessToken());
                                settingsManager.setString("refresh_token", refreshToken.body().getRefreshToken());
                                settingsManager.setString("last_login", new Date().toString());
                                Request.Builder newRequestBuilder = chain.request().newBuilder();

                                newRequestBuilder.header("auth", settingsManager.getAccessToken());

                                return chain.proceed(newRequestBuilder.build());
                            } else {
                                EventBus.getDefault().postSticky(new AuthStateChangedEvent(AuthStateChangedEvent.AuthStatus.LOGGED_OUT));
                                return response;
                            }
                    case 403:
                        EventBus.getDefault().post(new ShowMessageEvent(getString(R.string.missing_permission)));
                        break;
                    case 422:
                        // The body can be consumed once; the text is kept in bodyString so it can
                        // be parsed and also returned.
                        ResponseBody body = response.body();
                        String bodyString = body.string();
                        MediaType mediaType = body.contentType();
                        ExtendedErrorModel errorModel = JsonHelper.INSTANCE.getGson().fromJson(bodyString, ExtendedErrorModel.class);

                        LocalFactory localFactory = LocalFactory.getInstance();
                        for (Integer orderId : errorModel.getInvalidOrderIds()) {
                            localFactory.deleteComments(orderId, null, null, null);
                            localFactory.deletePersonalStates(orderId, null, null, null);
                            localFactory.deleteGpsLogs(orderId, null, false);
                            EventBus.getDefault().post(new OrderInvalidEvent(orderId));
                        }

                        for (Integer userId : errorModel.getInvalidUserIds()) {
                            localFactory.deleteComments(null, userId, null, null);
                            localFactory.deletePersonalStates(null, userId, null, null);
                            localFactory.deleteGpsLogs(null, userId, false);
                        }

                        for (Integer siteId : errorModel.getInvalidSiteIds()) {
                            localFactory.deletePersonalStates(null, null, siteId, null);
                            localFactory.deleteComments(null, null, siteId, null);

                        }

                        // Returns a copy carrying the buffered body, because the original body was
                        // consumed above.
                        return response.newBuilder()
                                .body(ResponseBody.create(mediaType, bodyString))
                                .build();
                }
            }

            return response;
        });

    }

    public BoniturClient getBoniturClient() {
        return boniturClient;
    }

    /**
     * Initializes the Kontakt SDK as part of the main client setup, before the API client is
     * configured.
     */
    private void setupApiClient() {
        KontaktSDK.initialize(this);
        apiClient = KoinJavaComponent.<ApiClient>inject(ApiClient.class).getValue();
        apiClient.getAdapterBuilder().baseUrl("https://portal.example/api/v1/");


        Interceptor accessTokenInterceptor = chain -> {

            Request newRequest = chain.request();
            Request.Builder newRequestBuilder = newRequest.newBuilder();
            newRequestBuilder.addHeader("auth", settingsManager.getAccessToken());

            newRequest = newRequestBuilder.build();
            return chain.proceed(newRequest);
        };


        // Registered under the same "auth" name as the header it sets; all three clients use this
        // pattern.
        apiClient.addAuthorization("auth", accessTokenInterceptor);

        apiClient.getOkBuilder().connectTimeout(10, TimeUnit.SECONDS);
        apiClient.getOkBuilder().readTimeout(120, TimeUnit.SECONDS);
        apiClient.getOkBuilder().followSslRedirects(true);


        // An anonymous class instead of a lambda, but the same logic as the other two clients:
        // refresh and retry on 401, message on 403, local purge on 422.
        apiClient.getOkBuilder().addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {

                Request request = chain.request();
                Response response = chain.proceed(request);

                if (!request.toString().contains("/auth/")) {
                    switch (response.code()) {
                        case 401:
                            // An empty refresh token ends the session at once, and the user info
                            // is attached to the event.
                            if (settingsManager.getRefreshToken().isEmpty()) {
                                EventBus.getDefault().postSticky(new AuthStateChangedEvent(AuthStateChangedEvent.AuthStatus.LOGGED_OUT, settingsManager.getUserInfo()));
                                return response;
                            }

                                retrofit2.Response<LoginResult> refreshToken = RemoteFactory.getInstance().refreshToken();

                                if (refreshToken.isSuccessful()) {
                                    // The stale response is closed before the retry with the
                                    // refreshed token.
                                    response.close();
                                    settingsManager.setAccessToken(refreshToken.body().getAccessToken());
                                    settingsManager.setString("refresh_token", refreshToken.body().getRefreshToken());
                                    settingsManager.setString("last_login", new Date().toString());
                                    Request.Builder newRequestBuilder = chain.request().newBuilder();

                                    newRequestBuilder.header("auth", settingsManager.getAccessToken());

                                    return chain.proceed(newRequestBuilder.build());
                                } else {
                                    EventBus.getDefault().postSticky(new AuthStateChangedEvent(AuthStateChangedEvent.AuthStatus.LOGGED_OUT));
                                    return response;
                                }
                        case 403:
                            EventBus.getDefault().post(new ShowMessageEvent(getString(R.string.missing_permission)));
                            break;
                        case 422:
                            // A single read of the body serves both the JSON parsing and the
                            // rebuilt response below.
                            ResponseBody body = response.body();
                            String bodyString = body.string();
                            MediaType mediaType = body.contentType();
                            ExtendedErrorModel errorModel = JsonHelper.INSTANCE.getGson().fromJson(bodyString, ExtendedErrorModel.class);

                            LocalFactory localFactory = LocalFactory.getInstance();
                            for (Integer orderId : errorModel.getInvalidOrderIds()) {
                                localFactory.deleteComments(orderId, null, null, null);
                                localFactory.deletePersonalStates(orderId, null, null, null);
                                localFactory.deleteGpsLogs(orderId, null, false);
                                EventBus.getDefault().post(new OrderInvalidEvent(orderId));
                            }

                            for (Integer userId : errorModel.getInvalidUserIds()) {
                                localFactory.deleteComments(null, userId, null, null);
                                localFactory.deletePersonalStates(null, userId, null, null);
                                localFactory.deleteGpsLogs(null, userId, false);
                            }

                            for (Integer siteId : errorModel.getInvalidSiteIds()) {
                                localFactory.deletePersonalStates(null, null, siteId, null);
                                localFactory.deleteComments(null, null, siteId, null);

                            }

                            // Buffered copy of the error body so downstream parsing still works.
                            return response.newBuilder()
                                    .body(ResponseBody.create(mediaType, bodyString))
                                    .build();
                    }
                }

                return response;

            }
        });

    }

    /**
     * Android calls onTerminate only in emulated processes, so this log shutdown does not run on
     * real devices.
     */
    @Override
    public void onTerminate() {
        VCMemoryLog.getInstance().shutDown();
        super.onTerminate();
    }


    @kotlin.Deprecated(message = "use Dependency-Injection")
    public DaoSession getDaoSession() {
        return daoSession;
    }

    public SettingsManager getSettingsManager() {
        return settingsManager;
    }

    /**
     * Location is held by the injected LocationStateOwner; these accessors only delegate to it.
     */
    public LatLng getLastLocation() {
        return locationStateOwner.getLastLocation();
    }

    public void setLastLocation(LatLng lastLocation) {
        this.locationStateOwner.setLastLocation(lastLocation);
    }

    public ApiClient getApiClient() {
        return apiClient;
    }


    public JobManager getJobManager() {
        return jobManager;
    }

    /**
     * The work runs on a separate thread, but the caller waits on join. On a normal return the
     * list, its saved copy and the queue are all cleared. If interrupted, the trace is printed and
     * the method can return before the thread finishes.
     */
    public void clearJobQueue() {

        Thread t = new Thread(() -> {
            jobList.clear();
            settingsManager.setJobList(jobList);
            jobManager.clear();
        });

        t.start();
        try {
            t.join();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces the contents of the existing list, so references from getJobList stay valid. This
     * does not persist to settingsManager.
     */
    public void setJobList(List<JobListItem> list) {
        jobList.clear();
        jobList.addAll(list);
    }

    /**
     * Returns the live synchronized list; callers that iterate it must lock on it as this class
     * does.
     */
    public List<JobListItem> getJobList() {
        return jobList;
    }

    /**
     * Counts entries with a non-empty error text, which are those marked by onJobCancelled. Locks
     * the list so the count sees a consistent state.
     */
    public int getFailedJobCount() {
        int count = 0;
        synchronized (jobList) {
            for (JobListItem item : jobList) {
                if (!item.getError().isEmpty())
                    count++;
            }
        }
        return count;
    }

    public TimeLogManager getTimeLogManager() {
        return timeLogManager;
    }

    /**
     * Looks up by the type name alone, which matches entries stored by the two-argument
     * addLastUpdated; returns null when nothing is stored.
     */
    public Date getLastUpdated(Const.RESPONSE_HOLDER_TYPE type) {
        if (lastUpdatedData.containsKey(type.name())) {
            return lastUpdatedData.get(type.name());
        }
        return null;
    }

    /**
     * A null id selects the plain type-name key; otherwise the id is appended, so type X with id 3
     * looks up "X3". Returns null when the key is absent.
     */
    public Date getLastUpdated(Const.RESPONSE_HOLDER_TYPE type, Integer id) {
        String key = "";
        if (id == null)
            key = type.name();
        else
            key = type.name() + id;

        if (lastUpdatedData.containsKey(key)) {
            return lastUpdatedData.get(key);
        }
        return null;
    }

    /**
     * The id is appended to the type name by string concatenation, so a null id is stored under
     * the name followed by "null".
     */
    public void addLastUpdated(Const.RESPONSE_HOLDER_TYPE type, Date date, Integer id) {
        lastUpdatedData.put(type.name() + id, date);
    }

    public void addLastUpdated(Const.RESPONSE_HOLDER_TYPE type, Date date) {
        lastUpdatedData.put(type.name(), date);
    }


    /**
     * Removes every stored date, so each getLastUpdated returns null until new dates are added.
     */
    public void clearLastUpdated() {
        lastUpdatedData.clear();
    }

}
