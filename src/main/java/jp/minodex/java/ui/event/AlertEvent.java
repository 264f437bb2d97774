/*
 * Shows and dismisses the alert overlay for an activity. WillPresentAlert tints the status bar,
 * removes any fragment tagged "alert" and adds a new AlertFragment carrying the Alert in its
 * arguments. WillHideAlert removes that fragment, restores the status bar and posts the handlers
 * of the Alert it is given. Both commit with state loss allowed, so they can run after the
 * activity has saved its state.
 */
package jp.minodex.java.ui.event;

import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.res.ResourcesCompat;

import jp.minodex.java.ui.R;
import jp.minodex.java.ui.fragment.AlertFragment;
import jp.minodex.java.ui.model.Alert;
import jp.minodex.java.ui.model.StatusBar;

public enum AlertEvent {
    WillPresentAlert {
        @Override
        public void execute(AppCompatActivity activity, Handler handler, Alert alert) {
            StatusBar.getInstance().changeColor(activity, ResourcesCompat.getColor(activity.getResources(), R.color.alert_body_background, null));

            // An earlier alert is removed first, so a second present replaces the overlay rather
            // than stacking another one.
            AlertFragment fragment = (AlertFragment)activity.getSupportFragmentManager().findFragmentByTag("alert");
            if (fragment != null) {
                activity.getSupportFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
            }

            Bundle args = new Bundle();
            args.putSerializable("alert", alert);

            fragment = new AlertFragment();
            fragment.setArguments(args);

            activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment, "alert").commitAllowingStateLoss();
        }
    },
    WillHideAlert {
        @Override
        public void execute(AppCompatActivity activity, Handler handler, Alert alert) {
            AlertFragment fragment = (AlertFragment)activity.getSupportFragmentManager().findFragmentByTag("alert");
            // When no alert is shown, nothing changes and no action handler runs.
            if (fragment == null) {
                return;
            }

            // statusBar の色を戻す
            StatusBar.getInstance().defaultColor(activity);

            activity.getSupportFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();

            if (alert == null) {
                return;
            }

            // Each action of the passed Alert is posted to run later on the handler's thread;
            // AlertFragment passes the result of getCanceller here.
            for (Alert.Action action : alert.getActions()) {
                handler.post(action.getHandler());
            }
        }
    };

    private static final String TAG = AlertEvent.class.getSimpleName();
    public abstract void execute(AppCompatActivity activity, Handler handler, Alert alert);
}
