/*
 * Closes the home setting screen: WillClose finishes the activity it is given, such as the one
 * opened by the map's WillPresentMyHome.
 */
package jp.minodex.guide.event;

import androidx.appcompat.app.AppCompatActivity;

public enum MyHomeSettingEvent {
    WillClose {
        @Override
        public void execute(AppCompatActivity activity) {
            activity.finish();
        }
    };

    private static final String TAG = "MyHomeSettingEvent";

    public abstract void execute(AppCompatActivity activity);

}
