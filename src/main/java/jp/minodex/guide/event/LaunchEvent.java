/*
 * Drives the launch flow: leaving the launch screen for the tab screen, opening the disaster area
 * setting, and the location and notification permission steps. Each constant does work in one of
 * three execute overloads and throws a RuntimeException naming the right one from the other two.
 * Permission steps chain through the host activity: an eye-catch step dispatches the matching
 * request step back to the activity as a LaunchListener, passing the same launcher, permission
 * list and listener unchanged. The denied steps continue the flow by running a caller-supplied
 * Runnable on the UI thread, in the location case only when the user declines to open settings.
 */
package jp.minodex.guide.event;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.app.AppCompatActivity;

import java.util.List;

import jp.minodex.guide.R;
import jp.minodex.guide.controller.activity.DisasterInfoAreaSettingActivity;
import jp.minodex.guide.controller.fragment.tab.TabFragment;
import jp.minodex.guide.model.hardware.network.DeviceNetwork;
import jp.minodex.java.ui.event.AlertEvent;
import jp.minodex.java.ui.event.AlertListener;
import jp.minodex.java.ui.model.Alert;
import jp.minodex.java.util.Util;

public enum LaunchEvent {
    WillClose {
        @Override
        public void execute(AppCompatActivity activity) {
            // The fragment replaces the whole activity content, so the launch view is swapped out
            // rather than a new activity being started.
            TabFragment fragment = new TabFragment();
            Bundle bundle = new Bundle();
            bundle.putBoolean("update_content_after_update_state", true);
            fragment.setArguments(bundle);
            activity.getSupportFragmentManager().beginTransaction()
                    .replace(android.R.id.content, fragment)
                    .commit();
            // The DeviceNetwork singleton is started right after the transaction is scheduled;
            // commit is asynchronous, so this call can run before the TabFragment is attached.
            DeviceNetwork.getInstance().start();
        }
        @Override
        public void execute(AppCompatActivity activity, Runnable runnable) {
            // The Runnable overload serves only the denied steps.
            throw new RuntimeException(this.name() + " must be called execute(AppCompatActivity activity) instead.");
        }
        @Override
        public void execute(AppCompatActivity activity, ActivityResultLauncher<String[]> launcher, List<String> permissions, Util.PermissionResultListener listener) {
            throw new RuntimeException(this.name() + " must be called execute(AppCompatActivity activity) instead.");
        }
    },

    WillPresentDisasterInfoAreaSetting {
        @Override
        public void execute(AppCompatActivity activity) {
            // Starts the area setting as a new activity on top, so the launch activity stays
            // beneath it.
            Intent intent = new Intent(activity, DisasterInfoAreaSettingActivity.class);
            activity.startActivity(intent);
        }
        @Override
        public void execute(AppCompatActivity activity, Runnable runnable) {
            throw new RuntimeException(this.name() + " must be called execute(AppCompatActivity activity) instead.");
        }
        @Override
        public void execute(AppCompatActivity activity, ActivityResultLauncher<String[]> launcher, List<String> permissions, Util.PermissionResultListener listener) {
            throw new RuntimeException(this.name() + " must be called execute(AppCompatActivity activity) instead.");
        }
    },

    WillPresentLocationPermissionEyeCatchDialog {
        @Override
        public void execute(AppCompatActivity activity) {
            // The overloads without launcher and listener cannot work here, since the OK action
            // must forward them to the request step.
            throw new RuntimeException(this.name() + " must be called execute(AppCompatActivity activity, ActivityResultLauncher<String[]> launcher, List<String> permissions, Util.PermissionResultListener listener) instead.");
        }
        @Override
        public void execute(AppCompatActivity activity, Runnable runnable) {
            throw new RuntimeException(this.name() + " must be called execute(AppCompatActivity activity, ActivityResultLauncher<String[]> launcher, List<String> permissions, Util.PermissionResultListener listener) instead.");
        }
        @Override
        public void execute(AppCompatActivity activity, ActivityResultLauncher<String[]> launcher, List<String> permissions, Util.PermissionResultListener listener) {
            // A plain Alert-style dialog with a title and message explaining location use, before
            // any system request.
            Alert alert = new Alert(
                    activity.getString(R.string.alert_title_for_about_location),
                    activity.getString(R.string.alert_message_for_about_location),
                    Alert.Style.Alert
            );
            // Declining ends the app: the alert is hidden, the task is finished and removed, then
            // the process is killed, so launch does not go on without a location decision.
            alert.addAction(new Alert.Action(activity.getString(R.string.alert_negative_title_for_about_location), () -> {
                ((AlertListener) activity).onDispatchEvent(AlertEvent.WillHideAlert, null);
                activity.finishAndRemoveTask();
                android.os.Process.killProcess(android.os.Process.myPid());
            }));
            // OK hides the alert and dispatches WillPresentLocationPermissionDialog through the
            // host's LaunchListener, passing launcher, permissions and listener on unchanged so
            // the same registered launcher receives the result.
            alert.addAction(new Alert.Action(activity.getString(R.string.title_for_ok), () -> {
                ((AlertListener) activity).onDispatchEvent(AlertEvent.WillHideAlert, null);
                ((LaunchListener) activity).onDispatchEvent(LaunchEvent.WillPresentLocationPermissionDialog, launcher, permissions, listener);
            }));
            ((AlertListener) activity).onDispatchEvent(AlertEvent.WillPresentAlert, alert);
        }
    },

    WillPresentLocationPermissionDialog {
        @Override
        public void execute(AppCompatActivity activity) {
            throw new RuntimeException(this.name() + " must be called execute(AppCompatActivity activity, ActivityResultLauncher<String[]> launcher, List<String> permissions, Util.PermissionResultListener listener) instead.");
        }
        @Override
        public void execute(AppCompatActivity activity, Runnable runnable) {
            throw new RuntimeException(this.name() + " must be called execute(AppCompatActivity activity, ActivityResultLauncher<String[]> launcher, List<String> permissions, Util.PermissionResultListener listener) instead.");
        }
        @Override
        public void execute(AppCompatActivity activity, ActivityResultLauncher<String[]> launcher, List<String> permissions, Util.PermissionResultListener listener) {
            // The actual request is delegated to Util.requestPermissions with the launcher and
            // list received from the eye-catch step, and the listener is passed along for the
            // result.
            Util.requestPermissions(activity, launcher, permissions, listener);
        }
    },

    WillPresentLocationPermissionDeniedDialog {
        @Override
        public void execute(AppCompatActivity activity) {
            throw new RuntimeException(this.name() + " must be called execute(AppCompatActivity activity, Runnable runnable) instead.");
        }
        @Override
        public void execute(AppCompatActivity activity, Runnable runnable) {
            // The body lives in the static helper so it can also be called without going through a
            // constant.
            presentLocationPermissionDeniedDialog(activity, runnable);
        }
        @Override
        public void execute(AppCompatActivity activity, ActivityResultLauncher<String[]> launcher, List<String> permissions, Util.PermissionResultListener listener) {
            throw new RuntimeException(this.name() + " must be called execute(AppCompatActivity activity, Runnable runnable) instead.");
        }
    },

    WillPresentNotificationPermissionEyeCatchDialog {
        @Override
        public void execute(AppCompatActivity activity) {
            throw new RuntimeException(this.name() + " must be called execute(AppCompatActivity activity, ActivityResultLauncher<String[]> launcher, List<String> permissions, Util.PermissionResultListener listener) instead.");
        }
        @Override
        public void execute(AppCompatActivity activity, Runnable runnable) {
            throw new RuntimeException(this.name() + " must be called execute(AppCompatActivity activity, ActivityResultLauncher<String[]> launcher, List<String> permissions, Util.PermissionResultListener listener) instead.");
        }
        // Unlike the location variant, no explanatory alert is shown: the notification request
        // step is dispatched straight away with the same arguments.
        @Override
        public void execute(AppCompatActivity activity, ActivityResultLauncher<String[]> launcher, List<String> permissions, Util.PermissionResultListener listener) {
            ((LaunchListener) activity).onDispatchEvent(LaunchEvent.WillPresentNotificationPermissionDialog, launcher, permissions, listener);
        }
    },

    WillPresentNotificationPermissionDialog {
        @Override
        public void execute(AppCompatActivity activity) {
            throw new RuntimeException(this.name() + " must be called execute(AppCompatActivity activity, ActivityResultLauncher<String[]> launcher, List<String> permissions, Util.PermissionResultListener listener) instead.");
        }
        @Override
        public void execute(AppCompatActivity activity, Runnable runnable) {
            throw new RuntimeException(this.name() + " must be called execute(AppCompatActivity activity, ActivityResultLauncher<String[]> launcher, List<String> permissions, Util.PermissionResultListener listener) instead.");
        }
        @Override
        public void execute(AppCompatActivity activity, ActivityResultLauncher<String[]> launcher, List<String> permissions, Util.PermissionResultListener listener) {
            // Same request path as the location dialog, with whatever permissions the caller
            // passed.
            Util.requestPermissions(activity, launcher, permissions, listener);
        }
    },

    WillPresentNotificationPermissionDeniedDialog {
        @Override
        public void execute(AppCompatActivity activity) {
            throw new RuntimeException(this.name() + " must be called execute(AppCompatActivity activity, Runnable runnable) instead.");
        }
        @Override
        public void execute(AppCompatActivity activity, Runnable runnable) {
            // Delegates to the static helper, which shows no dialog.
            presentNotificationPermissionDeniedDialog(activity, runnable);
        }
        @Override
        public void execute(AppCompatActivity activity, ActivityResultLauncher<String[]> launcher, List<String> permissions, Util.PermissionResultListener listener) {
            throw new RuntimeException(this.name() + " must be called execute(AppCompatActivity activity, Runnable runnable) instead.");
        }
    },

    ;

    private static final String TAG = LaunchEvent.class.getSimpleName();

    /**
     * Overload for steps that need only the host activity.
     */
    public abstract void execute(AppCompatActivity activity);
    /**
     * Overload for the denied steps; the Runnable is how the flow continues afterwards.
     */
    public abstract void execute(AppCompatActivity activity, Runnable runnable);
    /**
     * Overload for the eye-catch and request steps; the launcher must already be registered by the
     * host.
     */
    public abstract void execute(AppCompatActivity activity, ActivityResultLauncher<String[]> launcher, List<String> permissions, Util.PermissionResultListener listener);

    /**
     * Shown after the location permission is refused. Both choices hide the alert first: no thanks
     * runs the Runnable so launch goes on without location, while the settings choice opens this
     * app's details page and does not run the Runnable.
     */
    public static void presentLocationPermissionDeniedDialog(AppCompatActivity activity, Runnable runnable) {
        Alert alert = new Alert(
                activity.getString(R.string.alert_title_for_unavaiable_location_service),
                activity.getString(R.string.alert_message_for_unavaiable_location_service),
                Alert.Style.Alert
        );
        alert.addAction(new Alert.Action(activity.getString(R.string.title_for_no_thanks), () -> {
            ((AlertListener) activity).onDispatchEvent(AlertEvent.WillHideAlert, null);
            // runOnUiThread runs the Runnable at once when already on the UI thread, otherwise
            // posts it there.
            activity.runOnUiThread(runnable);
        }));
        alert.addAction(new Alert.Action(activity.getString(R.string.title_for_setting), () -> {
            ((AlertListener) activity).onDispatchEvent(AlertEvent.WillHideAlert, null);
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            // A package URI built from this app's package name makes the settings screen open this
            // app's own details page.
            intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
            activity.startActivity(intent);
        }));
        ((AlertListener) activity).onDispatchEvent(AlertEvent.WillPresentAlert, alert);
    }

    /**
     * No dialog for a notification refusal: the Runnable continues the flow at once on the UI
     * thread.
     */
    public static void presentNotificationPermissionDeniedDialog(AppCompatActivity activity, Runnable runnable) {
        activity.runOnUiThread(runnable);
    }
}
