/*
 * Navigation actions for the person-finder result list: stepping back one fragment, closing the
 * activity, and opening a detail fragment for one node. The detail node is not put into the
 * fragment's arguments; it is stored in Temporary, and only the returned key travels in the
 * Bundle.
 */
package jp.minodex.guide.event;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import jp.minodex.guide.controller.fragment.person_finder.PersonFinderDetailFragment;
import jp.minodex.guide.model.temporary.Temporary;
import jp.minodex.java.util.wrapper.JSONWrapper;

public enum PersonFinderListEvent {

    /**
     * PersonFinderListFragmentが前の画面に戻る
     */
    WillBack {
        // With the list added on top of the search screen the count is 1, so one pop returns to
        // search. At 0 the press goes to onBackPressed, which with an empty back stack finishes
        // the activity.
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

        /**
         * {@inheritDoc}
         */
        @Override
        public void execute(AppCompatActivity activity, JSONWrapper node) {
            // このメソッドは未サポート
            throw new RuntimeException(name() + " must be called execute(AppCompatActivity activity) instead.");
        }
    },

    /**
     * PersonFinderListFragmentが終了する前に
     */
    WillClose {
        // Finishing the activity also discards every fragment on its back stack.
        @Override
        public void execute(AppCompatActivity activity) {

            // 終了
            activity.finish();
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public void execute(AppCompatActivity activity, JSONWrapper node) {
            // このメソッドは未サポート
            throw new RuntimeException(name() + " must be called execute(AppCompatActivity activity) instead.");
        }
    },

    /**
     * 詳細画面に遷移する
     */
    WillPresentDetail {
        // The detail fragment is added over android.R.id.content rather than replacing the list,
        // and its back-stack entry is what WillBack later pops.
        @Override
        public void execute(AppCompatActivity activity) {
            // このメソッドは未サポート
            throw new RuntimeException(name() + " must be called execute(AppCompatActivity activity, JSONWrapper node) instead.");
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public void execute(AppCompatActivity activity, JSONWrapper node) {

            // Fragmentを取得する
            Fragment fragment = new PersonFinderDetailFragment();

            // nodeを一時データソースに格納しキーを取得する
            String key = Temporary.putObject(activity, node);

            // キーをバンドルに格納する
            Bundle bundle = new Bundle();
            // The "node" argument holds the Temporary key string, not the data itself.
            bundle.putString("node", key);

            // バンドルをFragmentに格納する
            fragment.setArguments(bundle);

            // 次のFragmentを表示する
            activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).addToBackStack(null).commit();
        }
    };

    /**
     * ログのタグ
     */
    private static final String TAG = PersonFinderListEvent.class.getSimpleName();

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
     * @param node
     *          対象のデータ
     */
    public abstract void execute(AppCompatActivity activity, JSONWrapper node);
}
