/*
 * Maps each user action on the civil-protection shelter screen to an enum constant whose execute
 * overload carries it out: going back through a fragment back stack, confirming a web link or a
 * phone call through an alert, or opening the map, route, compass or safety-registration screens.
 * Each constant implements one overload and makes the other two throw. Alerts are not shown here
 * but handed to the activity as AlertEvent.WillPresentAlert, and each added alert action sends
 * WillHideAlert, so the activity passed in must implement AlertListener or the casts throw
 * ClassCastException.
 */
package jp.minodex.guide.event;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import java.util.Locale;

import jp.minodex.guide.R;
import jp.minodex.guide.controller.activity.MapActivity;
import jp.minodex.guide.controller.activity.PersonFinderEditActivity;
import jp.minodex.guide.controller.activity.PersonFinderEnrollActivity;
import jp.minodex.guide.controller.fragment.map.MapMapFragment;
import jp.minodex.guide.controller.fragment.route.RouteFragment;
import jp.minodex.guide.model.person_finder.PersonFinderEnrollDataSource;
import jp.minodex.guide.model.temporary.Temporary;
import jp.minodex.java.ui.event.AlertEvent;
import jp.minodex.java.ui.event.AlertListener;
import jp.minodex.java.ui.model.Alert;
import jp.minodex.java.util.Util;
import jp.minodex.java.util.wrapper.JSONWrapper;

public enum CivilProtectionShelterEvent {
    WillBack {
        @Override
        public void execute(AppCompatActivity activity) {
            // The keyboard is hidden even when no root fragment is found and nothing else happens.
            Util.hideSoftwareKeyboard(activity);

            Fragment fragment = MapEvent.getRootFragment(activity);
            // Without a root fragment the back request is dropped: the stack is not popped and the
            // activity is not asked to go back.
            if (fragment == null) {
                return;
            }

            // バックキーを受け、バックスタックが存在する場合は、巻き戻し、バックスタックに項目がない場合は、アクティビティを戻す。
            if (fragment.getChildFragmentManager().getBackStackEntryCount() > 0) {
                // Only the root fragment's child manager is unwound; RouteFragment instances added
                // by WillPresentRoute live there, so one back press removes one of them.
                fragment.getChildFragmentManager().popBackStack();
            } else {
                // With an empty child stack the activity handles the press itself, which by
                // default pops its own back stack or finishes it.
                activity.onBackPressed();
            }
        }

        @Override
        public void execute(AppCompatActivity activity, JSONWrapper node) {
            // Calling the wrong overload is a programming error, so the unsupported variants of
            // every constant fail fast with a RuntimeException naming the constant.
            throw new RuntimeException(this.name() + " must be called execute(AppCompatActivity activity) instead.");
        }

        @Override
        public void execute(AppCompatActivity activity, String phoneNumber) {
            throw new RuntimeException(this.name() + " must be called execute(AppCompatActivity activity) instead.");
        }
    }, WillPresentWeb {
        @Override
        public void execute(AppCompatActivity activity) {
            throw new RuntimeException(this.name() + " must be called execute(AppCompatActivity activity, JSONWrapper node) instead.");
        }

        @Override
        public void execute(AppCompatActivity activity, JSONWrapper node) {
            // A node without an href string yields the null default, and no sheet is shown.
            String href = node.getStr("href", null);
            if (href == null) {
                return;
            }

            // ブラウザで開くかどうかのアクションシートを表示する。
            Alert alert = new Alert(null, href, Alert.Style.ActionSheet);
            // The sheet's message is the raw URL, so the user sees the target before choosing; the
            // open action is its only added action.
            alert.setCancelTitle(activity.getString(R.string.title_for_cancel));
            alert.addAction(new Alert.Action(activity.getString(R.string.title_for_open_browser), () -> {
                Util.hideSoftwareKeyboard(activity);
                // Uri.parse does not validate its input, so the href reaches the browser intent
                // exactly as stored in the node.
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(href)));
                ((AlertListener) activity).onDispatchEvent(AlertEvent.WillHideAlert, null);
            }));
            ((AlertListener) activity).onDispatchEvent(AlertEvent.WillPresentAlert, alert);
        }

        @Override
        public void execute(AppCompatActivity activity, String phoneNumber) {
            throw new RuntimeException(this.name() + " must be called execute(AppCompatActivity activity, JSONWrapper node) instead.");
        }
    }, WillPresentPhone {
        @Override
        public void execute(AppCompatActivity activity) {
            throw new RuntimeException(this.name() + " must be called execute(AppCompatActivity activity, String string) instead.");
        }

        @Override
        public void execute(AppCompatActivity activity, JSONWrapper node) {
            throw new RuntimeException(this.name() + " must be called execute(AppCompatActivity activity, String string) instead.");
        }

        @Override
        public void execute(AppCompatActivity activity, String phoneNumber) {
            // The number is inserted into the message template with its hyphens kept; Locale.US
            // keeps the formatting independent of the device language.
            String template = activity.getString(R.string.template_message_alert_phone);
            String message = String.format(Locale.US, template, phoneNumber);
            Alert alert = new Alert(activity.getString(R.string.title_alert_phone), message, Alert.Style.Alert);

            // キャンセルアクションを追加する。
            alert.addAction(new Alert.Action(
                    activity.getString(R.string.title_for_cancel),
                    () -> ((AlertListener) activity).onDispatchEvent(AlertEvent.WillHideAlert, null)
            ));

            // 確定アクションを追加する。
            alert.addAction(new Alert.Action(
                    activity.getString(R.string.title_for_ok),
                    () -> {
                        ((AlertListener) activity).onDispatchEvent(AlertEvent.WillHideAlert, null);

                        // ハイフンを除いた番号でダイヤル画面を開く。
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber.replace("-", "")));
                        // The alert is hidden before dialing, so it is gone whether the dialer
                        // opens or the toast appears. For an input of 03-1234-5678 the dialer gets
                        // tel:0312345678; only hyphens are removed, and spaces or brackets pass
                        // through.
                        try {
                            activity.startActivity(intent);
                        } catch (SecurityException | ActivityNotFoundException e) {
                            // ActivityNotFoundException covers a device with no dial handler; the
                            // failure is logged and only reported by a short toast, so nothing
                            // propagates to the caller.
                            Log.e(TAG, "execute: ", e);

                            // The error template is filled with a fixed 0, not with any value
                            // taken from the exception.
                            Toast.makeText(activity, String.format(Locale.US, activity.getString(R.string.template_for_error), 0), Toast.LENGTH_SHORT).show();
                        }
                    }
            ));

            ((AlertListener) activity).onDispatchEvent(AlertEvent.WillPresentAlert, alert);
        }
    }, WillPresentMap {
        @Override
        public void execute(AppCompatActivity activity) {
            throw new RuntimeException(this.name() + " must be called execute(AppCompatActivity activity, JSONWrapper node) instead.");
        }

        @Override
        public void execute(AppCompatActivity activity, JSONWrapper node) {
            // The shelter node is stored in Temporary, and only the returned key travels in the
            // intent under "key".
            String key = Temporary.putObject(activity, node);
            Intent intent = new Intent(activity, MapActivity.class);
            intent.putExtra("key", key);
            activity.startActivity(intent);
            // The current activity is finished, so going back from the map does not return here,
            // unlike WillPresentCompass, which keeps it open.
            activity.finish();
        }

        @Override
        public void execute(AppCompatActivity activity, String phoneNumber) {
            throw new RuntimeException(this.name() + " must be called execute(AppCompatActivity activity, JSONWrapper node) instead.");
        }
    }, WillPresentRoute {
        @Override
        public void execute(AppCompatActivity activity) {
            throw new RuntimeException(this.name() + " must be called execute(AppCompatActivity activity, JSONWrapper node) instead.");
        }

        @Override
        public void execute(AppCompatActivity activity, JSONWrapper node) {
            // 解説アラートを表示する。
            // - ルート表示するかどうかをユーザーに選択させる。
            Alert alert = new Alert(
                    activity.getString(R.string.title_for_confirmation),
                    activity.getString(R.string.message_for_alert_to_display_route),
                    Alert.Style.Alert
            );

            // キャンセルアクションを追加する。
            alert.addAction(new Alert.Action(
                    activity.getString(R.string.title_for_cancel),
                    () -> ((AlertListener) activity).onDispatchEvent(AlertEvent.WillHideAlert, null)
            ));

            // 確定アクションを追加する。
            alert.addAction(new Alert.Action(activity.getString(R.string.title_for_display),
                    () -> {
                        ((AlertListener) activity).onDispatchEvent(AlertEvent.WillHideAlert, null);

                        // The root fragment is looked up when the user confirms, not when the
                        // alert opens; if none is found then, the route is silently not shown.
                        Fragment fragment = MapEvent.getRootFragment(activity);
                        if (fragment == null) {
                            return;
                        }

                        // ルート画面フラグメントを追加する。
                        RouteFragment routeFragment = new RouteFragment();
                        Bundle bundle = new Bundle();
                        // The whole shelter node goes to RouteFragment as a JSON string under
                        // "shelter", because a Bundle cannot hold the wrapper object.
                        bundle.putString("shelter", node.asObject().toString());
                        routeFragment.setArguments(bundle);
                        // Added into R.id.root_layout of the root fragment's child manager with a
                        // back-stack entry, so WillBack pops it again.
                        fragment.getChildFragmentManager().beginTransaction()
                                .add(R.id.root_layout, routeFragment)
                                .addToBackStack(null)
                                .commit();
                    }));

            ((AlertListener) activity).onDispatchEvent(AlertEvent.WillPresentAlert, alert);
        }

        @Override
        public void execute(AppCompatActivity activity, String phoneNumber) {
            throw new RuntimeException(this.name() + " must be called execute(AppCompatActivity activity, JSONWrapper node) instead.");
        }
    }, WillPresentCompass {
        @Override
        public void execute(AppCompatActivity activity) {
            throw new RuntimeException(this.name() + " must be called execute(AppCompatActivity activity, JSONWrapper node) instead.");
        }

        @Override
        public void execute(AppCompatActivity activity, JSONWrapper node) {
            // Stored with putRetainedObject, unlike the putObject calls of WillPresentMap and
            // WillPresentSafetyEnroll; this activity is also not finished after the map starts.
            String key = Temporary.putRetainedObject(activity, node);

            // マップアクティビティ（方位磁針モード）を表示する。
            Intent intent = new Intent(activity, MapActivity.class);
            intent.putExtra("key", key);
            // The mode extra selects MapMapFragment.Mode.WILL_BE_AR; WillPresentMap starts the
            // same activity without a mode.
            intent.putExtra("mode", MapMapFragment.Mode.WILL_BE_AR);
            activity.startActivity(intent);
        }

        @Override
        public void execute(AppCompatActivity activity, String phoneNumber) {
            throw new RuntimeException(this.name() + " must be called execute(AppCompatActivity activity, JSONWrapper node) instead.");
        }
    }, WillPresentSafetyEnroll {
        @Override
        public void execute(AppCompatActivity activity) {
            throw new RuntimeException(this.name() + " must be called execute(AppCompatActivity activity, JSONWrapper node) instead.");
        }

        @Override
        public void execute(AppCompatActivity activity, JSONWrapper node) {
            String key = Temporary.putObject(activity, node);

            // The node is stored before the check, so both branches pass the same key; canEnroll
            // alone decides which screen receives it.
            if (PersonFinderEnrollDataSource.canEnroll()) {
                // 登録可能な場合は、安否確認登録画面を表示する。
                Intent intent = new Intent(activity, PersonFinderEnrollActivity.class);
                intent.putExtra("key", key);
                activity.startActivity(intent);
            } else {
                // 登録できない場合は、安否確認編集画面を表示する。
                Intent intent = new Intent(activity, PersonFinderEditActivity.class);
                intent.putExtra("key", key);
                activity.startActivity(intent);
            }
        }

        @Override
        public void execute(AppCompatActivity activity, String phoneNumber) {
            throw new RuntimeException(this.name() + " must be called execute(AppCompatActivity activity, JSONWrapper node) instead.");
        }
    };

    private static final String TAG = CivilProtectionShelterEvent.class.getSimpleName();

    /**
     * Used by WillBack, which acts on the fragment stack and needs no data.
     */
    public abstract void execute(AppCompatActivity activity);

    /**
     * Used by the constants that act on a shelter or link node.
     */
    public abstract void execute(AppCompatActivity activity, JSONWrapper node);

    /**
     * Used only by WillPresentPhone; the string is both shown in the alert and dialed.
     */
    public abstract void execute(AppCompatActivity activity, String phoneNumber);
}
