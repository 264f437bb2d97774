/*
 * Shows the about screen by placing an AboutThisAppFragment in the content area and handing every
 * listener call to the event's execute, with this activity as the target.
 */
package jp.minodex.guide.controller.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import jp.minodex.guide.R;
import jp.minodex.guide.controller.fragment.settings.AboutThisAppFragment;
import jp.minodex.guide.event.AboutThisAppEvent;
import jp.minodex.guide.event.AboutThisAppListener;
import jp.minodex.java.ui.activity.BaseActivity;
import jp.minodex.java.util.wrapper.JSONWrapper;

/**
 * Hosts the about this app screen.
 */
public class AboutThisAppActivity extends BaseActivity implements AboutThisAppListener {
    private final static String TAG = "AboutThisAppActivity";
    private FrameLayout layout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The inflated layout becomes the content view, but the fragment goes into
        // android.R.id.content, the whole content area.
        this.layout = (FrameLayout) View.inflate(this, R.layout.activity_about_this_app, null);
        setContentView(this.layout);
        AboutThisAppFragment fragment = new AboutThisAppFragment();
        // There is no saved-state check, so after recreation a new fragment replaces the restored
        // one.
        getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commit();
    }

    @Override
    public void onBackPressed() {
        // The back key does not reach super; closing is left to the WillClose event.
        this.onDispatchEvent(AboutThisAppEvent.WillClose);
    }

    @Override
    public void onDispatchEvent(AboutThisAppEvent event) {
        // Each overload passes its arguments on unchanged, and the event constant decides what
        // happens.
        event.execute(this);
    }

    @Override
    public void onDispatchEvent(AboutThisAppEvent event, JSONWrapper item) {
        event.execute(this, item);
    }

    @Override
    public void onDispatchEvent(AboutThisAppEvent event, Runnable run) {
        event.execute(this, run);
    }
}
