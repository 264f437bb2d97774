/*
 * Main tabbed activity and the single dispatch target for the launch, home, settings, area,
 * disaster, geography, network and push-notification screens. Each onDispatchEvent overload
 * forwards its arguments to the event's execute with this activity first. A static field lets
 * other code reach the activity through getInstance(). The starting intent and any later ones pass
 * through disposeIntent, which copies notification data and a link URI into their content
 * singletons.
 */
package jp.minodex.guide.controller.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.widget.FrameLayout;

import androidx.activity.result.ActivityResultLauncher;
import androidx.fragment.app.Fragment;

import java.util.List;

import jp.minodex.guide.R;
import jp.minodex.guide.controller.fragment.launch.LaunchFragment;
import jp.minodex.guide.event.AreaInfoCommonEvent;
import jp.minodex.guide.event.AreaInfoCommonListener;
import jp.minodex.guide.event.AreaInfoEvent;
import jp.minodex.guide.event.AreaInfoListener;
import jp.minodex.guide.event.DeviceNetworkEvent;
import jp.minodex.guide.event.DeviceNetworkListener;
import jp.minodex.guide.event.DisasterInfoDetailEvent;
import jp.minodex.guide.event.DisasterInfoDetailListener;
import jp.minodex.guide.event.DisasterInfoEvent;
import jp.minodex.guide.event.DisasterInfoListener;
import jp.minodex.guide.event.GeographyEvent;
import jp.minodex.guide.event.GeographyListener;
import jp.minodex.guide.event.HomeEvent;
import jp.minodex.guide.event.HomeListener;
import jp.minodex.guide.event.LaunchEvent;
import jp.minodex.guide.event.LaunchListener;
import jp.minodex.guide.event.PushNotificationEvent;
import jp.minodex.guide.event.PushNotificationListener;
import jp.minodex.guide.event.SettingsIndexEvent;
import jp.minodex.guide.event.SettingsIndexListener;
import jp.minodex.guide.event.TabEvent;
import jp.minodex.guide.event.TabListener;
import jp.minodex.guide.model.push_notification.PushNotificationContent;
import jp.minodex.guide.model.push_notification.PushNotificationDisposer;
import jp.minodex.guide.model.url_scheme.URLSchemeContent;
import jp.minodex.java.ui.activity.BaseActivity;
import jp.minodex.java.ui.model.StatusBar;
import jp.minodex.java.util.Util;
import jp.minodex.java.util.wrapper.JSONWrapper;

public class TabActivity extends BaseActivity implements TabListener, LaunchListener, SettingsIndexListener, DeviceNetworkListener, AreaInfoListener, AreaInfoCommonListener, DisasterInfoListener, DisasterInfoDetailListener, HomeListener, GeographyListener, PushNotificationListener {
    private final static String TAG = "TabActivity";
    /**
     * The first constructor sets this field, and onCreate overwrites it. Nothing in this class
     * clears it, so getInstance() keeps returning the last activity even after that activity is
     * destroyed.
     */
    private static TabActivity instance;
    private FrameLayout layout;

    /**
     * Returns null until a TabActivity has been constructed.
     */
    public static TabActivity getInstance() {
        return TabActivity.instance;
    }

    public TabActivity() {
        // Only the first construction claims the field; later instances take it over in onCreate.
        if (TabActivity.instance == null) {
            TabActivity.instance = this;
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        // Intents delivered to an already running instance; onCreate reads the starting one.
        this.disposeIntent(intent);
        // The data is stored before the base handling runs. Since setIntent is not called,
        // getIntent() still returns the starting intent afterwards.
        super.onNewIntent(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Overwrites any earlier instance so getInstance() returns the activity that is now on
        // screen, before super.onCreate runs the activity-created callbacks that use it.
        TabActivity.instance = this;
        super.onCreate(savedInstanceState);
        this.layout = (FrameLayout) View.inflate(this, R.layout.activity_tab, null);
        setContentView(this.layout);
        StatusBar.asignDefaultColor(this);
        // A cold start from a notification tap or a link; a recreated activity keeps its old intent.
        if (savedInstanceState == null) {
            this.disposeIntent(getIntent());
        }
    }

    @Override
    public void onBackPressed() {
        // Back goes to TabEvent.WillQuit instead of the default finish.
        this.onDispatchEvent(TabEvent.WillQuit);
    }

    public void presentLaunchScreen() {
        LaunchFragment fragment = new LaunchFragment();
        // Replace removes whatever fragments are in that container, including an earlier launch
        // fragment. The commit is asynchronous, so the new fragment is not in getFragments() until
        // the manager executes it.
        getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commit();
    }

    // Stores push notification data and URL scheme data carried by the intent
    private void disposeIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            // The instanceof test guards the cast and also skips a missing key, because an absent
            // key gives null, which fails instanceof.
            if (bundle.getSerializable(PushNotificationDisposer.KEY_CONTENT_DATA) instanceof JSONWrapper) {
                PushNotificationContent.getInstance().setData((JSONWrapper) bundle.getSerializable(PushNotificationDisposer.KEY_CONTENT_DATA));
            }
        }
        // Extras and data are checked on their own, so one intent can set both the notification
        // content and the URL scheme content.
        Uri uri = intent.getData();
        if (uri != null) {
            URLSchemeContent.getInstance().setData(uri);
        }
    }

    public Fragment getRootFragment() {
        // Returns the first entry of getFragments(), the fragments currently added to this
        // activity's manager, or null when there are none.
        if (getSupportFragmentManager().getFragments().size() < 1) {
            return null;
        } else {
            return getSupportFragmentManager().getFragments().get(0);
        }
    }

    /**
     * Every overload below only forwards: the event carries the behaviour and receives this
     * activity so it can act on it.
     */
    @Override
    public void onDispatchEvent(TabEvent event) {
        event.execute(this);
    }

    @Override
    public void onDispatchEvent(LaunchEvent event) {
        event.execute(this);
    }

    @Override
    public void onDispatchEvent(LaunchEvent event, Runnable callback) {
        event.execute(this, callback);
    }

    @Override
    public void onDispatchEvent(LaunchEvent event, ActivityResultLauncher<String[]> requestMultiplePermissionsLauncher, List<String> permissionList, Util.PermissionResultListener listener) {
        event.execute(this, requestMultiplePermissionsLauncher, permissionList, listener);
    }

    @Override
    public void onDispatchEvent(SettingsIndexEvent event) {
        event.execute(this);
    }

    @Override
    public void onDispatchEvent(DeviceNetworkEvent event) {
        event.execute(this);
    }

    @Override
    public void onDispatchEvent(GeographyEvent event) {
        event.execute(this);
    }

    @Override
    public void onDispatchEvent(GeographyEvent event, JSONWrapper data) {
        event.execute(this, data);
    }

    @Override
    public void onDispatchEvent(AreaInfoEvent event) {
        event.execute(this);
    }

    @Override
    public void onDispatchEvent(AreaInfoEvent event, JSONWrapper data) {
        event.execute(this, data);
    }

    @Override
    public void onDispatchEvent(AreaInfoCommonEvent event) {
        event.execute(this);
    }

    @Override
    public void onDispatchEvent(AreaInfoCommonEvent event, JSONWrapper data) {
        event.execute(this, data);
    }

    @Override
    public void onDispatchEvent(DisasterInfoEvent event) {
        event.execute(this);
    }

    @Override
    public void onDispatchEvent(DisasterInfoEvent event, int kind_of_disaster) {
        event.execute(this, kind_of_disaster);
    }

    @Override
    public void onDispatchEvent(DisasterInfoEvent event, int kind_of_disaster, String event_date) {
        event.execute(this, kind_of_disaster, event_date);
    }

    @Override
    public void onDispatchEvent(DisasterInfoDetailEvent event) {
        event.execute(this);
    }

    @Override
    public void onDispatchEvent(DisasterInfoDetailEvent event, JSONWrapper data) {
        event.execute(this, data);
    }

    @Override
    public void onDispatchEvent(DisasterInfoDetailEvent event, SslErrorHandler handler, String message, int errorCode) {
        event.execute(this, handler, message, errorCode);
    }

    @Override
    public void onDispatchEvent(DisasterInfoDetailEvent event, String event_date) {
        event.execute(this, event_date);
    }

    @Override
    public void onDispatchEvent(DisasterInfoDetailEvent event, String event_date, JSONWrapper data) {
        event.execute(this, event_date, data);
    }

    @Override
    public void onDispatchEvent(HomeEvent event) {
        event.execute(this);
    }

    @Override
    public void onDispatchEvent(HomeEvent event, JSONWrapper data) {
        event.execute(this, data);
    }

    @Override
    public void onDispatchEvent(PushNotificationEvent event, JSONWrapper data) {
        event.execute(this, data);
    }
}
