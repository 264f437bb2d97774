/*
 * Hosts the geographic radio-area settings screen. Listener calls carrying zero to three
 * JSONWrapper values go to the matching execute overload of the event, with this activity passed
 * first. Unlike the other settings screens, the fragment is added only on first creation and is
 * recorded on the back stack under ROOT_FRAGMENT_TAG.
 */
package jp.minodex.guide.controller.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import jp.minodex.guide.R;
import jp.minodex.guide.controller.fragment.settings.RadioAreaSettingGeographyFragment;
import jp.minodex.guide.event.RadioAreaSettingGeographyEvent;
import jp.minodex.guide.event.RadioAreaSettingGeographyListener;
import jp.minodex.java.ui.activity.BaseActivity;
import jp.minodex.java.util.wrapper.JSONWrapper;

public class RadioAreaSettingGeographyActivity extends BaseActivity implements RadioAreaSettingGeographyListener {
    private final static String TAG = "RadioAreaSettingGeographyActivity";
    private FrameLayout layout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.layout = (FrameLayout) View.inflate(this, R.layout.activity_radio_area_setting_geography, null);
        setContentView(this.layout);
        // On recreation the fragment manager restores the earlier fragment and back stack itself,
        // so adding here again would stack a second copy.
        if (savedInstanceState == null) {
            RadioAreaSettingGeographyFragment fragment = new RadioAreaSettingGeographyFragment();
            // The transaction is recorded under ROOT_FRAGMENT_TAG, which gives the first screen a
            // named back-stack entry.
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).addToBackStack(ROOT_FRAGMENT_TAG).commit();
        }
    }

    @Override
    public void onBackPressed() {
        // Back bypasses the default handling, including popping the back stack, so WillClose alone
        // decides what happens.
        this.onDispatchEvent(RadioAreaSettingGeographyEvent.WillClose);
    }

    @Override
    public void onDispatchEvent(RadioAreaSettingGeographyEvent event) {
        event.execute(this);
    }

    @Override
    public void onDispatchEvent(RadioAreaSettingGeographyEvent event, JSONWrapper data) {
        event.execute(this, data);
    }

    @Override
    public void onDispatchEvent(RadioAreaSettingGeographyEvent event, JSONWrapper data, JSONWrapper data_2) {
        event.execute(this, data, data_2);
    }

    @Override
    public void onDispatchEvent(RadioAreaSettingGeographyEvent event, JSONWrapper data, JSONWrapper data_2, JSONWrapper data_3) {
        event.execute(this, data, data_2, data_3);
    }
}
