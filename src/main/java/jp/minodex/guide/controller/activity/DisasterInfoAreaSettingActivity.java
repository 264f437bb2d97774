package jp.minodex.guide.controller.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import jp.minodex.guide.R;
import jp.minodex.guide.controller.fragment.settings.DisasterInfoAreaSettingFragment;
import jp.minodex.guide.event.DisasterInfoAreaSettingEvent;
import jp.minodex.guide.event.DisasterInfoAreaSettingGeographyEvent;
import jp.minodex.guide.event.DisasterInfoAreaSettingGeographyListener;
import jp.minodex.guide.event.DisasterInfoAreaSettingListener;
import jp.minodex.java.ui.activity.BaseActivity;
import jp.minodex.java.util.wrapper.JSONWrapper;

/**
 * Hosts the disaster info area settings. The root fragment is recorded on the back stack as
 * "RootFragmentTag" so the geography pickers added above it can pop back to it.
 */
public class DisasterInfoAreaSettingActivity extends BaseActivity implements DisasterInfoAreaSettingListener, DisasterInfoAreaSettingGeographyListener {
    private final static String TAG = "DisasterInfoAreaSettingActivity";
    private FrameLayout layout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.layout = (FrameLayout) View.inflate(this, R.layout.activity_disaster_info_area_setting, null);
        setContentView(this.layout);
        if (savedInstanceState == null) {
            DisasterInfoAreaSettingFragment fragment = new DisasterInfoAreaSettingFragment();
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).addToBackStack(ROOT_FRAGMENT_TAG).commit();
        }
    }

    @Override
    public void onBackPressed() {
        // Pops the geography pickers down to the root entry, then closes. WillBack of the pickers
        // ends here, so this never dispatches a WillBack.
        if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
            getSupportFragmentManager().popBackStack();
            return;
        }
        this.onDispatchEvent(DisasterInfoAreaSettingEvent.WillClose);
    }

    @Override
    public void onDispatchEvent(DisasterInfoAreaSettingEvent event) {
        event.execute(this);
    }

    @Override
    public void onDispatchEvent(DisasterInfoAreaSettingEvent event, JSONWrapper node) {
        event.execute(this, node);
    }

    @Override
    public void onDispatchEvent(DisasterInfoAreaSettingGeographyEvent event) {
        event.execute(this);
    }

    @Override
    public void onDispatchEvent(DisasterInfoAreaSettingGeographyEvent event, JSONWrapper node, JSONWrapper editing) {
        event.execute(this, node, editing);
    }

    @Override
    public void onDispatchEvent(DisasterInfoAreaSettingGeographyEvent event, JSONWrapper node, JSONWrapper prefecture, JSONWrapper editing) {
        event.execute(this, node, prefecture, editing);
    }
}
