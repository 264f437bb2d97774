/*
 * Handles back navigation on the evacuation route screen. WillBack hides the keyboard, then pops
 * the child back stack of the root fragment that MapEvent finds, and falls back to the activity's
 * back handling when that stack is empty.
 */
package jp.minodex.guide.event;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import jp.minodex.java.util.Util;

/**
 * RouteEvent
 * <p>
 * 避難ルートのイベント一覧を管理します。
 */
public enum RouteEvent {

    WillBack {
        @Override
        public void execute(AppCompatActivity activity) {

            Util.hideSoftwareKeyboard(activity);

            Fragment rootFragment = MapEvent.getRootFragment(activity);

            // With no root fragment nothing more happens, though the keyboard has already been
            // hidden.
            if (rootFragment == null) {
                return;
            }

            if (rootFragment.getChildFragmentManager().getBackStackEntryCount() > 0) {
                rootFragment.getChildFragmentManager().popBackStack();
            } else {
                activity.onBackPressed();
            }

        }
    },

    ;

    // 使用するイベントのインターフェースを宣言
    public abstract void execute(AppCompatActivity activity);

    private static final String TAG = RouteEvent.class.getSimpleName();

}
