/*
 * Enumerates the actions of the other-settings screen: closing it, choosing a search radius or a
 * result limit from offered options, opening home setup, and clearing the map tile cache. Each
 * constant does its work in one execute overload and leaves the other empty, so calling the wrong
 * overload does nothing rather than throwing. Choices go through an Alert dispatched to the
 * activity as AlertListener. A radius or limit pick is written to UserDefaults, and then
 * FragmentEvent.WillUpdateState is dispatched to the activity as FragmentListener.
 */
package jp.minodex.guide.event;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Locale;

import jp.minodex.guide.R;
import jp.minodex.guide.controller.activity.MyHomeSettingActivity;
import jp.minodex.guide.model.map.TileImageStorage;
import jp.minodex.guide.model.setting.UserDefaults;
import jp.minodex.java.ui.event.AlertEvent;
import jp.minodex.java.ui.event.AlertListener;
import jp.minodex.java.ui.event.FragmentEvent;
import jp.minodex.java.ui.event.FragmentListener;
import jp.minodex.java.ui.model.Alert;
import jp.minodex.java.util.wrapper.JSONWrapper;

public enum OtherSettingEvent {
    /**
     * 閉じる
     */
    WillClose {
        public void execute(AppCompatActivity activity, JSONWrapper node) {
        }

        public void execute(AppCompatActivity activity) {
            activity.finish();
        }
    },
    /**
     * 探索範囲の入力
     */
    WillPresentRadius {
        public void execute(AppCompatActivity activity) {
        }

        public void execute(AppCompatActivity activity, JSONWrapper node) {
            // Without an "options" array no sheet is shown. An empty array adds no option actions.
            if (node.getArray("options", null) == null) {
                return;
            }

            // If "section_title" is absent, the sheet's title is null.
            final String sectionTitle = node.getStr("section_title", null);

            final Alert alert = new Alert(
                    sectionTitle,
                    null,
                    Alert.Style.ActionSheet);
            alert.setCancelTitle(activity.getString(R.string.title_for_cancel));

            for (JSONWrapper option : node.getArray("options")) {
                // Each option is read as an integer. For example, options [500, 1000] give actions
                // titled "500" and "1000", and choosing "1000" stores a radius of 1000.
                final String title = String.format(Locale.US, "%d", option.asInt());
                alert.addAction(new Alert.Action(title, () -> {
                    // The steps run in order: store the value, hide the sheet, then dispatch
                    // WillUpdateState. This way the state update runs after the new radius is
                    // saved.
                    UserDefaults.getInstance().setRadius(option.asInt());
                    ((AlertListener) activity).onDispatchEvent(AlertEvent.WillHideAlert, null);
                    ((FragmentListener) activity).onDispatchEvent(FragmentEvent.WillUpdateState);
                }));
            }
            ((AlertListener) activity).onDispatchEvent(AlertEvent.WillPresentAlert, alert);
        }
    },
    /**
     * 上限の入力
     */
    WillPresentLimit {
        public void execute(AppCompatActivity activity) {
        }

        public void execute(AppCompatActivity activity, JSONWrapper node) {
            // Same rule as the radius sheet: with no "options" array, nothing is shown.
            if (node.getArray("options", null) == null) {
                return;
            }

            final String sectionTitle = node.getStr("section_title", null);

            final Alert alert = new Alert(
                    sectionTitle,
                    null,
                    Alert.Style.ActionSheet);
            alert.setCancelTitle(activity.getString(R.string.title_for_cancel));

            for (JSONWrapper option : node.getArray("options")) {
                final String title = String.format(Locale.US, "%d", option.asInt());
                alert.addAction(new Alert.Action(title, () -> {
                    // Same order as the radius action, but the chosen integer is stored as the
                    // limit.
                    UserDefaults.getInstance().setLimit(option.asInt());
                    ((AlertListener) activity).onDispatchEvent(AlertEvent.WillHideAlert, null);
                    ((FragmentListener) activity).onDispatchEvent(FragmentEvent.WillUpdateState);
                }));
            }
            ((AlertListener) activity).onDispatchEvent(AlertEvent.WillPresentAlert, alert);
        }
    },
    /**
     * マイホーム設定
     */
    WillPresentMyHome {
        public void execute(AppCompatActivity activity) {
        }

        public void execute(AppCompatActivity activity, JSONWrapper node) {
            // The node is ignored, and home setup opens as a new activity on top of this one.
            activity.startActivity(new Intent(activity, MyHomeSettingActivity.class));
        }
    },
    /**
     * キャッシュの削除
     */
    WillPresentCacheClear {
        public void execute(AppCompatActivity activity) {
        }

        public void execute(AppCompatActivity activity, JSONWrapper node) {
            final String title = activity.getString(R.string.alert_title_for_other_setting_of_cache_clear);
            final String message = activity.getString(R.string.alert_message_for_other_setting_of_cache_clear);
            final Alert alert = new Alert(title, message, Alert.Style.Alert);
            // No only hides the alert.
            alert.addAction(new Alert.Action(activity.getString(R.string.title_for_no), () -> {
                ((AlertListener) activity).onDispatchEvent(AlertEvent.WillHideAlert, null);
            }));
            // Yes removes the cached tiles first and then hides the alert.
            alert.addAction(new Alert.Action(activity.getString(R.string.title_for_yes), () -> {
                TileImageStorage.removeCache(activity);
                ((AlertListener) activity).onDispatchEvent(AlertEvent.WillHideAlert, null);
            }));
            ((AlertListener)activity).onDispatchEvent(AlertEvent.WillPresentAlert, alert);
        }
    };
    /**
     * ログ用
     */
    private final static String TAG = "OtherSettingEvent";

    public abstract void execute(AppCompatActivity activity);

    public abstract void execute(AppCompatActivity activity, JSONWrapper node);
}
