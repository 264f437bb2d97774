/*
 * Enumerates the actions on a shelter's option screen: going back, opening a link, dialling, and
 * showing the map, route, compass or safety registration. Each constant implements one of three
 * execute overloads, taking nothing, a JSON node or a phone number, and throws a RuntimeException
 * from the other two. The web, phone and route actions present an Alert through the activity cast
 * to AlertListener, and they do their work only inside the confirming action's callback. Back and
 * route share the child back stack of MapEvent.getRootFragment's fragment. The map, compass and
 * safety actions hand the node to another activity through a key from Temporary.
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
import androidx.fragment.app.FragmentTransaction;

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

public enum OptionableShelterEvent {
    /**
     * 戻る
     */
    WillBack {
        public void execute(AppCompatActivity activity, JSONWrapper node) {
            throw new RuntimeException(this.name() + " must be called execute(AppCompatActivity activity)" +
                    " instead.");
        }

        public void execute(AppCompatActivity activity, String phoneNumber) {
            throw new RuntimeException(this.name() + " must be called execute(AppCompatActivity activity)" +
                    " instead.");
        }

        public void execute(AppCompatActivity activity) {
            // The keyboard is hidden before any navigation, so it does not stay open on the
            // revealed screen.
            Util.hideSoftwareKeyboard(activity);

            Fragment fragment = MapEvent.getRootFragment(activity);
            // A null root fragment ends the call without even invoking the activity's back
            // handling.
            if (fragment == null) {
                return;
            }
            // A RouteFragment pushed by WillPresentRoute sits on this child stack, so back removes
            // it first. The activity handles back only when the count is 0.
            if (fragment.getChildFragmentManager().getBackStackEntryCount() > 0) {
                fragment.getChildFragmentManager().popBackStack();
                return;
            }

            activity.onBackPressed();
        }
    },
    /**
     * ブラウザで開く
     */
    WillPresentWeb {
        public void execute(AppCompatActivity activity, String phoneNumber) {
            throw new RuntimeException(this.name() + " must be called execute(AppCompatActivity activity, JSONWrapper node)" +
                    " instead.");
        }

        public void execute(AppCompatActivity activity) {
            throw new RuntimeException(this.name() + " must be called execute(AppCompatActivity activity, JSONWrapper node)" +
                    " instead.");
        }

        public void execute(AppCompatActivity activity, JSONWrapper node) {
            // A node without "href" ends the event silently, and no sheet is shown.
            String href = node.getStr("href", null);
            if (href == null) {
                return;
            }

            // The sheet has no title. The URL itself is the message, so the user sees the target
            // before opening it.
            final Alert alert = new Alert(
                    null,
                    href,
                    Alert.Style.ActionSheet);
            // Cancel comes from setCancelTitle rather than from an added action, so the single
            // added action is opening the browser.
            alert.setCancelTitle(activity.getString(R.string.title_for_cancel));

            alert.addAction(new Alert.Action(activity.getString(R.string.title_for_open_browser), () -> {
                Util.hideSoftwareKeyboard(activity);
                // The VIEW intent is started from the raw href, and the sheet is hidden only after
                // that call returns.
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(href)));
                ((AlertListener) activity).onDispatchEvent(AlertEvent.WillHideAlert, null);
            }));

            ((AlertListener) activity).onDispatchEvent(AlertEvent.WillPresentAlert, alert);
        }
    },
    /**
     * 電話発信
     */
    WillPresentPhone {
        public void execute(AppCompatActivity activity) {
            throw new RuntimeException(this.name() + " must be called execute(AppCompatActivity activity, String phoneNumber)" +
                    " instead.");
        }

        public void execute(AppCompatActivity activity, JSONWrapper node) {
            throw new RuntimeException(this.name() + " must be called execute(AppCompatActivity activity, String phoneNumber)" +
                    " instead.");
        }

        public void execute(AppCompatActivity activity, String phoneNumber) {
            // Locale.US fixes the formatting locale, so the message does not depend on the
            // device's language settings.
            final String template = activity.getString(R.string.template_message_alert_phone);
            final String message = String.format(Locale.US, template, phoneNumber);
            final Alert alert = new Alert(
                    activity.getString(R.string.title_alert_phone),
                    message,
                    Alert.Style.Alert);

            alert.addAction(new Alert.Action(activity.getString(R.string.title_for_cancel), () -> ((AlertListener) activity).onDispatchEvent(AlertEvent.WillHideAlert, null)));
            // Only OK dials. Cancel just hides the alert.
            alert.addAction(new Alert.Action(activity.getString(R.string.title_for_ok), () -> {
                ((AlertListener) activity).onDispatchEvent(AlertEvent.WillHideAlert, null);

                // Hyphens are stripped before the tel: URI is built, so "012-345-6789" becomes
                // "tel:0123456789". ACTION_DIAL opens the dialer with the number filled in rather
                // than placing the call.
                final Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber.replace("-", "")));
                // If no app handles the intent or a SecurityException is raised, the error is
                // logged and a short toast shows the error template filled with 0, and the app
                // does not crash.
                try {
                    activity.startActivity(intent);
                } catch (SecurityException | ActivityNotFoundException e) {
                    Log.e(TAG, "execute: ", e);
                    Toast.makeText(
                            activity,
                            String.format(
                                    Locale.US,
                                    activity.getString(R.string.template_for_error),
                                    0
                            ),
                            Toast.LENGTH_SHORT
                    ).show();
                }
            }));
            ((AlertListener) activity).onDispatchEvent(AlertEvent.WillPresentAlert, alert);
        }
    },
    /**
     * 地図表示
     */
    WillPresentMap {
        public void execute(AppCompatActivity activity) {
            throw new RuntimeException(this.name() + " must be called execute(AppCompatActivity activity, JSONWrapper node)" +
                    " instead.");
        }

        public void execute(AppCompatActivity activity, String phoneNumber) {
            throw new RuntimeException(this.name() + " must be called execute(AppCompatActivity activity, JSONWrapper node)" +
                    " instead.");
        }

        public void execute(AppCompatActivity activity, JSONWrapper node) {
            // Stores the node with putObject and passes only the returned key to MapActivity.
            final String key = Temporary.putObject(activity, node);
            final Intent intent = new Intent(activity, MapActivity.class);
            intent.putExtra("key", key);
            activity.startActivity(intent);
            // Unlike the compass action, this one finishes the current activity, so backing out of
            // the map does not return to this screen.
            activity.finish();
        }
    },
    /**
     * 経路表示
     */
    WillPresentRoute {
        public void execute(AppCompatActivity activity) {
            throw new RuntimeException(this.name() + " must be called execute(AppCompatActivity activity, JSONWrapper node)" +
                    " instead.");
        }

        public void execute(AppCompatActivity activity, String phoneNumber) {
            throw new RuntimeException(this.name() + " must be called execute(AppCompatActivity activity, JSONWrapper node)" +
                    " instead.");
        }

        public void execute(AppCompatActivity activity, JSONWrapper node) {
            // The route is shown only after confirmation. Every dispatch here casts the activity
            // to AlertListener, so the activity must implement that interface.
            final Alert alert = new Alert(
                    activity.getString(R.string.title_for_confirmation),
                    activity.getString(R.string.message_for_alert_to_display_route),
                    Alert.Style.Alert);

            alert.addAction(new Alert.Action(activity.getString(R.string.title_for_cancel), () -> ((AlertListener) activity).onDispatchEvent(AlertEvent.WillHideAlert, null)));
            // The alert is hidden before the fragment work. If getRootFragment returns null by
            // then, the hide is the only effect.
            alert.addAction(new Alert.Action(activity.getString(R.string.title_for_display), () -> {
                ((AlertListener) activity).onDispatchEvent(AlertEvent.WillHideAlert, null);
                Fragment fragment = MapEvent.getRootFragment(activity);
                if (fragment == null) {
                    return;
                }

                RouteFragment routeFragment = new RouteFragment();

                final Bundle bundle = new Bundle();
                // The shelter node is handed over as its JSON text under the key "shelter".
                bundle.putString("shelter", node.asObject().toString());
                routeFragment.setArguments(bundle);

                FragmentTransaction transaction = fragment.getChildFragmentManager().beginTransaction();
                transaction.add(R.id.root_layout, routeFragment);
                // This back stack entry is what WillBack pops, so back returns to the option
                // screen.
                transaction.addToBackStack(null);
                transaction.commit();
            }));
            ((AlertListener) activity).onDispatchEvent(AlertEvent.WillPresentAlert, alert);
        }
    },
    /**
     * コンパス表示
     */
    WillPresentCompass {
        public void execute(AppCompatActivity activity) {
            throw new RuntimeException(this.name() + " must be called execute(AppCompatActivity activity, JSONWrapper node)" +
                    " instead.");
        }

        public void execute(AppCompatActivity activity, String phoneNumber) {
            throw new RuntimeException(this.name() + " must be called execute(AppCompatActivity activity, JSONWrapper node)" +
                    " instead.");
        }

        public void execute(AppCompatActivity activity, JSONWrapper node) {
            // Uses putRetainedObject, whereas the map and safety actions use putObject. Only the
            // key goes into the intent.
            final String key = Temporary.putRetainedObject(activity, node);
            final Intent intent = new Intent(activity, MapActivity.class);
            intent.putExtra("key", key);
            // The mode extra requests MapMapFragment.Mode.WILL_BE_AR, and this activity is not
            // finished.
            intent.putExtra("mode", MapMapFragment.Mode.WILL_BE_AR);
            activity.startActivity(intent);
        }
    },
    /**
     * 安否情報登録または安否情報編集
     */
    WillPresentSafetyEnroll {
        public void execute(AppCompatActivity activity) {
            throw new RuntimeException(this.name() + " must be called execute(AppCompatActivity activity, JSONWrapper node)" +
                    " instead.");
        }

        public void execute(AppCompatActivity activity, String phoneNumber) {
            throw new RuntimeException(this.name() + " must be called execute(AppCompatActivity activity, JSONWrapper node)" +
                    " instead.");
        }

        public void execute(AppCompatActivity activity, JSONWrapper node) {
            // The key is created before the branch, so both the enroll and edit screens get it.
            final String key = Temporary.putObject(activity, node);
            // canEnroll chooses between the enroll activity and the edit activity.
            if (PersonFinderEnrollDataSource.canEnroll()) {
                final Intent intent = new Intent(activity, PersonFinderEnrollActivity.class);
                intent.putExtra("key", key);
                activity.startActivity(intent);
                return;
            }

            final Intent intent = new Intent(activity, PersonFinderEditActivity.class);
            intent.putExtra("key", key);
            activity.startActivity(intent);
        }
    };
    /**
     * ログ用
     */
    private final static String TAG = "OptionableShelterEvent";


    /**
     * Used only by WillBack; the other constants throw from it.
     */
    public abstract void execute(AppCompatActivity activity);

    /**
     * Used by WillPresentWeb, WillPresentMap, WillPresentRoute, WillPresentCompass and
     * WillPresentSafetyEnroll. WillBack and WillPresentPhone throw from it.
     */
    public abstract void execute(AppCompatActivity activity, JSONWrapper node);

    /**
     * Only WillPresentPhone accepts this overload. Here phoneNumber is the number to dial.
     */
    public abstract void execute(AppCompatActivity activity, String phoneNumber);
}
