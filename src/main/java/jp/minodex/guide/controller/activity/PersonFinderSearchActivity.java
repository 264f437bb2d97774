/*
 * Runs the person finder flow in one activity that implements the listeners of the search, result,
 * detail and waypoint screens, so each of those fragments can call back into it. Each
 * onDispatchEvent overload hands the event, plus any keyword, JSONWrapper node or key, to the
 * event's own execute method with this activity as the target. The back key first pops the
 * fragment back stack and dispatches the search WillClose event only once that stack is empty.
 */
package jp.minodex.guide.controller.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import jp.minodex.guide.R;
import jp.minodex.guide.controller.fragment.person_finder.PersonFinderSearchFragment;
import jp.minodex.guide.event.PersonFinderDetailEvent;
import jp.minodex.guide.event.PersonFinderDetailListener;
import jp.minodex.guide.event.PersonFinderListEvent;
import jp.minodex.guide.event.PersonFinderListListener;
import jp.minodex.guide.event.PersonFinderSearchEvent;
import jp.minodex.guide.event.PersonFinderSearchListener;
import jp.minodex.guide.event.PersonFinderWaypointEvent;
import jp.minodex.guide.event.PersonFinderWaypointListener;
import jp.minodex.java.ui.activity.BaseActivity;
import jp.minodex.java.util.wrapper.JSONWrapper;

/**
 * Hosts the person finder search. Result, detail and waypoint screens are added above the search
 * screen on the activity's back stack.
 */
public class PersonFinderSearchActivity extends BaseActivity implements PersonFinderSearchListener, PersonFinderListListener, PersonFinderDetailListener, PersonFinderWaypointListener {
    private final static String TAG = "PersonFinderSearchActivity";
    private FrameLayout layout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.layout = (FrameLayout) View.inflate(this, R.layout.activity_person_finder_search, null);
        setContentView(this.layout);
        PersonFinderSearchFragment fragment = new PersonFinderSearchFragment();
        // The search fragment is not added to the back stack, so the entry count stays 0 while it
        // alone is showing, and back then leads to WillClose.
        getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commit();
    }

    @Override
    public void onBackPressed() {
        // WillBack of the result, detail and waypoint screens ends here when nothing is left to
        // pop, so this never dispatches a WillBack.
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            // popBackStack runs asynchronously, so the screen below appears once the pending
            // transaction executes; for example, with result and detail each stacked as one entry
            // (count 2), one press leaves the result screen showing.
            getSupportFragmentManager().popBackStack();
            return;
        }
        // Reached only when the back stack is empty, that is, when the search screen is the one
        // showing.
        this.onDispatchEvent(PersonFinderSearchEvent.WillClose);
    }

    @Override
    public void onDispatchEvent(PersonFinderSearchEvent event) {
        event.execute(this);
    }

    @Override
    public void onDispatchEvent(PersonFinderSearchEvent event, String keyword) {
        // The keyword reaches the event as given; this method does not check it for null or empty.
        event.execute(this, keyword);
    }

    @Override
    public void onDispatchEvent(PersonFinderListEvent event) {
        event.execute(this);
    }

    @Override
    public void onDispatchEvent(PersonFinderListEvent event, JSONWrapper node) {
        event.execute(this, node);
    }

    @Override
    public void onDispatchEvent(PersonFinderDetailEvent event) {
        event.execute(this);
    }

    @Override
    public void onDispatchEvent(PersonFinderDetailEvent event, String key) {
        // The key is passed through untouched for the detail event to use.
        event.execute(this, key);
    }

    @Override
    public void onDispatchEvent(PersonFinderWaypointEvent event) {
        event.execute(this);
    }
}
