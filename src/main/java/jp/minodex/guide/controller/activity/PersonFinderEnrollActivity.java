/*
 * Shows the person finder enrol fragment and sends each event it raises to that event's execute
 * with this activity, so PersonFinderEnrollEvent holds the behaviour.
 */
package jp.minodex.guide.controller.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import jp.minodex.guide.R;
import jp.minodex.guide.controller.fragment.person_finder.PersonFinderEnrollFragment;
import jp.minodex.guide.event.PersonFinderEnrollEvent;
import jp.minodex.guide.event.PersonFinderEnrollListener;
import jp.minodex.java.ui.activity.BaseActivity;
import jp.minodex.java.util.wrapper.JSONWrapper;

/**
 * Hosts the person finder enrol screen; the intent extras (key: a Temporary key of a shelter) become
 * the fragment's arguments.
 */
public class PersonFinderEnrollActivity extends BaseActivity implements PersonFinderEnrollListener {
    private final static String TAG = "PersonFinderEnrollActivity";
    private FrameLayout layout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.layout = (FrameLayout) View.inflate(this, R.layout.activity_person_finder_enroll, null);
        setContentView(this.layout);
        PersonFinderEnrollFragment fragment = new PersonFinderEnrollFragment();
        fragment.setArguments(getIntent().getExtras());
        // The fragment is put into the window's content root with replace, so it takes the place
        // of any fragment already there.
        getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commit();
    }

    @Override
    public void onBackPressed() {
        // The default back handling is skipped; WillClose alone decides how this screen closes.
        this.onDispatchEvent(PersonFinderEnrollEvent.WillClose);
    }

    @Override
    public void onDispatchEvent(PersonFinderEnrollEvent event) {
        event.execute(this);
    }

    @Override
    public void onDispatchEvent(PersonFinderEnrollEvent event, JSONWrapper node) {
        event.execute(this, node);
    }
}
