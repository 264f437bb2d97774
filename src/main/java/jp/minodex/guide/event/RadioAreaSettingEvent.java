/*
 * Defines the radio area settings screen's actions as enum constants, each run against the hosting
 * activity through one of two execute overloads. WillClose finishes the activity and
 * WillPresentGeography opens the geography picker activity. WillPresentList and WillDelete show
 * the loading indicator, make a WebAPI call, then hide the indicator and ask the fragments to
 * refresh. For those two the activity must implement both IndicatorListener and FragmentListener,
 * because it is cast to each. Every constant implements both overloads and leaves empty the one it
 * does not use.
 */
package jp.minodex.guide.event;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import jp.minodex.guide.controller.activity.RadioAreaSettingGeographyActivity;
import jp.minodex.guide.model.webapi.WebAPI;
import jp.minodex.java.ui.event.FragmentEvent;
import jp.minodex.java.ui.event.FragmentListener;
import jp.minodex.java.ui.event.IndicatorEvent;
import jp.minodex.java.ui.event.IndicatorListener;
import jp.minodex.java.util.wrapper.JSONWrapper;

/**
 * RadioAreaSettingEvent
 *
 * ラジオのエリア設定画面のイベント一覧を管理します。
 *
 */
public enum RadioAreaSettingEvent {

    /** RadioAreaSettingEvent: 画面を閉じる。 */
    WillClose {
        @Override
        public void execute(AppCompatActivity activity) {
            activity.finish();
        }

        // Empty, so calling WillClose with data does nothing rather than closing the screen.
        @Override
        public void execute(AppCompatActivity activity, JSONWrapper data) {

        }
    },

    /** RadioAreaSettingEvent: ラジオのエリア設定を取得して画面を更新する。 */
    WillPresentList {
        @Override
        public void execute(AppCompatActivity activity) {

            ((IndicatorListener) activity).onDispatchEvent(IndicatorEvent.WillPresentIndicator);
            // The indicator is shown before the fetch and hidden inside the callback, so it stays
            // up for the whole request; the error is ignored and the fragments refresh either way.
            WebAPI.getInstance().fetchRadioAreaSetting(error -> {
                ((IndicatorListener) activity).onDispatchEvent(IndicatorEvent.WillHideIndicator);
                ((FragmentListener) activity).onDispatchEvent(FragmentEvent.WillUpdateState);
            });

        }

        @Override
        public void execute(AppCompatActivity activity, JSONWrapper data) {

        }
    },

    /** RadioAreaSettingEvent: エリア設定を削除して画面を更新する。 */
    WillDelete {
        @Override
        public void execute(AppCompatActivity activity, JSONWrapper area) {
            ((IndicatorListener) activity).onDispatchEvent(IndicatorEvent.WillPresentIndicator);
            // The wrapper is passed to the delete request unchanged. The error is not
            // inspected, so the list refreshes whatever the result.
            WebAPI.getInstance().pushRadioAreaSettingDeleteRequest(area, error -> {
                ((IndicatorListener) activity).onDispatchEvent(IndicatorEvent.WillHideIndicator);
                ((FragmentListener) activity).onDispatchEvent(FragmentEvent.WillUpdateState);
            });
        }

        // Empty: deleting needs the area wrapper, so the no-data form does nothing.
        @Override
        public void execute(AppCompatActivity activity) {
        }
    },

    /** RadioAreaSettingEvent: 地域選択画面を表示する。 */
    WillPresentGeography {
        @Override
        public void execute(AppCompatActivity activity) {
            activity.startActivity(new Intent(activity, RadioAreaSettingGeographyActivity.class));
        }

        @Override
        public void execute(AppCompatActivity activity, JSONWrapper data) {

        }
    },
    ;

    // 使用するイベントのインターフェースを宣言
    public abstract void execute(AppCompatActivity activity);

    public abstract void execute(AppCompatActivity activity, JSONWrapper data);

    private static final String TAG = RadioAreaSettingEvent.class.getSimpleName();

}
