/*
 * Supplies the device location from one of three sources, in order: a user-set fake location,
 * sensor updates and a fallback chain. Sensor updates come from the fused provider when Play
 * services is available, otherwise from a started and bound DeviceLocationService. start and stop
 * pick between these two paths with the same availability check. isRunning prevents duplicate
 * starts and stops. Fixes are cached in lastLocation, which the fallback reuses before trying the
 * first stored disaster-area coordinates and then the built-in default. Each getLocation call
 * records its source in type. The static permission checks read instance.context, so the instance
 * must exist first.
 */
package jp.minodex.guide.model.hardware.gps;

import android.Manifest;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.IBinder;
import android.os.Looper;
import android.provider.Settings;
import android.util.Log;

import androidx.core.content.ContextCompat;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.model.LatLng;

import java.util.Objects;

import jp.minodex.guide.model.setting.UserDefaults;
import jp.minodex.guide.service.DeviceLocationService;
import jp.minodex.guide.support.Application;
import jp.minodex.java.util.Util;
import jp.minodex.java.util.wrapper.JSONWrapper;

/**
 * Responsible for retrieving device location.
 * <p>
 * The DeviceLocation will start with FusedLocation (Google Play services) or DeviceLocationService.
 * <p>
 * The main location priority table
 * <p>
 * 1. real sensor location
 * 2. last location {no battery power consume, maybe not exists}
 * 3. disaster info area main settings location {error prone, maybe not available}
 * 4. default location (Tokyo) {never fail, maybe too far away from perfect location}
 */
public class DeviceLocation implements DeviceLocationService.DeviceLocationServiceListener
{
    private static final String TAG = "DeviceLocation";

    /**
     * fully qualified class name of the location service
     */
    private static final String SERVICE_NAME = Objects.requireNonNull(DeviceLocationService.class.getPackage())
            .getName() + ".DeviceLocationService";

    public enum DeviceLocationType
    {
        Unknown,
        Sensor,
        Fake,
        DisasterInfoAreaSetting,
        Tokyo
    }

    /**
     * In the service path this holds the result of bindService, so a failed bind lets a later
     * start retry.
     */
    private boolean isRunning = false;

    private final Context context;

    /**
     * Most recent sensor fix; it survives stop and is reused by getFallbackLocation.
     */
    private Location lastLocation;
    /**
     * Source of the location most recently returned; it is null until start or the first location
     * read.
     */
    private DeviceLocationType type;

    private FusedLocationProviderClient fusedLocationClient;
    private LocationRequest fusedLocationRequest;
    private LocationCallback fusedLocationCallback;

    private ServiceConnection connection;
    private Intent intent;
    private DeviceLocationService service;

    private DeviceLocation(final Context context)
    {
        this.context = context;
    }

    private static DeviceLocation instance = null;

    /**
     * @return DeviceLocation instance
     * @exception RuntimeException application should be initialized before using DeviceLocation!
     */
    public static DeviceLocation getInstance()
    {
        if (instance == null)
        {
            throw new RuntimeException(TAG + " should be initialized!");
        }

        return instance;
    }

    /**
     * Keeps an existing instance, so lastLocation and isRunning survive background and foreground
     * cycles.
     */
    public static void applicationWillEnterForeground(Context context)
    {
        if (instance == null)
        {
            instance = new DeviceLocation(context);
        }
    }

    /**
     * stop gps updating when process enters in background
     *
     * @param context application context
     */
    public static void applicationDidEnterBackground(Context context)
    {
        // Stops updates but keeps lastLocation for later fallback.
        instance.stop();
    }

    /**
     * check normal case
     *
     * true:  permitted + enabled
     * false: otherwise [{@link #isLocationServicePermissionEnabled} || {@link #isLocationServiceSystemEnabled}]
     *
     * @return true -> permitted and enabled
     */
    public static boolean isLocationServiceEnabled()
    {
        return isLocationServicePermissionEnabled() && isLocationServiceSystemEnabled();
    }

    /**
     * check location permit state
     *
     * @return true -> permitted
     */
    public static boolean isLocationServicePermissionEnabled()
    {
        // Both fine and coarse permissions must be granted.
        return ContextCompat.checkSelfPermission(instance.context,
                Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                &&
                ContextCompat.checkSelfPermission(instance.context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * check location service enabled state in system settings
     *
     * @return true -> enabled
     */
    private static boolean isLocationServiceSystemEnabled()
    {
        // A missing LOCATION_MODE setting counts as disabled.
        int locationMode = 0;
        try
        {
            locationMode = Settings.Secure.getInt(instance.context.getContentResolver(),
                    Settings.Secure.LOCATION_MODE);
        }
        catch (Settings.SettingNotFoundException e)
        {
            Log.e(TAG, "isLocationSystemServiceEnabled: ", e);
            return false;
        }

        return locationMode != Settings.Secure.LOCATION_MODE_OFF;
    }

    /**
     * start retrieving device location
     */
    public void start()
    {
        // Returns before resetting type, so a disabled service leaves the previous type in place.
        if (!isLocationServiceEnabled())
        {
            return;
        }

        // 重複起動防止
        if (isRunning)
        {
            return;
        }

        type = DeviceLocationType.Unknown;

        // The callback only logs, for the case where the user can install or update Play services.
        if (Util.isGooglePlayServicesInstalled(context,
                () -> Log.e(TAG, "start: Google play services is not installed, but the user can resolve this problem.")))
        {
            startWithFusedLocation();
        }
        else
        {
            startWithService();
        }
    }

    private void startWithFusedLocation()
    {
        Log.e(TAG, "startWithFusedLocation: ");

        fusedLocationRequest = LocationRequest.create();
        // High accuracy, requested every 10 seconds and accepted at most every 5 seconds.
        fusedLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        fusedLocationRequest.setFastestInterval(5 * 1000);
        fusedLocationRequest.setInterval(10 * 1000);

        fusedLocationCallback = new LocationCallback()
        {
            @Override
            public void onLocationResult(@androidx.annotation.NonNull LocationResult locationResult)
            {
                // Delivered on the main looper; only the newest fix of each batch is kept.
                lastLocation = locationResult.getLastLocation();
                onLocationChanged();
            }
        };

        fusedLocationClient = LocationServices.getFusedLocationProviderClient(context);

        fusedLocationClient.requestLocationUpdates(fusedLocationRequest, fusedLocationCallback,
                Looper.getMainLooper());

        // Called directly because the fused client needs no binding; the listener only logs.
        onServiceReady();

        // Set right after the request, without waiting for a first fix.
        isRunning = true;
    }

    private void startWithService()
    {
        Log.e(TAG, "startWithService: ");

        connection = new ServiceConnection()
        {
            @Override
            public void onServiceConnected(ComponentName componentName, IBinder iBinder)
            {
                if (!componentName.getClassName().equals(SERVICE_NAME))
                {
                    return;
                }

                Log.e(TAG, "onServiceConnected: " + SERVICE_NAME);

                // Assumes the binder for this component is a DeviceLocationServiceBinder.
                service = ((DeviceLocationService.DeviceLocationServiceBinder) iBinder).getService();
                service.setListener(DeviceLocation.this);

                // Order matters: the listener is set first, so callbacks from the updates have
                // somewhere to go.
                service.startUpdatingLocation();

                service.start();
            }

            @Override
            public void onServiceDisconnected(ComponentName componentName)
            {
                if (!componentName.getClassName().equals(SERVICE_NAME))
                {
                    return;
                }

                Log.e(TAG, "onServiceDisconnected: " + SERVICE_NAME);

                // Runs when the connection drops unexpectedly; clearing service makes
                // getRealLocationWithService fall back.
                service.stop();
                service.stopUpdatingLocation();

                service = null;
            }
        };

        // Started as well as bound, so stopWithService has to both unbind and stop it.
        intent = new Intent(Application.getInstance(), DeviceLocationService.class);
        Application.getInstance()
                .startService(intent);

        isRunning = Application.getInstance()
                .bindService(intent, connection, Context.BIND_AUTO_CREATE);
    }

    /**
     * Stop retrieving device location
     */
    public void stop()
    {
        if (!isRunning)
        {
            return;
        }

        // The empty callback suppresses logging here; the branch follows the same availability
        // check that start used.
        if (Util.isGooglePlayServicesInstalled(context, () ->
        {
        }))
        {
            stopWithFusedLocation();
        }
        else
        {
            stopWithService();
        }
    }

    private void stopWithFusedLocation()
    {
        fusedLocationClient.removeLocationUpdates(fusedLocationCallback);

        isRunning = false;
    }

    private void stopWithService()
    {
        // A normal unbind does not deliver onServiceDisconnected, so clear still reaches the last
        // bound service.
        Application.getInstance()
                .unbindService(connection);
        Application.getInstance()
                .stopService(intent);

        isRunning = false;

        clear();
    }

    public void clear()
    {
        if (service == null)
        {
            return;
        }

        service.clear();
    }

    public LatLng getLatLng()
    {
        final Location location = getLocation();
        // Goes through getLocation, so the fake location and the fallbacks apply and the result is
        // never null.
        return new LatLng(location.getLatitude(), location.getLongitude());
    }

    /**
     * return device fake or real location
     *
     * @return a current location as Android Location
     * @see Location
     */
    public Location getLocation()
    {
        // The fake location is used only when it is both enabled and stored.
        if (UserDefaults.getInstance()
                .isFakeLocationEnabled() && UserDefaults.getInstance()
                .getFakeLocation() != null)
        {
            final LatLng fakeLocation = UserDefaults.getInstance()
                    .getFakeLocation();

            final Location result = new Location(TAG);
            result.setLatitude(fakeLocation.latitude);
            result.setLongitude(fakeLocation.longitude);

            // type is updated as a side effect of every location read.
            type = DeviceLocationType.Fake;

            return result;
        }
        else
        {
            return getRealLocation();
        }
    }

    /**
     * get location from device sensor if possible, or from fallback store
     *
     * @return location instance
     */
    public Location getRealLocation()
    {
        if (Util.isGooglePlayServicesInstalled(context, () ->
        {
        }))
        {
            return getRealLocationWithFusedLocation();
        }
        else
        {
            return getRealLocationWithService();
        }
    }

    public Location getRealLocationWithFusedLocation()
    {
        // Before the first fused callback arrives, the fallback chain is used.
        if (lastLocation == null)
        {
            return getFallbackLocation();
        }

        type = DeviceLocationType.Sensor;

        return lastLocation;
    }

    public Location getRealLocationWithService()
    {
        if (service == null)
        {
            return getFallbackLocation();
        }

        final Location location = service.getLocation();

        if (location == null)
        {
            return getFallbackLocation();
        }
        else
        {
            // Caches the service fix so the fallback can reuse it after the service is gone.
            lastLocation = location;

            type = DeviceLocationType.Sensor;

            return lastLocation;
        }
    }

    private Location getFallbackLocation()
    {
        // Preset to the default coordinates, then overwritten by area coordinates or ignored when
        // lastLocation exists.
        final Location result = new Location(TAG);
        result.setLatitude(Application.DEFAULT_LOCATION_LATITUDE);
        result.setLongitude(Application.DEFAULT_LOCATION_LONGITUDE);

        if (lastLocation != null)
        {
            Log.e(TAG, "getFallbackLocation: Use last location.");

            // Reported as Sensor because it came from a sensor fix, even if that fix is old.
            type = DeviceLocationType.Sensor;

            return lastLocation;
        }

        final JSONWrapper target = UserDefaults.getInstance().getDisasterInfoAreaSettingCodes();
        // Only the first area entry is consulted.
        if (target != null && target.asArray().length() > 0)
        {
            final JSONWrapper area = target.getObjectAt(0);

            final double latitude = area.getDouble("lat", -1.0);
            final double longitude = area.getDouble("lng", -1.0);

            // -1.0 marks a missing value: an area with "lat" but no "lng" skips to the default.
            if (latitude != -1.0 && longitude != -1.0)
            {
                result.setLatitude(latitude);
                result.setLongitude(longitude);

                Log.e(TAG, "getFallbackLocation: Use disaster info area main settings location.");

                type = DeviceLocationType.DisasterInfoAreaSetting;

                return result;
            }
        }

        Log.e(TAG, "getFallbackLocation: Use embedded default location.");

        // The Tokyo type marks the built-in default coordinates.
        type = DeviceLocationType.Tokyo;

        return result;
    }

    /**
     * Only logs; it has no effect on location state.
     */
    @Override
    public void onServiceReady()
    {
        Log.e(TAG, "onServiceReady: ");
    }

    /**
     * Only logs; the stored fix is updated by the caller before this runs.
     */
    @Override
    public void onLocationChanged()
    {
        Log.e(TAG, "onLocationChanged: ");
    }

    public DeviceLocationType getType()
    {
        return type;
    }
}
