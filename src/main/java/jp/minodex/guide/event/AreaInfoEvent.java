/*
 * Handles the close and next actions on the area and transport information tab. Next looks at the
 * tapped item. A "links" array opens a nested links screen, and a "url" opens either an outside
 * app or the in-app browser, depending on the host. The nested screen is added to the child
 * fragment manager of the AreaInfoFragment on the selected tab, with a back-stack entry, so that
 * AreaInfoCommonEvent.WillBack can later pop it. The tab lookup has the same preconditions as in
 * AreaInfoCommonEvent: it throws on a wrong activity or root-fragment type and returns null when
 * another tab is selected.
 */
package jp.minodex.guide.event;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import jp.minodex.guide.R;
import jp.minodex.guide.controller.activity.TabActivity;
import jp.minodex.guide.controller.fragment.area_info.AreaInfoCommonFragment;
import jp.minodex.guide.controller.fragment.area_info.AreaInfoFragment;
import jp.minodex.guide.controller.fragment.tab.TabFragment;
import jp.minodex.java.ui.activity.BrowserActivity;
import jp.minodex.java.util.wrapper.JSONWrapper;

/**
 * 地域・交通機関情報イベント
 */
public enum AreaInfoEvent {

    /**
     * 閉じるイベント
     */
    WillClose {
        @Override
        public void execute(AppCompatActivity activity) {
            activity.finish();
        }

        @Override
        public void execute(AppCompatActivity activity, JSONWrapper typedItem) {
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
        public void execute(AppCompatActivity activity, JSONWrapper typedItem) {
            // "links" is checked first, so an item carrying both links and a url always opens the
            // links screen. An item with neither key does nothing.
            if (typedItem.getArray("links", null) != null) {
                presentLinks(activity, typedItem);
                return;
            }
            if (typedItem.getStr("url", null) != null) {
                // A URI without a host, such as a relative path, skips the host test and goes to
                // the in-app browser.
                Uri uri = Uri.parse(typedItem.getStr("url"));
                // 外部ブラウザで表示するドメイン
                if (uri != null && uri.getHost() != null && (
                    uri.getHost().endsWith("asset.app-vendor.example") ||
                        uri.getHost().endsWith("lin.ee") ||
                        uri.getHost().endsWith("line.me"))
                ) {
                    // A host ending with any of the three listed suffixes is opened with
                    // ACTION_VIEW, so the system chooses the handling app instead of
                    // BrowserActivity.
                    presentExternalBrowser(activity, typedItem);
                    return;
                }
                presentBrowser(activity, typedItem);

            }
        }

        private void presentLinks(AppCompatActivity activity, JSONWrapper typedItem) {
            // When the selected tab is not an AreaInfoFragment, no links screen is added.
            Fragment currentFragment = getRootFragment(activity);
            if (currentFragment == null) {
                return;
            }
            AreaInfoCommonFragment fragment = new AreaInfoCommonFragment();
            Bundle args = new Bundle();
            // A Bundle cannot carry JSONWrapper, so the whole item is passed as JSON text under
            // the key "item".
            args.putString("item", typedItem.asObject().toString());
            fragment.setArguments(args);
            // The screen is added, not replaced, on top of R.id.root_layout, and the null-named
            // back-stack entry is what WillBack's back-stack count sees.
            currentFragment.getChildFragmentManager().beginTransaction()
                .add(R.id.root_layout, fragment).addToBackStack(null)
                .commit();
        }

        private void presentExternalBrowser(AppCompatActivity activity, JSONWrapper typedItem) {
            // The url is read and parsed again here, because only the item is passed in and not
            // the Uri already parsed in execute.
            Uri uri = Uri.parse(typedItem.getStr("url"));
            activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
        }

        private void presentBrowser(AppCompatActivity activity, JSONWrapper typedItem) {
            final Intent intent = new Intent(activity, BrowserActivity.class);
            intent.putExtra("url_string", typedItem.getStr("url"));
            activity.startActivity(intent);
        }
    };

    private static final String TAG = AreaInfoEvent.class.getSimpleName();

    /**
     * タブ画面から選択中の地域・交通機関情報フラグメントを取得
     * @param activity タブ画面
     * @return 地域・交通機関情報フラグメント、選択されていなければ null
     */
    private static Fragment getRootFragment(AppCompatActivity activity) {
        // The checks here match AreaInfoCommonEvent's lookup; a change to one lookup needs the
        // same change in the other.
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
     * @param activity 地域・交通機関情報
     */
    public abstract void execute(AppCompatActivity activity);

    /**
     * イベントを実行
     * @param activity 地域・交通機関情報
     * @param item アイテム
     */
    public abstract void execute(AppCompatActivity activity, JSONWrapper item);

}
