/*
 * Closing the push notification settings screen saves any pending edits held by the
 * PushNotificationSetting singleton, shows an indicator while the save runs, and then finishes the
 * activity.
 */
package jp.minodex.guide.event;

import androidx.appcompat.app.AppCompatActivity;

import jp.minodex.guide.model.push_notification.PushNotificationSetting;
import jp.minodex.java.ui.event.IndicatorEvent;
import jp.minodex.java.ui.event.IndicatorListener;
import jp.minodex.java.util.wrapper.JSONWrapper;

public enum PushNotificationSettingEvent {

    /**
     * PushNotificationSettingActivityが終了する前
     */
    WillClose {
        // The save callback's error is not inspected, so the indicator is hidden and the activity
        // finished whatever the outcome.
        @Override
        public void execute(AppCompatActivity activity) {

            // 編集中の設定を取得する
            JSONWrapper editingSetting = PushNotificationSetting.getInstance().getEditingDataSource();

            // 設定変更が存在しない場合は何もしない
            if (editingSetting == null) {
                // When getEditingDataSource returns null this method ends here, with no indicator
                // and no finish call.
                return;
            }

            // インジケータを表示する
            ((IndicatorListener)activity).onDispatchEvent(IndicatorEvent.WillPresentIndicator);

            // 設定を保存する
            PushNotificationSetting.getInstance().saveSetting(editingSetting, (e) -> {

                // インジケータを隠す
                ((IndicatorListener)activity).onDispatchEvent(IndicatorEvent.WillHideIndicator);

                // 終了
                activity.finish();
            });
        }
    };

    /**
     * ログのタグ
     */
    private static final String TAG = PushNotificationSettingEvent.class.getSimpleName();

    /**
     * イベントを実行する
     *
     * @param activity
     *          対象のActivity
     */
    public abstract void execute(AppCompatActivity activity);
}
