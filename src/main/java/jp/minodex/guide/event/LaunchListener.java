/*
 * Receives LaunchEvent dispatches in three forms matching the execute overloads: bare, with a
 * continuation Runnable, or with permission-request arguments.
 */
package jp.minodex.guide.event;

import androidx.activity.result.ActivityResultLauncher;

import java.util.List;

import jp.minodex.java.util.Util;

public interface LaunchListener {
    void onDispatchEvent(LaunchEvent event);
    void onDispatchEvent(LaunchEvent event, Runnable runnable);
    void onDispatchEvent(LaunchEvent event, ActivityResultLauncher<String[]> launcher, List<String> permissions, Util.PermissionResultListener listener);
}
