/*
 * Tracks activity lifecycles to keep the state and activity list held by Application up to date. A
 * started-but-not-stopped counter decides BACKGROUND, RETURNED_TO_FOREGROUND or FOREGROUND.
 * BaseActivity instances are added on create and removed on destroy. Creating a TabActivity also
 * triggers network setup and the launch screen. It relies on Application.onCreate having set the
 * instance and the list first.
 */
package jp.minodex.guide.support;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import jp.minodex.guide.controller.activity.TabActivity;
import jp.minodex.guide.model.hardware.network.DeviceNetwork;
import jp.minodex.java.ui.activity.BaseActivity;

public class ApplicationActivityLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
    private static String TAG = ApplicationActivityLifecycleCallbacks.class.getSimpleName();

    /**
     * Counts activities between onStart and onStop; only this counter decides the state.
     */
    private int running = 0;

    public enum ApplicationState {
        BACKGROUND, RETURNED_TO_FOREGROUND, FOREGROUND
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
        Log.e(TAG, "onActivityCreated: ");
        // Works on the object TabActivity.getInstance() returns, not on the activity passed in.
        if (activity instanceof TabActivity) {
            DeviceNetwork.applicationWillEnterForeground(TabActivity.getInstance());
            TabActivity.getInstance().presentLaunchScreen();
        }
        if (activity instanceof BaseActivity) {
            // Appending keeps creation order, which ApplicationLifecycleObserver.onResume relies
            // on when it takes the last element.
            Application.getInstance().getActivities().add((BaseActivity) activity);
            Log.e(TAG, "onActivityCreated: " + Application.getInstance().getActivities().size());
        }
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        Log.e(TAG, "onActivityStarted: ");
        // Example: A starts (1, RETURNED_TO_FOREGROUND), B starts before A stops (2, FOREGROUND),
        // A stops (1, state unchanged), B stops (0, BACKGROUND).
        running++;
        if (running == 1) {
            Application.getInstance().setState(ApplicationState.RETURNED_TO_FOREGROUND);
        } else if (running > 1) {
            Application.getInstance().setState(ApplicationState.FOREGROUND);
        }
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        Log.e(TAG, "onActivityResumed: ");
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
        Log.e(TAG, "onActivityPaused: ");
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
        Log.e(TAG, "onActivityStopped: ");
        // Only reaching 0 changes the state; a drop to any positive count leaves the previous
        // state in place.
        running--;
        if (running == 0) {
            Application.getInstance().setState(ApplicationState.BACKGROUND);
        }
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
        Log.e(TAG, "onActivitySaveInstanceState: ");
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        Log.e(TAG, "onActivityDestroyed: ");
        if (activity instanceof BaseActivity) {
            // Removing on destroy keeps the list from holding finished activities that onResume
            // could otherwise pick as the last element.
            Application.getInstance().getActivities().remove((BaseActivity) activity);
        }
    }
}
