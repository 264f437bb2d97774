package jp.minodex.guide.controller.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import jp.minodex.guide.R;
import jp.minodex.guide.controller.fragment.disaster_info.DisasterInfoDetailFragment;
import jp.minodex.guide.event.DisasterInfoDetailEvent;
import jp.minodex.guide.event.DisasterInfoDetailListener;
import jp.minodex.java.ui.activity.BaseActivity;
import jp.minodex.java.util.wrapper.JSONWrapper;

/**
 * Hosts the disaster info detail screen; the extras position and key (a Temporary key) become the
 * fragment's arguments.
 */
public class DisasterInfoDetailActivity extends BaseActivity implements DisasterInfoDetailListener {
    private final static String TAG = "DisasterInfoDetailActivity";
    private FrameLayout layout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.layout = (FrameLayout) View.inflate(this, R.layout.activity_disaster_info_detail, null);
        setContentView(this.layout);
        DisasterInfoDetailFragment fragment = new DisasterInfoDetailFragment();
        fragment.setArguments(getIntent().getExtras());
        getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commit();
    }

    @Override
    public void onBackPressed() {
        // Closes rather than dispatching WillBack, which calls this method when nothing is left to
        // pop.
        this.onDispatchEvent(DisasterInfoDetailEvent.WillClose);
    }

    /**
     * The DisasterInfoDetailFragment, or null before it is added. Looked up by type, since alerts
     * and the indicator are added to the same content.
     */
    public Fragment getRootFragment() {
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof DisasterInfoDetailFragment) {
                return fragment;
            }
        }
        return null;
    }

    @Override
    public void onDispatchEvent(DisasterInfoDetailEvent event) {
        event.execute(this);
    }

    @Override
    public void onDispatchEvent(DisasterInfoDetailEvent event, JSONWrapper entry) {
        event.execute(this, entry);
    }

    @Override
    public void onDispatchEvent(DisasterInfoDetailEvent event, SslErrorHandler handler, String url, int primaryError) {
        event.execute(this, handler, url, primaryError);
    }

    @Override
    public void onDispatchEvent(DisasterInfoDetailEvent event, String key) {
        event.execute(this, key);
    }

    @Override
    public void onDispatchEvent(DisasterInfoDetailEvent event, String key, JSONWrapper entry) {
        event.execute(this, key, entry);
    }
}
