/*
 * Shows the person finder edit fragment and passes its screen events back through this activity.
 * Each onDispatchEvent overload hands the event to its own execute with this activity as the
 * target, so the handling lives in PersonFinderEditEvent, not here.
 */
package jp.minodex.guide.controller.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import jp.minodex.guide.R;
import jp.minodex.guide.controller.fragment.person_finder.PersonFinderEditFragment;
import jp.minodex.guide.event.PersonFinderEditEvent;
import jp.minodex.guide.event.PersonFinderEditListener;
import jp.minodex.java.ui.activity.BaseActivity;
import jp.minodex.java.util.wrapper.JSONWrapper;

/**
 * Hosts the person finder edit screen; the intent extras become the fragment's arguments and stay on
 * the intent, since WillClose(true) hands them on to the enrol screen.
 */
public class PersonFinderEditActivity extends BaseActivity implements PersonFinderEditListener {
    private final static String TAG = "PersonFinderEditActivity";
    private FrameLayout layout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.layout = (FrameLayout) View.inflate(this, R.layout.activity_person_finder_edit, null);
        setContentView(this.layout);
        PersonFinderEditFragment fragment = new PersonFinderEditFragment();
        fragment.setArguments(getIntent().getExtras());
        // The fragment goes into android.R.id.content, the window's content root, and replace
        // takes the place of any fragment already there.
        getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commit();
    }

    @Override
    public void onBackPressed() {
        // Back is not passed to super; the WillClose event decides how the screen is left.
        this.onDispatchEvent(PersonFinderEditEvent.WillClose);
    }

    @Override
    public void onDispatchEvent(PersonFinderEditEvent event) {
        event.execute(this);
    }

    @Override
    public void onDispatchEvent(PersonFinderEditEvent event, boolean isPersonFinderEdit) {
        event.execute(this, isPersonFinderEdit);
    }

    @Override
    public void onDispatchEvent(PersonFinderEditEvent event, JSONWrapper node) {
        event.execute(this, node);
    }
}
