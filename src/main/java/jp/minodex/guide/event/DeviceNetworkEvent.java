/*
 * Reacts to a network status change and shows the unavailable-network alert. On a change, every
 * activity after the first in the application's list is finished except map activities; then, if
 * the first activity is a TabActivity whose root fragment is a TabFragment, that fragment
 * refreshes its state. When offline, an alert is shown on the activity of a chosen fragment, and
 * pressing OK refreshes that fragment. The static presentAlertForUnavailableNetwork can also be
 * called directly; it acts only for an AlertListener activity whose status is not Online.
 */
package jp.minodex.guide.event;

import android.app.Activity;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;

import jp.minodex.guide.controller.activity.MapActivity;
import jp.minodex.guide.controller.activity.TabActivity;
import jp.minodex.guide.controller.fragment.tab.TabFragment;
import jp.minodex.guide.model.hardware.network.DeviceNetwork;
import jp.minodex.guide.support.Application;
import jp.minodex.java.ui.activity.BaseActivity;
import jp.minodex.java.ui.event.AlertEvent;
import jp.minodex.java.ui.event.AlertListener;
import jp.minodex.java.ui.fragment.BaseFragment;
import jp.minodex.java.ui.model.Alert;

public enum DeviceNetworkEvent {
    DidChangeNetworkStatus {
        @Override
        public void execute(AppCompatActivity activity) {
            // 最上位アクティビティ以外のアクティビティを終了する。
            for (BaseActivity target : this.getFinishableActivities()) {
                target.finish();
            }

            // Any failed guard below ends the event without refreshing state or showing an alert.
            if (Application.getInstance().getActivities().size() < 1) {
                return;
            }
            if (!(Application.getInstance().getActivities().get(0) instanceof TabActivity)) {
                return;
            }

            TabActivity tabActivity = (TabActivity) Application.getInstance().getActivities().get(0);
            if (tabActivity.getRootFragment() == null) {
                return;
            }
            if (!(tabActivity.getRootFragment() instanceof TabFragment)) {
                return;
            }
            TabFragment rootFragment = (TabFragment) tabActivity.getRootFragment();

            // The root tab fragment is refreshed on both paths; online() then calls the same
            // method on it a second time.
            rootFragment.updateStateByNetworkState();
            // Only the Offline status leads to the alert; any other status takes the online path.
            if (DeviceNetwork.getInstance().getStatus() == DeviceNetwork.Status.Offline) {
                this.offline(this.getOfflineTargetFragment(rootFragment));
                return;
            }

            this.online(rootFragment);
        }

        private List<BaseActivity> getFinishableActivities() {
            List<BaseActivity> activities = new ArrayList<>();
            // Starts at 1, so the first activity survives. Example: for [TabActivity, A,
            // MapActivity, B] the result is [A, B].
            for (int i = 1; i < Application.getInstance().getActivities().size(); ++i) {
                // マップ表示中のアクティビティは終了しない。
                if (Application.getInstance().getActivities().get(i) instanceof MapActivity) {
                    continue;
                }
                activities.add(Application.getInstance().getActivities().get(i));
            }
            return activities;
        }

        private BaseFragment getOfflineTargetFragment(BaseFragment rootFragment) {
            BaseFragment targetFragment = rootFragment;

            // With a single activity, the root tab fragment is the target. Otherwise the last
            // activity's first fragment is used when it is a BaseFragment and the activity is
            // not among those just finished.
            if (Application.getInstance().getActivities().size() > 1) {
                // Example: after A and B above are finished, the tail B reports isFinishing, so
                // the root tab fragment stays the target; if the tail were a MapActivity whose
                // first fragment is a BaseFragment, that fragment would be the target.
                BaseActivity tailActivity = Application.getInstance().getActivities()
                        .get(Application.getInstance().getActivities().size() - 1);
                if (!tailActivity.isFinishing() && tailActivity.getSupportFragmentManager().getFragments().size() > 0 &&
                        tailActivity.getSupportFragmentManager().getFragments().get(0) instanceof BaseFragment) {
                    targetFragment = (BaseFragment) tailActivity.getSupportFragmentManager().getFragments().get(0);
                }
            }

            return targetFragment;
        }

        private void offline(BaseFragment fragment) {
            // requireActivity throws IllegalStateException for a detached fragment; the fragment's
            // own refresh becomes the OK callback.
            presentAlertForUnavailableNetwork(fragment.requireActivity(), fragment::updateStateByNetworkState);
        }

        private void online(TabFragment fragment) {
            fragment.updateStateByNetworkState();
        }
    };

    private static final String TAG = DeviceNetworkEvent.class.getSimpleName();

    public abstract void execute(AppCompatActivity activity);

    /**
     * Shows the same alert with no OK callback.
     */
    public static void presentAlertForUnavailableNetwork(Activity activity) {
        presentAlertForUnavailableNetwork(activity, null);
    }

    public static void presentAlertForUnavailableNetwork(Activity activity, Runnable runnable) {
        // A non-listener activity or an Online status returns silently, so callers can invoke this
        // without checking state first.
        if (!(activity instanceof AlertListener)) {
            return;
        }
        if (DeviceNetwork.getInstance().getStatus() == DeviceNetwork.Status.Online) {
            return;
        }

        // A first launch selects a different message; the title and OK text are the same in both
        // cases.
        String messageID = Application.getInstance().applicationIsLaunchingAtFirstTime() ?
                "alert_message_for_unavaiable_network_service_on_first_launch" :
                "alert_message_for_unavaiable_network_service";
        String packageName = activity.getPackageName();
        // Resources are resolved by name at runtime, so the app must define them; a missing name
        // gives identifier 0 and the checks below throw.
        int titleResourceID = activity.getResources().getIdentifier("alert_title_for_unavaiable_network_service", "string", packageName);
        int messageResourceID = activity.getResources().getIdentifier(messageID, "string", packageName);
        int okResourceID = activity.getResources().getIdentifier("title_for_ok", "string", packageName);

        if (titleResourceID == 0) {
            throw new RuntimeException(TAG + " need a string resource. (alert_title_for_unavaiable_network_service)");
        }
        if (messageResourceID == 0) {
            throw new RuntimeException(TAG + " need a string resource. (alert_message_for_unavaiable_network_service)");
        }
        if (okResourceID == 0) {
            throw new RuntimeException(TAG + " need a string resource. (title_for_ok)");
        }

        // アラートを表示する。
        Alert alert = new Alert(
                activity.getString(titleResourceID),
                activity.getString(messageResourceID),
                Alert.Style.Alert);

        // 確定アクションを追加する。
        alert.addAction(new Alert.Action(activity.getString(okResourceID),
                () -> {
                    // The callback runs on the UI thread before the alert is hidden; runOnUiThread
                    // runs it at once when already on that thread.
                    if (runnable != null) {
                        activity.runOnUiThread(runnable);
                    }
                    ((AlertListener) activity).onDispatchEvent(AlertEvent.WillHideAlert, null);
                }));

        ((AlertListener) activity).onDispatchEvent(AlertEvent.WillPresentAlert, alert);
    }
}
