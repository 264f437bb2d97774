/*
 * Actions for the person-finder search screen: closing the activity, or searching by keyword and
 * then showing the result list. The search result is not handed to PersonFinderListFragment; it
 * stays in the WebAPI singleton behind getPersonFinderSearchDataSource. The activity must
 * implement IndicatorListener. The indicator is shown before the request and hidden first in the
 * callback whatever the outcome. On error the failure is only logged and the search screen stays
 * as it was.
 */
package jp.minodex.guide.event;

import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import jp.minodex.guide.controller.fragment.person_finder.PersonFinderListFragment;
import jp.minodex.guide.model.webapi.WebAPI;
import jp.minodex.java.ui.event.IndicatorEvent;
import jp.minodex.java.ui.event.IndicatorListener;

public enum PersonFinderSearchEvent {

    /**
     * PersonFinderSearchFragmentが終了する前に
     */
    WillClose {
        // Finishes the activity directly; unlike the edit and enroll screens, there is no keyboard
        // handling here.
        @Override
        public void execute(AppCompatActivity activity) {

            // 終了
            activity.finish();
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public void execute(AppCompatActivity activity, String keyword) {
            // このメソッドは未サポート
            throw new RuntimeException(name() + " must be called execute(AppCompatActivity activity) instead.");
        }
    },

    /**
     * Start searching.
     */
    WillSearch {
        @Override
        public void execute(AppCompatActivity activity) {
            // このメソッドは未サポート
            throw new RuntimeException(name() + " must be called execute(AppCompatActivity activity, String keyword) instead.");
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public void execute(AppCompatActivity activity, String keyword) {

            // インジケータを表示する
            ((IndicatorListener)activity).onDispatchEvent(IndicatorEvent.WillPresentIndicator);

            // 検索を依頼する
            WebAPI.getInstance().searchPersonFinder(keyword, (e) -> {

                // インジケータを隠す
                ((IndicatorListener)activity).onDispatchEvent(IndicatorEvent.WillHideIndicator);

                // リストを取得する
                WebAPI.getInstance().getPersonFinderSearchDataSource();

                // エラー
                if (e != null) {

                    // エラーログ
                    Log.e(TAG, "execute: ", e);

                    // エラーが返ってきた場合には何もしない
                    return;
                }

                // ログ
                Log.e(TAG, "execute: " + WebAPI.getInstance().getPersonFinderSearchDataSource());

                // 検索結果画面を表示する
                PersonFinderListFragment nextFragment = new PersonFinderListFragment();
                // The list is added over android.R.id.content and put on the back stack, so
                // PersonFinderListEvent.WillBack pops back to this search screen.
                activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, nextFragment).addToBackStack(null).commit();
            });
        }
    };

    /**
     * ログのタグ
     */
    private static final String TAG = PersonFinderSearchEvent.class.getSimpleName();

    /**
     * イベントを実行する
     *
     * @param activity
     *          対象のActivity
     */
    public abstract void execute(AppCompatActivity activity);

    /**
     * イベントを実行する
     *
     * @param activity
     *          対象のActivity
     * @param keyword
     *          検索キーワード
     */
    public abstract void execute(AppCompatActivity activity, String keyword);
}
