package de.zalrato.vineyardcloud.services;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.PowerManager;

import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationCompat;

import com.kontakt.sdk.android.ble.configuration.ScanMode;
import com.kontakt.sdk.android.ble.configuration.ScanPeriod;
import com.kontakt.sdk.android.ble.manager.ProximityManager;
import com.kontakt.sdk.android.ble.manager.ProximityManagerFactory;

import de.zalrato.vineyardcloud.R;
import de.zalrato.vineyardcloud.SettingsManager;
import de.zalrato.vineyardcloud.VCApplication;
import de.zalrato.vineyardcloud.activity.ActivityHolderActivity;
import de.zalrato.vineyardcloud.data.LocalFactory;
import de.zalrato.vineyardcloud.data.RemoteFactory;
import de.zalrato.vineyardcloud.event.ActiveTaskChangedEvent;
import de.zalrato.vineyardcloud.event.LocationReceivedEvent;
import de.zalrato.vineyardcloud.event.StartSyncEvent;
import de.zalrato.vineyardcloud.event.ToggleLocationTracking;
import de.zalrato.vineyardcloud.event.UpdateTemporaryWorkersEvent;
import de.zalrato.vineyardcloud.listener.BeaconListener;
import de.zalrato.vineyardcloud.model.TaskExtended;
import de.zalrato.vineyardcloud.util.Helper;
import de.zalrato.vineyardcloud.util.VCMemoryLog;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Class to provide a background service
 */

public class BackgroundService extends Service {
    // name for the notification channel in android api > 26
    private static final String CHANNEL_ID = "channel_01";
    // id of the foreground notification
    private static final int NOTIFICATION_ID = 1001;
    // whether the service runs in the foreground
    private static final boolean runInForeground = true;
    // wakelock tag for the wakelock
    private static final String WAKELOCK_TAG = "vineyardcloud:backgroundservice";
    // provides access to the shared preferences
    private SettingsManager sm;
    // Executor service for running periodic
    private ScheduledExecutorService scheduleTaskExecutor;
    // manager of the proximity
    private ProximityManager proximityManager;
    // hold the task id for location updates
    private Integer trackingTaskId;
    // location manager to get locations
    private LocationManager mLocationManager = null;
    // Initial listeners for the location updates
    LocationListener[] mLocationListeners = new LocationListener[]{
            new workerLocationInnerListener(LocationManager.GPS_PROVIDER),
    };
    // Manage the notification in the android UI
    private NotificationManager notificationManager;
    // Application object to get the shared preferences
    private VCApplication app;
    // wakelock for the background service
    private PowerManager.WakeLock wakeLock;

    /**
     * Called when the service is created
     */
    @SuppressLint("InvalidWakeLockTag")
    @Override
    public void onCreate() {
        // log for debugging
        VCMemoryLog.getInstance().d(Helper.getLogTag(BackgroundService.class, "Services"), "onCreate");
        // Must run first, because the settings manager below is taken from the application object.
        app = (VCApplication) getApplication();
        // get the access to the shared settings
        sm = app.getSettingsManager();
        // get the notification manager to show a notification
        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // run the service in the foreground
        runAsForeground();
        // start the scheduler to fetch data every 15 seconds
        scheduleTaskExecutor = Executors.newScheduledThreadPool(1);
        // Starts at once and then repeats every 15000 ms (1500 × 10); the single thread means runs
        // never overlap.
        scheduleTaskExecutor.scheduleAtFixedRate(new PeriodicRunnable(), 0, 1500L * 10, TimeUnit.MILLISECONDS);
        // get the notification manager for the notifications
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // create the proximity manager
        proximityManager = ProximityManagerFactory.create(this);
        // configure the manager to scan in ranging mode
        proximityManager.configuration()
                //Using ranging for continuous scanning
                .scanPeriod(ScanPeriod.RANGING)
                //Using BALANCED for bluetooth scan mode
                .scanMode(ScanMode.BALANCED);
        // to detect any beacon we have to set this listener to the manager
        proximityManager.setIBeaconListener(new BeaconListener());
        // initialize the location manager for the location updates
        initializeLocationManager();
        // Create a wakelock for this service
        PowerManager powerManager = (PowerManager) getSystemService(POWER_SERVICE);
        // create the wakelock with partial wakelock to keep the cpu on but in power safe mode
        wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, WAKELOCK_TAG);
        // register to the eventbus
        EventBus.getDefault().register(this);
    }

    /**
     * Starts the beacon scan when the location permission it needs is granted
     */
    private void startScanning() {
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            proximityManager.startScanning();
        }
    }

    /**
     * This method ensures that the service will follow Android's rule to be in foreground
     */
    private void runAsForeground() {
        // The flag is a constant true, so with the current code the service always goes to the
        // foreground.
        if (!runInForeground) {
            return;
        }
        // set the notification intent to the open the Holder Activity
        Intent notificationIntent = new Intent(this, ActivityHolderActivity.class);
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one pending intent and refreshes its
        // extras each time.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        // get the default notification view
        Notification notification = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(getString(R.string.app_name))
                .setContentText(getString(R.string.x_is_running_in_background, getString(R.string.app_name)))
                .setContentIntent(pendingIntent)
                .setOnlyAlertOnce(true)
                .build();
        // check if the android api is higher than 25. If so the notification is modified to be created in the own
        // channel
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // From Android O on, a notification must belong to an existing channel, so the channel
            // is created before startForeground posts it; creating an existing channel again has
            // no effect.
            CharSequence name = getString(R.string.app_name);
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            NotificationChannel mChannel = new NotificationChannel(CHANNEL_ID, name, importance);
            notificationManager.createNotificationChannel(mChannel);
        }
        // start the notification in the foreground
        startForeground(NOTIFICATION_ID, notification);
    }

    /**
     * Started service only; binding is not supported, so null is returned.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Forwards received locations to the event bus
     */
    static class workerLocationInnerListener implements LocationListener {
        // last location that was read from the location manager
        private Location mLastLocation;

        workerLocationInnerListener(String provider) {
            VCMemoryLog.getInstance().i(Helper.getLogTag(BackgroundService.class, "Services"), "LocationListener " + provider);
            // Seeded with an empty location of the given provider so that set() further down
            // always has a target.
            this.mLastLocation = new Location(provider);
        }

        @Override
        public void onLocationChanged(Location location) {
            mLastLocation.set(location);
            // The location is not stored directly; it is posted as an event, and the service's
            // onNewLocation decides whether to save it.
            EventBus.getDefault().post(new LocationReceivedEvent(location.getLatitude(), location.getLongitude(), location.getAltitude()));
        }

        @Override
        public void onProviderDisabled(String provider) {
            VCMemoryLog.getInstance().v(Helper.getLogTag(BackgroundService.class, "Services"), "onProviderDisabled: " + provider);
        }

        @Override
        public void onProviderEnabled(String provider) {
            VCMemoryLog.getInstance().v(Helper.getLogTag(BackgroundService.class, "Services"), "onProviderEnabled: " + provider);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
            VCMemoryLog.getInstance().v(Helper.getLogTag(BackgroundService.class, "Services"), "onStatusChanged: " + provider);
        }
    }

    /**
     * Validate or initialize the location manager
     */
    private void initializeLocationManager() {
        VCMemoryLog.getInstance().i(Helper.getLogTag(BackgroundService.class, "Services"), "initializeLocationManager");
        if (mLocationManager == null) {
            mLocationManager = (LocationManager) getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
        }
    }

    /**
     * Called when the service started by a intent
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Each start intent decides the tracking state: with the extra it tracks that task,
        // without it tracking stops.
        super.onStartCommand(intent, flags, startId);
        // log for debugging
        VCMemoryLog.getInstance().d(Helper.getLogTag(BackgroundService.class, "Services"), "onStart");
        startScanning();
        // remember what was the old task tracking id
        Integer oldTaskTrackingId = trackingTaskId;
        // if extra given in the intent -> it is requested to track the task
        if (intent != null && intent.hasExtra("trackingTaskId")) {
            // set the new task id
            trackingTaskId = intent.getIntExtra("trackingTaskId", 0);
            requestLocationUpdates();
        } else {
            // set the task id to null and remove location updates
            trackingTaskId = null;
            // A null intent, as after a sticky restart by the system, also ends up here and stops
            // tracking.
            removeLocationUpdates();
        }
        VCMemoryLog.getInstance().i(Helper.getLogTag(BackgroundService.class, "onStartCommand"), String.format("Old id = %s, new id = %s", oldTaskTrackingId, trackingTaskId));
        // START_STICKY makes the system recreate the service after it is killed, calling this with
        // a null intent.
        return START_STICKY;
    }

    /**
     * Called when the service thread was destroyed.
     * <p>
     * Shut down the proximity manager, unregister eventbus and remove lpcation updates;
     * Shut down scheduler for periodic tasks
     */
    @Override
    public void onDestroy() {
        // log for debugging
        VCMemoryLog.getInstance().d(Helper.getLogTag(BackgroundService.class, "Services"), "onDestroy");
        // unregister from eventbus
        EventBus.getDefault().unregister(this);
        // remove location updates
        removeLocationUpdates();
        // disconnect the beacons manager and free objects
        if (proximityManager != null) {
            proximityManager.disconnect();
            proximityManager = null;
        }
        // shut down the periodic data fetching from the api
        if (scheduleTaskExecutor != null) {
            // Interrupts a sync in progress instead of waiting for it to finish.
            scheduleTaskExecutor.shutdownNow();
        }
        super.onDestroy();
    }

    /**
     * Periodic task to fetch data from the api with the task extended object if active one is available
     */
    public static class PeriodicRunnable implements Runnable {
        @Override
        public void run() {
            // log for debugging
            VCMemoryLog.getInstance().d(Helper.getLogTag(BackgroundService.class, "Services"), "Periodic timer triggered. So trigger syncing the data...");
            // Stays null when no task is active; the sync event is still posted in that case.
            TaskExtended activeTaskExtended = null;
            // if sticky event exists -> get the task extended
            if (EventBus.getDefault().getStickyEvent(ActiveTaskChangedEvent.class) != null) {
                // The sticky event is read a second time here; it may have been replaced since the
                // null check above.
                activeTaskExtended = EventBus.getDefault().getStickyEvent(ActiveTaskChangedEvent.class).getTaskExtended();
            }
            // fire the fetching events
            EventBus.getDefault().post(new StartSyncEvent(activeTaskExtended));
            // send event to update the device list
            EventBus.getDefault().post(new UpdateTemporaryWorkersEvent());
        }
    }

    /**
     * Syncs the position and the personal status with the api when a user is set
     */
    @Subscribe
    public void onStartSync(StartSyncEvent event) {
        // A user id of 0 means no user is set, so no sync is done.
        if (sm.getUserId() != 0) {
            // position sync
            VCMemoryLog.getInstance().i(Helper.getLogTag(BackgroundService.class, "Services"), "Position sync triggered");
            RemoteFactory.getInstance().syncLocation();
            // personal status sync
            VCMemoryLog.getInstance().i(Helper.getLogTag(BackgroundService.class, "Services"), "Personal status sync triggered");
            RemoteFactory.getInstance().syncPersonalStatus(event.getTaskExtended());
        }
    }

    @Subscribe
    public void onNewLocation(LocationReceivedEvent event) {
        VCMemoryLog.getInstance().i(Helper.getLogTag(BackgroundService.class, "onNewLocation"), "New location received");
        // when locations should be tracked
        if (trackingTaskId != null) {
            // add the locatin to the data as gps log
            VCMemoryLog.getInstance().i(Helper.getLogTag(BackgroundService.class, "onNewLocation"), String.format("Saving location for task id %s", trackingTaskId));
            LocalFactory.getInstance().addGpsLog(trackingTaskId, event.getLatitude(), event.getLongitude(), event.getAltitude());
        }
    }

    /**
     * Fires when the flag to track is set to task
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onToggleLocationTracking(ToggleLocationTracking event) {
        VCMemoryLog.getInstance().i(Helper.getLogTag(BackgroundService.class, "onToggleLocationTracking"), String.format("Old id = %s, new id = %s", trackingTaskId, event.getTrackForTaskId()));
        // A null task id stops tracking; any other value starts it for that task.
        trackingTaskId = event.getTrackForTaskId();
        // when users started another task or ended one, reset the id
        if (trackingTaskId != null) {
            // Called again when the task changes; the wakelock is only acquired if not yet held.
            requestLocationUpdates();
        } else {
            removeLocationUpdates();
        }
    }

    /**
     * Request the android location manager to provide location updates
     */
    private void requestLocationUpdates() {
        VCMemoryLog.getInstance().i(Helper.getLogTag(BackgroundService.class, "requestLocationUpdates"), "Requesting location updates");
        // tell the android manager to provides location updates
        try {
            // Minimum interval 5000 ms and minimum distance 1 m between updates, always delivered
            // to the one GPS listener.
            mLocationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER,
                    5000,
                    1,
                    mLocationListeners[0]);
        } catch (SecurityException ex) {
            VCMemoryLog.getInstance().w(Helper.getLogTag(BackgroundService.class, "Services"), String.format("Error %s fail to request location update, ignore: %s", ex.getClass().getSimpleName(), ex.getMessage()));
            // Returns before acquiring the wakelock, so a missing permission or a missing GPS
            // provider holds no lock.
            return;
        } catch (IllegalArgumentException ex) {
            VCMemoryLog.getInstance().w(Helper.getLogTag(BackgroundService.class, "Services"), String.format("Error %s gps provider does not exist: %s", ex.getClass().getSimpleName(), ex.getMessage()));
            return;
        }
        // set wakelock to ensure this service can run in power save mode on android
        if (!wakeLock.isHeld()) {
            wakeLock.acquire();
        }
    }

    /**
     * Remove the location updates from android location manager
     */
    private void removeLocationUpdates() {
        VCMemoryLog.getInstance().i(Helper.getLogTag(BackgroundService.class, "removeLocationUpdates"), "Removing location updates");
        try {
            // Any failure here is logged and ignored so that the release in finally still runs.
            mLocationManager.removeUpdates(mLocationListeners[0]);
        } catch (Throwable ex) {
            VCMemoryLog.getInstance().w(Helper.getLogTag(BackgroundService.class, "Services"), String.format("Error %s Fail to remove location listeners, ignore: %s", ex.getClass().getSimpleName(), ex.getMessage()));
        } finally {
            // free the wakelock
            if (wakeLock.isHeld()) {
                wakeLock.release();
            }
        }
    }
}
