/*
 * Enumerates the actions offered on an opened shelter screen, and each constant carries its own
 * behaviour in one of two execute overloads. WillBack needs only the activity. The other constants
 * need the shelter's JSON node, and each constant throws a RuntimeException from the overload it
 * does not support. Route display adds a fragment to the child back stack of the fragment that
 * MapEvent.getRootFragment returns, and WillBack pops that same stack before it falls back to the
 * activity's own back handling. The compass and safety actions store the node through Temporary
 * and start another activity with the returned key.
 */
package jp.minodex.guide.event;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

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

public enum OpenedShelterEvent {
    /**
     * 戻る
     */
    WillBack {
        public void execute(AppCompatActivity activity, JSONWrapper node) {
            throw new RuntimeException(this.name() + " must be called execute(AppCompatActivity activity)" +
                    " instead.");
        }

        public void execute(AppCompatActivity activity) {
            // The keyboard is hidden first, so none is left showing after the step back.
            Util.hideSoftwareKeyboard(activity);

            Fragment fragment = MapEvent.getRootFragment(activity);
            // With no root fragment the call does nothing at all, not even the activity's own back
            // handling.
            if (fragment == null) {
                return;
            }
            // Pops one child entry, such as a RouteFragment pushed by WillPresentRoute. When the
            // count is 0, the activity handles back instead.
            if (fragment.getChildFragmentManager().getBackStackEntryCount() > 0) {
                fragment.getChildFragmentManager().popBackStack();
                return;
            }

            activity.onBackPressed();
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

        public void execute(AppCompatActivity activity, JSONWrapper node) {
            // Nothing is displayed until the user confirms. The activity must implement
            // AlertListener, because each action and the final dispatch cast it to that type.
            final Alert alert = new Alert(
                    activity.getString(R.string.title_for_confirmation),
                    activity.getString(R.string.message_for_alert_to_display_route),
                    Alert.Style.Alert);

            alert.addAction(new Alert.Action(activity.getString(R.string.title_for_cancel), () -> ((AlertListener) activity).onDispatchEvent(AlertEvent.WillHideAlert, null)));
            // On confirmation the alert is hidden first and the route fragment is added after
            // that. If no root fragment exists at that moment, only the hide happens.
            alert.addAction(new Alert.Action(activity.getString(R.string.title_for_display), () -> {
                ((AlertListener) activity).onDispatchEvent(AlertEvent.WillHideAlert, null);
                Fragment fragment = MapEvent.getRootFragment(activity);
                if (fragment == null) {
                    return;
                }

                RouteFragment routeFragment = new RouteFragment();

                final Bundle bundle = new Bundle();
                // The node is passed as JSON text under the key "shelter", not as the wrapper
                // object itself.
                bundle.putString("shelter", node.asObject().toString());
                routeFragment.setArguments(bundle);

                FragmentTransaction transaction = fragment.getChildFragmentManager().beginTransaction();
                transaction.add(R.id.root_layout, routeFragment);
                // Putting the transaction on the back stack lets WillBack remove the route view
                // with popBackStack instead of leaving the activity.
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

        public void execute(AppCompatActivity activity, JSONWrapper node) {
            // Uses putRetainedObject, unlike the putObject call in WillPresentSafetyEnroll. The
            // intent carries only the returned key, not the node.
            final String key = Temporary.putRetainedObject(activity, node);
            final Intent intent = new Intent(activity, MapActivity.class);
            intent.putExtra("key", key);
            // The mode extra selects MapMapFragment.Mode.WILL_BE_AR for the started map screen,
            // and this activity stays open underneath.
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

        public void execute(AppCompatActivity activity, JSONWrapper node) {
            // The node is stored before the branch, so either target activity receives a key for
            // the same data.
            final String key = Temporary.putObject(activity, node);
            // canEnroll picks the enroll screen when true and the edit screen otherwise.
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
    private final static String TAG = "OpenedShelterEvent";

    /**
     * 戻る
     *
     * @param activity 戻るを処理するアクティビティ
     */
    public abstract void execute(AppCompatActivity activity);

    /**
     * 戻る以外のイベント
     *
     * @param activity 各イベントを処理する
     * @param node     イベントの情報
     */
    public abstract void execute(AppCompatActivity activity, JSONWrapper node);
}
