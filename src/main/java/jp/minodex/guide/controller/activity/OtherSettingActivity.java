/*
 * Shows the other settings screen and sends each OtherSettingEvent to that event's execute method,
 * with this activity as the target, with or without a JSONWrapper payload. The back key becomes
 * the WillClose event, so closing follows the same path as any other event. The fragment is placed
 * in the window's content container at creation.
 */
package jp.minodex.guide.controller.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import jp.minodex.guide.R;
import jp.minodex.guide.controller.fragment.settings.OtherSettingFragment;
import jp.minodex.guide.event.OtherSettingEvent;
import jp.minodex.guide.event.OtherSettingListener;
import jp.minodex.java.ui.activity.BaseActivity;
import jp.minodex.java.util.wrapper.JSONWrapper;

/**
 * Hosts the other settings screen (search radius, result limit, home, cache).
 */
public class OtherSettingActivity extends BaseActivity implements OtherSettingListener {
    private final static String TAG = "OtherSettingActivity";
    private FrameLayout layout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.layout = (FrameLayout) View.inflate(this, R.layout.activity_other_setting, null);
        setContentView(this.layout);
        OtherSettingFragment fragment = new OtherSettingFragment();
        // The fragment goes into the window's root content container rather than into the inflated
        // FrameLayout.
        getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commit();
    }

    @Override
    public void onBackPressed() {
        // The back key does not reach super; closing is left to the WillClose event.
        this.onDispatchEvent(OtherSettingEvent.WillClose);
    }

    @Override
    public void onDispatchEvent(OtherSettingEvent event) {
        event.execute(this);
    }

    @Override
    public void onDispatchEvent(OtherSettingEvent event, JSONWrapper node) {
        // The node is passed on unchanged; what it must hold depends on which event is sent.
        event.execute(this, node);
    }
}
