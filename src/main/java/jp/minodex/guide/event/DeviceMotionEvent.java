/*
 * Defines one event that tells the user the device lacks the hardware the compass needs. Its
 * execute builds a single-button alert from string resources and passes it to the activity as
 * AlertEvent.WillPresentAlert; pressing OK sends WillHideAlert.
 */
package jp.minodex.guide.event;

import androidx.appcompat.app.AppCompatActivity;

import jp.minodex.guide.R;
import jp.minodex.java.ui.event.AlertEvent;
import jp.minodex.java.ui.event.AlertListener;
import jp.minodex.java.ui.model.Alert;

public enum DeviceMotionEvent {
    WillPresentUnsatisfiedHardwareAlert {
        @Override
        public void execute(AppCompatActivity activity) {
            // アラート表示
            Alert alert = new Alert(
                    null,
                    activity.getString(R.string.alert_message_for_unsatisfied_hardware_of_compass),
                    Alert.Style.Alert);
            // The activity must implement AlertListener; otherwise both casts throw
            // ClassCastException.
            alert.addAction(new Alert.Action(
                    activity.getString(R.string.title_for_ok),
                    () -> ((AlertListener) activity).onDispatchEvent(AlertEvent.WillHideAlert, null)));
            ((AlertListener) activity).onDispatchEvent(AlertEvent.WillPresentAlert, alert);
        }
    };

    private static final String TAG = DeviceMotionEvent.class.getSimpleName();

    public abstract void execute(AppCompatActivity activity);
}
