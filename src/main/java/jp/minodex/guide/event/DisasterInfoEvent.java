/*
 * Runs the actions of the disaster-info tab; each constant is served by exactly one execute
 * overload and throws a RuntimeException from the others. The no-argument form closes the activity
 * or opens the disaster-info or radio area setting activity; while offline, it shows the network
 * alert instead. The position form updates the navigation bar inside the current tab's fragment,
 * and the position-and-key form starts the detail activity. Both of these first locate the tab
 * through getRootFragment, which insists on a TabActivity with a TabFragment root and gives null
 * unless the disaster-info tab is selected.
 */
package jp.minodex.guide.event;

import android.content.Intent;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import jp.minodex.guide.R;
import jp.minodex.guide.controller.activity.DisasterInfoAreaSettingActivity;
import jp.minodex.guide.controller.activity.DisasterInfoDetailActivity;
import jp.minodex.guide.controller.activity.RadioAreaSettingActivity;
import jp.minodex.guide.controller.activity.TabActivity;
import jp.minodex.guide.controller.fragment.disaster_info.DisasterInfoFragment;
import jp.minodex.guide.controller.fragment.disaster_info.DisasterInfoNavigationBarFragment;
import jp.minodex.guide.controller.fragment.tab.TabFragment;
import jp.minodex.guide.model.hardware.network.DeviceNetwork;

public enum DisasterInfoEvent {
    WillClose,
    WillPresentDeisasterInfoSetting,
    WillPresentRadioAreaSetting,
    WillUpateNavigationBar, WillPresentDetail;

    private static final String TAG = DisasterInfoEvent.class.getSimpleName();

    public void execute(AppCompatActivity activity) {
        switch (this) {
            case WillClose:
                activity.finish();
                break;
            case WillPresentDeisasterInfoSetting: {
                // Only the Offline status blocks the screen; any other status goes on to start the
                // activity.
                if (DeviceNetwork.getInstance().getStatus().equals(DeviceNetwork.Status.Offline)) {
                    DeviceNetworkEvent.presentAlertForUnavailableNetwork(activity);
                    return;
                }
                Intent intent = new Intent(activity, DisasterInfoAreaSettingActivity.class);
                activity.startActivity(intent);
                break;
            }
            case WillPresentRadioAreaSetting: {
                if (DeviceNetwork.getInstance().getStatus().equals(DeviceNetwork.Status.Offline)) {
                    DeviceNetworkEvent.presentAlertForUnavailableNetwork(activity);
                    return;
                }
                Intent intent = new Intent(activity, RadioAreaSettingActivity.class);
                activity.startActivity(intent);
                break;
            }
            case WillUpateNavigationBar:
                throw new RuntimeException(name() + " must be called execute(AppCompatActivity activity, int categoryPosition) instead.");
            case WillPresentDetail:
                throw new RuntimeException(name() + " must be called execute(AppCompatActivity activity, int position, String key) instead.");
        }
    }

    public void execute(AppCompatActivity activity, int position) {
        switch (this) {
            case WillClose:
            case WillPresentDeisasterInfoSetting:
            case WillPresentRadioAreaSetting:
                throw new RuntimeException(name() + " must be called execute(AppCompatActivity activity) instead.");
            case WillUpateNavigationBar: {
                Fragment fragment = getRootFragment(activity);
                // Null means another tab is selected; the update is dropped, and getRootFragment
                // has already logged why.
                if (fragment == null) {
                    Log.e(TAG, "execute: The root fragment is null.");
                    return;
                }
                // The bar is looked up in the tab fragment's child manager; a missing fragment or
                // one of another type is logged and ignored.
                Fragment navigationBar = fragment.getChildFragmentManager().findFragmentById(R.id.navigation_bar);
                if (!(navigationBar instanceof DisasterInfoNavigationBarFragment)) {
                    Log.e(TAG, "execute: Can't find fragment by id(R.id.navigation_bar) or not the instance of DisasterInfoNavigationBarFragment.");
                    return;
                }
                DisasterInfoNavigationBarFragment navigationBarFragment = (DisasterInfoNavigationBarFragment)navigationBar;
                navigationBarFragment.updateState(position);
                break;
            }
            case WillPresentDetail:
                throw new RuntimeException(name() + " must be called execute(AppCompatActivity activity, int position, String key) instead.");
        }
    }

    public void execute(AppCompatActivity activity, int position, String key) {
        switch (this) {
            case WillClose:
            case WillPresentDeisasterInfoSetting:
            case WillPresentRadioAreaSetting:
                throw new RuntimeException(name() + " must be called execute(AppCompatActivity activity) instead.");
            case WillUpateNavigationBar:
                throw new RuntimeException(name() + " must be called execute(AppCompatActivity activity, int categoryPosition) instead.");
            case WillPresentDetail: {
                Fragment fragment = getRootFragment(activity);
                // When another tab is selected the detail is not opened, and the only log is the
                // one written by getRootFragment.
                if (fragment == null) {
                    return;
                }
                Intent intent = new Intent(activity, DisasterInfoDetailActivity.class);
                // Position and key reach the detail activity as Intent extras named 'position' and
                // 'key'.
                intent.putExtra("position", position);
                intent.putExtra("key", key);
                activity.startActivity(intent);
                break;
            }
        }
    }

    /**
     * A non-TabActivity or a root that is not a TabFragment throws, while a selected page that is
     * not a DisasterInfoFragment only logs and returns null.
     */
    private static Fragment getRootFragment(AppCompatActivity activity) {
        if (!(activity instanceof TabActivity)) {
            throw new RuntimeException("The parameter 'activity' must be an instance of TabActivity.");
        }
        TabActivity tabActivity = (TabActivity)activity;
        if (!(tabActivity.getRootFragment() instanceof TabFragment)) {
            throw new RuntimeException("The parameter 'activity' must have instance of TabFragment as root fragment.");
        }
        TabFragment tabFragment = (TabFragment)tabActivity.getRootFragment();
        // The current page comes from asking the adapter for the item at the pager's current
        // index, and the same lookup is repeated for the return value.
        if (!(tabFragment.getAdapter().getItem(tabFragment.getPager().getCurrentItem()) instanceof DisasterInfoFragment)) {
            Log.e(TAG, "execute: Tab is not selected DisasterInfoFragment.");
            return null;
        }
        return tabFragment.getAdapter().getItem(tabFragment.getPager().getCurrentItem());
    }
}
