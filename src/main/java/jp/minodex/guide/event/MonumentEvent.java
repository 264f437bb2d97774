/*
 * Handles back navigation from a detail shown on the map. WillBack hides the keyboard, then pops
 * the MapFragment's child back stack where the details were pushed, or falls back to the
 * activity's own back handling when that stack is empty. It requires a MapActivity, because
 * getRootFragment throws otherwise.
 */
package jp.minodex.guide.event;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import jp.minodex.java.util.Util;

public enum MonumentEvent {
    WillBack {
        @Override
        public void execute(AppCompatActivity activity) {
            Util.hideSoftwareKeyboard(activity);
            Fragment root = MapEvent.getRootFragment(activity);
            if (root == null) return;

            if (root.getChildFragmentManager().getBackStackEntryCount() > 0){
                root.getChildFragmentManager().popBackStack();
            } else {
                activity.onBackPressed();
            }
        }
    };

    private static final String TAG = "MonumentEvent";

    public abstract void execute(AppCompatActivity activity);

}
