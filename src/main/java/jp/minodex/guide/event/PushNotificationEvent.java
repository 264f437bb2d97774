/*
 * execute turns an incoming safety notice into an alert on the topmost tracked activity, and the
 * alert's open action calls presentDetail. presentDetail fetches the full payload by the notice's
 * id and has getDataSource wrap it as a one-section, one-row array. It then stores that array in
 * Temporary and starts DisasterInfoDetailActivity with the key. The activity passed to execute
 * only supplies strings; all UI goes to the BaseActivity taken from Application.
 */
package jp.minodex.guide.event;

import android.content.Intent;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import jp.minodex.guide.R;
import jp.minodex.guide.controller.activity.DisasterInfoDetailActivity;
import jp.minodex.guide.model.temporary.Temporary;
import jp.minodex.guide.model.webapi.WebAPI;
import jp.minodex.guide.support.Application;
import jp.minodex.java.ui.activity.BaseActivity;
import jp.minodex.java.ui.event.AlertEvent;
import jp.minodex.java.ui.event.IndicatorEvent;
import jp.minodex.java.ui.model.Alert;
import jp.minodex.java.util.wrapper.JSONWrapper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * プッシュ通知に対するイベント
 *
 * WillDisposePushNotification:
 *      プッシュ通知受信時に実行されるイベント
 *          在圏するActivityが存在する場合にアラートを表示する。\n
 *          ユーザーが開くを押すとDataSourceを構築し一時データソースに保管する。\n
 *          最後に、災害-詳細画面に遷移する。
 */
public enum PushNotificationEvent {

	/**
	 * 安否情報通知が受信された場合
	 *
	 * @param activity			該当Activity
	 * @param safetyNotice		安否情報の一報
	 */
    WillDisposePushNotification {
        // The last entry of Application's activity list is treated as the top one: with a list [A,
        // B], B gets the alert.
        @Override
        public void execute(AppCompatActivity activity, JSONWrapper safetyNotice) {

            // IDと本文を取得する
            String id = safetyNotice.getStr("id", null);
            // A notice missing either "id" or "body" is dropped without any alert.
            String body = safetyNotice.getStr("body", null);

            // IDと本文のいずれかが取得できなかった場合
            if (id == null || body == null) {

                // 通知は破棄する
                return;
            }

            // 在圏するActivityが1つも見つからない場合は何もしない
            if (Application.getInstance().getActivities().size() < 1) {
                // With no tracked activity the notice is neither shown nor kept for later.
                return;
            }

            // 一番上のActivityを取得する
            BaseActivity baseActivity = Application.getInstance().getActivities().get(Application.getInstance().getActivities().size() - 1);

            // アラートを生成
            Alert alert = new Alert(activity.getString(R.string.app_name), body, Alert.Style.Alert);

            // 「閉じる」ボタンを追加する
            alert.addAction(new Alert.Action(activity.getString(R.string.title_for_close), () -> {

                // アラートを畳む
                baseActivity.onDispatchEvent(AlertEvent.WillHideAlert, null);
            }));

            // 「開く」ボタンを追加する
            alert.addAction(new Alert.Action(activity.getString(R.string.title_for_open), () -> {

                // アラートを畳む
                baseActivity.onDispatchEvent(AlertEvent.WillHideAlert, null);

                // 詳細画面に遷移する
                presentDetail(baseActivity, safetyNotice);
            }));

            // アラートを表示
            baseActivity.onDispatchEvent(AlertEvent.WillPresentAlert, alert);
        }
    };

	/**
	 * プッシュ通知の詳細を取得して表示する
	 *
	 * @param activity			該当Activity
	 * @param safetyNotice		災害お知らせの一報
	 */
    public static void presentDetail(BaseActivity activity, JSONWrapper safetyNotice) {

        // インジケータを表示する
        activity.onDispatchEvent(IndicatorEvent.WillPresentIndicator);

        // 災害情報詳細取得リクエスト
        WebAPI.getInstance().fetchPushNotificationPayloadDetail(safetyNotice.getStr("id", null), (response, exception) -> {

            // インジケータを隠す
            activity.onDispatchEvent(IndicatorEvent.WillHideIndicator);

            // エラーの場合
            if (exception != null) {

                // ログを出力する
                Log.e(TAG, "presentDetail: ", exception);

                // 終了する
                return;
            }

            // Any exception while building the data source or starting the activity is only
            // logged; the indicator has already been hidden.
            try {

                // DataSourceを生成する
                JSONWrapper dataSource = getDataSource(response);

                // 詳細を一時データソースに格納する
                String key = Temporary.putArray(activity, dataSource);

                // 遷移先を作成する
                Intent intent = new Intent(activity, DisasterInfoDetailActivity.class);

                // エクストラを設定する
                intent.putExtra("position", 0);
                // The detail activity receives only the Temporary key and position 0, never the
                // data itself; getDataSource builds a single row.
                intent.putExtra("key", key);

                // 遷移する
                activity.startActivity(intent);
            } catch (Exception e) {
                Log.e(TAG, "execute: ", e);
            }
        });
    }

	/**
	 * 災害情報詳細に利用するJSONWrapperを取得する
	 *
	 * @param safetyNotice			災害お知らせの一報
	 * @throws JSONException
	 */
    private static JSONWrapper getDataSource(JSONWrapper safetyNotice) throws JSONException {

        // セクションのrowsに格納するJSONObjectを取得する
        JSONObject row = safetyNotice.asObject();

        // セクションのrowsを作成する
        JSONArray rows = new JSONArray();
        // The whole response object becomes the only row, so a response {"id":"1"} ends up as
        // [{"title":"null","rows":[{"id":"1"}]}].
        rows.put(row);

        // セクションを取得する
        JSONObject section = new JSONObject();
        // This is the four-letter string "null", not JSON null.
        section.put("title", "null");
        section.put("rows", rows);

        // DataSourceを取得する
        JSONArray dataSource = new JSONArray();
        dataSource.put(section);

        // ラッパーを返す
        return new JSONWrapper(dataSource);
    }

    /**
     * ログのタグ
     */
    private static final String TAG = PushNotificationEvent.class.getSimpleName();

    /**
     * イベントを実行する
     *
     * @param activity			該当Activity
     * @param safetyNotice		該当データ
     */
    public abstract void execute(AppCompatActivity activity, JSONWrapper safetyNotice);
}
