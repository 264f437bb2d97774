/*
 * Hosts the push-notification settings screen. onCreate installs the layout, resets the shared
 * Debug counter and debugging flag, and puts a new PushNotificationSettingFragment into the window
 * content. Back presses and listener calls are handed to the event's own execute method with this
 * activity, so the event decides what the screen does.
 */
package jp.minodex.guide.controller.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import jp.minodex.guide.R;
import jp.minodex.guide.controller.fragment.settings.PushNotificationSettingFragment;
import jp.minodex.guide.event.PushNotificationSettingEvent;
import jp.minodex.guide.event.PushNotificationSettingListener;
import jp.minodex.guide.model.debug.Debug;
import jp.minodex.java.ui.activity.BaseActivity;

public class PushNotificationSettingActivity extends BaseActivity implements PushNotificationSettingListener {
    private final static String TAG = "PushNotificationSettingActivity";
    private FrameLayout layout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.layout = (FrameLayout) View.inflate(this, R.layout.activity_push_notification_setting, null);
        setContentView(this.layout);
        Debug.getInstance().setCounter(0);
        Debug.getInstance().setDebugging(false);
        PushNotificationSettingFragment fragment = new PushNotificationSettingFragment();
        // The fragment goes into android.R.id.content, the window's root container, and there is
        // no savedInstanceState check, so after recreation the restored fragment is replaced by a
        // fresh one.
        getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commit();
    }

    @Override
    public void onBackPressed() {
        // Super is not called, so the default finish is skipped and the WillClose event decides
        // whether the screen closes.
        this.onDispatchEvent(PushNotificationSettingEvent.WillClose);
    }

    @Override
    public void onDispatchEvent(PushNotificationSettingEvent event) {
        event.execute(this);
    }
}
