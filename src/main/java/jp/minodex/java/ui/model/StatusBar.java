package jp.minodex.java.ui.model;

import android.app.Activity;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.ColorInt;

/**
 * Process-wide singleton that colours the status bar of an activity's window. The default colour
 * is the one the window had when asignDefaultColor ran; alerts and option sheets change the
 * colour and defaultColor puts it back.
 */
public class StatusBar {

    private static StatusBar instance;

    /**
     * Stays null until a default is recorded.
     */
    private Integer defaultColor;

    private StatusBar() {
    }

    public static synchronized StatusBar getInstance() {
        if (instance == null) {
            instance = new StatusBar();
        }
        return instance;
    }

    /**
     * Records the window's current status bar colour as the default for every activity.
     */
    public static void asignDefaultColor(Activity activity) {
        getInstance().defaultColor = activity.getWindow().getStatusBarColor();
    }

    public void defaultColor(Activity activity) {
        if (defaultColor == null) {
            return;
        }
        apply(activity, defaultColor);
    }

    public void changeColor(Activity activity, @ColorInt int color) {
        // Without a recorded default, the colour the window has now becomes the default, so the
        // change can be undone.
        if (defaultColor == null) {
            defaultColor = activity.getWindow().getStatusBarColor();
        }
        apply(activity, color);
    }

    private static void apply(Activity activity, @ColorInt int color) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
    }
}
