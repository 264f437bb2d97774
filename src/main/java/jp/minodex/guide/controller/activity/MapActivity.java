package jp.minodex.guide.controller.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import jp.minodex.guide.R;
import jp.minodex.guide.controller.fragment.map.MapFragment;
import jp.minodex.guide.event.CivilProtectionShelterEvent;
import jp.minodex.guide.event.CivilProtectionShelterListener;
import jp.minodex.guide.event.DeviceMotionEvent;
import jp.minodex.guide.event.DeviceMotionListener;
import jp.minodex.guide.event.MapEvent;
import jp.minodex.guide.event.MapListener;
import jp.minodex.guide.event.MonumentEvent;
import jp.minodex.guide.event.MonumentListener;
import jp.minodex.guide.event.OpenedShelterEvent;
import jp.minodex.guide.event.OpenedShelterListener;
import jp.minodex.guide.event.OptionableShelterEvent;
import jp.minodex.guide.event.OptionableShelterListener;
import jp.minodex.guide.event.RouteEvent;
import jp.minodex.guide.event.RouteListener;
import jp.minodex.java.ui.activity.BaseActivity;
import jp.minodex.java.util.wrapper.JSONWrapper;

/**
 * Hosts the map screen. The intent extras (key, civilProtectionShelterDataSource, mode) become the
 * MapFragment's arguments; shelter, monument and route screens are pushed on the MapFragment's
 * child back stack, and option sheets are added to the content under MapEvent's option tag.
 */
public class MapActivity extends BaseActivity implements MapListener, DeviceMotionListener, OpenedShelterListener, OptionableShelterListener, CivilProtectionShelterListener, MonumentListener, RouteListener {
    private final static String TAG = "MapActivity";
    /**
     * The tag MapEvent adds option sheets under.
     */
    private final static String OPTION_TAG = "option_tag";
    private FrameLayout layout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.layout = (FrameLayout) View.inflate(this, R.layout.activity_map, null);
        setContentView(this.layout);
        MapFragment fragment = new MapFragment();
        fragment.setArguments(getIntent().getExtras());
        getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commit();
    }

    @Override
    public void onBackPressed() {
        // WillBack of the pushed screens ends here when nothing is left to pop, so this never
        // dispatches a WillBack.
        if (getSupportFragmentManager().findFragmentByTag(OPTION_TAG) != null) {
            this.onDispatchEvent(MapEvent.WillCloseOption);
            return;
        }
        Fragment root = getRootFragment();
        if (root != null && root.getChildFragmentManager().getBackStackEntryCount() > 0) {
            root.getChildFragmentManager().popBackStack();
            return;
        }
        this.onDispatchEvent(MapEvent.WillClose);
    }

    /**
     * The MapFragment, or null before it is added. Looked up by type, since alerts, the
     * indicator and option sheets are added to the same content.
     */
    public Fragment getRootFragment() {
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MapFragment) {
                return fragment;
            }
        }
        return null;
    }

    @Override
    public void onDispatchEvent(MapEvent event) {
        event.execute(this);
    }

    @Override
    public void onDispatchEvent(MapEvent event, JSONWrapper node) {
        event.execute(this, node);
    }

    @Override
    public void onDispatchEvent(DeviceMotionEvent event) {
        event.execute(this);
    }

    @Override
    public void onDispatchEvent(OpenedShelterEvent event) {
        event.execute(this);
    }

    @Override
    public void onDispatchEvent(OpenedShelterEvent event, JSONWrapper node) {
        event.execute(this, node);
    }

    @Override
    public void onDispatchEvent(OptionableShelterEvent event) {
        event.execute(this);
    }

    @Override
    public void onDispatchEvent(OptionableShelterEvent event, JSONWrapper node) {
        event.execute(this, node);
    }

    @Override
    public void onDispatchEvent(OptionableShelterEvent event, String string) {
        event.execute(this, string);
    }

    @Override
    public void onDispatchEvent(CivilProtectionShelterEvent event) {
        event.execute(this);
    }

    @Override
    public void onDispatchEvent(CivilProtectionShelterEvent event, JSONWrapper node) {
        event.execute(this, node);
    }

    @Override
    public void onDispatchEvent(CivilProtectionShelterEvent event, String phoneNumber) {
        event.execute(this, phoneNumber);
    }

    @Override
    public void onDispatchEvent(MonumentEvent event) {
        event.execute(this);
    }

    @Override
    public void onDispatchEvent(RouteEvent event) {
        event.execute(this);
    }
}
