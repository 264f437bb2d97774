/*
 * Maps each settings menu entry to the activity it opens. The disaster info area, push
 * notification and radio area entries first check DeviceNetwork; when it reports Offline they show
 * the unavailable-network alert and return without starting anything. The other two entries open
 * their screens whether or not the device is online.
 */
package jp.minodex.guide.event;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import jp.minodex.guide.controller.activity.AboutThisAppActivity;
import jp.minodex.guide.controller.activity.DisasterInfoAreaSettingActivity;
import jp.minodex.guide.controller.activity.OtherSettingActivity;
import jp.minodex.guide.controller.activity.PushNotificationSettingActivity;
import jp.minodex.guide.controller.activity.RadioAreaSettingActivity;
import jp.minodex.guide.model.hardware.network.DeviceNetwork;

/**
 * SettingsIndexEvent
 * <p>
 * 設定画面のイベント一覧を管理します。
 */
public enum SettingsIndexEvent {

    /**
     * SettingsIndexEvent: 災害情報エリア設定画面を表示する。
     */
    WillPresentDisasterInfoArea {
        @Override
        public void execute(AppCompatActivity activity) {
            // The Offline check comes before startActivity and the return skips it, so this screen
            // opens only when the status is something other than Offline.
            if(DeviceNetwork.getInstance().getStatus().equals(DeviceNetwork.Status.Offline)){
                DeviceNetworkEvent.presentAlertForUnavailableNetwork(activity);
                return;
            }

            activity.startActivity(new Intent(activity, DisasterInfoAreaSettingActivity.class));
        }
    },

    /**
     * Same offline guard as WillPresentDisasterInfoArea, here opening the push notification
     * settings.
     */
    WillPresentPushNotification{

        @Override
        public void execute(AppCompatActivity activity) {
            if(DeviceNetwork.getInstance().getStatus().equals(DeviceNetwork.Status.Offline)){
                DeviceNetworkEvent.presentAlertForUnavailableNetwork(activity);
                return;
            }

            activity.startActivity(new Intent(activity, PushNotificationSettingActivity.class));
        }
    },

    /**
     * SettingsIndexEvent: ラジオのエリア設定画面を表示する。
     */
    WillPresentRadioArea {
        @Override
        public void execute(AppCompatActivity activity) {
            if(DeviceNetwork.getInstance().getStatus().equals(DeviceNetwork.Status.Offline)){
                DeviceNetworkEvent.presentAlertForUnavailableNetwork(activity);
                return;
            }

            activity.startActivity(new Intent(activity, RadioAreaSettingActivity.class));
        }
    },
    /**
     * No network check, so this screen opens even while offline.
     */
    WillPresentOtherSetting {
        @Override
        public void execute(AppCompatActivity activity) {
            activity.startActivity(new Intent(activity, OtherSettingActivity.class));
        }
    },

    /**
     * SettingsIndexEvent: 本アプリケーションについて画面を表示する。
     */
    WillPresentAboutThisApp {
        @Override
        public void execute(AppCompatActivity activity) {
            activity.startActivity(new Intent(activity, AboutThisAppActivity.class));
        }
    },
    ;

    // 使用するイベントのインターフェースを宣言
    public abstract void execute(AppCompatActivity activity);

    private static final String TAG = SettingsIndexEvent.class.getSimpleName();

}
