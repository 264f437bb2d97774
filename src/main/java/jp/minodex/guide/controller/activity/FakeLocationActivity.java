/*
 * Shows the fake location screen. onCreate puts a FakeLocationFragment in the content area. Every
 * listener call, the back key included, goes to the event's execute with this activity.
 */
package jp.minodex.guide.controller.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import jp.minodex.guide.R;
import jp.minodex.guide.controller.fragment.settings.FakeLocationFragment;
import jp.minodex.guide.event.FakeLocationEvent;
import jp.minodex.guide.event.FakeLocationListener;
import jp.minodex.java.ui.activity.BaseActivity;

/**
 * Hosts the fake location screen of the debug mode.
 */
public class FakeLocationActivity extends BaseActivity implements FakeLocationListener {
    private final static String TAG = "FakeLocationActivity";
    private FrameLayout layout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.layout = (FrameLayout) View.inflate(this, R.layout.activity_fake_location, null);
        setContentView(this.layout);
        FakeLocationFragment fragment = new FakeLocationFragment();
        // There is no saved-state check, so each create, recreation included, places a new
        // fragment over the content.
        getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commit();
    }

    @Override
    public void onBackPressed() {
        // The back key does not reach super; closing is left to the WillClose event.
        this.onDispatchEvent(FakeLocationEvent.WillClose);
    }

    @Override
    public void onDispatchEvent(FakeLocationEvent event) {
        event.execute(this);
    }

    @Override
    public void onDispatchEvent(FakeLocationEvent event, String query) {
        // The query string reaches the event unchanged, and the event decides how it is used.
        event.execute(this, query);
    }
}
