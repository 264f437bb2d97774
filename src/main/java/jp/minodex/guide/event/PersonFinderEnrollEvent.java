/*
 * Actions for the person-finder enrollment screen, each enum constant implementing both execute
 * overloads. Closing finishes the activity, and the edit action opens PersonFinderEditActivity on
 * top. The expiration action builds an action sheet from a node's "options" and writes the chosen
 * value back into that node before requesting a list update. Enrolling calls the web API, shows a
 * toast with the outcome and finishes after a delay. Each path casts the activity to the listener
 * it needs (AlertListener, FragmentListener or IndicatorListener), so the activity must implement
 * those.
 */
package jp.minodex.guide.event;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import jp.minodex.guide.R;
import jp.minodex.guide.controller.activity.PersonFinderEditActivity;
import jp.minodex.guide.model.webapi.WebAPI;
import jp.minodex.java.ui.event.AlertEvent;
import jp.minodex.java.ui.event.AlertListener;
import jp.minodex.java.ui.event.FragmentEvent;
import jp.minodex.java.ui.event.FragmentListener;
import jp.minodex.java.ui.event.IndicatorEvent;
import jp.minodex.java.ui.event.IndicatorListener;
import jp.minodex.java.ui.model.Alert;
import jp.minodex.java.util.Util;
import jp.minodex.java.util.wrapper.JSONWrapper;

import org.json.JSONException;

public enum PersonFinderEnrollEvent {

    /**
     * PersonFinderEnrollActivityが終了する前
     */
    WillClose {
        @Override
        public void execute(AppCompatActivity activity) {

            // キーボードを隠す
            Util.hideSoftwareKeyboard(activity);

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
     * Present person finder edit.
     */
    WillPresentEdit {
        // This activity is not finished, so going back from the edit screen returns here.
        @Override
        public void execute(AppCompatActivity activity) {

            // キーボードを隠す
            Util.hideSoftwareKeyboard(activity);

            // 遷移先を取得する
            final Intent intent = new Intent(activity, PersonFinderEditActivity.class);

            // 画面遷移を実行する
            activity.startActivity(intent);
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
	 * Present person finder expiration.
	 */
	WillPresentExpiration {
		@Override
		public void execute(AppCompatActivity activity) {
			// このメソッドは未サポート
			throw new RuntimeException(name() + " must be called execute(AppCompatActivity activity, JSONWrapper node) instead.");
		}

		// The node is changed in place, so whoever holds it sees the new "value" once the list is
		// told to update.
		@Override
		public void execute(AppCompatActivity activity, JSONWrapper node) {

			// キーボードを隠す
			Util.hideSoftwareKeyboard(activity);

			// DataSourceが不正な場合
			if (node.getArray("options", null) == null) {
				// Without an "options" array no sheet is shown, although the keyboard has already
				// been hidden.
				return;
			}

			// 表示するタイトルを取得する
			final String title = node.getStr("section_title", null);

			// アラートを生成する
			final Alert alert = new Alert(title, null, Alert.Style.ActionSheet);

			// キャンセルボタンを追加
			alert.setCancelTitle(activity.getString(R.string.title_for_cancel));

			// アクションを追加する
			for (JSONWrapper option : node.getArray("options")) {

				// タイトルを取得する
				final String aTitle = option.getStr("title", "");

				// アクションを追加する
				alert.addAction(new Alert.Action(aTitle, () -> {

					try {
						// The chosen option's "value" overwrites the node's "value", or 30 is used
						// when the option has none. For example, an option
						// {"title":"A","value":60} sets 60, and one without "value" sets 30.
						node.asObject().put("value", option.getInt("value", 30));
						Log.e(TAG, "execute: " + node);
					} catch (JSONException e) {
						// A failed put is only logged; the alert still closes and the update is
						// still requested.
						Log.e(TAG, "execute: ", e);
					}

					// アラートを閉じる
					((AlertListener) activity).onDispatchEvent(AlertEvent.WillHideAlert, null);

					// リストの状態更新を指示する
					((FragmentListener) activity).onDispatchEvent(FragmentEvent.WillUpdateState);
				}));
			}

			// アラートを表示する
			((AlertListener) activity).onDispatchEvent(AlertEvent.WillPresentAlert, alert);
		}
	},

    /**
     * 安否登録を実行する
     */
    WillEnroll {
        // The indicator is shown before the request and hidden only in the delayed step, and the
        // toast text depends only on whether error is null. The Handler is bound to the main
        // looper, so hiding the indicator and finishing run on the main thread. The delay is five
        // times the long animation duration resource, for example 2000 ms if that resource is 400.
        // The node overload of this constant is empty and does nothing.
        @Override
        public void execute(AppCompatActivity activity) {

			// スレッドハンドラを生成する
			final Handler handler = new Handler(Looper.getMainLooper());

			// インジケータを表示する
			((IndicatorListener) activity).onDispatchEvent(IndicatorEvent.WillPresentIndicator);

			// 安否一括登録を実行する
			WebAPI.getInstance().enrollPersonFinder(error -> {

				// 結果の表示文言
				final String message = activity.getString(R.string.message_for_person_finder_enroll_did_succeed);

				// 結果に基づくメッセージを表示する
				Toast toast = Toast.makeText(activity, error != null ? activity.getString(R.string.message_for_person_finder_enroll_did_fail) : message, Toast.LENGTH_SHORT);

				// 表示位置を調整する
				toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);

				// 表示する
				toast.show();

				// 画面を閉じる
				handler.postDelayed(() -> {

					// インジケータを隠す
					((IndicatorListener) activity).onDispatchEvent(IndicatorEvent.WillHideIndicator);

					// 終了する
					activity.finish();
				}, activity.getResources().getInteger(R.integer.animation_duration_long) * 5L);
			});
        }

        /**
         * {@inheritDoc}
         */
        public void execute(AppCompatActivity activity, JSONWrapper node) {
        }
    };

    /**
     * ログのタグ
     */
    private static final String TAG = PersonFinderEnrollEvent.class.getSimpleName();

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
     * @param node 対象データ
     */
    public abstract void execute(AppCompatActivity activity, JSONWrapper node);
}
