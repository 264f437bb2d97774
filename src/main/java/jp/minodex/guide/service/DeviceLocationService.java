/*
 * A bound, sticky Android service that receives location fixes from LocationManager and remembers
 * the latest raw fix. While logging is switched on, it screens each fix by age, accuracy and a
 * Kalman filter before keeping it. Clients bind to reach the service, set a listener, call
 * startUpdatingLocation to register for updates, and use start and stop to toggle logging; the
 * first fix after a listener is set fires onServiceReady. Every raw fix is broadcast locally as
 * "LocationUpdated", each accepted fix's filtered position as "PredictLocation", and the GPS
 * provider going unavailable as "LocationProviderStatusDisabled". Rejected fixes are sorted into
 * separate lists that getLocation falls back on and clear() empties.
 */
package jp.minodex.guide.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.location.Criteria;
import android.location.GpsStatus;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.location.LocationProvider;
import android.os.Binder;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.SystemClock;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.util.ArrayList;
import java.util.List;

import jp.minodex.guide.model.hardware.gps.KalmanLatLng;

public class DeviceLocationService extends Service implements LocationListener, GpsStatus.Listener {
    
    private static final String TAG = DeviceLocationService.class.getSimpleName();
    
    public interface DeviceLocationServiceListener {
        void onServiceReady();
        void onLocationChanged();
    }
    
    private final DeviceLocationServiceBinder binder = new DeviceLocationServiceBinder();
    
    /**
     * Set once onServiceReady has been delivered; it stays false while no listener is set, so the
     * first fix after setListener still triggers the callback.
     */
    private boolean isReady = false;
    /**
     * Gates filtering: when false, fixes are still kept as lastRawLocation and broadcast, but
     * never screened or added to any list.
     */
    private boolean isLogging = false;
    /**
     * Guards against registering with LocationManager twice or removing updates that were never
     * requested.
     */
    private boolean isUpdatingLocation;
    
    private Location lastRawLocation;
    /**
     * Accepted fixes in arrival order; getLocation returns the last one.
     */
    private List<Location> locations;
    private List<Location> noAccuracyLocations;
    private List<Location> agedLocations;
    private List<Location> inaccurateLocations;
    private List<Location> kalmanNGLocations;
    
    /**
     * Replaced by a fresh instance after more than three consecutive rejections, which drops its
     * accumulated state.
     */
    KalmanLatLng kalmanFilter;
    
    /**
     * Elapsed-realtime milliseconds taken in startUpdatingLocation; the zero point for the
     * filter's timestamps.
     */
    long runStartTimeInMillis;
    
    private DeviceLocationServiceListener listener;
    
    /**
     * Speed of the last accepted fix; zero means no usable speed, and filter then substitutes 3
     * m/s.
     */
    float currentSpeed = 0; // meters/second
    
    
    /**
     * Returned from onBind so a bound client can call the service's public methods directly.
     */
    public class DeviceLocationServiceBinder extends Binder {
        
        public DeviceLocationService getService() {
            return DeviceLocationService.this;
        }
    }
    
    
    @Override
    public void onCreate() {
        super.onCreate();
        
        // All five lists and the filter are built here, so every other method relies on onCreate
        // having run first.
        this.locations = new ArrayList<>();
        this.noAccuracyLocations = new ArrayList<>();
        this.agedLocations = new ArrayList<>();
        this.inaccurateLocations = new ArrayList<>();
        this.kalmanNGLocations = new ArrayList<>();
        this.kalmanFilter = new KalmanLatLng(3);
        this.isLogging = false;
        this.isReady = false;
    }
    
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        // START_STICKY asks the system to recreate the service if its process is killed; the
        // fields are then rebuilt by onCreate.
        return START_STICKY;
    }
    
    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }
    
    @Override
    public boolean onUnbind(Intent intent) {
        // Returning true makes the system call onRebind when a client binds again after all
        // clients had unbound.
        return true;
    }
    
    @Override
    public void onRebind(Intent intent) {
    }
    
    @Override
    public void onTaskRemoved(Intent rootIntent) {
        // Closing the app's task unregisters from LocationManager and then stops the service.
        this.stopUpdatingLocation();
        stopSelf();
    }
    
    @Override
    public void onDestroy() {
        
    }
    
    public void startUpdatingLocation() {
        
        if (isUpdatingLocation) {
            Log.e(TAG, "Already updating location.");
            return;
        }
        
        isUpdatingLocation = true;
        // Uses the same elapsed-realtime clock as Location.getElapsedRealtimeNanos, so filter
        // timestamps and ages compare directly.
        runStartTimeInMillis = SystemClock.elapsedRealtimeNanos() / 1000000;
        
        LocationManager manager = (LocationManager) this.getSystemService(Context.LOCATION_SERVICE);
        
        try {
            // The flag was set before this try; the catch below clears it if setup fails here.
            if (manager == null) {
                throw new Exception("Location manager is null.");
            }
            
            /*
             Location manager allows you to choose your ow set of criteria.
             */
            
            Criteria criteria = new Criteria();
            // The criteria choose the provider: fine accuracy with speed required, while altitude
            // and bearing are not needed.
            criteria.setAccuracy(Criteria.ACCURACY_FINE);
            criteria.setPowerRequirement(Criteria.POWER_HIGH);
            criteria.setAltitudeRequired(false);
            criteria.setSpeedRequired(true);
            criteria.setCostAllowed(true);
            criteria.setBearingRequired(false);
            criteria.setHorizontalAccuracy(Criteria.ACCURACY_HIGH);
            criteria.setVerticalAccuracy(Criteria.ACCURACY_HIGH);
            
            // From API 31 adding a GpsStatus listener throws, which would skip the request below.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.R) {
                manager.addGpsStatusListener(this);
            }
            
            // Updates are requested at most every 5000 ms and for moves of at least 5 m; a null
            // looper means callbacks arrive on the calling thread's looper.
            manager.requestLocationUpdates(5000, // milliseconds.
                    5, // meters.
                    criteria, // criteria
                    this, // location listener.
                    null // looper.
            );
            
            Log.e(TAG, "Started location updates.");
        } catch (Exception e) {
            // Clearing the flag lets a later call try again.
            isUpdatingLocation = false;
            Log.e(TAG, "startUpdatingLocation: ", e);
        }
    }
    
    public void stopUpdatingLocation() {
        
        if (!isUpdatingLocation) {
            Log.e(TAG, "Already stopped.");
            return;
        }
        
        LocationManager manager = (LocationManager) this.getSystemService(Context.LOCATION_SERVICE);
        
        if (manager != null) {
            // Undoes the request; the status listener is removed only on the same API range where
            // it was added.
            manager.removeUpdates(this);
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.R) {
                manager.removeGpsStatusListener(this);
            }
        }
        
        // Cleared even when no manager was found, so a later start is not blocked.
        isUpdatingLocation = false;
        
        Log.e(TAG, "Stopped updating location.");
    }
    
    @Override
    public void onProviderDisabled(String provider) {
        
        // Only the GPS provider is reported; changes to any other provider are ignored.
        if (!provider.equals(LocationManager.GPS_PROVIDER))
            return;
        notifyLocationProviderStatusUpdated(false);
    }
    
    @Override
    public void onProviderEnabled(String provider) {
        
        if (!provider.equals(LocationManager.GPS_PROVIDER))
            return;
        notifyLocationProviderStatusUpdated(true);
    }
    
    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
        if (!provider.equals(LocationManager.GPS_PROVIDER))
            return;
        // Any status other than OUT_OF_SERVICE counts as available, so TEMPORARILY_UNAVAILABLE
        // sends no broadcast.
        notifyLocationProviderStatusUpdated((status != LocationProvider.OUT_OF_SERVICE));
    }
    
    @Override
    public void onLocationChanged(Location location) {
        
        Log.e(TAG, "(" + location.getLatitude() + "," + location.getLongitude() + ")");
        
        /*
        lastLocation保持
         */
        this.lastRawLocation = location;
        
        /*
        サービスが準備OKになったことを通知する
         */
        if (!isReady) {
            // Ready is only marked once a listener exists to hear it; without a listener, the
            // check repeats on every fix.
            if (listener != null) {
                listener.onServiceReady();
                isReady = true;
            }
        }
        
        if (isLogging) {
            // A fix reaches the listener only when logging is on and filter accepts it.
            if (filter(location)) {
                if (listener != null) {
                    this.listener.onLocationChanged();
                }
            }
        }
        
        
        // 受信した位置を通知する
        Intent intent = new Intent("LocationUpdated");
        // Broadcast for every fix, whatever the logging state or filter result.
        intent.putExtra("location", location);
        LocalBroadcastManager.getInstance(getApplication()).sendBroadcast(intent);
        
    }
    
    /**
     * Returns true, and stores the fix in locations, only when it passes four checks in order: age
     * at most 10 s, positive accuracy, accuracy at most 100 m, and within 60 m of the Kalman
     * estimate. Each failure stores the fix in its own list and returns false.
     */
    private boolean filter(Location location) {
        
        int maxAccuracy = 100; // meters
        
        // Age is the gap between now and the fix's own elapsed-realtime stamp; for example, now
        // 50000 ms and a fix stamped 38000 ms give 12000 ms, which is rejected as aged.
        long locationAgeInMilliseconds = SystemClock.elapsedRealtimeNanos() / 1000000 - location.getElapsedRealtimeNanos() / 1000000;
        if (locationAgeInMilliseconds > 10000) { // discard location updates that are older than 10 seconds.
            Log.e(TAG, "Location is old");
            agedLocations.add(location);
            return false;
        }
        // Checked before the 100 m limit, so a zero or negative accuracy goes to
        // noAccuracyLocations, not inaccurateLocations.
        if (location.getAccuracy() <= 0) {
            Log.e(TAG, "Latitidue and longitude values are invalid.");
            noAccuracyLocations.add(location);
            return false;
        }
        
        float horizontalAccuracy = location.getAccuracy();
        if (horizontalAccuracy > maxAccuracy) {
            Log.e(TAG, "Accuracy is too low." + horizontalAccuracy);
            inaccurateLocations.add(location);
            return false;
        }
        
        
        /* AFTER LOCATION IS VALIDATED AND PASSED*/
        
        // Kalman Filter
        // Kalman Filter needs a timestamp where, the first timestamp is supposed to be ZERO
        long timeStamp = (location.getElapsedRealtimeNanos() / 1000000) - runStartTimeInMillis;
        // A fix stamped before runStartTimeInMillis would give a negative time, so it is clamped
        // to 0.
        timeStamp = timeStamp < 0 ? 0 : timeStamp;
        
        // Falls back to 3 m/s when no speed is known, including when the last accepted fix
        // reported 0.
        float speed = currentSpeed == 0f ? 3f : currentSpeed; // meters/second
        
        kalmanFilter.Process(location.getLatitude(), location.getLongitude(), location.getAccuracy(), timeStamp, speed);
        
        double predictedLatitude = kalmanFilter.get_lat();
        double predictedLongitude = kalmanFilter.get_lng();
        
        Location predictedLocation = new Location(""); // Location from filter results
        predictedLocation.setLatitude(predictedLatitude);
        predictedLocation.setLongitude(predictedLongitude);
        
        // The filter has already taken in this fix, so this measures how far the smoothed estimate
        // sits from the raw reading, in metres.
        float kalmanDistance = predictedLocation.distanceTo(location);
        
        if (kalmanDistance > 60) { // if distance is larger than this, we consider that it is a bad GPS
            Log.e(TAG, "Kalman Filter detects mal GPS, we should probably remove this from track");
            
            // reset Kalman Filter if it rejects more than 3 consecutive measurements
            kalmanFilter.consecutiveRejectCount += 1;
            
            // Checked after incrementing, so rejections one to three keep the filter and the
            // fourth in a row (count 4) replaces it.
            if (kalmanFilter.consecutiveRejectCount > 3) {
                kalmanFilter = new KalmanLatLng(3);
            }
            kalmanNGLocations.add(location);
            return false;
        } else {
            // Any accepted fix ends the rejection streak.
            kalmanFilter.consecutiveRejectCount = 0;
        }
        
        /*
        予測位置を通知する
         */
        Intent intent = new Intent("PredictLocation");
        // Sent only for fixes that pass every check.
        intent.putExtra("location", predictedLocation);
        LocalBroadcastManager.getInstance(getApplication()).sendBroadcast(intent);
        
        
        Log.e(TAG, "Location quality is good enough.");
        
        // Stored after processing, so this fix's speed feeds the next call to the filter, not this
        // one.
        this.currentSpeed = location.getSpeed();
        
        locations.add(location);
        return true;
    }
    
    private void notifyLocationProviderStatusUpdated(boolean isLocationProviderAvailable) {
        
        // Only a lost provider is broadcast; regaining it sends nothing.
        if (isLocationProviderAvailable == true)
            // location provider available.
            return;
        
        Intent intent = new Intent("LocationProviderStatusDisabled");
        LocalBroadcastManager.getInstance(getApplication()).sendBroadcast(intent);
    }
    
    @Override
    public void onGpsStatusChanged(int event) {
    
    }
    
    public void start() {
        // Affects only fixes that are already arriving; startUpdatingLocation must also have been
        // called for any to come.
        this.isLogging = true;
    }
    
    public void stop() {
        this.isLogging = false;
    }
    
    public void clear() {
        // lastRawLocation is left as is, so getLocation can still return it after clear.
        this.locations.clear();
        this.agedLocations.clear();
        this.noAccuracyLocations.clear();
        this.inaccurateLocations.clear();
        this.kalmanNGLocations.clear();
    }
    
    
    // Returns the newest accepted location, else the first stored one of the other lists; no
    // smoothing is applied.
    public Location getLocation() {
        
        // In the other lists index 0 is the earliest fix added since the last clear(). The fallback
        // order is accepted, Kalman-rejected, last raw, inaccurate, no-accuracy, aged.
        if (locations.size() > 0) { // Return the good location filtered by the Kalman filter.
            return locations.get(locations.size() - 1);
        } else if (kalmanNGLocations.size() > 0) {
            return kalmanNGLocations.get(0);
        } else if (lastRawLocation != null) { // get from onLocationChanged:location
            return lastRawLocation;
        } else if (inaccurateLocations.size() > 0) {
            return inaccurateLocations.get(0);
        } else if (noAccuracyLocations.size() > 0) {
            return noAccuracyLocations.get(0);
        } else if (agedLocations.size() > 0) {
            return agedLocations.get(0);
        } else {
            return null;
        }
    }
    
    /**
     * A single listener is kept; setting a new one replaces the old, and passing null silences
     * both callbacks.
     */
    public void setListener(DeviceLocationServiceListener listener) {
        this.listener = listener;
    }
}
