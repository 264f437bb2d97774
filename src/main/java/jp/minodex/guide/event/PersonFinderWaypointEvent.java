/*
 * Back and close actions for a waypoint fragment, each needing only the activity.
 */
package jp.minodex.guide.event;

import androidx.appcompat.app.AppCompatActivity;

public enum PersonFinderWaypointEvent {

    /**
     * PersonFinderWaypointFragmentが前の画面に戻る
     */
    WillBack {
        // One fragment is popped while the back stack has entries. At zero the press is handed to
        // onBackPressed, which then finishes the activity.
        @Override
        public void execute(AppCompatActivity activity) {

            // 直前のFragmentが存在する場合
            if (activity.getSupportFragmentManager().getBackStackEntryCount() > 0) {

                // Removes the current fragment and shows the previous one
                activity.getSupportFragmentManager().popBackStack();
            }

            // Fragmentが存在しない場合はActivityを終了する
            else {

                // Activityを終了する
                activity.onBackPressed();
            }
        }
    },

    /**
     * PersonFinderWaypointFragmentが終了する前に
     */
    WillClose {
        // Ends the whole activity, taking every stacked fragment with it.
        @Override
        public void execute(AppCompatActivity activity) {

            // 終了
            activity.finish();
        }
    };

    /**
     * ログのタグ
     */
    private static final String TAG = PersonFinderWaypointEvent.class.getSimpleName();

    /**
     * イベントを実行する
     *
     * @param activity
     *          対象のActivity
     */
    public abstract void execute(AppCompatActivity activity);
}
