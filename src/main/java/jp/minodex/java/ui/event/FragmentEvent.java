/*
 * Forwards an activity-level update: WillUpdateState sends ActivityEvent.WillUpdateState to each
 * fragment in the activity's fragment manager that implements ActivityListener.
 */
package jp.minodex.java.ui.event;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

public enum FragmentEvent {
    WillUpdateState {
        @Override
        public void execute(AppCompatActivity activity) {
            // Child fragments are not in this list; BaseFragment.updateAsMainState forwards to
            // those.
            for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
                if (fragment instanceof ActivityListener) {
                    ((ActivityListener)fragment).onDispatchEvent(ActivityEvent.WillUpdateState);
                }
            }
        }
    };

    private static final String TAG = FragmentEvent.class.getSimpleName();
    public abstract void execute(AppCompatActivity activity);
}
