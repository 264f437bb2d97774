/*
 * Handles the actions offered on the about-this-app screen, with one enum constant per action.
 * Each constant implements all three execute overloads, but only one of them does real work; the
 * other two throw a RuntimeException that names the overload to call. The two web actions first
 * check the network, then read a "location" from the item, and either offer to open it in an
 * outside app through an alert or show it in BrowserActivity. The password action builds a prompt
 * alert, and the block it is given runs only after Debug accepts the password. Alerts are shown
 * and hidden by dispatching AlertEvent values back to the activity, which acts as the
 * AlertListener.
 */
package jp.minodex.guide.event;

import android.content.Intent;
import android.net.Uri;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Locale;

import jp.minodex.guide.R;
import jp.minodex.guide.controller.activity.FakeLocationActivity;
import jp.minodex.guide.model.debug.Debug;
import jp.minodex.guide.model.hardware.network.DeviceNetwork;
import jp.minodex.java.ui.activity.BrowserActivity;
import jp.minodex.java.ui.event.AlertEvent;
import jp.minodex.java.ui.event.AlertListener;
import jp.minodex.java.ui.model.Alert;
import jp.minodex.java.ui.model.StyleManager;
import jp.minodex.java.util.Language;
import jp.minodex.java.util.Util;
import jp.minodex.java.util.wrapper.JSONWrapper;

/**
 * このアプリについてイベント
 */
public enum AboutThisAppEvent {

    /**
     * 閉じるイベント
     */
    WillClose {

        // WillClose supports only the single-argument overload, so a dispatch through the wrong
        // overload fails loudly instead of being ignored.
        @Override
        public void execute(AppCompatActivity activity, JSONWrapper node) {
            throw new RuntimeException(name() + " must be called " +
                    "execute(AppCompatActivity activity) instead.");
        }

        @Override
        public void execute(AppCompatActivity activity, Runnable run) {
            throw new RuntimeException(name() + " must be called " +
                    "execute(AppCompatActivity activity) instead.");
        }

        @Override
        public void execute(AppCompatActivity activity) {
            // Closing only finishes the hosting activity; nothing else is torn down here.
            activity.finish();
        }

    },

    /**
     * 外部ウェブを表示するイベント
     */
    WillPresentWebExternal {

        @Override
        public void execute(AppCompatActivity activity) {
            throw new RuntimeException(name() + " must be called " +
                    "execute(AppCompatActivity activity, JSONWrapper node) instead.");
        }

        @Override
        public void execute(AppCompatActivity activity, JSONWrapper node) {
            // The network is checked before the item is read, so while offline the shared
            // unavailable-network alert is shown and nothing else happens.
            if (DeviceNetwork.getInstance()
                    .getStatus().equals(DeviceNetwork.Status.Offline)) {
                DeviceNetworkEvent.presentAlertForUnavailableNetwork(activity);
                return;
            }
            // When the "location" key is missing, the event ends with no alert and no feedback.
            String location = node.getStr("location", null);
            if (location == null) {
                return;
            }
            // The activity must implement AlertListener, because both casts in this method are
            // unchecked; any other activity gets a ClassCastException when the sheet is presented.
            Alert alert = new Alert(null, location,Alert.Style.ActionSheet);
            alert.setCancelTitle(activity.getString(R.string.title_for_cancel));
            // The only action opens the location with ACTION_VIEW, so the system picks the app
            // that handles the URI, and cancelling is left to the cancel title set above. After
            // launching, the action dispatches WillHideAlert so the sheet is asked to hide.
            alert.addAction(new Alert.Action(activity.getString(R.string.title_for_open_browser),
                    () -> {
                        Util.hideSoftwareKeyboard(activity);
                        activity.startActivity(new Intent(
                                Intent.ACTION_VIEW, Uri.parse(location)));
                        ((AlertListener) activity).onDispatchEvent(
                                AlertEvent.WillHideAlert, null);
                    }));
            ((AlertListener) activity).onDispatchEvent(AlertEvent.WillPresentAlert, alert);
        }

        @Override
        public void execute(AppCompatActivity activity, Runnable run) {
            throw new RuntimeException(name() + " must be called " +
                    "execute(AppCompatActivity activity, JSONWrapper node) instead.");
        }

    },

    /**
     * 内部ウェブを表示するイベント
     */
    WillPresentWebInternal {

        @Override
        public void execute(AppCompatActivity activity) {
            throw new RuntimeException(name() + " must be called " +
                    "execute(AppCompatActivity activity, JSONWrapper node) instead.");
        }

        @Override
        public void execute(AppCompatActivity activity, JSONWrapper node) {
            if (DeviceNetwork.getInstance()
                    .getStatus().equals(DeviceNetwork.Status.Offline)) {
                DeviceNetworkEvent.presentAlertForUnavailableNetwork(activity);
                return;
            }
            String location = node.getStr("location", null);
            if (location == null) {
                return;
            }
            // BrowserActivity gets either a remote address under url_string or ready-made HTML
            // under content_string, and the location's prefix decides which.
            final Intent intent = new Intent(activity, BrowserActivity.class);
            if (location.startsWith("https://")) {
                intent.putExtra("url_string", location);
            } else {
                // Example: with resource language code ja and location help.html, ja/help.html is
                // read if that asset exists, and en/help.html is read otherwise.
                String code = Language.getLanguageCodeForResource();
                if (!Util.isAssetExists(activity,
                        String.format(Locale.US, "%s/%s", code, location))) {
                    code = "en";
                }
                // The asset is read together with the shared HTML style from StyleManager, so the
                // browser receives one combined string rather than a file location.
                String html = Util.readAssetHTML(activity,
                        String.format(Locale.US, "%s/%s", code, location),
                        StyleManager.getHTMLStyle());
                intent.putExtra("content_string", html);
            }
            activity.startActivity(intent);
        }

        @Override
        public void execute(AppCompatActivity activity, Runnable run) {
            throw new RuntimeException(name() + " must be called " +
                    "execute(AppCompatActivity activity, JSONWrapper node) instead.");
        }

    },

    /**
     * 開発中に位置情報の Faking 画面を表示するイベント
     */
    WillPresentDebugFakeLocation {

        @Override
        public void execute(AppCompatActivity activity) {
            // The fake-location screen is opened directly; this method itself does not look at the
            // Debug state.
            activity.startActivity(new Intent(activity, FakeLocationActivity.class));
        }

        @Override
        public void execute(AppCompatActivity activity, JSONWrapper node) {
            throw new RuntimeException(name() + " must be called " +
                    "execute(AppCompatActivity activity) instead.");
        }

        @Override
        public void execute(AppCompatActivity activity, Runnable run) {
            throw new RuntimeException(name() + " must be called " +
                    "execute(AppCompatActivity activity) instead.");
        }

    },

    /**
     * デバッグ用パスワードプロンプトを表示してユーザーが入力したパスワードを検証するイベント
     */
    WillPresentPasswordPrompt {

        @Override
        public void execute(AppCompatActivity activity) {
            throw new RuntimeException(name() + " must be called " +
                    "execute(AppCompatActivity activity, Runnable runnable) instead.");
        }

        @Override
        public void execute(AppCompatActivity activity, JSONWrapper node) {
            throw new RuntimeException(name() + " must be called " +
                    "execute(AppCompatActivity activity, Runnable runnable) instead.");
        }

        @Override
        public void execute(AppCompatActivity activity, Runnable run) {
            // Unlike the external-web action, an activity that is not an AlertListener is ignored
            // here without an error, and run is never executed.
            if (!(activity instanceof AlertListener)) {
                return;
            }
            Alert alert = new Alert(
                    activity.getString(R.string.alert_title_for_debug_password_prompt),
                    activity.getString(R.string.alert_message_for_debug_password_prompt),
                    Alert.Style.Prompt
            );
            // Cancelling only hides the keyboard and the alert; debugging state stays unchanged
            // and run is not executed.
            alert.addAction(new Alert.Action(activity.getString(R.string.title_for_cancel),
                    () -> {
                        Util.hideSoftwareKeyboard(activity);
                        ((AlertListener) activity).onDispatchEvent(AlertEvent.WillHideAlert, null);
                    }));
            alert.addAction(
                    new Alert.Action(
                            activity.getString(
                                    R.string.alert_action_positive_for_debug_password_prompt),
                            () -> {
                                Util.hideSoftwareKeyboard(activity);
                                ((AlertListener) activity).onDispatchEvent(
                                        AlertEvent.WillHideAlert, null
                                );
                                // The entered text is read from the alert after the hide event is
                                // dispatched. Debugging is switched on only when Debug accepts
                                // that text, and only then is run passed to runOnUiThread, so run
                                // always sees debugging already enabled.
                                String pass = alert.getPrompt();
                                if (Debug.getInstance().validate(pass)) {
                                    Debug.getInstance().setDebugging(true);
                                    activity.runOnUiThread(run);
                                }
                            }
                    )
            );
            ((AlertListener) activity).onDispatchEvent(AlertEvent.WillPresentAlert, alert);
        }

    };

    private static final String TAG = AboutThisAppEvent.class.getSimpleName();

    /**
     * イベントを実行
     * @param activity このアプリについて画面
     */
    public abstract void execute(AppCompatActivity activity);

    /**
     * イベントを実行
     * @param activity このアプリについて画面
     * @param item アイテム
     */
    public abstract void execute(AppCompatActivity activity, JSONWrapper item);

    /**
     * イベントを実行
     * @param activity このアプリについて画面
     * @param run 実行するブロック
     */
    public abstract void execute(AppCompatActivity activity, Runnable run);

}
