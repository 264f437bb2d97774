/*
 * Enumerates navigation on the person detail screen: back, close and opening a waypoint view. The
 * waypoint fragment goes onto the activity's own support fragment back stack over
 * android.R.id.content. WillBack pops that stack before it defers to the activity. Each constant
 * throws a RuntimeException from the overload it does not support.
 */
package jp.minodex.guide.event;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import jp.minodex.guide.controller.fragment.person_finder.PersonFinderWaypointFragment;

public enum PersonFinderDetailEvent {
    /**
     * 戻る
     */
    WillBack {
        public void execute(AppCompatActivity activity, String key) {
            throw new RuntimeException(this.name() + " must be called execute(AppCompatActivity activity)" +
                    " instead.");
        }

        public void execute(AppCompatActivity activity) {
            // Pops a waypoint view pushed by WillPresentWaypoint. With an empty stack, the
            // activity's back handling runs instead.
            if (activity.getSupportFragmentManager().getBackStackEntryCount() > 0) {
                activity.getSupportFragmentManager().popBackStack();
                return;
            }

            activity.onBackPressed();
        }
    },
    /**
     * 閉じる
     */
    WillClose {
        public void execute(AppCompatActivity activity, String key) {
            throw new RuntimeException(this.name() + " must be called execute(AppCompatActivity activity)" +
                    " instead.");
        }

        public void execute(AppCompatActivity activity) {
            // Closes the whole activity, including any waypoint views still on its back stack.
            activity.finish();
        }
    },
    /**
     * 経由地情報
     */
    WillPresentWaypoint {
        public void execute(AppCompatActivity activity) {
            throw new RuntimeException(this.name() + " must be called execute(AppCompatActivity activity, String key) instead.");
        }

        public void execute(AppCompatActivity activity, String key) {
            final Fragment fragment = new PersonFinderWaypointFragment();

            final Bundle bundle = new Bundle();
            // Only the key string is passed to the fragment, under the argument name "node".
            bundle.putString("node", key);
            fragment.setArguments(bundle);

            final FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
            transaction.add(android.R.id.content, fragment);
            // The back stack entry lets WillBack remove the waypoint view without leaving the
            // activity.
            transaction.addToBackStack(null);
            transaction.commit();
        }
    };
    /**
     * ログ用
     */
    private final static String TAG = "PersonFinderDetailEvent";

    public abstract void execute(AppCompatActivity activity);

    public abstract void execute(AppCompatActivity activity, String key);
}
