/*
 * Hosts the radio-area settings screen. onCreate installs the layout and replaces the window
 * content with a new RadioAreaSettingFragment. Each listener call, with or without JSON data, is
 * forwarded to the matching execute on the event with this activity as first argument.
 */
package jp.minodex.guide.controller.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import jp.minodex.guide.R;
import jp.minodex.guide.controller.fragment.settings.RadioAreaSettingFragment;
import jp.minodex.guide.event.RadioAreaSettingEvent;
import jp.minodex.guide.event.RadioAreaSettingListener;
import jp.minodex.java.ui.activity.BaseActivity;
import jp.minodex.java.util.wrapper.JSONWrapper;

public class RadioAreaSettingActivity extends BaseActivity implements RadioAreaSettingListener {
    private final static String TAG = "RadioAreaSettingActivity";
    private FrameLayout layout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.layout = (FrameLayout) View.inflate(this, R.layout.activity_radio_area_setting, null);
        setContentView(this.layout);
        RadioAreaSettingFragment fragment = new RadioAreaSettingFragment();
        // This runs on every creation, so after recreation the restored fragment is swapped for a
        // new one.
        getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commit();
    }

    @Override
    public void onBackPressed() {
        // Back skips the default finish and leaves closing to the WillClose event.
        this.onDispatchEvent(RadioAreaSettingEvent.WillClose);
    }

    @Override
    public void onDispatchEvent(RadioAreaSettingEvent event) {
        event.execute(this);
    }

    @Override
    public void onDispatchEvent(RadioAreaSettingEvent event, JSONWrapper data) {
        event.execute(this, data);
    }
}
