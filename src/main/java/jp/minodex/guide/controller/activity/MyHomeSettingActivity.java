/*
 * Shows the home location settings screen in one activity. Every MyHomeSettingEvent, including the
 * one raised by the back key, goes through onDispatchEvent to the event's own execute method, with
 * this activity as the target. The screen content comes from a fragment placed at creation.
 */
package jp.minodex.guide.controller.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import jp.minodex.guide.R;
import jp.minodex.guide.controller.fragment.settings.MyHomeSettingFragment;
import jp.minodex.guide.event.MyHomeSettingEvent;
import jp.minodex.guide.event.MyHomeSettingListener;
import jp.minodex.java.ui.activity.BaseActivity;

/**
 * Hosts the home location settings screen.
 */
public class MyHomeSettingActivity extends BaseActivity implements MyHomeSettingListener {
    private final static String TAG = "MyHomeSettingActivity";
    private FrameLayout layout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.layout = (FrameLayout) View.inflate(this, R.layout.activity_my_home_setting, null);
        setContentView(this.layout);
        MyHomeSettingFragment fragment = new MyHomeSettingFragment();
        // Replacing android.R.id.content puts the fragment's view in the window's root content
        // container, not inside the layout inflated above.
        getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commit();
    }

    @Override
    public void onBackPressed() {
        // The back key does not reach super; closing is left to the WillClose event.
        this.onDispatchEvent(MyHomeSettingEvent.WillClose);
    }

    @Override
    public void onDispatchEvent(MyHomeSettingEvent event) {
        // The activity does no handling of its own; each event decides what to do with the
        // activity passed in.
        event.execute(this);
    }
}
