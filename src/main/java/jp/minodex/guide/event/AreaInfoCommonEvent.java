/*
 * Handles the back and next actions shared by the area and transport information screens hosted
 * inside TabActivity. Going back first looks for the AreaInfoFragment on the selected tab. It pops
 * that fragment's own child back stack when the stack has entries, and otherwise hands the back
 * press to the activity. Going next opens BrowserActivity on the item's link. The private lookup
 * throws when the activity or its root fragment is not the expected type, and returns null when
 * another tab is selected.
 */
package jp.minodex.guide.event;

import android.content.Intent;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import jp.minodex.guide.controller.activity.TabActivity;
import jp.minodex.guide.controller.fragment.area_info.AreaInfoFragment;
import jp.minodex.guide.controller.fragment.tab.TabFragment;
import jp.minodex.java.ui.activity.BrowserActivity;
import jp.minodex.java.util.Util;
import jp.minodex.java.util.wrapper.JSONWrapper;

/**
 * 地域・交通機関情報共通イベント
 */
public enum AreaInfoCommonEvent {

    /**
     * 戻るイベント
     */
    WillBack {
        @Override
        public void execute(AppCompatActivity activity) {
            // The keyboard is hidden before any navigation, even when the lookup below finds no
            // fragment.
            Util.hideSoftwareKeyboard(activity);
            Fragment currentFragment = getRootFragment(activity);
            if (currentFragment == null) {
                return;
            }
            // Example: after AreaInfoEvent.WillNext has added one links screen with
            // addToBackStack, the count is 1 and the links screen is popped; at count 0 the
            // activity's own back handling runs instead.
            if (currentFragment.getChildFragmentManager().getBackStackEntryCount() > 0) {
                currentFragment.getChildFragmentManager().popBackStack();
            } else {
                activity.onBackPressed();
            }
        }

        @Override
        public void execute(AppCompatActivity activity, JSONWrapper item) {
            throw new RuntimeException(name() + " must be called " +
                    "execute(AppCompatActivity activity) instead.");
        }

    },
    /**
     * 次へイベント
     */
    WillNext {
        @Override
        public void execute(AppCompatActivity activity) {
            throw new RuntimeException(name() + " must be called " +
                    "execute(AppCompatActivity activity, JSONWrapper item) instead.");
        }

        @Override
        public void execute(AppCompatActivity activity, JSONWrapper item) {
            // href takes precedence over timeline_url. When both are absent, null is put under
            // url_string and BrowserActivity is still started.
            String href = item.getStr("href", null);
            if (href == null) {
                href = item.getStr("timeline_url", null);
            }
            final Intent intent = new Intent(activity, BrowserActivity.class);
            intent.putExtra("url_string", href);
            activity.startActivity(intent);
        }

    };

    private static final String TAG = AreaInfoCommonEvent.class.getSimpleName();

    /**
     * タブ画面から選択中の地域・交通機関情報フラグメントを取得
     * @param activity タブ画面
     * @return 地域・交通機関情報フラグメント、選択されていなければ null
     */
    private static Fragment getRootFragment(AppCompatActivity activity) {
        // A wrong activity type or a wrong root-fragment type is a programming error and throws;
        // an unsuitable selected tab is not.
        if (!(activity instanceof TabActivity)) {
            throw new RuntimeException(
                    "The parameter 'activity' must be an instance of TabActivity.");
        }
        TabActivity tabActivity = (TabActivity) activity;
        if (!(tabActivity.getRootFragment() instanceof TabFragment)) {
            throw new RuntimeException(
                    "The parameter 'activity' must have instance of TabFragment as root fragment.");
        }
        TabFragment currentFragment = (TabFragment) tabActivity.getRootFragment();
        // The pager's current index selects the adapter item. Any item that is not an
        // AreaInfoFragment is logged and yields null, and WillBack then does nothing.
        if (!(currentFragment.getAdapter()
                .getItem(currentFragment.getPager().getCurrentItem()) instanceof AreaInfoFragment)) {
            Log.e(TAG, "execute: Tab is not selected AreaInfoFragment.");
            return null;
        }
        return currentFragment.getAdapter()
                .getItem(currentFragment.getPager().getCurrentItem());
    }

    /**
     * イベントを実行
     * @param activity 地域・交通機関情報画面
     */
    public abstract void execute(AppCompatActivity activity);

    /**
     * イベントを実行
     * @param activity 地域・交通機関情報画面
     * @param item アイテム
     */
    public abstract void execute(AppCompatActivity activity, JSONWrapper item);

}
