/*
 * Tracks whether the device is online and reports each change to the context that created it,
 * which must implement DeviceNetworkListener. applicationWillEnterForeground builds a fresh
 * singleton holding the ConnectivityManager. start reads the current state once, then subscribes
 * for changes through a default-network callback on API 24 and later, or a connectivity broadcast
 * receiver before that. Every status change is posted to the main looper as a
 * DidChangeNetworkStatus event. applicationDidEnterBackground removes the subscription through the
 * private stop.
 */
package jp.minodex.guide.model.hardware.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import jp.minodex.guide.event.DeviceNetworkEvent;
import jp.minodex.guide.event.DeviceNetworkListener;

public class DeviceNetwork {

    private static final String TAG = "DeviceNetwork";
    private final Context context;
    private static DeviceNetwork instance;
    private ConnectivityManager connectivityManager;
    private Handler handler;
    /**
     * Null until the first check; getStatus reports that as Unknown.
     */
    private Status status;

    /**
     * Used from API 24; it sets the status directly from the default network's availability
     * without inspecting its type.
     */
    private final ConnectivityManager.NetworkCallback networkCallback =
            new ConnectivityManager.NetworkCallback() {
                @Override
                public void onAvailable(Network network) {
                    Log.e(TAG, "onAvailable: ");
                    super.onAvailable(network);
                    status = Status.Online;
                    dispatchDidChangeNetworkStatusEvent();
                }

                @Override
                public void onLost(Network network) {
                    Log.e(TAG, "onLost: ");
                    super.onLost(network);
                    status = Status.Offline;
                    dispatchDidChangeNetworkStatusEvent();
                }
            };

    /**
     * Used before API 24; each connectivity broadcast re-runs the full mobile and Wi-Fi check
     * through the singleton.
     */
    private final BroadcastReceiver networkStateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            DeviceNetwork.getInstance().testNetworkState();
        }
    };

    private DeviceNetwork(Context context) {
        // Fails fast, because events are delivered by casting the context to
        // DeviceNetworkListener.
        if (!(context instanceof DeviceNetworkListener)) {
            throw new RuntimeException("context should be implement DeviceNetworkListener!");
        }
        this.context = context;
        // The main-looper handler makes the listener run on the main thread, whatever thread the
        // callback or receiver fires on.
        this.handler = new Handler(Looper.getMainLooper());
    }

    public static DeviceNetwork getInstance() {
        if (null == instance) {
            throw new RuntimeException(TAG + " should be initialized!");
        }
        return instance;
    }

    public static void applicationWillEnterForeground(Context context) {
        // Each call builds a new instance, replacing any earlier one.
        instance = new DeviceNetwork(context);
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        instance.connectivityManager = connectivityManager;
    }

    public static void applicationDidEnterBackground(Context context) {
        instance.stop();
    }

    public void start() {
        Log.e(TAG, "start: ");

        // Without a manager, start does nothing and the status keeps its previous value.
        if (connectivityManager == null) {
            Log.e(TAG, "start: ConnectivityManager is null.");
            return;
        }
        // Checking first gives the listener an initial event before any change is observed.
        testNetworkState();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Log.e(TAG, "start: Android N or later.");
            connectivityManager.registerDefaultNetworkCallback(networkCallback);
        } else {
            Log.e(TAG, "start: Previous Android N.");
            IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
            context.registerReceiver(networkStateReceiver, filter);
        }
    }

    private void stop() {
        Log.e(TAG, "stop: ");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Log.e(TAG, "stop: Android N or later.");
            if (connectivityManager == null) {
                return;
            }
            // unregisterNetworkCallback throws IllegalArgumentException for a callback that is not
            // registered, for example when stop runs without a prior start; it is logged and
            // ignored.
            try {
                connectivityManager.unregisterNetworkCallback(networkCallback);
            } catch (IllegalArgumentException ex) {
                Log.e(TAG, "stop: ", ex);
            }
        } else {
            Log.e(TAG, "stop: Previous Android N.");
            context.unregisterReceiver(networkStateReceiver);
        }
    }

    public Status getStatus() {
        // Never returns null: Unknown stands for "not yet checked".
        return this.status == null ? Status.Unknown : this.status;
    }

    private void testNetworkState() {

        if (connectivityManager == null) {
            Log.e(TAG, "testNetworkState: Lost(ConnectivityManager is null).");
            status = Status.Offline;
            dispatchDidChangeNetworkStatusEvent();
            return;
        }

        // Online if either the mobile or the Wi-Fi network reports connected; other network types
        // are not considered.
        NetworkInfo mobile = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        NetworkInfo wifi = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        // Every outcome dispatches an event, even when the status has not changed.
        if ((mobile != null && mobile.isConnected()) || (wifi != null && wifi.isConnected())) {
            Log.e(TAG, "testNetworkState: Available.");
            status = Status.Online;
            dispatchDidChangeNetworkStatusEvent();
        } else {
            Log.e(TAG, "testNetworkState: Lost.");
            status = Status.Offline;
            dispatchDidChangeNetworkStatusEvent();
        }
    }

    /**
     * Same decision as testNetworkState, but it only updates the status for getStatus and notifies
     * no one.
     */
    public void testNetworkStateWithoutDispatchToListener() {
        if (connectivityManager == null) {
            status = Status.Offline;
            return;
        }

        NetworkInfo mobile = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        NetworkInfo wifi = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        if (!((mobile != null && mobile.isConnected()) || (wifi != null && wifi.isConnected()))) {
            status = Status.Offline;
        } else {
            status = Status.Online;
        }
    }

    private void dispatchDidChangeNetworkStatusEvent() {
        // Rechecked here because the cast below would throw if the context were not a listener.
        if (!(this.context instanceof DeviceNetworkListener)) {
            Log.e(TAG, "dispatchDidChangeNetworkStatusEvent: context should be implement DeviceNetworkListener!");
            return;
        }
        // Posting defers delivery until the main looper runs it, so the listener is never called
        // from inside this method.
        this.handler.post(() -> ((DeviceNetworkListener) this.context).onDispatchEvent(DeviceNetworkEvent.DidChangeNetworkStatus));
    }

    /**
     * Unknown is never stored; getStatus returns it only while the status is still null.
     */
    public enum Status {
        Online,
        Offline,
        Unknown,
    }
}
